/*
 * Holds a payment order: check code, minimum, order ID, price, response type, title, work name and
 * a flower flag. Unlike most beans here it has setters, so a caller may build or edit one itself.
 * Only flower has no setter, so it can come only from deserialization.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class PayBean implements Serializable {
    private String checkCode;
    private String min;
    private String orderID;
    /**
     * price and min are strings, so any sum or comparison needs parsing first, and either one is
     * null when its key is missing.
     */
    private String price;
    /**
     * This is an int, so an absent key reads as 0.
     */
    private int responseType;
    private String title;
    private String workName;
    private boolean flower;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public boolean isFlower() {
        return flower;
    }
}
