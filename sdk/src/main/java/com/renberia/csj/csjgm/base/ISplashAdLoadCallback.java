/*
 * The splash-ad form of the load callbacks, which delivers an AdSplashBean once loading succeeds.
 */
package com.renberia.csj.csjgm.base;

import com.renberia.csj.csjgm.bean.AdSplashBean;

/**
 * 广告加载结果：成功返回 AdSplashBean，失败返回错误码与信息
 */
public interface ISplashAdLoadCallback {
    void onAdLoaded(AdSplashBean bean);

    void onAdLoadedFail(int code, String msg);
}
