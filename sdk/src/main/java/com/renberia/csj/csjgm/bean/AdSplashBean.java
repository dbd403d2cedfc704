/*
 * The result of a splash-ad load, which carries only a title.
 */
package com.renberia.csj.csjgm.bean;

/**
 * 开屏广告
 */
public class AdSplashBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
