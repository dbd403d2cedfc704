/*
 * Static helpers for the chat screen. One writes a remaining-seconds count into a label as a
 * minutes:seconds countdown. The others fit an ad area into limited height. The container can be
 * capped at a configured maximum layout height, or its first child can be scaled down and shifted.
 * Both resize paths read measured sizes, so they give meaningful results only after the views have
 * been measured.
 */
package com.renberia.app.module.story.chat;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.utils.ScreenUtil;

public class ChatHelp {

    private static final String TAG = "ChatHelp";

    /**
     * 设置沉浸模式时长
     */
    public static void setTextViewTime(int current,TextView textView){
        // Hidden labels are not updated, so they keep whatever text they last showed.
        if (textView.getVisibility() == View.VISIBLE) {
            // The int cast floors the minutes, e.g. current 125 gives m 2 and s 5, shown as
            // "02:05"; minutes of 100 or more print with three digits.
            int m = (int) (current / 60f);
            int s = current % 60;
            String currentMinuteStr = "" + m;
            String currentSecondStr = "" + s;
            if (m < 10) {
                currentMinuteStr = "0" + m;
            }
            if (s < 10) {
                currentSecondStr = "0" + s;
            }
            // Final copies are needed so the anonymous Runnable can capture the padded strings.
            String finalCurrentMinuteStr = currentMinuteStr;
            String finalCurrentSecondStr = currentSecondStr;
            // post queues the text change on the view's message queue, so the caller's thread does
            // not touch the TextView directly.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setText("沉浸模式可体验时长 " + finalCurrentMinuteStr + ":" + finalCurrentSecondStr);
                }
            });

        }
    }

    /**
     * 自适应广告容器容器
     */
    public static void resizeADShow(ViewGroup adContainerView) {
        // Delegates to the content-scaling step and discards its returned value.
        resizeADContentView(adContainerView, 200);
    }

    public static void resizeADContainerView(ViewGroup adTextView) {
        int measuredHeight = adTextView.getMeasuredHeight();
        // The cast requires the view's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams adTextViewLP = (LinearLayout.LayoutParams) adTextView.getLayoutParams();
        int adInfoMaxHeight = AppConfigManager.getInstance().getAdInfoMaxHeight(adTextView.getContext());
        // E.g. with a maximum of 300 px, a measured 250 keeps WRAP_CONTENT while a measured 450 is
        // clamped to 300.
        if (measuredHeight < adInfoMaxHeight) {
            LogUtils.i(TAG, "广告容器正常显示:" + measuredHeight);
            adTextViewLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            LogUtils.i(TAG, "广告容器高度调整 adInfoMaxHeight:" + adInfoMaxHeight + "  measuredHeight:" + measuredHeight);
            adTextViewLP.height = adInfoMaxHeight;
        }
        adTextView.setLayoutParams(adTextViewLP);
    }

    /**
     * 自适应广告内容View
     */
    private static ObjectAnimator resizeADContentView(ViewGroup adContainerView, int showMoreDesignHeight) {

        // Only the first child is scaled; an empty container returns at once.
        ViewGroup cardAd = (ViewGroup) adContainerView.getChildAt(0);
        if (cardAd == null) return null;

        int measuredHeight = cardAd.getMeasuredHeight();
        int measuredWidth = cardAd.getMeasuredWidth();

        // 219 px is the height limit; cards at or below it get their scale reset to 1.
        if (measuredHeight <= 219) {
            LogUtils.i(TAG, "广告正常显示");
            cardAd.setScaleX(1.0f);
            cardAd.setScaleY(1.0f);
        } else {
            LogUtils.i(TAG, "广告界面缩放");
            int screenWidth = ScreenUtil.getScreenWidth(cardAd.getContext());
            float scaleWidth = (1.0f * screenWidth) / (1.0f * measuredWidth);
            // The scale is taken from height alone, e.g. measured 438 gives 0.5; scaleWidth is
            // only logged.
            float scaleHeight = 219 / (measuredHeight * 1.0f);
            LogUtils.i(TAG, "scaleWidth：" + scaleWidth + "  scaleHeight:" + scaleHeight);
            LogUtils.i(TAG, "measuredHeight：" + measuredHeight + "  adInfoMaxHeight:219");
            float scale = scaleHeight;
            if (scale > 1.0f) {
                scale = 1.0f;
            }
            cardAd.setScaleX(scale);
            cardAd.setScaleY(scale);
            // Scaling about the default centre pivot leaves a gap of half the lost height above
            // the card, e.g. 438 × (1 − 0.5) / 2 = 109.5 px. The card is lifted by that gap and
            // the container is pushed down by twice it.
            float moveY = measuredHeight * ((1 - scale) / 2);
            cardAd.setTranslationY(-moveY);
            adContainerView.setTranslationY(2 * moveY);
            LogUtils.i(TAG, "moveY:" + moveY);
        }


        // Always returns null; no animator is created here.
        return null;

    }

    /**
     * Animates the named float property from 1 through points[0] to points[1], so at least two
     * points are required.
     */
    private static ObjectAnimator startObjectAnimator(View view, String animatorType, int duration, float... points) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animatorType, 1f, points[0], points[1]);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        return objectAnimator;
    }


}
