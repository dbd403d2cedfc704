/*
 * Holds display parameters for the conversation screen as plain mutable fields, each with a getter
 * and setter: area ratios, text entrance speed, user and NPC text transparency in default and
 * image-background modes, mask transparency, image swap time and the initial conversation state.
 * No method checks ranges or derives values. Every getter returns exactly what the matching setter
 * last stored, and a field that was never set reads 0.0f or 0. Nothing is synchronized, so threads
 * that share an instance must coordinate outside it.
 */
package com.renberia.app.manager.config.bean;

/**
 * 对话显示参数设置
 */
public class ConversationDisplaySetting {
    /**
     * 主对话框区域最小比例
     */
    private float textInteractionMinimum;
    /**
     * 主对话框区域最大比例
     */
    private float conversationDisplayLimit;

    /**
     * 关闭时遮罩透明度
     * @return
     */
    public float getMaskTransparencyOnClose() {
        return maskTransparencyOnClose;
    }

    public void setMaskTransparencyOnClose(float maskTransparencyOnClose) {
        this.maskTransparencyOnClose = maskTransparencyOnClose;
    }

    /**
     * Backs the close-mask transparency getter and setter above, and is stored as given with no
     * clamping to an alpha range.
     */
    private float maskTransparencyOnClose;

    public float getImageSwapTime() {
        return imageSwapTime;
    }

    public void setImageSwapTime(float imageSwapTime) {
        this.imageSwapTime = imageSwapTime;
    }

    /**
     * Stored as a float with no unit conversion, so callers must agree on the unit because nothing
     * here fixes seconds or milliseconds.
     */
    private float imageSwapTime;
    /**
     * 初始对话状态
     */
    private int initialConversationState;


    /**
     * Returns the stored int code unchanged; no value is rejected, so out-of-range codes reach
     * callers as they are.
     */
    public int getInitialConversationState() {
        return initialConversationState;
    }

    public void setInitialConversationState(int initialConversationState) {
        this.initialConversationState = initialConversationState;
    }

    public float getTextInteractionMinimum() {
        return textInteractionMinimum;
    }

    /**
     * Neither this setter nor the limit setter checks that the minimum stays at or below the
     * limit, so a pair such as 0.8 and 0.5 is stored as given.
     */
    public void setTextInteractionMinimum(float textInteractionMinimum) {
        this.textInteractionMinimum = textInteractionMinimum;
    }

    public float getConversationDisplayLimit() {
        return conversationDisplayLimit;
    }

    public void setConversationDisplayLimit(float conversationDisplayLimit) {
        this.conversationDisplayLimit = conversationDisplayLimit;
    }

    /**
     * 文字入场动画播放速度
     */
    private float textInteractionSpeed;

    public float getTextInteractionSpeed() {
        return textInteractionSpeed;
    }

    public void setTextInteractionSpeed(float textInteractionSpeed) {
        this.textInteractionSpeed = textInteractionSpeed;
    }

    /**
     * 文字透明度
     */
    private float userTextTransparencyDefault;
    /**
     * The three fields below hold the NPC default value and the user and NPC values used over an
     * image background, each with its own accessor pair.
     */
    private float npcTextTransparencyDefault;
    private float userTextTransparencyBackgroundImg;
    private float npcTextTransparencyBackgroundImg;

    public float getUserTextTransparencyDefault() {
        return userTextTransparencyDefault;
    }

    public void setUserTextTransparencyDefault(float userTextTransparencyDefault) {
        this.userTextTransparencyDefault = userTextTransparencyDefault;
    }

    public float getNpcTextTransparencyDefault() {
        return npcTextTransparencyDefault;
    }

    public void setNpcTextTransparencyDefault(float npcTextTransparencyDefault) {
        this.npcTextTransparencyDefault = npcTextTransparencyDefault;
    }

    public float getUserTextTransparencyBackgroundImg() {
        return userTextTransparencyBackgroundImg;
    }

    public void setUserTextTransparencyBackgroundImg(float userTextTransparencyBackgroundImg) {
        this.userTextTransparencyBackgroundImg = userTextTransparencyBackgroundImg;
    }

    public float getNpcTextTransparencyBackgroundImg() {
        return npcTextTransparencyBackgroundImg;
    }

    public void setNpcTextTransparencyBackgroundImg(float npcTextTransparencyBackgroundImg) {
        this.npcTextTransparencyBackgroundImg = npcTextTransparencyBackgroundImg;
    }

    /**
     * Builds a debug string from the two ratio fields, the speed, the four text transparency
     * fields and the initial state.
     */
    @Override
    public String toString() {
        return "ConversationDisplaySetting{" +
                "textInteractionMinimum=" + textInteractionMinimum +
                ", conversationDisplayLimit=" + conversationDisplayLimit +
                ", textInteractionSpeed=" + textInteractionSpeed +
                ", userTextTransparencyDefault=" + userTextTransparencyDefault +
                ", npcTextTransparencyDefault=" + npcTextTransparencyDefault +
                ", userTextTransparencyBackgroundImg=" + userTextTransparencyBackgroundImg +
                ", npcTextTransparencyBackgroundImg=" + npcTextTransparencyBackgroundImg +
                ", initialConversationState=" + initialConversationState +
                '}';
    }
}
