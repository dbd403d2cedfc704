/*
 * Static helpers that play a one-shot property animation on a view and then notify a callback. The
 * four move helpers slide the view by its own width or height over 600 ms with
 * accelerate-decelerate easing, and the two fade helpers take alpha from 1 to 0. When an animation
 * ends, each helper passes true to the consumer and then snaps the property back to its starting
 * value, so the view looks unchanged afterwards. Any lasting change therefore has to be made by
 * the caller inside the callback.
 */
package com.renberia.watch.activity.chat.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.util.Consumer;

public class ImageAnima {
    /**
     * 往右进行移动动画
     */
    public static void rightMoveAnimation(final View view, final Consumer<Boolean> consumer) {
        // Posting delays the start until after the pending layout pass, so getWidth returns the
        // measured width instead of 0 for a view that has not been laid out yet.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 起始位置
                float currentX = 0;
                // 创建位移动画
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", currentX, view.getWidth());
                // Example: a 300 px wide view moves from translationX 0 to 300, which puts it
                // entirely past its own right edge.
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The reset to 0 happens only inside the null check, so with no consumer
                        // the view stays at its end offset; onAnimationEnd also fires after a
                        // cancel, so the callback runs in that case too.
                        if (consumer != null) {
                            consumer.accept(true);
                            view.setTranslationX(0);
                        }
                    }
                });
                animator.start(); // 启动动画
            }
        });
    }

    /**
     *  往左进行移动动画
     */
    public static void leftMoveAnimation(final View view, final Consumer<Boolean> consumer) {
        // Same as the right move but toward negative X; for example, a 300 px wide view ends at
        // -300.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 起始位置
                float currentX = 0;
                // 创建位移动画
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", currentX, -view.getWidth());
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (consumer != null) {
                            consumer.accept(true);
                            view.setTranslationX(0);
                        }
                    }
                });
                animator.start(); // 启动动画
            }
        });
    }

    /**
     * 透明度渐变动画
     */
    public static void fadeOutView(final View view, final Consumer<Boolean> consumer) {
        // 创建透明度渐变动画
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        // Unlike the move helpers, this starts immediately without posting, because alpha does not
        // depend on the view's size.
        fadeOutAnimator.setDuration(600); // 动画持续时间
        // 添加监听器，在动画结束时回调并恢复透明度
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (consumer != null) {
                    consumer.accept(true);
                    // Alpha goes back to 1 only when a consumer is given.
                    view.setAlpha(1f);
                }
            }
        });
        fadeOutAnimator.start(); // 启动动画
    }

    /**
     * 上移动画
     */
    public static void upMoveAnimation(final View view, final Consumer<Boolean> consumer) {
        // Moves up by the view's height; for example, a 120 px tall view ends at translationY
        // -120.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 起始位置
                float currentY = 0;
                // 创建位移动画
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", currentY, -view.getHeight());
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (consumer != null) {
                            consumer.accept(true);
                            view.setTranslationY(0);
                        }
                    }
                });
                animator.start(); // 启动动画
            }
        });
    }

    /**
     * 下移动画
     */
    public static void downMoveAnimation(final View view, final Consumer<Boolean> consumer) {
        // Mirror image of upMoveAnimation, ending at plus the view's height.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 起始位置
                float currentY = 0;
                // 创建位移动画
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", currentY, view.getHeight());
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (consumer != null) {
                            consumer.accept(true);
                            view.setTranslationY(0);
                        }
                    }
                });
                animator.start(); // 启动动画
            }
        });
    }


    /**
     * Same as fadeOutView, except that the caller supplies the duration in milliseconds.
     */
    public static void fadeView(final View view,long duration, final Consumer<Boolean> consumer) {
        // 创建透明度渐变动画
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(duration); // 动画持续时间
        // 添加监听器，在动画结束时回调并恢复透明度
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (consumer != null) {
                    consumer.accept(true);
                    view.setAlpha(1f);
                }
            }
        });
        fadeOutAnimator.start(); // 启动动画
    }


}
