/*
 * Loads rewarded video ads through GMRewardAd, replacing the previous ad object on each load and
 * handing results to the callback given at construction. Callers reach the current ad through
 * getGMRewardAd, and printSHowAdInfo logs the ad network name and ecpm of the shown ad.
 */
package com.renberia.csj.csjgm;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * 激励视频广告管理：每次加载创建新的 GMRewardAd
 */
public class AdRewardManager {
    private static final String TAG = "AdRewardManager";

    private final Activity mActivity;
    private final GMRewardedAdLoadCallback mLoadCallback;
    private GMRewardAd mRewardAd;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.i(TAG, "loadAdWithCallback adUnitId:" + adUnitId + " orientation:" + orientation);
        // The old ad is destroyed and the field is overwritten right after, so no reference to it
        // remains.
        if (mRewardAd != null) {
            mRewardAd.destroy();
        }
        mRewardAd = new GMRewardAd(mActivity, adUnitId);
        mRewardAd.loadAd(mLoadCallback);
    }

    /**
     * Null before the first load and after destroy.
     */
    public GMRewardAd getGMRewardAd() {
        return mRewardAd;
    }

    public void printSHowAdInfo() {
        if (mRewardAd == null) {
            return;
        }
        GMAdEcpmInfo info = mRewardAd.getShowEcpm();
        // getShowEcpm can return null, and then nothing is logged.
        if (info != null) {
            Log.i(TAG, "展示的广告信息：adnName:" + info.getAdnName() + " ecpm:" + info.getPreEcpm());
        }
    }

    public void destroy() {
        if (mRewardAd != null) {
            mRewardAd.destroy();
        }
        mRewardAd = null;
    }
}
