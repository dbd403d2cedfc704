/*
 * Serializable holder of two strings with getters only; nothing here sets them, so they start as
 * null.
 */
package com.dravavio.vitalityapi;

import java.io.Serializable;

/**
 * 企业微信: 微信号和二维码
 */
public class WeChatCompanyBean implements Serializable {
    private String weixin;
    private String code;

    public String getWeixin() {
        return weixin;
    }

    public String getCode() {
        return code;
    }
}
