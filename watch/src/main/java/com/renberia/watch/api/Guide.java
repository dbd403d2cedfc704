/*
 * Gson bean for one guide entry, made of an image url, its text and a voice url, each a string
 * that stays null when the JSON omits it.
 */
package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class Guide implements Serializable {
    private String imageUrl;
    private String text;
    private String voiceUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
