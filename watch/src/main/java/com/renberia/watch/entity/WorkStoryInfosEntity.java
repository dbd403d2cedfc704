/*
 * Holds one page of a work's story: an image URL, an audio URL and title, text, and a playback
 * progress value. It is Serializable, so it can be passed in serialized form.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * 作品故事数据
 */

public class WorkStoryInfosEntity implements Serializable{
    private String imgUrl;      //图片地址
    private String audioUrl;    //语音地址
    private String audioName;   //语音标题
    private String text;        //文本
    /**
     * Starts at 0, so a new story page plays from the beginning until setTimeProgress stores
     * another value.
     */
    private int timeProgress = 0;//播放进度

    public int getTimeProgress() {
        return timeProgress;
    }

    public void setTimeProgress(int timeProgress) {
        this.timeProgress = timeProgress;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
