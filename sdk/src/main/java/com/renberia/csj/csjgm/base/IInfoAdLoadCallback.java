/*
 * The code that requests a feed ad implements this to learn whether a displayable ad came back.
 */
package com.renberia.csj.csjgm.base;

import com.renberia.csj.csjgm.bean.AdInfoBean;

/**
 * 广告加载结果：成功返回 AdInfoBean，失败返回错误码与信息
 */
public interface IInfoAdLoadCallback {
    void onAdLoaded(AdInfoBean bean);

    void onAdLoadedFail(int code, String msg);
}
