package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class UserAchievementEntity implements Serializable {
    private String ico;
    private int score;

    public String getIco() {
        return ico;
    }

    public int getScore() {
        return score;
    }
}
