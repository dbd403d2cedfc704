/*
 * Loads splash ads through GMSplashAd and destroys any previous ad before each load. Every new ad
 * gets the splash listener before it loads, and load results go to the callback given at
 * construction. Callers get the loaded ad from getSplashAd.
 */
package com.renberia.csj.csjgm;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * 开屏广告管理：每次加载创建新的 GMSplashAd
 */
public class AdSplashManager {
    private static final String TAG = "AdSplashManager";

    private final Activity mActivity;
    /**
     * When false, loadSplashAd skips its log line.
     */
    private final boolean mLogAdInfo;
    private final GMSplashAdLoadCallback mLoadCallback;
    private final GMSplashAdListener mListener;
    private GMSplashAd mSplashAd;

    public AdSplashManager(Activity activity, boolean logAdInfo, GMSplashAdLoadCallback loadCallback, GMSplashAdListener listener) {
        mActivity = activity;
        mLogAdInfo = logAdInfo;
        mLoadCallback = loadCallback;
        mListener = listener;
    }

    public GMSplashAd getSplashAd() {
        return mSplashAd;
    }

    public void loadSplashAd(String adUnitId) {
        destroy();
        if (mLogAdInfo) {
            Log.i(TAG, "loadSplashAd adUnitId:" + adUnitId);
        }
        mSplashAd = new GMSplashAd(mActivity, adUnitId);
        // The listener is set before loadAd so that it is in place for any event the ad raises.
        mSplashAd.setAdSplashListener(mListener);
        mSplashAd.loadAd(mLoadCallback);
    }

    public void destroy() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }
}
