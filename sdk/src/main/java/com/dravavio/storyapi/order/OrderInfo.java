/*
 * Getter-only bean for one order: id, skill name and an int state, with amount, create time and
 * update time all kept as strings, so callers must parse them before doing arithmetic or comparing
 * times.
 */
package com.dravavio.storyapi.order;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderInfo implements Serializable {
    private String orderId;
    private String skillName;
    private String amount;
    private int state;
    private String createTime;
    private String updateTime;

    public String getOrderId() {
        return orderId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
