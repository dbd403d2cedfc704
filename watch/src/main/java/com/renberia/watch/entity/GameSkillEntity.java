/*
 * Serializable holder for one paid plot node. Each field is set and read only through its getter
 * and setter, with no checks, so strings stay null and the price stays 0.0 until they are set.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * A paid plot node inside a work (the reply's controlNodePay): which work and node, its price and
 * text, and the order made for it.
 */
public class GameSkillEntity implements Serializable {

    private String workName;
    private String authorName;
    private String image;
    private String controlId;
    private String description;
    /**
     * A double, unlike the String price kept in OrderEntity and PaymentEntity, so moving a price
     * between them needs a conversion.
     */
    private double price;
    /**
     * orderId and checkCode stay null until their setters are called, so a node that has no order
     * yet has both null.
     */
    private String orderId;
    private String checkCode;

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

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
