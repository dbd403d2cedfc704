/*
 * Holds two lists of labels: top-level labels with a link, an icon and a name, and sub-labels with
 * only an icon and a name. The outer type and both nested types implement Serializable, so an
 * instance can go through Java serialization as long as the list implementations also serialize.
 * The lists are stored and returned by reference without copying, and each stays null until its
 * setter runs.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

public class StoryClassifyLabelBean implements Serializable {
    /**
     * Null until setFirstLabels runs; getFirstLabels returns this same list, so changes a caller
     * makes to it show up here.
     */
    private List<FirstLabel> firstLabels;
    private List<SubLabel> subLabels;


    public List<FirstLabel> getFirstLabels() {
        return firstLabels;
    }

    public List<SubLabel> getSubLabels() {
        return subLabels;
    }

    public void setFirstLabels(List<FirstLabel> firstLabels) {
        this.firstLabels = firstLabels;
    }

    public void setSubLabels(List<SubLabel> subLabels) {
        this.subLabels = subLabels;
    }

    @Override
    public String toString() {
        return "StoryClassifyLabel{" +
                "firstLabels=" + firstLabels +
                ", subLabels=" + subLabels +
                '}';
    }

    /**
     * Same shape as SubLabel plus a labelUrl field.
     */
    public static class FirstLabel implements Serializable {
        private String labelUrl;
        private String iconUrl;
        private String labelName;

        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLabelName() {
            return labelName;
        }


        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        @Override
        public String toString() {
            return "FirstLabel{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", labelName='" + labelName + '\'' +
                    '}';
        }
    }

    /**
     * Holds only an icon link and a display name, both null until set.
     */
    public static class SubLabel implements Serializable {
        private String iconUrl;
        private String labelName;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        @Override
        public String toString() {
            return "SubLabel{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", labelName='" + labelName + '\'' +
                    '}';
        }
    }
}
