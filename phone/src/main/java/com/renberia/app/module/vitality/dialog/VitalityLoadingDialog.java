/*
 * Shows a looping Lottie animation while a rewarded ad loads. Each show adds a fresh animation
 * view into the clContent container and starts it. onStop pauses it and clears the container, so
 * repeated shows do not stack animation views.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.renberia.app.R;

public class VitalityLoadingDialog extends BaseDialog<VitalityLoadingDialog> {
    private LottieAnimationView mLottieAnimationView;
    private ConstraintLayout mContentView;


    public VitalityLoadingDialog(Context context) {
        super(context);
        setCustomView(R.layout.dialog_reward_ad_load);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is found in onCreate, and show plays into it only after super.show, so the
        // lookup is done first.
        mContentView = getView(getContext().getResources().getIdentifier("clContent", "id", getContext().getPackageName()));
    }

    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    @Override
    public void show() {
        super.show();
        playLottieAnimation(mContentView);
    }

    private void playLottieAnimation(ViewGroup parent) {
        Context mContext = parent.getContext();

        // A new view is created on every show and kept in mLottieAnimationView, so stop only ever
        // pauses the latest one.
        parent.addView(mLottieAnimationView = new LottieAnimationView(mContext), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The animation is loaded by file name from the app's assets and loops until paused.
        mLottieAnimationView.setAnimation("bangbangtang.json");
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.playAnimation();
    }

    /**
     * Can also be called directly. Both fields are null-checked, so it is harmless before the
     * dialog is created or shown.
     */
    public void stop() {
        if (mLottieAnimationView != null) {
            mLottieAnimationView.pauseAnimation();
        }
        if (mContentView != null) {
            mContentView.removeAllViews();
        }
    }
}
