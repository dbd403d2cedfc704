/*
 * Frame layout holding one WaveLineView that fills it, added during construction with a background
 * color from resources. startAnimation runs a 360 ms animator, and on every frame the animator
 * requests layout, makes the wave visible, sets its volume to 30 and resets it. stopAnimation
 * calls refresh on the wave.
 */
package com.renberia.watch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renberia.watch.R;
import com.renberia.watch.utils.ColorUtils;

public class GuideBottomView extends FrameLayout {

    private WaveLineView waveLineView;

    private int animationDuration = 360;
    private ValueAnimator animator;

    public GuideBottomView(@NonNull Context context) {
        this(context, null);
    }

    public GuideBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideBottomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addWaveLineView();
    }


    private void addWaveLineView() {
        // The null check keeps a repeated call from adding a second wave view.
        if (waveLineView == null) {
            waveLineView = new WaveLineView(getContext());
            waveLineView.setBackGroundColor(
                    ColorUtils.getColor(R.color.translate));
            addView(waveLineView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            waveLineView.reset();
        }
    }

    public void startAnimation() {
        setListenAnimator(animationDuration);
    }

    public void stopAnimation() {
        if (waveLineView != null) {
            waveLineView.refresh();
        }
    }

    private void setListenAnimator(int duration) {
        animator = null;
        animator = ValueAnimator.ofFloat(2.0f, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                requestLayout();
                waveLineView.setVisibility(View.VISIBLE);
                waveLineView.setVolume(30);
                waveLineView.reset();
            }
        });
        // The duration is the animationDuration field, 360 ms, so the per-frame updates last that
        // long.
        animator.setDuration(duration);
        animator.start();
    }
}
