package com.renberia.app.manager.config;

/**
 * Package-private. Both isImmerseUnlimited and getImmerseTasteTime bear on how long the
 * small-window mode lasts. Nothing here says which one wins when both are set, or what unit the
 * times use.
 */
interface IImmerseConfig {

    /**
     * 是否开启小窗模式
     *
     * @return
     */
    boolean isOpenImmerse();

    /**
     * 小窗模式是否不限时
     *
     * @return
     */
    boolean isImmerseUnlimited();

    /**
     * 是否是默认淹没模式
     *
     * @return
     */
    boolean isDefaultImmerseMode();

    /**
     * 进入小窗的方式
     *
     * @return
     */
    int getImmersionModeSwitch();

    /**
     * 小窗模式下默认的对话状态
     *
     * @return
     */
    int getInitialConversationState();

    /**
     * 小窗模式下用户对话显示时间
     *
     * @return
     */
    int getImmerseSpeakHideTime();

    /**
     * 小窗模式的体验时长
     *
     * @return
     */
    int getImmerseTasteTime();

    /**
     * 小窗中用户发送文字的透明度
     *
     * @return
     */
    float getImmerseUserTextTransparency();

    /**
     * 小窗模式中对手对话文字的透明度
     *
     * @return
     */
    float getImmerseNpcTextTransparency();

    /**
     * 小窗模式中旁白对话文字的透明度
     *
     * @return
     */
    float getImmerseAsideTextTransparency();

    /**
     * 是否开启小窗模式广告
     *
     * @return
     */
    boolean isOpenImmerseAd();
}
