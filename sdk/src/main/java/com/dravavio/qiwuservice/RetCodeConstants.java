/*
 * Numeric return codes from the server that the service layer compares responses against.
 */
package com.dravavio.qiwuservice;

class RetCodeConstants {
    public static final int IMAGE_CAPTCHA_ERROR = 20002;//图形验证码错误

    /**
     * Codes 30001 to 30003 all concern token state: access-token invalid, refresh-token invalid
     * and access-token expired.
     */
    public static final int ACCESS_TOKEN_INVALID = 30001;//accessToken无效
    public static final int REFRESH_TOKEN_INVALID = 30002;//refreshToken无效
    public static final int ACCESS_TOKEN_EXPIRED = 30003;//accessToken过期
    public static final int ACTIVE_INVALID = 30007;//参数失效

    public static final int EXISTED_USER = 30037;//当前用户已经注册
}
