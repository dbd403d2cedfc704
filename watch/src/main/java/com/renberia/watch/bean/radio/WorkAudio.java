/*
 * Describes one audio segment of a work: the work id, a segment number, the audio url and a
 * background image.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;

public class WorkAudio implements Serializable {
    private String workId;
    private int segment;
    private String url;

    /**
     * Null until setBgImg runs.
     */
    private String bgImg;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getWorkId() {
        return workId;
    }

    public int getSegment() {
        return segment;
    }

    public String getUrl() {
        return url;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints workId, segment and url only; bgImg does not appear in the text.
     */
    @Override
    public String toString() {
        return "WorkAudio{" +
                "workId='" + workId + '\'' +
                ", segment=" + segment +
                ", url='" + url + '\'' +
                '}';
    }
}
