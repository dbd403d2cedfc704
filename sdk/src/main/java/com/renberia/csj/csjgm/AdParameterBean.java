/*
 * Carries an ad unit id fixed at construction and a height that starts at zero and can be changed
 * later; toString shows both for logging.
 */
package com.renberia.csj.csjgm;

/**
 * 聚合广告请求参数：广告位id与信息流高度
 */
public class AdParameterBean {

    private final String adUnitId;

    private int height;

    public AdParameterBean(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "AdParameterBean{adUnitId='" + adUnitId + "', height=" + height + "}";
    }
}
