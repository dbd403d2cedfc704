/*
 * Holds one posted text entry: the poster's icon and nickname, an id, a title date string, a like
 * count and a like flag, all read-only.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class ReadFunBean implements Serializable {
    private String icon;
    private String id;
    /**
     * likeTotal and like have no setters, so a new count can only come from a new reply.
     */
    private int likeTotal;
    private String nickname;
    private String text;
    private String titleDate;
    private boolean like;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public String getTitleDate() {
        return titleDate;
    }

    public boolean isLike() {
        return like;
    }
}
