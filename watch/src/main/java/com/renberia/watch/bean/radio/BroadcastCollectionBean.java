/*
 * Carries the same data as BroadcastCollection except the author name. It is built through a
 * constructor that takes all six values and can be changed afterwards through setters.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can be passed whole as long as the labels list implementation also
 * serializes.
 */
public class BroadcastCollectionBean implements Serializable {
    private String id;
    private int updateEpisode;
    private String workName;
    private String intro;
    private String image;
    private List<String> labels;

    /**
     * Stores the labels list by reference without copying, so later changes to the caller's list
     * are visible through getLabels.
     */
    public BroadcastCollectionBean(String id, int updateEpisode, String workName, String intro, String image, List<String> labels) {
        this.id = id;
        this.updateEpisode = updateEpisode;
        this.workName = workName;
        this.intro = intro;
        this.image = image;
        this.labels = labels;
    }

    public String getId() {
        return id;
    }

    public int getUpdateEpisode() {
        return updateEpisode;
    }

    public String getWorkName() {
        return workName;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateEpisode(int updateEpisode) {
        this.updateEpisode = updateEpisode;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
