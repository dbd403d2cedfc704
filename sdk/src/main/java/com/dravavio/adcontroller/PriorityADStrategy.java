/*
 * Tries ad platforms one at a time in the order of the config list until one delivers an
 * info-stream ad. Each attempt is made through the behavior the factory creates for the config's
 * platform id. The next attempt starts only from the previous one's error callback, so platforms
 * are tried in sequence, not in parallel.
 */
package com.dravavio.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;

import java.util.List;

/**
 * 广告优先级策略
 */
public class PriorityADStrategy extends BaseADStrategy {

    private static final String TAG = "PriorityADStrategy";
    public PriorityADStrategy(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }



    @Override
    public void loadLaunchAD(ViewGroup adParent, OnTotalADCallback onTotalADCallback, IADManager.OnLaunchADEventListener eventListener) {

    }

    /**
     * Recursive step for the config at index. Unregistered platform ids are skipped with no
     * callback. A failure reports onADError and then moves on. A success binds the ad and stops.
     * Example: with [unregistered, failing, succeeding], the first is skipped, the second gives
     * onADError, and the third gives onADSuccess.
     */
    private void loadInfoADSelf(final List<ADConfig> adConfigs,
                                final int index,
                                final ViewGroup adParent,
                                final OnTotalADCallback onTotalADCallback,
                                final IADManager.OnInfoADEventListener eventListener){
        // Reached when the list is empty or every config has been skipped or has failed.
        // onTotalADError fires once and the chain ends.
        if (index >= adConfigs.size()){
            onTotalADCallback.onTotalADError();
            return;
        }
        LogUtils.i(TAG, "adConfigs size:" + adConfigs.size());
        for (int i = 0; i< adConfigs.size(); i++){
            LogUtils.i(TAG, "adPlatformId:" + adConfigs.get(i).getAdPlatformId());
        }
        final ADConfig adConfig = adConfigs.get(index);
        final String adPlatformId = adConfig.getAdPlatformId();

        LogUtils.i(TAG, "loadPlatForm:" + adPlatformId);
        // The check guards getOrCreateADBehavior against keys that have no registered class.
        // getOrCreateADBehavior can still return null if reflective creation fails.
        if(ADBehaviorFactory.containADBehavior(adPlatformId)) {
            final AbsADBehavior adBehavior = getAdBehaviorFactory().getOrCreateADBehavior(adPlatformId);
            adBehavior.requestInfoAD(adParent, new ADRequestBean(adConfig.getAdId()), new IADManager.OnADCallback() {
                @Override
                public void onSuccess(ADResultBean adResultBean) {
                    // The ad is bound into adParent before the caller is told about the success.
                    adBehavior.bindADObjToView(adResultBean, adParent);
                    LogUtils.i(TAG, "onSuccess adBehavior:" + adBehavior);
                    onTotalADCallback.onADSuccess(adConfig, adResultBean);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    LogUtils.i(TAG, "onError adBehavior:" + adBehavior);
                    onTotalADCallback.onADError(adConfig, errorCode, errorMessage);
                    // The recursion goes deeper with each failed config. It continues from inside
                    // the platform's callback, on whatever thread that callback uses.
                    loadInfoADSelf(adConfigs, index + 1, adParent, onTotalADCallback, eventListener);
                }
            }, eventListener);
        }else{
            loadInfoADSelf(adConfigs, index + 1, adParent, onTotalADCallback, eventListener);
        }
    }

    @Override
    public void loadInfoAD(final ViewGroup adParent, final OnTotalADCallback onTotalADCallback, final IADManager.OnInfoADEventListener eventListener) {
        // Starts at the first config of the list, which putADConfig keeps in priority order.
        loadInfoADSelf(getAdConfigList(), 0, adParent, onTotalADCallback, eventListener);
    }


    @Override
    public void loadInsertAD(ViewGroup adParent, OnTotalADCallback onTotalADCallback, IADManager.OnInsertADEventListener eventListener) {

    }

    @Override
    public void loadRewardAD(Activity activity, OnTotalADCallback onTotalADCallback, IADManager.IRewardAdListener eventListener) {
    }




}
