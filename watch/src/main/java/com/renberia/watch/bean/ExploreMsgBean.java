/*
 * Holds a set of long counters plus one purchase flag for the explore screen, with no logic beyond
 * get and set. Every field is primitive, so none can be null: an unset counter reads as 0 and
 * hasBought as false.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

public class ExploreMsgBean implements Serializable {
    /**
     * All seven counters are long and unchecked, so negative values are stored as given.
     */
    private long schoolLike;
    private long workEndings;
    private long inviteActivity;
    private long achievement;
    /**
     * Defaults to false, so a bean that never had this set reports no purchase.
     */
    private boolean hasBought;
    private long signIn;
    private long newTask;
    private long newAchievement;

    public long getSchoolLike() {
        return schoolLike;
    }

    public void setSchoolLike(long schoolLike) {
        this.schoolLike = schoolLike;
    }

    public long getWorkEndings() {
        return workEndings;
    }

    public void setWorkEndings(long workEndings) {
        this.workEndings = workEndings;
    }

    public long getNewAchievement() {
        return newAchievement;
    }

    public void setNewAchievement(long newAchievement) {
        this.newAchievement = newAchievement;
    }

    public long getNewTask() {
        return newTask;
    }

    public void setNewTask(long newTask) {
        this.newTask = newTask;
    }

    public long getSignIn() {
        return signIn;
    }

    public void setSignIn(long signIn) {
        this.signIn = signIn;
    }

    /**
     * Accessor keeps the field name after the is prefix, giving isHasBought rather than isBought.
     */
    public boolean isHasBought() {
        return hasBought;
    }

    public void setHasBought(boolean hasBought) {
        this.hasBought = hasBought;
    }

    public long getAchievement() {
        return achievement;
    }

    public void setAchievement(long achievement) {
        this.achievement = achievement;
    }

    public long getInviteActivity() {
        return inviteActivity;
    }

    public void setInviteActivity(long inviteActivity) {
        this.inviteActivity = inviteActivity;
    }
}
