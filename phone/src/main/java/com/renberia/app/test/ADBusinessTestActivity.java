/*
 * Provides a manual test screen for the app's ad flows and local ad records. Its buttons start,
 * pause, resume and stop an information-stream ad through ADInfoStreamViewModel, and start splash
 * and reward ads through ADControl, all drawn into the flContent container. A second group of
 * buttons adds, updates, deletes, reports and queries ADInfoBean records through one ADInfoManger,
 * filling them with placeholder strings. BaseTestActivity calls initView before initEvent, so the
 * fields set in initView exist before any listener runs.
 */
package com.renberia.app.test;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.R;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.app.manager.ad.ADInfoManger;
import com.renberia.app.manager.ad.viewmodel.ADInfoStreamViewModel;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.story.chat.ChatHelp;
import com.renberia.app.utils.ScreenUtil;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADInfoViewModel;
import com.renberia.lib.module.ad.IADManager;

import java.util.UUID;

public class ADBusinessTestActivity extends BaseTestActivity implements View.OnClickListener {
    private static final String TAG = "ADBusinessActivity";
    private ADControl mAdControl;
    private ViewGroup mFlContent;
    /**
     * Holds the record made by the last Add press. Update writes into this same object, so Update
     * only works after Add; before that the field is null.
     */
    private ADInfoBean mAdInfoBean;

