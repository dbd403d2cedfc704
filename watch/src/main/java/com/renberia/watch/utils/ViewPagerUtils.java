/*
 * Moves a ViewPager2 to a target page with a timed, eased fake drag instead of an instant jump. A
 * ValueAnimator produces the total pixel distance covered so far, and the update listener turns it
 * into per-frame deltas by subtracting the static previousValue. Because that field is shared,
 * only one such animation should run at a time, and each call resets it to 0.
 */
package com.renberia.watch.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * viewpager 工具类
 */
public class ViewPagerUtils {
    private static int previousValue;

    public static void setCurrentItem(final ViewPager2 pager, final int position, long mDuration){

        previousValue = 0;
        int preItem = pager.getCurrentItem();
        // For example, going from item 1 to item 3 on a 1080 px wide pager animates from 0 to
        // 2160; a lower target gives a negative end value.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (position - preItem) * pager.getWidth());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                float currentPxOffset = (float) (currentValue  - previousValue);
                // Negated because fakeDragBy moves forward on a negative offset, so positive
                // deltas advance the pager.
                pager.fakeDragBy(-currentPxOffset);
                previousValue = currentValue ;
            }

        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // beginFakeDrag must run before the first fakeDragBy, and endFakeDrag lets the
                // pager settle on the nearest page.
                pager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(mDuration);
        valueAnimator.start();
    }
}
