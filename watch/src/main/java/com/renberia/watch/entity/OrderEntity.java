/*
 * Serializable holder for one order. Every field is a String, set and read through its getter and
 * setter without validation, so any field is null until it is set.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * An order made for a skill or a plot node.
 */
public class OrderEntity implements Serializable {

    private String orderId;
    private String workName;
    private String authorName;
    private String image;
    /**
     * skillId, skillName and skillTypeId match the same-named fields of PaymentEntity.
     */
    private String skillId;
    private String skillName;
    private String skillTypeId;
    /**
     * cardTime and price are kept as text, not numbers; arithmetic on them needs parsing first,
     * and a malformed value fails at that point, not here.
     */
    private String cardTime;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillTypeId() {
        return skillTypeId;
    }

    public void setSkillTypeId(String skillTypeId) {
        this.skillTypeId = skillTypeId;
    }

    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
