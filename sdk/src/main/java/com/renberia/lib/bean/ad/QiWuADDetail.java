/*
 * Holds the details of one ad entry: app and ad identifiers, platform id, name, title,
 * description, media URL and type, jump URL and deep link, and an integer ecpm. It has only
 * getters and setters, the default constructor and no toString, so logging an instance shows just
 * the class name and hash code.
 */
package com.renberia.lib.bean.ad;

import java.io.Serializable;

public class QiWuADDetail implements Serializable {
    private String appId;
    private String name;
    private String description;
    private String mediaUrl;
    private String mediaType;
    /**
     * An int defaulting to 0, unlike the String ecpm kept in ADConfig and ADResultBean.
     */
    private int ecpm;
    private String title;
    private String jumpUrl;
    private String appAdId;
    private String adPlatformId;
    /**
     * Null unless set; nothing ties it to jumpUrl, so either, both or neither may be present.
     */
    private String jumpDeeplink;

    public String getJumpDeeplink() {
        return jumpDeeplink;
    }

    public void setJumpDeeplink(String jumpDeeplink) {
        this.jumpDeeplink = jumpDeeplink;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAppAdId() {
        return appAdId;
    }

    public void setAppAdId(String appAdId) {
        this.appAdId = appAdId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(String adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
