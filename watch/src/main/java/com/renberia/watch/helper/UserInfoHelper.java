/*
 * Holds one process-wide achievementIco string in a single enum instance with plain accessors.
 */
package com.renberia.watch.helper;

public enum UserInfoHelper {

    INSTANCE;

    private String achievementIco;

    public String getAchievementIco() {
        return achievementIco;
    }

    public void setAchievementIco(String achievementIco) {
        this.achievementIco = achievementIco;
    }
}
