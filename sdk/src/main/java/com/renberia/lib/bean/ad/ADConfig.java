/*
 * Carries one ad configuration entry as a flat serializable bean of identifiers, timing, limits
 * and page, and serves as the element type of the configs lists in ChatAD, SplashAD and
 * StoryLabelAD. Every accessor just reads or writes its field with no checks or conversions.
 */
package com.renberia.lib.bean.ad;

import java.io.Serializable;

public class ADConfig implements Serializable {

    private String id;
    private String adAppId;
    private String adPlatformId;
    private String adId;
    private String showTime;
    /**
     * Only selectProbability and priority are int and start at 0; showTime, maxShowTimes and ecpm
     * are strings, so any numeric use needs parsing by the caller, which must handle null or
     * non-numeric text.
     */
    private int selectProbability;
    private int priority;
    private String maxShowTimes;
    /**
     * Held as a String here and in ADResultBean, but as an int in QiWuADDetail, so moving the
     * value between them requires a conversion.
     */
    private String ecpm;
    private String page;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(String adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getSelectProbability() {
        return selectProbability;
    }

    public void setSelectProbability(int selectProbability) {
        this.selectProbability = selectProbability;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getMaxShowTimes() {
        return maxShowTimes;
    }

    public void setMaxShowTimes(String maxShowTimes) {
        this.maxShowTimes = maxShowTimes;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * String fields are wrapped in single quotes while the two ints are not, so an unset string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "ADConfig{" +
                "id='" + id + '\'' +
                ", adAppId='" + adAppId + '\'' +
                ", adPlatformId='" + adPlatformId + '\'' +
                ", adId='" + adId + '\'' +
                ", showTime='" + showTime + '\'' +
                ", selectProbability=" + selectProbability +
                ", priority=" + priority +
                ", maxShowTimes='" + maxShowTimes + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
