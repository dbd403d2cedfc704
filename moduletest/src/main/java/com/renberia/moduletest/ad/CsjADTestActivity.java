/*
 * Test screen for TTADBehavior. Launch uses the shared callbacks. Info binds the loaded ad into
 * container and, once it shows, caps the container's height, scaling the ad down if it is too
 * tall. The reward button does nothing here.
 */
package com.renberia.moduletest.ad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavio.adcontroller.behavior.TTADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

public class CsjADTestActivity extends BaseAdTestActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so context and container already hold values.
        mTtadBehavior = new TTADBehavior(context);
        mTtadBehavior.init(context);
    }

    private TTADBehavior mTtadBehavior;

    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_CSJ_LAUNCH_AD_ID");
        mTtadBehavior.loadLaunchAD(container, adRequestBean, onADCallback, nLaunchADEventListener);
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_CSJ_INFO_AD_ID");
        adRequestBean.setHeight(120);
        mTtadBehavior.requestInfoAD(container, adRequestBean, new IADManager.OnADCallback() {
            @Override
            public void onSuccess(ADResultBean aDResultBean) {
                LogUtils.i(TAG, "load_onSuccess：" + aDResultBean.getTitle());
                // Binds as soon as the load succeeds; the height adjustment waits for onAdShow
                // below.
                mTtadBehavior.bindADObjToView(aDResultBean, container);
            }

            @Override
            public void onError(String errorInfo, String error_code) {
                LogUtils.i(TAG, "errorInfo:" + errorInfo);
            }
        }, new IADManager.OnInfoADEventListener() {

            @Override
            public void onAdShow() {
                // Posted rather than run at once, so the size is read after UI work already
                // queued, by which time the bound ad view may have been measured.
                container.post(() -> {
                    setAdHeightConfig(container);
                });
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShowFail(String errorInfo, String code) {

            }

            @Override
            public void onAdClose() {

            }
        });
    }

    /**
     * Caps the container around its first child at 100 px. A shorter ad keeps its measured height;
     * a taller one gets a 100 px slot and is scaled to fit. For example, a measured height of 80
     * gives height 80 and no scaling, while 250 gives height 100 and a scale of 100/250 = 0.4 on
     * both axes. Both paths clear the vertical margins.
     */
    private void setAdHeightConfig(ViewGroup adInfoSdk) {
        // An empty container, with no ad attached yet, is left untouched. The division below is
        // reached only when the height is at least 100, so it never divides by zero.
        if (adInfoSdk.getChildCount() <= 0) {
            return;
        }
        int adInfoMaxHeight = 100;
        View child = adInfoSdk.getChildAt(0);
        int measuredHeight = child.getMeasuredHeight();
        int paddingTop = child.getPaddingTop();
        int paddingBottom = child.getPaddingBottom();
        LogUtils.i(TAG, "setAdHeightConfig paddingTop:" + paddingTop + "  paddingBottom:" + paddingBottom);
        // The cast requires the container's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adInfoSdk.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        if (measuredHeight < adInfoMaxHeight) {
            // 当list的高度小于适应高度的时候,不考虑屏幕参差。适配高度即为当前高度
            layoutParams.weight = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = measuredHeight;
        } else {
            // 否则高度限制为adInfoMaxHeight,并按比例缩放广告
            layoutParams.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = adInfoMaxHeight;

            float scale = (adInfoMaxHeight * 1.0f) / measuredHeight;
            LogUtils.i(TAG, "scale:" + scale);
            // The pivot is set to the top, so the ad shrinks toward the slot's top edge. pivotX
            // keeps its default, the view's center, so the ad narrows toward the middle.
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        adInfoSdk.setLayoutParams(layoutParams);

        LogUtils.i(TAG, "measuredHeight:" + measuredHeight +
                "      layoutParams.height:" + layoutParams.height + "  adInfoMaxHeight:" + adInfoMaxHeight);
    }

    /**
     * Empty: the reward button has no effect on this screen.
     */
    @Override
    protected void startRewardAd() {

    }
}
