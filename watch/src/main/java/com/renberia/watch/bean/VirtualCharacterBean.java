/*
 * Describes a virtual character with ten string fields covering identity, appearance, voice,
 * nickname and intimacy. Neither of the two constructors sets intimacy or intimacyLevel; they stay
 * null until their setters run. Every field has a setter, so an instance can change after it is
 * built.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

public class VirtualCharacterBean implements Serializable {
    private String id;
    private String sex;
    private String type;
    private String ageType;
    private String imageName;
    private String imageUrl;
    private String tts;
    private String nickname;
    /**
     * Intimacy and its level are stored as strings, so any numeric comparison needs the caller to
     * parse them.
     */
    private String intimacy;
    private String intimacyLevel;

    /**
     * Sets every field except intimacy and intimacyLevel.
     */
    public VirtualCharacterBean(String id, String sex, String type, String ageType, String imageName, String imageUrl, String tts, String nickname) {
        this.id = id;
        this.sex = sex;
        this.type = type;
        this.ageType = ageType;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.tts = tts;
        this.nickname = nickname;
    }

    /**
     * Same as the other constructor but without an id, so id stays null until setId is called.
     * Both constructors take only strings and differ by one leading parameter, so the argument
     * count decides which one runs.
     */
    public VirtualCharacterBean(String sex, String type, String ageType, String imageName, String imageUrl, String tts, String nickname) {
        this.sex = sex;
        this.type = type;
        this.ageType = ageType;
        this.imageName = imageName;
        this.imageUrl = imageUrl;
        this.tts = tts;
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getIntimacyLevel() {
        return intimacyLevel;
    }

    public void setIntimacyLevel(String intimacyLevel) {
        this.intimacyLevel = intimacyLevel;
    }

    /**
     * Prints every field except id.
     */
    @Override
    public String toString() {
        return "VirtualCharacterBean{" +
                "sex='" + sex + '\'' +
                ", type='" + type + '\'' +
                ", ageType='" + ageType + '\'' +
                ", imageName='" + imageName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", tts='" + tts + '\'' +
                ", nickname='" + nickname + '\'' +
                ", intimacy='" + intimacy + '\'' +
                ", intimacyLevel='" + intimacyLevel + '\'' +
                '}';
    }
}
