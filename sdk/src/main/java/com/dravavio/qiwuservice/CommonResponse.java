/*
 * Serializable envelope for API responses. It holds a return code, message, encryption flag and
 * typed payload, plus token fields, a timestamp, a raw JSON string and an expiry time, all reached
 * through plain accessors. T has no bound, so Java serialization fails at run time when a non-null
 * payload is not serializable.
 */
package com.dravavio.qiwuservice;

import java.io.Serializable;

/**
 * @description: 通用返回实体类
 */
public class CommonResponse<T> implements Serializable {

    private int retcode; //返回码
    private String message; //描述
    private int encrypt; //是否加密
    /**
     * Its type is chosen by the caller, and requestForCommonResponse in BaseAPI takes it as a
     * separate Type argument.
     */
    private T payload; //具体每个接口返回的值保存在此
    private String tokenType; //token类型
    private long timestamp; //时间戳
    private String accessToken; //accessToken
    private String refreshToken; //refreshToken

    private String jsonString; //string数据
    private long expireTime; //过期时间

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public int getRetCode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public T getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }


    /**
     * Kept as a plain int, and this class interprets none of its values.
     */
    public int getEncrypt() {
        return encrypt;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
