/*
 * Gson bean for a QR-code notice: title, content text and QR image url, read-only once parsed and
 * null where the JSON omits them.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ActivityQrCodeBean implements Serializable {
    private String content;
    private String qrCodeUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getTitle() {
        return title;
    }
}
