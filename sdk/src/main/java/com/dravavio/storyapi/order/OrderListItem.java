/*
 * Serializable bean for one entry of the order list that OrderAPI.queryOrderList decodes. It holds
 * identifiers, amounts, times, several int status codes and a nested Type of four counts. Every
 * accessor only reads or writes its field, with no validation, conversion or link between fields,
 * so values stay exactly as the decoder or caller set them. Reference fields such as refundNo and
 * type are stored and returned as the same object.
 */
package com.dravavio.storyapi.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单实体
 */

public class OrderListItem implements Serializable {

    /**
     * Three identifiers, actualId, id and orderId, are kept as separate strings; nothing here
     * relates them.
     */
    private String actualId;
    private String channelType;
    private String content;
    /**
     * The creation time exists twice, as a long createStampTime and a String createTime, and the
     * setters do not keep the two consistent.
     */
    private long createStampTime;
    private String createTime;
    private boolean drawBill;
    private String flightNoRelation;
    private String id;
    /**
     * 发票状态
     */
    private int invoiceState;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * Int code fields such as orderType, invoiceState, paymentType, state and status default to 0
     * until set, and the class defines no constants for their values.
     */
    private int orderType;
    /**
     * 支付方式
     */
    private int paymentType;
    private String paymentId;
    private String paymentTime;
    /**
     * 支付金额
     */
    private double paymentTotal;
    /**
     * refundNum is not tied to refundNo's size: setting a two-element list leaves refundNum at
     * whatever it was, 0 by default.
     */
    private int refundNum;
    private List<String> refundNo;
    private String seatType;
    /**
     * state and status are two independent ints; nothing here links them.
     */
    private int state;
    /**
     * 支付状态
     */
    private int status;
    private int supplyType;
    /**
     * term is a long with no unit stated or checked here.
     */
    private long term;
    private String title;
    /**
     * total and paymentTotal are stored as two independent doubles; neither is derived from the
     * other.
     */
    private double total;
    private Type type;
    private String updateTime;
    private String userId;

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setDrawBill(boolean drawBill) {
        this.drawBill = drawBill;
    }

    /**
     * Returns the primitive, so an unset flag reads false.
     */
    public boolean getDrawBill() {
        return drawBill;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRefundNo.
     */
    public void setRefundNo(List<String> refundNo) {
        this.refundNo = refundNo;
    }

    public List<String> getRefundNo() {
        return refundNo;
    }

    public void setCreateStampTime(long createStampTime) {
        this.createStampTime = createStampTime;
    }

    public long getCreateStampTime() {
        return createStampTime;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public void setPaymentTotal(double paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public double getPaymentTotal() {
        return paymentTotal;
    }

    public void setTerm(long term) {
        this.term = term;
    }

    public long getTerm() {
        return term;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getActualId() {
        return actualId;
    }

    public void setFlightNoRelation(String flightNoRelation) {
        this.flightNoRelation = flightNoRelation;
    }

    public String getFlightNoRelation() {
        return flightNoRelation;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Type is a non-static inner class, so each instance belongs to an enclosing OrderListItem and
     * holds a reference to it.
     */
    public class Type implements Serializable {
        /**
         * The four counts default to 0 and accept any int, including negatives, since the setters
         * do not check them.
         */
        private int baby;
        private int child;
        private int hotel;
        private int major;

        public void setMajor(int major) {
            this.major = major;
        }

        public int getMajor() {
            return major;
        }

        public void setBaby(int baby) {
            this.baby = baby;
        }

        public int getBaby() {
            return baby;
        }

        public void setHotel(int hotel) {
            this.hotel = hotel;
        }

        public int getHotel() {
            return hotel;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public int getChild() {
            return child;
        }
    }

}
