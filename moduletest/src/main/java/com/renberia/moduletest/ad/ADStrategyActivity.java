/*
 * Test screen that loads one info ad through PriorityADStrategy into a frame added beside the
 * trigger button. initView finds the button and adds the frame, initData creates the strategy and
 * gives it four platform configurations, and a click on the button starts the load. Per-platform
 * errors and ad events go only to the log, while a success or the total failure is shown on screen
 * through setContent and the button's success or error view.
 */
package com.renberia.moduletest.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.PriorityADStrategy;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;
import com.renberia.moduletest.BaseTestActivity;
import com.renberia.moduletest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Test page for the ad strategy: one info ad request goes through PriorityADStrategy, which tries
 * each platform by priority until one answers.
 */
public class ADStrategyActivity extends BaseTestActivity implements View.OnClickListener {

    private static final String TAG = "ADStrategyActivity";

    private View mBtADStrategy;

    private ViewGroup mAdContainer;

    /**
     * Created in initData and used on each click.
     */
    private PriorityADStrategy mPriorityADStrategy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adstrategy;
    }

    @Override
    protected void initView() {
        mBtADStrategy = findViewById(R.id.btADStrategy);
        // The ad replaces the children of its container, so it gets a frame of its own.
        mAdContainer = new FrameLayout(context);
        ((ViewGroup) mBtADStrategy.getParent()).addView(mAdContainer);
    }

    @Override
    protected void initData() {
        mPriorityADStrategy = new PriorityADStrategy(context, this);
        List<ADConfig> adConfigs = new ArrayList<>();
        // Platform ids are passed as they stand; the priorities 4, 3, 2 and 1 are distinct, so no
        // two entries tie.
        adConfigs.add(newADConfig("csjplatform", "YOUR_CSJ_INFO_AD_ID", 4));
        adConfigs.add(newADConfig("csjgromore", "YOUR_GROMORE_INFO_AD_ID", 3));
        adConfigs.add(newADConfig("qqadnet", "YOUR_UNION_INFO_AD_ID", 2));
        adConfigs.add(newADConfig("ksplatform", "YOUR_KS_INFO_AD_ID", 1));
        mPriorityADStrategy.putADConfig(adConfigs);
    }

    @Override
    protected void initEvent() {
        mBtADStrategy.setOnClickListener(this);
    }

    private static ADConfig newADConfig(String platformId, String adId, int priority) {
        ADConfig adConfig = new ADConfig();
        adConfig.setAdPlatformId(platformId);
        adConfig.setAdId(adId);
        adConfig.setPriority(priority);
        return adConfig;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btADStrategy) {
            // The first callback reports results per configuration and overall; the second
            // receives the events of the shown ad.
            mPriorityADStrategy.loadInfoAD(mAdContainer, new BaseADStrategy.OnTotalADCallback() {
                @Override
                public void onADError(ADConfig adConfig, String errorCode, String errorMessage) {
                    LogUtils.i(TAG, "onADError:" + adConfig.getAdPlatformId() + "  code:" + errorCode + "  " + errorMessage);
                }

                @Override
                public void onADSuccess(ADConfig adConfig, ADResultBean adResultBean) {
                    setContent("onADSuccess:" + adConfig.getAdPlatformId());
                    setSucceedView(mBtADStrategy);
                }

                @Override
                public void onTotalADError() {
                    setContent("onTotalADError");
                    setErrorView(mBtADStrategy);
                }
            }, new IADManager.OnInfoADEventListener() {
                @Override
                public void onAdShow() {
                    LogUtils.i(TAG, "onAdShow");
                }

                @Override
                public void onAdClick() {
                    LogUtils.i(TAG, "onAdClick");
                }

                @Override
                public void onAdShowFail(String errorInfo, String code) {
                    LogUtils.i(TAG, "onAdShowFail:" + errorInfo + "  code:" + code);
                }

                @Override
                public void onAdClose() {
                    LogUtils.i(TAG, "onAdClose");
                }
            });
        }
    }
}
