/*
 * Serializable holder for one dialogue line: speaker name, text, audio URL, username and an inline
 * audio string. Every accessor is a plain getter or setter except getAudio, which rewrites the
 * stored audio when read.
 */
package com.renberia.watch.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class DialogEntity implements Serializable {
    private String npcName;
    private String text;
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public void setAipioneerUsername(String aipioneerUsername) {
        this.aipioneerUsername = aipioneerUsername;
    }

    private String aipioneerUsername;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    private String audio;
    private String id;

    /**
     * Normalises the field in place and never returns null. Null or empty input becomes "".
     * Otherwise every mp3 base64 data-URI prefix is removed, leaving the payload:
     * "data:audio/mp3;base64,AAA" becomes "AAA", and that stripped value is kept for later calls.
     */
    public String getAudio() {
        try {
            if (!TextUtils.isEmpty(audio)) {
                audio = audio.replace("data:audio/mp3;base64,", "");
            } else {
                audio = "";
            }
        }catch(Exception e){
            audio = "";
        }
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
