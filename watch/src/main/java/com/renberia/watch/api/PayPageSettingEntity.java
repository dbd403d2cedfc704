/*
 * Gson bean for a payment page setting: audio and main urls, display text, size and play mode
 * strings, and a list of Payment entries. Each Payment carries start and end positions, a pay
 * value and a pay type. Every field is a String or list and stays null when absent from the JSON.
 */
package com.renberia.watch.api;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class PayPageSettingEntity implements Serializable {
    private String audioUrl;
    private String mainUrl;
    /**
     * Null when the JSON omits it, so check it before iterating; Gson fills it with Payment
     * objects.
     */
    private List<Payment> paymentList;
    private String size;
    /**
     * size and playMode are free strings; no value is checked or converted here.
     */
    private String playMode;
    private String text;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Positions and pay are kept as strings, so any caller treating them as numbers has to parse
     * them and handle a bad format.
     */
    public static class Payment implements Serializable {
        private String endPos;
        private String pay;
        private String payType;
        private String startPos;

        public String getEndPos() {
            return endPos;
        }

        public void setEndPos(String endPos) {
            this.endPos = endPos;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getStartPos() {
            return startPos;
        }

        public void setStartPos(String startPos) {
            this.startPos = startPos;
        }
    }
}
