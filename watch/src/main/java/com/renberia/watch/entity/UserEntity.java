/*
 * Carries a user-info reply, whose payload is the nested DataBean; the bean's getters and setters
 * are its only access. Alongside the profile, the bean holds the same token pair, type, expiry and
 * phone-binding flag as TokenEntity, plus two local display settings. It is Serializable, so the
 * whole user can be stored and restored, except for the transient refreshing flag.
 */
package com.renberia.watch.entity;

import com.google.gson.annotations.SerializedName;
import com.renberia.watch.common.User;

import java.io.Serializable;

/**
 * A user-info reply; data is the signed-in user, which User keeps and stores.
 */
public class UserEntity extends BaseEntity {

    /** The current back end sends the same details under "payload". */
    @SerializedName(value = "data", alternate = {"payload"})
    private DataBean data;

    /**
     * Null when the reply carried neither a data nor a payload field.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String infoId;
        private String username;
        private String nickName;
        private String userPhone;
        private String headImgUrl;
        private String ageSegment;
        /**
         * Boxed, so it starts at 0 when a reply omits it but, unlike the primitives, it can also
         * hold null.
         */
        private Integer sex = 0;
        private long birthday;
        private String accessToken;
        private String refreshToken;
        private String tokenType;
        /**
         * As in TokenEntity, expire is in epoch milliseconds, and it stays 0 when a reply omits
         * it.
         */
        private long expire;
        private boolean bindPhone;
        /**
         * Being transient, this flag is left out of Java serialization, and Gson skips transient
         * fields by default. It is therefore never read from a reply and is false after a restore;
         * only setRefreshing changes it.
         */
        private transient boolean refreshing;
        /** Whether replies play aloud (NORMAL) or stay silent (MUTE). */
        private User.Mode mode = User.Mode.NORMAL;
        /** Whether the home page shows the conversation as text. */
        private boolean showtext;

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getUsername() {
            return username;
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

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getAgeSegment() {
            return ageSegment;
        }

        public Integer getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public boolean isBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(boolean bindPhone) {
            this.bindPhone = bindPhone;
        }

        public User.Mode getMode() {
            return mode;
        }

        /**
         * Defaults to false, so text stays hidden until it is set.
         */
        public boolean isShowtext() {
            return showtext;
        }

        public void setShowtext(boolean showtext) {
            this.showtext = showtext;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }
    }
}
