package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class QrCodeBean implements Serializable {
    private long expires;
    private String ticket;
    private String url;

    public long getExpires() {
        return expires;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }
}
