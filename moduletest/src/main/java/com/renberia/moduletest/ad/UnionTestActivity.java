/*
 * Test screen for UnionADBehavior. Launch uses the shared callbacks. Info binds the loaded ad into
 * container through the UI queue and, when the ad shows, caps the container's height at 219 px. A
 * second helper can animate the container's scale to fit that height, using a small animator
 * starter. The reward button does nothing.
 */
package com.renberia.moduletest.ad;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavio.adcontroller.behavior.UnionADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

public class UnionTestActivity extends BaseAdTestActivity {

    private UnionADBehavior mUnionADBehavior;
    /**
     * Hides the base TAG field only within this class's own code; the shared listeners inherited
     * from the base still log with the base field.
     */
    private static final String TAG = "UnionTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnionADBehavior = new UnionADBehavior(context);
        mUnionADBehavior.init(context);
    }

    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId("YOUR_UNION_LAUNCH_AD_ID");
        mUnionADBehavior.loadLaunchAD(container, adRequestBean, onADCallback, nLaunchADEventListener);
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        // The same 219 is used as the cap in both resize helpers below.
        adRequestBean.setHeight(219);
        adRequestBean.setAdId("YOUR_UNION_INFO_AD_ID");
        mUnionADBehavior.requestInfoAD(container, adRequestBean, new IADManager.OnADCallback() {
            @Override
            public void onSuccess(ADResultBean aDResultBean) {
                LogUtils.i(TAG, "load_onSuccess");
                // The bind is posted to the container's queue, so it runs on the UI thread
                // whatever thread onSuccess arrives on.
                container.post(() -> {
                    mUnionADBehavior.bindADObjToView(aDResultBean, container);
                });

            }

            @Override
            public void onError(String errorInfo, String error_code) {
                LogUtils.i(TAG, "load_onError：" + errorInfo + "  code:" + error_code);
            }
        }, new IADManager.OnInfoADEventListener() {

            @Override
            public void onAdShow() {
                // Runs immediately rather than posted, so it uses the container's last measured
                // height at the moment the ad reports it was shown.
                resizeADContainerView(container);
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
     * At or below 219 px the container is set to WRAP_CONTENT and follows its content; above that,
     * its height is fixed at 219. For example, a measured height of 150 keeps wrapping, while 300
     * becomes 219 with the content unscaled. The cast requires a LinearLayout parent.
     */
    private static void resizeADContainerView(ViewGroup viewGroup) {

        int adInfoMaxHeight = 219;
        int measuredHeight = viewGroup.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        if (measuredHeight <= adInfoMaxHeight) {
            LogUtils.i(TAG, "广告容器正常显示:" + measuredHeight);
            //正常显示
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            LogUtils.i(TAG, "广告容器高度调整 adInfoMaxHeight:" + adInfoMaxHeight + "  measuredHeight:" + measuredHeight);
            //设置最大高度
            layoutParams.height = adInfoMaxHeight;
        }
        viewGroup.setLayoutParams(layoutParams);

    }

    // 按最大高度缩放广告内容,返回scaleX动画
    private ObjectAnimator resizeADContentView(ViewGroup viewGroup, int duration) {

        int adInfoMaxHeight = 219;
        int metricsWidth = 1080;
        ObjectAnimator scaleX;
        int measuredHeight = viewGroup.getMeasuredHeight();
        int measuredWidth = viewGroup.getMeasuredWidth();

        // At or below 219 px both animations run from 1 to 1, leaving the scale unchanged. Above
        // it, 438 px tall by 540 wide gives scaleHeight 219/438 = 0.5 and scaleWidth 1080/540 =
        // 2.0, measured against the fixed 1080 rather than the screen.
        if (measuredHeight <= adInfoMaxHeight) {
            LogUtils.i(TAG, "广告正常显示");
            scaleX = startObjectAnimator(viewGroup, "scaleX", duration, 1, 1);
            startObjectAnimator(viewGroup, "scaleY", duration, 1, 1);
        } else {
            LogUtils.i(TAG, "广告界面缩放");
            float scaleHeight = (adInfoMaxHeight * 1.0f) / measuredHeight;
            float scaleWidth = (metricsWidth * 1.0f) / measuredWidth;
            LogUtils.i(TAG, "scaleWidth：" + scaleWidth + "  scaleHeight:" + scaleHeight);

            // 防止错误界面
            LogUtils.i(TAG, "measuredHeight：" + measuredHeight + "  adInfoMaxHeight:" + adInfoMaxHeight);
            if (scaleHeight > 1) {
                scaleHeight = 1.0f;
            }
            scaleX = startObjectAnimator(viewGroup, "scaleX", duration, 1, scaleWidth);
            startObjectAnimator(viewGroup, "scaleY", duration, 1, scaleHeight);
        }
        // Only the scaleX animator is returned; the scaleY animator is also started, but the
        // caller gets no handle to it.
        return scaleX;
    }

    /**
     * Animates from 1 through values[0] to values[1], so callers must pass at least two values;
     * any beyond two are ignored. For example, (1, 0.5) goes 1 → 1 → 0.5 over duration ms. The
     * animator is already running when it is returned.
     */
    private static ObjectAnimator startObjectAnimator(View viewGroup, String propertyName, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewGroup, propertyName, 1f, values[0], values[1]);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }


    /**
     * Empty: the reward button has no effect on this screen.
     */
    @Override
    protected void startRewardAd() {

    }
}
