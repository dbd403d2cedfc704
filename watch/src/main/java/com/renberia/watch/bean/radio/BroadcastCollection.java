/*
 * Holds one broadcast work with its id, episode count, name, intro, image, labels and author,
 * exposed only through getters.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

/**
 * The class has no setters and no constructor that takes values, so its fields keep their defaults
 * unless they are filled outside these methods, for example by reflection-based deserialization.
 */
public class BroadcastCollection implements Serializable {
    private String id;
    private int updateEpisode;
    private String workName;
    private String intro;
    private String image;
    private List<String> labels;
    private String authorName;

    public String getWorkName() {
        return workName;
    }

    public String getAuthorName() {
        return authorName;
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

    public String getId() {
        return id;
    }

    public int getUpdateEpisode() {
        return updateEpisode;
    }
}
