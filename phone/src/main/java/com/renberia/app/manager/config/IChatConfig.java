package com.renberia.app.manager.config;

import android.content.Context;
import android.view.View;

/**
 * Package-private, so only code in this package can implement or call it. Each getter returns one
 * chat-screen setting. The transparency values are floats and the background interval is a plain
 * int.
 */
interface IChatConfig {

    /**
     * 是否显示作者描述
     *
     * @return
     */
    boolean isOpenWorksBrief();

    /**
     * 是否显示会员标签
     *
     * @return
     */
    boolean isShowVipTag();

    /**
     * 是否显示字幕
     *
     * @return
     */
    boolean isShowTelePrompter();

    /**
     * 是否打开文字虚化边界
     *
     * @return
     */
    boolean isShowTextVirtualizationBoundary();

    /**
     * 文字播放速度倍率
     *
     * @param len
     * @return
     */
    long chatTextModelPlayTimeRate(int len);

    /**
     * 信息流广告最大高度
     *
     * @return
     */
    int getAdInfoMaxHeight(Context context);

    /**
     * 广告布局
     *
     * @return
     */
    int getADLayout();

    /**
     * 图片背景模式的透明度
     *
     * @return
     */
    float getImageBackgroundTransparency();

    /**
     * 背景切换的时间间隔
     */
    int getBackImageChangeTime();

    /**
     * 对话中自己文字的透明度
     *
     * @return
     */
    float getUserTextTransparencyDefault();

    /**
     * 对话中对方文字的透明度
     *
     * @return
     */
    float getNpcTextTransparencyDefault();

    /**
     * 图片背景下自己文字的透明度
     *
     * @return
     */
    float getUserTextTransparencyBackgroundImg();

    /**
     * 图片背景下对方文字的透明度
     *
     * @return
     */
    float getNpcTextTransparencyBackgroundImg();

    /**
     * 对话流广告背景透明度
     *
     * @return
     */
    float getFeedsAdBackgroundTransparency();

    /**
     * Unlike the other getters, this one takes a View, so it can only be asked once a view exists.
     */
    int getChatListTopPadding(View view);
}
