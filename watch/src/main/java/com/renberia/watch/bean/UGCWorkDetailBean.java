/*
 * Holds one user-made work's detail: its id, a work string, a small and a big image link, and an
 * audio link. All are read-only strings that stay null when their keys are absent.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class UGCWorkDetailBean implements Serializable {
    private String audioUrl;
    private String bigImage;
    private String image;
    private String work;
    private String workId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getImage() {
        return image;
    }

    public String getWork() {
        return work;
    }

    public String getWorkId() {
        return workId;
    }
}
