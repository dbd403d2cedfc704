/*
 * Loads native feed ads through GMUnifiedNativeAd, keeping one ad object in a field: each load
 * destroys the previous object, creates a new one for the given unit id and sends the results to
 * the callback passed at construction.
 */
package com.renberia.csj.csjgm;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

/**
 * 信息流广告管理：每次加载创建新的 GMUnifiedNativeAd
 */
public class AdFeedManager {
    private static final String TAG = "AdFeedManager";

    private final Activity mActivity;
    private final AdParameterBean mAdParameterBean;
    private final GMNativeAdLoadCallback mLoadCallback;
    private GMUnifiedNativeAd mNativeAd;

    public AdFeedManager(Activity activity, AdParameterBean adParameterBean, GMNativeAdLoadCallback loadCallback) {
        mActivity = activity;
        mAdParameterBean = adParameterBean;
        mLoadCallback = loadCallback;
    }

    public void loadAdWithCallback(String adUnitId, int adCount, int styleType) {
        // Releasing the earlier ad first means repeated loads never leave an old native ad object
        // undestroyed.
        destroy();
        Log.i(TAG, "loadAdWithCallback adUnitId:" + adUnitId + " count:" + adCount + " style:" + styleType + " " + mAdParameterBean);
        mNativeAd = new GMUnifiedNativeAd(mActivity, adUnitId);
        mNativeAd.loadAd(adCount, mLoadCallback);
    }

    public void destroy() {
        // The field is cleared after destroying, so calling destroy twice is harmless.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