    private ADInfoStreamViewModel mADOverallManger;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adbusiness;
    }

    @Override
    protected void initView() {
        // ViewModelProvider(this) returns the same instance for this activity across configuration
        // changes.
        mADOverallManger = new ViewModelProvider(this).get(ADInfoStreamViewModel.class);
        mFlContent = findViewById(R.id.flContent);
        findViewById(R.id.btADLaunch).setOnClickListener(this);
        findViewById(R.id.btInfoAd).setOnClickListener(this);
        findViewById(R.id.btRewardAd).setOnClickListener(this);

        findViewById(R.id.btStopInfoAd).setOnClickListener(this);
        findViewById(R.id.btInfoAdPause).setOnClickListener(this);
        findViewById(R.id.btInfoAdResume).setOnClickListener(this);
        // Created here so it exists before any click and before onDestroy calls stopAdInfo.
        mAdControl = new ADControl();
    }

    @Override
    protected void initEvent() {
        // One local manager, captured by all five listeners below, so every button works against
        // the same instance.
        ADInfoManger adInfoManger = new ADInfoManger();
        findViewById(R.id.btAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdInfoBean = new ADInfoBean();
                // Each Add press makes a new random uuid, so repeated presses create separate
                // records.
                mAdInfoBean.setUuid(UUID.randomUUID().toString());
                mAdInfoBean.setAdType("setAdType");
                mAdInfoBean.setAdAPPId("setAdAPPId");
                mAdInfoBean.setLocalAdAppId("setLocalAdAppId");
                mAdInfoBean.setThirdAdID("setThirdAdID");
                mAdInfoBean.setAdPlatform("setAdPlatform");
                mAdInfoBean.setCreateTime(System.currentTimeMillis());
                mAdInfoBean.setError("setError");
                mAdInfoBean.setCode("setCode");
                mAdInfoBean.setMessage("setMessage");
                mAdInfoBean.setEcpm("setEcpm");
                mAdInfoBean.setAd_title("setAd_title");
                mAdInfoBean.setAd_desc("setAd_desc");
                mAdInfoBean.setAd_content_type("setAd_content_type");
                mAdInfoBean.setAd_video_duration("setAd_video_duration");
                mAdInfoBean.isContains = 1;
                adInfoManger.addADInfo(mAdInfoBean);

                LogUtils.i(TAG,"adInfoBean.getUuid = " + mAdInfoBean.getUuid());
                LogUtils.i(TAG,"adInfoBean.getAdType = " + mAdInfoBean.getAdType());
                LogUtils.i(TAG,"adInfoBean.getAdAPPId = " + mAdInfoBean.getAdAPPId());
            }
        });

        findViewById(R.id.btUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uuid is left alone, so the record keeps the identity Add gave it and only
                // the other fields and the create time change.
                mAdInfoBean.setAdType("setAdType");
                mAdInfoBean.setAdAPPId("setAdAPPId");
                mAdInfoBean.setLocalAdAppId("setLocalAdAppId");
                mAdInfoBean.setThirdAdID("setThirdAdID");
                mAdInfoBean.setAdPlatform("setAdPlatform");
                mAdInfoBean.setCreateTime(System.currentTimeMillis());
                mAdInfoBean.setError("setError");
                mAdInfoBean.setCode("setCode");
                mAdInfoBean.setMessage("setMessage");
                mAdInfoBean.setEcpm("setEcpm");
                mAdInfoBean.setAd_title("setAd_title");
                mAdInfoBean.setAd_desc("setAd_desc");
                mAdInfoBean.setAd_content_type("setAd_content_type");
                mAdInfoBean.setAd_video_duration("setAd_video_duration");
                mAdInfoBean.isContains = 1;
                adInfoManger.updateADInfo(mAdInfoBean);
                LogUtils.i(TAG,"已更新广告数据");
            }
        });

        findViewById(R.id.btDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes every stored record, not just the one in mAdInfoBean.
                adInfoManger.deleteAllADInfo();
                LogUtils.i(TAG,"deleteAllADInfo");
            }
        });
        findViewById(R.id.btChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adInfoManger.reportedAdInfo();
            }
        });
        findViewById(R.id.btQuery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serializes the query result to JSON so the whole list appears in one log line.
                LogUtils.i("queryAllADInfo："+JsonConverter.toJson(adInfoManger.queryAllADInfo()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btADLaunch:
                // The callback's Boolean marks the pressed button: true turns it green, false
                // turns it red, each through a posted change that runs on the UI thread.
                mAdControl.startAdLauncher(mFlContent, ADBusinessTestActivity.this,new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        LogUtils.i(TAG,"开屏广告:"+aBoolean);
                        if(aBoolean){
                            setSucceedView(view);
                        }else {
                            setErrorView(view);
                        }
                    }
                });
                break;
            case R.id.btInfoAd:
                // An empty string is passed as the first argument; load results are only logged.
                mADOverallManger.startAdInfo("",mFlContent, new IADInfoViewModel.OnADLoadListener() {
                    @Override
                    public void onLoadSucceed() {
                        LogUtils.i(TAG,"onLoadSucceed");
                    }

                    @Override
                    public void onLoadFail(int type, String errorMessage) {
                        LogUtils.i(TAG,"onLoadFail："+errorMessage);
                    }
                }, new IADInfoViewModel.OnAdInfoStateListener() {
                    @Override
                    public void onAdShow() {
                        // Once the ad shows, the container is resized to fit it.
                        ChatHelp.resizeADShow(mFlContent);
                        LogUtils.i(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.i(TAG,"onAdClose");
                    }
                });
                break;
            case R.id.btInfoAdPause:
                mADOverallManger.pauseAdInfo();
                break;
            case R.id.btInfoAdResume:
                mADOverallManger.resumeAdInfo();
                break;
            case R.id.btStopInfoAd:
                mADOverallManger.destroyAdInf();

                break;

            case R.id.btRewardAd:
                // All callbacks are empty, so this button only starts the reward flow and nothing
                // is reported back to the screen.
                mAdControl.startAdReward(this,this,new BaseADStrategy.OnTotalADCallback() {
                    @Override
                    public void onTotalADError() {

                    }

                    @Override
                    public void onADSuccess(ADConfig config, ADResultBean baseADResultBean) {

                    }

                    @Override
                    public void onADError(ADConfig config, String code, String message) {

                    }
                },new IADManager.IRewardAdListener() {
                    @Override
                    public void onRewardedAdShow() {

                    }

                    @Override
                    public void onRewardClick() {

                    }

                    @Override
                    public void onRewardVerify(Object o) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardedAdClosed() {

                    }

                    @Override
                    public void onAdShowFail(String errorMessage, String s) {

                    }
                });
                break;
        }
    }

    /**
     * 以下为信息流广告拉起后的显示兼容
     * 根据广告子控件的测量尺寸与最大高度，对容器进行缩放
     */
    private void setAdHeightConfig() {
        //先做非空检测
        if (mFlContent.getChildCount() <= 0) {
            // With no child there is nothing to measure, so the container keeps its current size
            // and scale.
            return;
        }

        //信息流广告的子项
        View subView = mFlContent.getChildAt(0);
        //获取当前控件的高度
        int subHeight = subView.getMeasuredHeight();
        // Measured sizes are those of the last measure pass; before any pass they are 0.
        int subWidth = subView.getMeasuredWidth();
        LogUtils.i(TAG,"setAdHeightConfig paddingTop:" + subView.getPaddingTop() + "  paddingBottom:" + subView.getPaddingBottom());
        //获取根容器布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
        //获取根容器控件给予的最大高度值
        int cMaxHeight = AppConfigManager.getInstance().getAdInfoMaxHeight(this);
        //将其原先的边距消除
        layoutParams.topMargin = 0;
        // Margins are removed before either branch, so the container sits flush in both cases.
        layoutParams.bottomMargin = 0;
        float scaleHeight;
        //小于最大高度，直接扩展即可
        if (subHeight <= cMaxHeight) {
            LogUtils.i(TAG,"广告正常显示");
            // Animating from 1 to 1 leaves the container at its normal scale when the ad fits.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFlContent, "scaleX", 1.0f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFlContent, "scaleY", 1.0f, 1);
            scaleY.setDuration(200);
            scaleX.setDuration(200);
            scaleY.start();
            scaleX.start();
        } else {
            layoutParams.weight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The container is capped at the configured maximum height.
            layoutParams.height = cMaxHeight;
            LogUtils.i(TAG,"广告缩放");
            float scaleWidth;
            int screenWidth = ScreenUtil.getScreenWidth(this);
            // Example: max height 600 and child height 800 give scaleHeight 0.75; screen width
            // 1080 and child width 1080 give scaleWidth 1.0.
            scaleHeight = layoutParams.height / (subHeight * 1.0f);
            scaleWidth = screenWidth / (subWidth * 1.0f);
            LogUtils.i(TAG,"scaleWidth："+scaleWidth+"  scaleHeight:"+scaleHeight);
            // Caps the vertical factor at 1 so this branch never enlarges the ad vertically; the
            // width factor has no such cap, so a 540-wide child on a 1080 screen gets 2.0.
            if (scaleHeight > 1) {
                scaleHeight = 1;
            }
            // Both axes animate from normal scale over the same 200 ms, so width and height change
            // together.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFlContent, "scaleX", 1.0f,scaleWidth);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFlContent, "scaleY", 1.0f,scaleHeight);
            scaleY.setDuration(200);
            scaleX.setDuration(200);
            scaleY.start();
            scaleX.start();
        }
        LogUtils.i(TAG,"measuredHeight:" + subHeight + "      layoutParams.height:" + layoutParams.height + "  adInfoMaxHeight:" + cMaxHeight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's ad and empties the container so no ad view stays attached after
        // the screen closes.
        mAdControl.stopAdInfo();
        mFlContent.removeAllViews();
    }

}
