/*
 * Shared base for the per-provider ad test screens. It binds three buttons (launch, info, reward)
 * to abstract start methods and supplies logging-only listeners that subclasses pass to their ad
 * behavior objects. A subclass creates its behavior in onCreate after super.onCreate; by then
 * initEvent has already set container. The shared callbacks only log with TAG, so their output is
 * the only trace of load and show events that use them.
 */
package com.renberia.moduletest.ad;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;
import com.renberia.moduletest.BaseTestActivity;
import com.renberia.moduletest.R;

public abstract class BaseAdTestActivity extends BaseTestActivity implements View.OnClickListener {
    /**
     * Read when a callback fires, not at construction, so the shared listeners use whatever value
     * the field holds at that moment. A subclass that declares its own TAG hides this field only
     * inside its own code.
     */
    protected String TAG;
    /**
     * Ad views are inserted here. It is set in initEvent, so it stays null until the base onCreate
     * has run.
     */
    protected ViewGroup container;

    @Override
    protected int getLayoutId() {
        // Every ad test screen shares this layout unless it overrides getLayoutId. feed_container
        // and the three buttons wired below must therefore exist in it.
        return R.layout.activity_ksadtest;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initEvent() {

        container = (ViewGroup) findViewById(R.id.feed_container);
        findViewById(R.id.btTestAdLaunch).setOnClickListener(this);
        findViewById(R.id.btTestAdInfo).setOnClickListener(this);
        findViewById(R.id.btTestAdReward).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btTestAdLaunch) {
            startLaunchAd();
        } else if (view.getId() == R.id.btTestAdInfo) {
            startInfoAd();
        } else if (view.getId() == R.id.btTestAdReward) {
            startRewardAd();
        }
    }


    protected abstract void startLaunchAd();

    protected abstract void startInfoAd();

    protected abstract void startRewardAd();

    /**
     * Reward callbacks only log. rewardAdResult is printed through its toString, whatever type the
     * behavior supplies.
     */
    IADManager.IRewardAdListener mIRewardAdListener = new IADManager.IRewardAdListener() {

        @Override
        public void onRewardVerify(Object rewardAdResult) {
            LogUtils.i(TAG, "startRewardAd-onRewardVerify:" + rewardAdResult);
        }

        @Override
        public void onVideoComplete() {
            LogUtils.i(TAG, "startRewardAd-onVideoComplete");
        }

        @Override
        public void onRewardedAdShow() {
            LogUtils.i(TAG, "startRewardAd-onRewardedAdShow");
        }

        @Override
        public void onRewardedAdClosed() {
            LogUtils.i(TAG, "startRewardAd-onRewardedAdClosed");
        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
            LogUtils.i(TAG, "startRewardAd-onAdShowFail:" + errorInfo + "  code:" + code);
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.i(TAG, "startRewardAd-onSkippedVideo");
        }

        @Override
        public void onRewardClick() {
            LogUtils.i(TAG, "startRewardAd-onRewardClick");
        }
    };
    /**
     * Info-ad events only log here. Screens that need to resize the container when the ad shows
     * pass their own listener instead.
     */
    IADManager.OnInfoADEventListener onInfoADEventListener = new IADManager.OnInfoADEventListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "startInfoAd-onAdShow");
        }

        @Override
        public void onAdClick() {
            LogUtils.i(TAG, "startInfoAd-onAdClick");

        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
            LogUtils.i(TAG, "startInfoAd-onAdShowFail：" + errorInfo + "  code:" + code);
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "startInfoAd-onAdClose");
        }

    };

    /**
     * Load-result callback for the requests that use it. onSuccess drops the result, so a request
     * that must act on the result, such as binding an info ad, needs its own callback, as the
     * subclasses' info requests have.
     */
    protected IADManager.OnADCallback onADCallback = new IADManager.OnADCallback() {
        @Override
        public void onSuccess(ADResultBean aDResultBean) {
            LogUtils.i(TAG, "load_onSuccess");
        }

        @Override
        public void onError(String errorInfo, String error_code) {
            LogUtils.i(TAG, "load_onError：" + errorInfo);
        }
    };

    /**
     * Launch-ad display events, which only log. onAdShowFail leaves the code out of its message.
     */
    protected IADManager.OnLaunchADEventListener nLaunchADEventListener = new IADManager.OnLaunchADEventListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "startLaunchAd-onAdShow");

        }

        @Override
        public void onAdClicked() {
            LogUtils.i(TAG, "startLaunchAd-onAdClicked");

        }

        @Override
        public void onAdDismiss() {
            LogUtils.i(TAG, "startLaunchAd-onAdDismiss");

        }

        @Override
        public void onAdShowFail(String errorInfo, String code) {
            LogUtils.i(TAG, "startLaunchAd-onAdShowFail：" + errorInfo);

        }

        @Override
        public void onAdSkip() {
            LogUtils.i(TAG, "startLaunchAd-onAdSkip");
        }
    };
}
