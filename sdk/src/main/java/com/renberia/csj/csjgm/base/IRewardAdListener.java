/*
 * Receives a rewarded video's display, playback, reward, click, skip, close and error events;
 * onRewardVerify passes an untyped object.
 */
package com.renberia.csj.csjgm.base;

/**
 * 激励视频展示事件
 */
public interface IRewardAdListener {
    void onRewardVerify(Object obj);

    void onVideoComplete();

    void onRewardedAdShow();

    void onRewardedAdClosed();

    void onError();

    void onSkippedVideo();

    void onRewardClick();
}
