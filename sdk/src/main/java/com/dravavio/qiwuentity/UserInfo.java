/*
 * Serializable user profile bean. Its setters return the same instance so calls can be chained, as
 * in new UserInfo().setNickName(n).setUserPhone(p). getId and setId forward to the deprecated
 * infoId accessors, so both pairs read and write the same field.
 */
package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基本信息
 */
@SuppressWarnings("unused")
public class UserInfo implements Serializable {

    private String infoId;
    private String nickName;
    private String userPhone;
    private String photoName;
    private boolean appActivated;
    /**
     * The setter keeps the caller's list reference, so later changes made through that list show
     * up here.
     */
    private List<Integer> linkMansId;

    /**
     * Reads the same field as getInfoId, which makes it the non-deprecated way to get the id.
     */
    public String getId() {
        return getInfoId();
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setId(String infoId) {
        setInfoId(infoId);
    }

    @Deprecated
    public String getInfoId() {
        return infoId;
    }

    /**
     * Still writes the only id field, and setId delegates here.
     */
    @Deprecated
    public UserInfo setInfoId(String infoId) {
        this.infoId = infoId;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Like every other setter except setId, it returns this so calls can be chained.
     */
    public UserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public UserInfo setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public boolean isAppActivated() {
        return appActivated;
    }

    public UserInfo setAppActivated(boolean appActivated) {
        this.appActivated = appActivated;
        return this;
    }

    public List<Integer> getLinkMansId() {
        return linkMansId;
    }

    public UserInfo setLinkMansId(List<Integer> linkMansId) {
        this.linkMansId = linkMansId;
        return this;
    }

    public String getPhotoName() {
        return photoName;
    }

    public UserInfo setPhotoName(String photoName) {
        this.photoName = photoName;
        return this;
    }

}
