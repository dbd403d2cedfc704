/*
 * Serializable profile record for one user, with plain getters and setters for each field. getId
 * and setId read and write the same infoId field as the deprecated getInfoId and setInfoId, so
 * both pairs always agree. No serialVersionUID is declared, so Java derives one from the class
 * shape, and a change to the fields makes earlier serialized forms unreadable.
 */
package com.dravavio.qiwuservice;

import java.io.Serializable;
import java.util.List;

/**
 * @description: UserInfo
 */
public class UserInfo implements Serializable {

    private String inviteCode; //邀请码
    /**
     * Boolean fields default to false until set, so an unfilled record reads as not new and not
     * activated.
     */
    private boolean newUser; //是否为新用户
    private String photoName;    //头像地址
    private String infoId;   //用户信息id
    private String nickName; //昵称
    private String userPhone; //用户手机号
    private String defaultPhoto; //默认头像
    private String tagText; //标签文字
    /**
     * Stored as given, and no parsing or comparison of versions happens here.
     */
    private String regAppVersion; //注册客户端版本
    private String userAgeType; //用户年龄类型
    private String userSexType; //用户性别
    private String userLabels; //用户标签
    /**
     * The setter stores the caller's list object and the getter returns it, so changes made
     * through either reference show in this record. Null is kept as is.
     */
    private List<Integer> linkMansId; //家庭成员id列表
    private String userStoryLabels; //听故事类型
    /**
     * Separate from userAgeType, and neither setter touches the other field.
     */
    private String userAgeTypeValue; //用户的年龄（具体）
    private boolean appActivated; //是否激活

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getUserStoryLabels() {
        return userStoryLabels;
    }

    public void setUserStoryLabels(String userStoryLabels) {
        this.userStoryLabels = userStoryLabels;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUserAgeTypeValue() {
        return userAgeTypeValue;
    }

    public void setUserAgeTypeValue(String userAgeTypeValue) {
        this.userAgeTypeValue = userAgeTypeValue;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getDefaultPhoto() {
        return defaultPhoto;
    }

    public void setDefaultPhoto(String defaultPhoto) {
        this.defaultPhoto = defaultPhoto;
    }

    public String getRegAppVersion() {
        return regAppVersion;
    }

    public void setRegAppVersion(String regAppVersion) {
        this.regAppVersion = regAppVersion;
    }

    public String getUserAgeType() {
        return userAgeType;
    }

    public void setUserAgeType(String userAgeType) {
        this.userAgeType = userAgeType;
    }

    public String getUserSexType() {
        return userSexType;
    }

    public void setUserSexType(String userSexType) {
        this.userSexType = userSexType;
    }

    public String getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(String userLabels) {
        this.userLabels = userLabels;
    }

    /**
     * Alias of getInfoId that callers can use without the deprecation warning.
     */
    public String getId() {
        return getInfoId();
    }

    public void setId(String id) {
        setInfoId(id);
    }

    /**
     * Deprecated, yet still the storage that getId and setId go through.
     */
    @Deprecated
    public String getInfoId() {
        return infoId;
    }

    @Deprecated
    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isAppActivated() {
        return appActivated;
    }

    public void setAppActivated(boolean appActivated) {
        this.appActivated = appActivated;
    }

    /**
     * May be null when never set, since no empty-list default is applied.
     */
    public List<Integer> getLinkMansId() {
        return linkMansId;
    }

    public void setLinkMansId(List<Integer> linkMansId) {
        this.linkMansId = linkMansId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
