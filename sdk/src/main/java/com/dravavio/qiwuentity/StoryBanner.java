/*
 * Plain holder pairing a banner image URL with a work name, both null until their setters are
 * called.
 */
package com.dravavio.qiwuentity;

public class StoryBanner {

    private String imgUrl;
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
