package com.dravavio.database_dravavio.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class ChatAdDaoEntity {

    /*
    '广告类型' AD_Type
    '应用ID ' AD_APPId
    '本地AppID' LocalAdAppId
    '第三方广告ID' ThirdAdID
    '广告平台' AD_Platform
    '开始时间' CreateTime
    '结束时间' EndTime
    '错误信息' Error
    '返回码' Code
    '返回信息' Message
    'ecpm价格' Ecpm
    '广告标题' Ad_Title
    '广告描述' Ad_Desc
    '广告内容（图片或视频）' Ad_ContentType
    '广告视频时长' Ad_VideoDuration
     */
    @Id(autoincrement = true)
    private Long id;//id

    @Property(nameInDb = "UUID")
    private String uuid;//UUID

    @Property(nameInDb = "AD_TYPE")
    private String adType;//广告类型

    @Property(nameInDb = "AD_APPID")
    private String adAPPId;//应用ID

    @Property(nameInDb = "LOCAL_AD_APP_ID")
    private String localAdAppId;//本地AppID

    @Property(nameInDb = "THIRD_AD_ID")
    private String thirdAdID;//第三方广告ID

    @Property(nameInDb = "AD_PLATFORM")
    private String adPlatform;//广告平台

    @Property(nameInDb = "CREATE_TIME")
    private Long createTime;//开始时间

    @Property(nameInDb = "END_TIME")
    private Long endTime;//结束时间

    @Property(nameInDb = "ERROR")
    private String error;//错误信息

    @Property(nameInDb = "CODE")
    private String code;//请求返回码

    @Property(nameInDb = "MESSAGE")
    private String message;//返回信息

    @Property(nameInDb = "ECPM")
    private String ecpm;//ecpm价格

    @Property(nameInDb = "AD_TITLE")
    private String ad_title;//广告标题

    @Property(nameInDb = "AD_DESC")
    private String ad_desc;//广告描述

    @Property(nameInDb = "AD_CONTENT_TYPE")
    private String ad_content_type;//广告内容视频还是图片

    @Property(nameInDb = "AD_VIDEO_DURATION")
    private String ad_video_duration;//视频时长

    @Property(nameInDb = "IS_CONTAINS")
    private int isContains;//该广告是否包含在本次请求中  1:包含 0:不包含

    @Property(nameInDb = "IS_LOAD")
    private int isLoad;//该广告是否load成功     1:load成功 0:load失败

    @Property(nameInDb = "IS_RENDER")
    private int isRender;//该广告是否渲染成功    1:渲染成功 0:渲染失败

    @Property(nameInDb = "IS_EXPOSURE")
    private int isExposure;//该广告是否完成了曝光  1:曝光成功 0:曝光失败

    @Property(nameInDb = "IS_CLICK")
    private int isClick;//该广告是否被点击  1:点击过 0:没有点击

    @Property(nameInDb = "IS_PUT_DOWN")
    private int isPutDown;//该广告是否已放下(不再播放)

    public ChatAdDaoEntity(Long id, String uuid, String adType, String adAPPId, String localAdAppId, String thirdAdID, String adPlatform, Long createTime, Long endTime, String error, String code, String message, String ecpm, String ad_title, String ad_desc, String ad_content_type, String ad_video_duration, int isContains, int isLoad, int isRender, int isExposure, int isClick, int isPutDown) {
        this.id = id;
        this.uuid = uuid;
        this.adType = adType;
        this.adAPPId = adAPPId;
        this.localAdAppId = localAdAppId;
        this.thirdAdID = thirdAdID;
        this.adPlatform = adPlatform;
        this.createTime = createTime;
        this.endTime = endTime;
        this.error = error;
        this.code = code;
        this.message = message;
        this.ecpm = ecpm;
        this.ad_title = ad_title;
        this.ad_desc = ad_desc;
        this.ad_content_type = ad_content_type;
        this.ad_video_duration = ad_video_duration;
        this.isContains = isContains;
        this.isLoad = isLoad;
        this.isRender = isRender;
        this.isExposure = isExposure;
        this.isClick = isClick;
        this.isPutDown = isPutDown;
    }
    @Generated(hash = 1377654138)
    public ChatAdDaoEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUuid() {
        return this.uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getAdType() {
        return this.adType;
    }
    public void setAdType(String adType) {
        this.adType = adType;
    }
    public String getAdAPPId() {
        return this.adAPPId;
    }
    public void setAdAPPId(String adAPPId) {
        this.adAPPId = adAPPId;
    }
    public String getLocalAdAppId() {
        return this.localAdAppId;
    }
    public void setLocalAdAppId(String localAdAppId) {
        this.localAdAppId = localAdAppId;
    }
    public String getThirdAdID() {
        return this.thirdAdID;
    }
    public void setThirdAdID(String thirdAdID) {
        this.thirdAdID = thirdAdID;
    }
    public String getAdPlatform() {
        return this.adPlatform;
    }
    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }
    public Long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
    public Long getEndTime() {
        return this.endTime;
    }
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
    public String getError() {
        return this.error;
    }
    public void setError(String error) {
        this.error = error;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getMessage() {
        return this.message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getEcpm() {
        return this.ecpm;
    }
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
    public String getAd_title() {
        return this.ad_title;
    }
    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }
    public String getAd_desc() {
        return this.ad_desc;
    }
    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }
    public String getAd_content_type() {
        return this.ad_content_type;
    }
    public void setAd_content_type(String ad_content_type) {
        this.ad_content_type = ad_content_type;
    }
    public String getAd_video_duration() {
        return this.ad_video_duration;
    }
    public void setAd_video_duration(String ad_video_duration) {
        this.ad_video_duration = ad_video_duration;
    }
    public int getIsContains() {
        return this.isContains;
    }
    public void setIsContains(int isContains) {
        this.isContains = isContains;
    }
    public int getIsLoad() {
        return this.isLoad;
    }
    public void setIsLoad(int isLoad) {
        this.isLoad = isLoad;
    }
    public int getIsRender() {
        return this.isRender;
    }
    public void setIsRender(int isRender) {
        this.isRender = isRender;
    }
    public int getIsExposure() {
        return this.isExposure;
    }
    public void setIsExposure(int isExposure) {
        this.isExposure = isExposure;
    }
    public int getIsClick() {
        return this.isClick;
    }
    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }
    public int getIsPutDown() {
        return this.isPutDown;
    }
    public void setIsPutDown(int isPutDown) {
        this.isPutDown = isPutDown;
    }

}
