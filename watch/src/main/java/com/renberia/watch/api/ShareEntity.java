/*
 * A serializable holder for share data: a share text and image, plus text, image and rank for each
 * of three levels (friend, country, area), and an optional pop-up described by the nested PopDTO.
 * Everything is reached through plain getters and setters.
 */
package com.renberia.watch.api;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    private String shareText;
    private String image;
    private String friendText;
    private String countryImage;
    private String friendImage;
    private String countryText;
    /**
     * The ranks are boxed Integers, so a rank that is absent stays null. Unboxing it into an int
     * throws a NullPointerException, so callers must check for null first.
     */
    private Integer countryRank;
    private Integer friendRank;
    private Integer areaRank;
    private String areaText;
    private String areaImage;
    /**
     * Null unless set; PopDTO must be Serializable too, or serializing a ShareEntity that holds
     * one would fail.
     */
    private PopDTO pop;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFriendText() {
        return friendText;
    }

    public void setFriendText(String friendText) {
        this.friendText = friendText;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }

    public String getFriendImage() {
        return friendImage;
    }

    public void setFriendImage(String friendImage) {
        this.friendImage = friendImage;
    }

    public String getCountryText() {
        return countryText;
    }

    public void setCountryText(String countryText) {
        this.countryText = countryText;
    }

    public Integer getCountryRank() {
        return countryRank;
    }

    public void setCountryRank(Integer countryRank) {
        this.countryRank = countryRank;
    }

    public Integer getFriendRank() {
        return friendRank;
    }

    public void setFriendRank(Integer friendRank) {
        this.friendRank = friendRank;
    }

    public Integer getAreaRank() {
        return areaRank;
    }

    public void setAreaRank(Integer areaRank) {
        this.areaRank = areaRank;
    }

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public void setAreaImage(String areaImage) {
        this.areaImage = areaImage;
    }

    public PopDTO getPop() {
        return pop;
    }

    public void setPop(PopDTO pop) {
        this.pop = pop;
    }

    /**
     * Static, so a PopDTO needs no outer ShareEntity, and it holds the pop-up's message and button
     * label.
     */
    public static class PopDTO implements Serializable{

        private String text;
        private String button;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        /**
         * Only PopDTO overrides toString; ShareEntity keeps Object's default.
         */
        @Override
        public String toString() {
            return "PopDTO{" +
                    "text='" + text + '\'' +
                    ", button='" + button + '\'' +
                    '}';
        }
    }
}
