/*
 * A serializable holder, with plain getters and setters, for the settings of the scan-to-login
 * page: audio and in-page links for the pay-point and stamina prompts, the QR code's size and
 * address, and the start and end positions of the QR code and a button. Every value, positions and
 * size included, is kept as a String.
 */
package com.renberia.watch.api;

import java.io.Serializable;

/**
 * Being Serializable, an instance can go into an Intent extra or a Bundle as one object.
 */
public class ScanCodeLoginPageEntity implements Serializable {

    /**
     * 支付点干预音频
     */
    private String audioPayPointRetain;
    /**
     * 体力干预音频
     */
    private String audioStaminaRetain;
    /**
     * 体力干预页面内链接
     */
    private String urlStaminaRetain;
    /**
     * 支付点干预页面内链接
     */
    private String urlPayPointRetain;
    /**
     * 二维码大小
     */
    private String size;
    /**
     * 地址
     */
    private String url;
    /**
     * 二维码的开始坐标
     */
    private String qrCodeStartPos;
    /**
     * 二维码的结束坐标
     */
    private String qrCodeEndPos;
    /**
     * 按钮的开始坐标
     */
    private String buttonStartPos;
    /**
     * 按钮的结束坐标
     */
    private String buttonEndPos;

    public String getAudioPayPointRetain() {
        return audioPayPointRetain;
    }

    public void setAudioPayPointRetain(String audioPayPointRetain) {
        this.audioPayPointRetain = audioPayPointRetain;
    }

    public String getAudioStaminaRetain() {
        return audioStaminaRetain;
    }

    public void setAudioStaminaRetain(String audioStaminaRetain) {
        this.audioStaminaRetain = audioStaminaRetain;
    }

    public String getUrlStaminaRetain() {
        return urlStaminaRetain;
    }

    public void setUrlStaminaRetain(String urlStaminaRetain) {
        this.urlStaminaRetain = urlStaminaRetain;
    }

    public String getUrlPayPointRetain() {
        return urlPayPointRetain;
    }

    public void setUrlPayPointRetain(String urlPayPointRetain) {
        this.urlPayPointRetain = urlPayPointRetain;
    }

    /**
     * Returned just as it was stored; any parsing to a number falls to the caller.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The positions are raw strings with no parsing or checking here, so callers must read
     * coordinates from them and cope with null when a field was never set.
     */
    public String getQrCodeStartPos() {
        return qrCodeStartPos;
    }

    public void setQrCodeStartPos(String qrCodeStartPos) {
        this.qrCodeStartPos = qrCodeStartPos;
    }

    public String getQrCodeEndPos() {
        return qrCodeEndPos;
    }

    public void setQrCodeEndPos(String qrCodeEndPos) {
        this.qrCodeEndPos = qrCodeEndPos;
    }

    /**
     * Like the QR positions, the button's start and end positions come back as stored text.
     */
    public String getButtonStartPos() {
        return buttonStartPos;
    }

    public void setButtonStartPos(String buttonStartPos) {
        this.buttonStartPos = buttonStartPos;
    }

    public String getButtonEndPos() {
        return buttonEndPos;
    }

    public void setButtonEndPos(String buttonEndPos) {
        this.buttonEndPos = buttonEndPos;
    }
}
