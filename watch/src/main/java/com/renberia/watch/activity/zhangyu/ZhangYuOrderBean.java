/*
 * Serializable holder for an order's vip time code and billing point, with a card display name
 * derived whenever the time code is set.
 */
package com.renberia.watch.activity.zhangyu;

import java.io.Serializable;

public class ZhangYuOrderBean implements Serializable {
    private String vipCardName;
    private String vipTime;

    public String getVipTime() {
        return vipTime;
    }

    /**
     * An exact string match against four codes sets one of four card names, such as "44640" giving
     * "月卡". Any other value leaves the previous name, null if none was set. A null argument throws
     * on equals.
     */
    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;

        if (vipTime.equals("1440")) {
            vipCardName = "日卡";
        }

        if (vipTime.equals("44640")) {
            vipCardName = "月卡";
        }

        if (vipTime.equals("263520")) {
            vipCardName = "半年卡";
        }

        if (vipTime.equals("525600")) {
            vipCardName = "年卡";
        }
    }

    private String billingPoint;

    public String getBillingPoint() {
        return billingPoint;
    }

    public void setBillingPoint(String billingPoint) {
        this.billingPoint = billingPoint;
    }

    public String getVipCardName() {
        return vipCardName;
    }
}
