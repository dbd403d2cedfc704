/*
 * Plain settings holder for feed ads, splash-on-reopen behaviour and a list of per-priority
 * Redundncy rules; every field is read and written only through its getter and setter, with no
 * validation or derived values. The outer class does not implement Serializable while the nested
 * Redundncy does, so only the list entries can go through Java serialization on their own.
 */
package com.renberia.lib.bean;

import java.io.Serializable;
import java.util.List;

public class ADSettingBean {
    /**
     * A float, so a fractional ratio set here is kept as given; it starts at 0 until set.
     */
    private float feedsAdHeightWidthRatio;
    private int feedsAdLayout;
    /**
     * The field and accessor names keep the spelling Repoen, so a rename must update every caller
     * of isShowSplashAdOnRepoen and setShowSplashAdOnRepoen.
     */
    private boolean showSplashAdOnRepoen;
    private int showSplashBackgroundTime;
    private int redundncyReset;
    /**
     * Null until set; getRedundncyResist returns the stored list itself, so changes made through
     * that reference show up in this bean.
     */
    private List<Redundncy> redundncyResist;


    public int getRedundncyReset() {
        return redundncyReset;
    }

    public void setRedundncyReset(int redundncyReset) {
        this.redundncyReset = redundncyReset;
    }

    public boolean isShowSplashAdOnRepoen() {
        return showSplashAdOnRepoen;
    }

    public void setShowSplashAdOnRepoen(boolean showSplashAdOnRepoen) {
        this.showSplashAdOnRepoen = showSplashAdOnRepoen;
    }

    public int getShowSplashBackgroundTime() {
        return showSplashBackgroundTime;
    }

    public void setShowSplashBackgroundTime(int showSplashBackgroundTime) {
        this.showSplashBackgroundTime = showSplashBackgroundTime;
    }

    public List<Redundncy> getRedundncyResist() {
        return redundncyResist;
    }

    public void setRedundncyResist(List<Redundncy> redundncyResist) {
        this.redundncyResist = redundncyResist;
    }

    public int getFeedsAdLayout() {
        return feedsAdLayout;
    }

    public void setFeedsAdLayout(int feedsAdLayout) {
        this.feedsAdLayout = feedsAdLayout;
    }

    public float getFeedsAdHeightWidthRatio() {
        return feedsAdHeightWidthRatio;
    }

    public void setFeedsAdHeightWidthRatio(float feedsAdHeightWidthRatio) {
        this.feedsAdHeightWidthRatio = feedsAdHeightWidthRatio;
    }

    /**
     * Appends the list through its own toString, so each Redundncy prints with its full field set,
     * and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ADSettingBean{" +
                "feedsAdHeightWidthRatio=" + feedsAdHeightWidthRatio +
                ", feedsAdLayout=" + feedsAdLayout +
                ", showSplashAdOnRepoen=" + showSplashAdOnRepoen +
                ", showSplashBackgroundTime=" + showSplashBackgroundTime +
                ", redundncyReset=" + redundncyReset +
                ", redundncyResist=" + redundncyResist +
                '}';
    }

    /**
     * One rule entry keyed by priority, with separate state, count and time settings at channel
     * level and at priority level; it has no logic beyond accessors.
     */
    public static class Redundncy implements Serializable {
        private int priority;
        private int redundncyADcount;
        private int channelRedundncyResistState;
        /**
         * Field initializers give 300 here and -1 for priorityRedundncyTime to any instance built
         * with new, while every other int starts at 0; a value passed to a setter replaces them.
         */
        private int channelRedundncyTime = 300;
        private int priorityRedundncyResistState;
        private int priorityRedundncyADcount;
        private int priorityRedundncyTime = -1;

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getRedundncyADcount() {
            return redundncyADcount;
        }

        public void setRedundncyADcount(int redundncyADcount) {
            this.redundncyADcount = redundncyADcount;
        }

        public int getChannelRedundncyResistState() {
            return channelRedundncyResistState;
        }

        public void setChannelRedundncyResistState(int channelRedundncyResistState) {
            this.channelRedundncyResistState = channelRedundncyResistState;
        }

        public int getChannelRedundncyTime() {
            return channelRedundncyTime;
        }

        public void setChannelRedundncyTime(int channelRedundncyTime) {
            this.channelRedundncyTime = channelRedundncyTime;
        }

        public int getPriorityRedundncyResistState() {
            return priorityRedundncyResistState;
        }

        public void setPriorityRedundncyResistState(int priorityRedundncyResistState) {
            this.priorityRedundncyResistState = priorityRedundncyResistState;
        }

        public int getPriorityRedundncyADcount() {
            return priorityRedundncyADcount;
        }

        public void setPriorityRedundncyADcount(int priorityRedundncyADcount) {
            this.priorityRedundncyADcount = priorityRedundncyADcount;
        }

        public int getPriorityRedundncyTime() {
            return priorityRedundncyTime;
        }

        public void setPriorityRedundncyTime(int priorityRedundncyTime) {
            this.priorityRedundncyTime = priorityRedundncyTime;
        }

        /**
         * Prints all seven fields, so a rule that was never set shows priority=0 together with
         * channelRedundncyTime=300 and priorityRedundncyTime=-1.
         */
        @Override
        public String toString() {
            return "Redundncy{" +
                    "priority=" + priority +
                    ", redundncyADcount=" + redundncyADcount +
                    ", channelRedundncyResistState=" + channelRedundncyResistState +
                    ", channelRedundncyTime=" + channelRedundncyTime +
                    ", priorityRedundncyResistState=" + priorityRedundncyResistState +
                    ", priorityRedundncyADcount=" + priorityRedundncyADcount +
                    ", priorityRedundncyTime=" + priorityRedundncyTime +
                    '}';
        }
    }
}
