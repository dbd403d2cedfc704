/*
 * Loads launch, reward and insert ads from one configuration entry only, the first in the
 * strategy's config list, and turns each platform's OnADCallback into OnTotalADCallback reports.
 * Each load checks the entry's platform id against ADBehaviorFactory's static registry, then gets
 * a cached behavior from getAdBehaviorFactory, which creates and initialises a platform on first
 * use. The three load methods share one shape: an empty check, a registry check, a request built
 * from the entry's ad id, and success or error forwarded to the caller.
 */
package com.dravavio.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;

/**
 * 普通广告策略
 */
public class NormalADStrategy extends BaseADStrategy {

    private static final String TAG = "NormalADStrategy";
    public NormalADStrategy(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }


    /**
     * Tries only the first config, with no fallback. A failure reports onADError and then
     * onTotalADError. An unregistered platform reports only onTotalADError.
     */
    @Override
    public void loadLaunchAD(ViewGroup adParent,
                             final OnTotalADCallback onTotalADCallback,
                             IADManager.OnLaunchADEventListener eventListener) {
        // The null test must come first, since size() on a null list would throw; with no entries
        // the caller gets onTotalADError without any onADError, because no config was tried.
        if(getAdConfigList() == null || getAdConfigList().size() == 0){
            onTotalADCallback.onTotalADError();
            return;
        }

        // The first entry is the highest-priority one as ordered by putADConfig.
        final ADConfig adConfig = getAdConfigList().get(0);
        final String platformId = adConfig.getAdPlatformId();
        LogUtils.i(TAG, "loadLaunchAD loadLaunchAD:" + platformId);
        if(ADBehaviorFactory.containADBehavior(platformId)) {
            // Later calls for the same platform get the behavior cached in the factory, so its
            // init runs once per factory rather than once per ad.
            AbsADBehavior adBehavior = getAdBehaviorFactory().getOrCreateADBehavior(platformId);
            // Only the ad id goes into the request; the final adConfig local lets both callbacks
            // tell the caller which entry answered.
            adBehavior.loadLaunchAD(adParent, new ADRequestBean(adConfig.getAdId()), new IADManager.OnADCallback() {
                @Override
                public void onSuccess(ADResultBean adResultBean) {
                    onTotalADCallback.onADSuccess(adConfig, adResultBean);
                }

                @Override
                public void onError(String errorCode, String error) {
                    onTotalADCallback.onADError(adConfig, errorCode, error);
                    // onADError comes first so the caller sees the per-entry failure before the
                    // overall one; with a single entry tried, nothing is left to fall back to.
                    onTotalADCallback.onTotalADError();
                }
            }, eventListener);
        }else {
            onTotalADCallback.onTotalADError();
        }
    }

    /**
     * Same single-config rule as loadLaunchAD. The load is tied to the Activity, not a container
     * view.
     */
    @Override
    public void loadRewardAD(Activity activity, final OnTotalADCallback onTotalADCallback, IADManager.IRewardAdListener eventListener) {
        if(getAdConfigList() == null || getAdConfigList().size() == 0){
            onTotalADCallback.onTotalADError();
            return;
        }
        // Same index-0 rule as launch ads, so any further entries in the list are ignored here
        // too.
        final ADConfig adConfig = getAdConfigList().get(0);
        String platformId = adConfig.getAdPlatformId();
        LogUtils.i(TAG, "loadRewardAD:" + platformId);
        if(ADBehaviorFactory.containADBehavior(platformId)) {
            AbsADBehavior adBehavior = getAdBehaviorFactory().getOrCreateADBehavior(platformId);
            // The reward request is handed the Activity instead of a container view; the reward
            // listener goes straight to the platform.
            adBehavior.loadRewardAD(activity, new ADRequestBean(adConfig.getAdId()), new IADManager.OnADCallback() {
                @Override
                public void onSuccess(ADResultBean adResultBean) {
                    onTotalADCallback.onADSuccess(adConfig, adResultBean);
                }

                @Override
                public void onError(String errorCode, String error) {
                    onTotalADCallback.onADError(adConfig, errorCode, error);
                    onTotalADCallback.onTotalADError();
                }
            }, eventListener);
        }else{
            onTotalADCallback.onTotalADError();
        }
    }

    /**
     * Same single-config rule as loadLaunchAD, without logging the platform.
     */
    @Override
    public void loadInsertAD(ViewGroup adParent, final OnTotalADCallback onTotalADCallback, IADManager.OnInsertADEventListener eventListener) {
        if(getAdConfigList() == null || getAdConfigList().size() == 0){
            onTotalADCallback.onTotalADError();
            return;
        }
        // Again only the first config is used, whatever the list length.
        final ADConfig adConfig = getAdConfigList().get(0);
        String platformId = adConfig.getAdPlatformId();

        // An unknown platform id skips onADError and goes straight to onTotalADError.
        if(ADBehaviorFactory.containADBehavior(platformId)) {
            AbsADBehavior adBehavior = getAdBehaviorFactory().getOrCreateADBehavior(platformId);
            adBehavior.loadInsertAD(adParent, new ADRequestBean(adConfig.getAdId()), new IADManager.OnADCallback() {
                @Override
                public void onSuccess(ADResultBean adResultBean) {
                    onTotalADCallback.onADSuccess(adConfig, adResultBean);
                }

                @Override
                public void onError(String errorCode, String error) {
                    // As in the other loads, one failed entry ends the whole insert request with
                    // both reports in this order.
                    onTotalADCallback.onADError(adConfig, errorCode, error);
                    onTotalADCallback.onTotalADError();
                }
            }, eventListener);
        } else{
            onTotalADCallback.onTotalADError();
        }
    }

    /**
     * Info ads are not loaded by this strategy: the method returns without calling
     * onTotalADCallback or the listener.
     */
    @Override
    public void loadInfoAD(ViewGroup adParent, OnTotalADCallback onTotalADCallback, IADManager.OnInfoADEventListener eventListener) {

    }

    /**
     * Annotated to run on the lifecycle owner's ON_DESTROY event; this class keeps no fields
     * beyond TAG, so there is nothing here to release.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

}
