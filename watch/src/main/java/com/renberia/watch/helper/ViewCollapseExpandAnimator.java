/*
 * Animates a view's layout height or width between zero and its measured size, and fades a
 * TextView out and back in around a text change. The create methods build a ValueAnimator that
 * writes each animated integer into the view's LayoutParams and reapplies them, so the view is
 * laid out again on every frame. The expand and collapse methods start these animators. Expanding
 * first measures the view with UNSPECIFIED specs to find its unconstrained size, while collapsing
 * starts from whatever measured size is current. Each method runs its callback at a different
 * point, as noted on each.
 */
package com.renberia.watch.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.core.util.Consumer;

public class ViewCollapseExpandAnimator {
    /**
     * Default duration in milliseconds, which createHeightAnimator also uses when it is given a
     * duration of zero or less.
     */
    private static final int ANIMATION_DURATION = 800;

    /**
     * @说明 收缩
     */
    public static void collapse(View v, Consumer<Void> consumer) {
        // Runs for a fixed 500 ms rather than ANIMATION_DURATION, from the last measured height
        // down to 0. If the view was never measured, that start is 0 and nothing visibly changes.
        Animator collapse_anim = createHeightAnimator(v, v.getMeasuredHeight(), 0, 500);
        collapse_anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The consumer runs only after the height has reached 0.
                if (consumer != null) {
                    consumer.accept(null);
                }

            }
        });
        collapse_anim.start();

    }

    /**
     * @说明 展开
     */
    public static void expand(View v, Consumer<Void> consumer) {
        // Measuring with UNSPECIFIED specs lets the view report its full natural height,
        // regardless of parent limits, and that height becomes the animation target.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Animator expand_anim = createHeightAnimator(v, 0, v.getMeasuredHeight(), ANIMATION_DURATION);
        expand_anim.start();
        // The consumer runs right after start, before any frame is drawn, not when the animation
        // ends.
        if (consumer != null) {
            consumer.accept(null);
        }
    }

    /**
     * @param duration 设定动画时间
     */
    public static void expand(View v, int duration, Consumer<Void> consumer) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A duration of 0 or less falls back to 800 ms inside createHeightAnimator.
        Animator expand_anim = createHeightAnimator(v, 0, v.getMeasuredHeight(), duration);
        expand_anim.start();
        if (consumer != null) {
            consumer.accept(null);
        }
    }

    /**
     * @param duration 设定动画时间
     */
    public static void collapse(View v, int duration, Consumer<Void> consumer) {
        // Starts from the current measured height. For example, 240 px with a duration of 300
        // shrinks to 0 over 300 ms, and then the consumer runs.
        Animator collapse_anim = createHeightAnimator(v, v.getMeasuredHeight(), 0, duration);
        collapse_anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
        collapse_anim.start();

    }

    public static Animator createHeightAnimator(final View v, int start, int end, int duration) {
        return createHeightAnimator(v, start, end, duration, null);
    }

    /**
     * The same LayoutParams object is changed on every frame. For example, start 0 and end 300
     * give integer heights rising from 0 to 300, slow at both ends because of the
     * accelerate-decelerate interpolator.
     */
    public static Animator createHeightAnimator(final View v, int start, int end, int duration, Consumer<Class<Void>> consumer) {
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (duration > 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(ANIMATION_DURATION);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so this cast holds.
                int value = (Integer) animation.getAnimatedValue();
                layoutParams.height = value;
                // Reassigning the params requests a new layout; changing the height field alone
                // would not resize the view on screen.
                v.setLayoutParams(layoutParams);
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The consumer receives void.class as its argument when the animation ends.
                if (consumer != null)
                    consumer.accept(void.class);
            }

        });
        return animator;
    }

    public static void expandWidth(final View v, int duration, Consumer<Void> consumer) {
        // Uses the same UNSPECIFIED measure as expand, here to get the natural width. The consumer
        // runs at the end of the animation through createWidthAnimator.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Animator expand_anim = createWidthAnimator(v, 0, v.getMeasuredWidth(), duration, consumer);
        expand_anim.start();
    }

    public static void collapseWidth(final View v, int duration, Consumer<Void> consumer) {
        Animator expand_anim = createWidthAnimator(v, v.getMeasuredWidth(), 0, duration, consumer);
        expand_anim.start();
    }

    /**
     * Unlike the height version, the duration is used exactly as given, with no fallback. The raw
     * consumer receives null when the animation ends.
     */
    public static Animator createWidthAnimator(final View v, int start, int end, int duration, Consumer consumer) {
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                layoutParams.width = value;
                v.setLayoutParams(layoutParams);
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (consumer != null)
                    consumer.accept(null);
            }

        });
        return animator;
    }

    /**
     * 更新TextView文本内容,并带有渐变动画效果
     *
     * @param textView 要更新文本的TextView
     * @param consumer 文本更新完成后，需要做动画的地方
     */
    public static void updateTextWithAnimation(TextView textView, Consumer<Class<Void>> consumer) {
        // Fades alpha from 1 to 0 over 300 ms. At the end the consumer updates the text while the
        // view is invisible, then alpha returns from 0 to 1 over another 300 ms, 600 ms in total.
        ObjectAnimator outAni = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        outAni.setDuration(300);
        outAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (consumer != null) {
                    consumer.accept(void.class);
                }
                // The fade-in is created only after the consumer has run, so the new text appears
                // as the view fades back.
                ObjectAnimator inAni = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
                inAni.setDuration(300);
                inAni.start();
            }
        });
        outAni.start();
    }

}
