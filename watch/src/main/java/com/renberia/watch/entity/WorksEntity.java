/*
 * Holds one entry in the works list: cover URL, name, author, creator, popularity, last-modified
 * value, a free flag and a tag. It is Serializable for passing in serialized form, and toString
 * prints every field for logging.
 */
package com.renberia.watch.entity;

import java.io.Serializable;

/**
 * 作品列表数据
 */
public class WorksEntity implements Serializable {
    private String image;               //封面Url
    private String workName;            //作品名称
    private String authorName;          //作品作者
    private String aipioneerUsername;   //创作人
    /**
     * An int, so it defaults to 0 when no value is set.
     */
    private int hot;                   //作品热度
    /**
     * Kept as the raw string and never parsed here.
     */
    private String gmtModified;
    /**
     * Defaults to false, so a work counts as paid until setFree(true) is called.
     */
    private boolean free;              //是否免费
    private String tip; //标签

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public void setAipioneerUsername(String aipioneerUsername) {
        this.aipioneerUsername = aipioneerUsername;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getTip() {
        return tip;
    }

    /**
     * The parameter is named tips but is stored in the single tip field.
     */
    public void setTip(String tips) {
        this.tip = tips;
    }

    @Override
    public String toString() {
        return "WorksEntity{" +
                "image='" + image + '\'' +
                ", workName='" + workName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", aipioneerUsername='" + aipioneerUsername + '\'' +
                ", hot=" + hot +
                ", gmtModified='" + gmtModified + '\'' +
                ", free=" + free +
                ", tip='" + tip + '\'' +
                '}';
    }
}
