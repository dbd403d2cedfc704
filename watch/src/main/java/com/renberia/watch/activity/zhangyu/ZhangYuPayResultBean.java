package com.renberia.watch.activity.zhangyu;

import java.io.Serializable;

/**
 * The pay SDK's result message (JSON) after a one-step payment.
 */
public class ZhangYuPayResultBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
