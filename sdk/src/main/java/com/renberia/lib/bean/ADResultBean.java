/*
 * Holds one returned ad result: id, title and the ad object are set once by the constructor and
 * have no setters, while desc, content type, video duration and ecpm are filled in afterwards
 * through setters.
 */
package com.renberia.lib.bean;

import java.io.Serializable;

/**
 * 请求广告返回数据bean
 *
 */
public class ADResultBean implements Serializable {

    private String id;

    private String title;

    /**
     * Typed as Object, so callers must cast it to whatever the ad source produced; Java
     * serialization of this bean throws NotSerializableException if that object is not
     * serializable.
     */
    private Object adObj;

    private String desc;

    private String ad_content_type;

    private String ad_video_duration;

    private String ecpm;

    public ADResultBean(String id, String title, Object adObj) {
        this.id = id;
        this.title = title;
        this.adObj = adObj;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAd_content_type() {
        return ad_content_type;
    }

    public void setAd_content_type(String ad_content_type) {
        this.ad_content_type = ad_content_type;
    }

    public String getAd_video_duration() {
        return ad_video_duration;
    }

    public void setAd_video_duration(String ad_video_duration) {
        this.ad_video_duration = ad_video_duration;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Object getAdObj() {
        return adObj;
    }

}
