/*
 * Splash ad display events, including a failure to show with a code and message.
 */
package com.renberia.csj.csjgm.base;

/**
 * 开屏广告展示事件
 */
public interface ISplashAdListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdShowFail(int code, String msg);

    void onAdSkip();
}
