/*
 * Serializable bean that pairs a banner image URL with the workName of the story it advertises.
 * Its accessors only read and write the two fields, with no checks.
 */
package com.dravavio.storyapi;

import java.io.Serializable;

public class StoryBanner implements Serializable{
    /**
     * 广告图片链接
     */
    private String imgUrl;
    /**
     * 广告故事
     */
    private String workName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
