/*
 * Holds the reply about a card the user took: its names, profile text, a picture and an animation
 * link, two audio links and a reward score. All of these are read-only strings that Gson fills.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class CardTakeBean implements Serializable {
    private String alias;
    private String animationUrl;
    private String cardTookAudioUrl;
    private String picUrl;
    private String profile;
    private String profileAudioUrl;
    /**
     * The score is kept as text, so a caller that adds or compares scores must parse it first and
     * must handle null when the key is absent.
     */
    private String rewardScore;
    private String simpleName;

    public String getAlias() {
        return alias;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getCardTookAudioUrl() {
        return cardTookAudioUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileAudioUrl() {
        return profileAudioUrl;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public String getSimpleName() {
        return simpleName;
    }
}
