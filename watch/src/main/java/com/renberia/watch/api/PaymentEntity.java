/*
 * Gson bean for one paid item: skill id, name and type id, a price, a card time and a node. All
 * are kept as strings exactly as the JSON gives them, with getters and setters, and a field
 * missing from the JSON stays null.
 */
package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class PaymentEntity implements Serializable {
    private String cardTime;
    private String node;
    /**
     * Price is text, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String skillId;
    private String skillName;
    private String skillTypeId;

    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
}
