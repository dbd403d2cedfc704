/*
 * The rewarded-video form of the load callbacks, which delivers an AdRewardBean on success.
 */
package com.renberia.csj.csjgm.base;

import com.renberia.csj.csjgm.bean.AdRewardBean;

/**
 * 广告加载结果：成功返回 AdRewardBean，失败返回错误码与信息
 */
public interface IRewardAdLoadCallback {
    void onAdLoaded(AdRewardBean bean);

    void onAdLoadedFail(int code, String msg);
}
