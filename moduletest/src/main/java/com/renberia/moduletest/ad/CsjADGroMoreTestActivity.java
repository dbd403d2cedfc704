/*
 * Test screen that drives CsjADGroMoreBehavior through the base class's three buttons. Launch and
 * reward requests use the shared logging callbacks. The info request binds its result into the
 * container on success.
 */
package com.renberia.moduletest.ad;

import android.os.Bundle;

import com.dravavio.adcontroller.behavior.CsjADGroMoreBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

public class CsjADGroMoreTestActivity extends BaseAdTestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, because the constructor and init use context, which the
        // base assigns there. init completes before any button can be clicked.
        mCsjADGroMoreBehavior = new CsjADGroMoreBehavior(context);
        mCsjADGroMoreBehavior.init(context);
    }

    private CsjADGroMoreBehavior mCsjADGroMoreBehavior;

    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_GROMORE_LAUNCH_AD_ID");
        mCsjADGroMoreBehavior.loadLaunchAD(container, adRequestBean, onADCallback, nLaunchADEventListener);
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        // The height is passed to the behavior with the request; its unit is defined by
        // ADRequestBean, not here.
        adRequestBean.setHeight(120);
        adRequestBean.setAdId("YOUR_GROMORE_INFO_AD_ID");
        mCsjADGroMoreBehavior.requestInfoAD(container, adRequestBean, new IADManager.OnADCallback() {

            @Override
            public void onSuccess(ADResultBean aDResultBean) {
                LogUtils.i(TAG, "onSuccess:" + aDResultBean);
                // Binding happens inside the load callback because the result must exist before it
                // can be attached. It runs on whatever thread the behavior delivers onSuccess,
                // whereas the Union screen posts its bind.
                mCsjADGroMoreBehavior.bindADObjToView(aDResultBean, container);

            }

            @Override
            public void onError(String errorInfo, String error_code) {
                LogUtils.i(TAG, "errorInfo:" + errorInfo + "  code:" + error_code);
            }
        }, onInfoADEventListener);
    }


    @Override
    protected void startRewardAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_GROMORE_REWARD_AD_ID");
        // Unlike the launch and info requests, the reward request is given the activity instead of
        // the container.
        mCsjADGroMoreBehavior.loadRewardAD(context, adRequestBean, onADCallback, mIRewardAdListener);
    }
}
