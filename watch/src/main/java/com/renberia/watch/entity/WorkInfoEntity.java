/*
 * Serializable holder for a work's name, author, image and intro. Each is a String, read and
 * written only through its getter and setter, and null until set.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * A work's details.
 */
public class WorkInfoEntity implements Serializable {

    private String workName;
    private String authorName;
    private String image;
    private String intro;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
