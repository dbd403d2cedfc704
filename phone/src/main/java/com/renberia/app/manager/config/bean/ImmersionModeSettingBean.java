/*
 * Carries the immersion mode settings: whether the mode starts at once, whether ads appear, how
 * long user lines show, how long a trial round lasts, and the text transparency of user, NPC and
 * aside lines. Each field is protected, so subclasses in any package and classes in this package
 * can read and write it without the accessors. The accessors pass values through unchanged, with
 * no range or unit checks.
 */
package com.renberia.app.manager.config.bean;

/**
 * 淹没模式设置
 */
 public class ImmersionModeSettingBean {

    /**
     * 是否立即进入淹没模式
     */
    protected boolean instantImmersionMode;

    public boolean isInstantImmersionMode() {
        return instantImmersionMode;
    }

    public void setInstantImmersionMode(boolean instantImmersionMode) {
        this.instantImmersionMode = instantImmersionMode;
    }
    public boolean isImmersionModeAd() {
        return immersionModeAd;
    }

    public void setImmersionModeAd(boolean immersionModeAd) {
        this.immersionModeAd = immersionModeAd;
    }

    /**
     * 进入淹没模式后，是否出现广告
     */
    protected boolean immersionModeAd;


    /**
     * Int duration stored as given; this class fixes no unit, and 0 is a legal stored value.
     */
    public int getUserWordsDisplayDuration() {
        return userWordsDisplayDuration;
    }

    public void setUserWordsDisplayDuration(int userWordsDisplayDuration) {
        this.userWordsDisplayDuration = userWordsDisplayDuration;
    }

    /**
     * 进入淹没模式后，用户决策语句持续的展示时长
     */
    protected int userWordsDisplayDuration;

    public int getImmersionModeTasteDuration() {
        return immersionModeTasteDuration;
    }

    public void setImmersionModeTasteDuration(int immersionModeTasteDuration) {
        this.immersionModeTasteDuration = immersionModeTasteDuration;
    }

    /**
     * 该轮淹没模式的体验时长
     */
    protected int immersionModeTasteDuration;

    /**
     * 用户的选择气泡的透明度
     */
    protected float userTextTransparency;

    /**
     * Transparency is kept as a float with no clamping, so values outside 0 to 1 pass through to
     * whatever code applies them.
     */
    public float getUserTextTransparency() {
        return userTextTransparency;
    }

    public void setUserTextTransparency(float userTextTransparency) {
        this.userTextTransparency = userTextTransparency;
    }

    public float getNpcTextTransparency() {
        return npcTextTransparency;
    }

    public void setNpcTextTransparency(float npcTextTransparency) {
        this.npcTextTransparency = npcTextTransparency;
    }

    public float getAsideTextTransparency() {
        return asideTextTransparency;
    }

    public void setAsideTextTransparency(float asideTextTransparency) {
        this.asideTextTransparency = asideTextTransparency;
    }

    /**
     * NPC的对话透明度
     */
    protected float npcTextTransparency;

    /**
     * 旁白的透明度
     */
    protected float asideTextTransparency;

    /**
     * Builds a debug string of the ad flag, both durations and the three transparency values.
     */
    @Override
    public String toString() {
        return "ImmersionModeSettingBean{" +
                "immersionModeAd=" + immersionModeAd +
                ", userWordsDisplayDuration=" + userWordsDisplayDuration +
                ", immersionModeTasteDuration=" + immersionModeTasteDuration +
                ", userTextTransparency=" + userTextTransparency +
                ", npcTextTransparency=" + npcTextTransparency +
                ", asideTextTransparency=" + asideTextTransparency +
                '}';
    }


}
