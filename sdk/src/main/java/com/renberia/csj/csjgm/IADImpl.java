/*
 * Declares the ad operations a backend provides: init with the GroMore app id, then splash, feed
 * and reward loads, each taking an AdParameterBean, a load callback and an event listener, plus
 * two teardown calls.
 */
package com.renberia.csj.csjgm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.renberia.csj.csjgm.base.IInfoAdListener;
import com.renberia.csj.csjgm.base.IInfoAdLoadCallback;
import com.renberia.csj.csjgm.base.IRewardAdListener;
import com.renberia.csj.csjgm.base.IRewardAdLoadCallback;
import com.renberia.csj.csjgm.base.ISplashAdListener;
import com.renberia.csj.csjgm.base.ISplashAdLoadCallback;

/**
 * Every method returns void, so load results arrive only through the callback and listener
 * arguments. The reward load takes no container.
 */
public interface IADImpl {
    /**
     * @param mGrm  GroMore appid
     */
    void init(Context context, String mGrm);

    /**
     * 启动广告
     */
    void loadSplashAD(ViewGroup viewGroup, Activity activity, final AdParameterBean adParameterBean,
                      ISplashAdLoadCallback loadAdCallback, ISplashAdListener listener);


    /**
     * 信息流广告
     */
    void loadInfoAD(final ViewGroup viewGroup, final Activity activity, final AdParameterBean adParameterBean,
                    IInfoAdLoadCallback adCallback, final IInfoAdListener listener);

    /**
     * 激励视频
     */
    void loadRewardAD(Activity activity, final AdParameterBean adParameterBean,
                      IRewardAdLoadCallback adCallback, final IRewardAdListener listener);

    /**
     * 销毁信息流广告
     */
    void destroyInfoAd();

    /**
     * 销毁所有广告
     */
    void onDestroy();
}
