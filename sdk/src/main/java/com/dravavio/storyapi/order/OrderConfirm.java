/*
 * Holds one payment confirmation result: the int mark code and a mainUrl string, both read through
 * getters only.
 */
package com.dravavio.storyapi.order;

import java.io.Serializable;

/**
 * 支付确认结果: mark 0 失败, 1 成功, 2 支付中
 */
public class OrderConfirm implements Serializable {
    private int mark;
    private String mainUrl;

    public int getMark() {
        return mark;
    }

    public String getMainUrl() {
        return mainUrl;
    }
}
