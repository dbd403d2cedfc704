/*
 * Serializable record of one invited friend, the element type of the list that
 * VitalityApi.queryFriendInfo decodes. It only stores and returns values, with no checks. Accessor
 * names keep the fields' snake_case, such as getUse_time.
 */
package com.dravavio.vitalityapi;

import java.io.Serializable;

public class FriendBean implements Serializable {
    private String uid;
    private String nickname;
    private String photoName;
    private int use_time;
    private int use_day;
    /**
     * Stored as a long while the other numeric fields are int, so it can hold values beyond the
     * int range.
     */
    private long create_time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_day(int use_day) {
        this.use_day = use_day;
    }

    public int getUse_day() {
        return use_day;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time() {
        return create_time;
    }
}
