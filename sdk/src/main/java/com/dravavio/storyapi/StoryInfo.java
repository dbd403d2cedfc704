/*
 * Serializable story detail record of plain fields with getters; setters exist for some fields
 * only, so flowerNum and aipioneerUsername cannot be changed through this class.
 */
package com.dravavio.storyapi;

import java.io.Serializable;
import java.util.List;

/**
 * 故事详情
 */
public class StoryInfo implements Serializable {
    private String workName;
    private String image;
    private List<String> labels;
    private int flowerNum;
    private String intro;
    private boolean favorite;
    private String authorName;
    /**
     * Held as text exactly as supplied; no date parsing or format check happens here.
     */
    private String applyTime;
    private String aipioneerUsername;

    public String getWorkName() {
        return workName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<String> getLabels() {
        return labels;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Lets a caller flip the favorite flag locally; nothing here persists or sends the change.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through getLabels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
