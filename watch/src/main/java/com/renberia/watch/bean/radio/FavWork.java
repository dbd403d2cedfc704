/*
 * Describes one favorited broadcast work: owner username, work name, author, intro, image, labels,
 * a long gmtModified value, and the episode being listened to. Every field except listeningEpisode
 * is set only by the constructor.
 */
package com.renberia.watch.bean.radio;

import java.io.Serializable;
import java.util.List;

//我的收藏-广播-广播剧
public class FavWork  implements Serializable {
    private String aipioneerUsername;
    private String workName;
    private String authorName;
    private String intro;
    private String image;
    private List<String> labels;
    private long gmtModified;

    /**
     * Not part of the constructor, so it stays 0 until setListeningEpisode runs; it is the only
     * field with a setter.
     */
    private int listeningEpisode;

    /**
     * Stores the labels list by reference without copying.
     */
    public FavWork(String aipioneerUsername, String workName, String authorName, String intro, String image, List<String> labels, long gmtModified) {
        this.aipioneerUsername = aipioneerUsername;
        this.workName = workName;
        this.authorName = authorName;
        this.intro = intro;
        this.image = image;
        this.labels = labels;
        this.gmtModified = gmtModified;
    }

    public int getListeningEpisode() {
        return listeningEpisode;
    }

    public void setListeningEpisode(int listeningEpisode) {
        this.listeningEpisode = listeningEpisode;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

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

    public long getGmtModified() {
        return gmtModified;
    }
}
