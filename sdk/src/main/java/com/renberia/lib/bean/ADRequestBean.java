/*
 * Carries the parameters of one ad request. Fields left unset stay null for the ids and 0 for
 * height and fullScreen, so an unset fullScreen is 0, not the 1 that marks full screen.
 */
package com.renberia.lib.bean;

import java.io.Serializable;

/**
 * 请求广告参数bean：广告位id、广告平台的appId、信息流最大高度、开屏是否全屏(1 全屏)
 */
public class ADRequestBean implements Serializable {

    private String adId;

    private String appId;

    private int height;

    private int fullScreen;

    /**
     * Leaves every field unset, to be filled in through the setters.
     */
    public ADRequestBean() {
    }

    public ADRequestBean(String adId) {
        this.adId = adId;
    }

    public ADRequestBean(String adId, String appId) {
        this.adId = adId;
        this.appId = appId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }
}
