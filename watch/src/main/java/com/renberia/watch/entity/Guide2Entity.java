/*
 * Plain mutable holder for one guide entry: jump type, web URL, image key, destination type, text
 * and a numeric type, each with its own getter and setter.
 */
package com.renberia.watch.entity;

public class Guide2Entity {
    private String jumpType;

    private String webUrl;

    private String imageKey;
    private String appDestinationType;
    private String text;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int type;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getAppDestinationType() {
        return appDestinationType;
    }

    public void setAppDestinationType(String appDestinationType) {
        this.appDestinationType = appDestinationType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
