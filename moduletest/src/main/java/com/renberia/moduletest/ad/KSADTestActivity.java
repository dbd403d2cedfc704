/*
 * Drives the KS ad behavior from the shared ad test screen. onCreate creates and initializes the
 * behavior, and the base class's buttons then call the start methods here. A launch ad goes
 * through the shared logging callbacks. An info ad loads into the feed container and is bound to
 * it once loaded.
 */
package com.renberia.moduletest.ad;

import android.os.Bundle;

import com.dravavio.adcontroller.behavior.KSADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

/**
 * Test page for the KSADBehavior SDK.
 */
public class KSADTestActivity extends BaseAdTestActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The behavior must exist before any start method runs; clicks are only delivered after
        // onCreate returns on the UI thread, so creating it here is early enough.
        mKsadBehavior = new KSADBehavior(context);
        mKsadBehavior.init(context);
    }

    private KSADBehavior mKsadBehavior;
    /**
     * This hides the inherited TAG, so only code in this class logs with this value; the listeners
     * in BaseAdTestActivity read the base field.
     */
    protected String TAG = "KSADTestActivity";

    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_KS_LAUNCH_AD_ID");
        mKsadBehavior.loadLaunchAD(container, adRequestBean, onADCallback, nLaunchADEventListener);
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        // No height is set here, unlike the other info ad pages.
        adRequestBean.setAdId("YOUR_KS_INFO_AD_ID");

        mKsadBehavior.requestInfoAD(container, adRequestBean, new IADManager.OnADCallback() {
            @Override
            public void onSuccess(ADResultBean aDResultBean) {
                LogUtils.i(TAG, "load_onSuccess：" + aDResultBean.getTitle());
                // Binding is posted so the result is attached on the UI thread, whatever thread
                // delivers onSuccess.
                container.post(()->{
                    mKsadBehavior.bindADObjToView(aDResultBean, container);
                });
            }

            @Override
            public void onError(String errorInfo, String error_code) {
                LogUtils.i(TAG, "load_onError：" + errorInfo + "  code:" + error_code);
            }
        }, onInfoADEventListener);
    }

    @Override
    protected void startRewardAd() {

    }
}
