package com.renberia.watch.entity;

/**
 * A sign-in reply: the token pair, its type ("Bearer", or "Guest" for a guest), when it expires
 * (epoch milliseconds) and whether a phone is bound to the account.
 */
public class TokenEntity extends BaseEntity {

    private String accessToken;
    private String refreshToken;
    private String tokenType;
    private long expire;
    private boolean bindPhone;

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
}
