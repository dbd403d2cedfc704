/*
 * Static helpers that start animations on views: fades and slides that switch visibility, property
 * animations for scrolling, bobbing, shrinking, moving, progress and counters, and a cross-fade
 * background swap. Entry helpers make the view visible before starting, while most exit helpers
 * report completion through an optional consumer called from the animation's end callback. Nothing
 * is kept between calls; each call builds a new animation bound to the given view. They touch
 * views, so they belong on the main thread, and the size- or position-based helpers expect a view
 * that has already been laid out.
 */
package com.renberia.watch.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renberia.watch.R;

/**
 * AnimationUtils
 * 动画整理
 **/

public class AnimationUtils {

    /**
     * Alpha runs from 0 to 1 over duration milliseconds, and the view is marked VISIBLE right
     * after the animation is scheduled.
     */
    public static void fadeIn(View view, long duration) {
        // 检查View是否处于不可见状态，如果view不可见则执行
        if (view.getVisibility() == View.VISIBLE) {
            // An already visible view is left as is, so calling again does not restart the fade.
            return;
        }
        // 创建一个不断变化的透明度动画
        Animation animation = new AlphaAnimation(0f, 1f);
        // 设置动画持续时间
        animation.setDuration(duration);
        // 将动画应用于view
        view.startAnimation(animation);
        // 设置View可见
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Uses a 300 ms fade and re-enables the view, undoing the setEnabled(false) applied by both
     * fadeOut variants.
     */
    public static void fadeIn(View view) {
        // setEnabled(true) on the next line runs even when the view was already visible and no
        // fade started.
        fadeIn(view, 300L);
        view.setEnabled(true);
    }

    /**
     * 判断可见状态后进行透明动画
     *
     * @param view
     * @param startOffset 动画持续时间
     * @param consumer
     */
    public static void fadeOut(View view, long startOffset, Consumer<Void> consumer) {
        // 检查View是否处于可见状态，如果view可见则执行
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden or gone view returns here, so the consumer is not called in that case.
            return;
        }
        // Disabling first stops the view from taking clicks while it fades.
        view.setEnabled(false);
        // 创建一个不断变化的透明度动画
        Animation animation = new AlphaAnimation(1f, 0f);
        // 设置动画持续时间
        animation.setDuration(startOffset);
        // 将动画应用于view
        view.startAnimation(animation);
        // startAnimation only schedules the animation for a coming frame, so a listener set after
        // it still gets the end callback; null is passed because it is the only Void value.
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
        // GONE is set right after scheduling, while the consumer runs only once the alpha
        // animation has ended.
        view.setVisibility(View.GONE);

    }

    /**
     * Fixed 300 ms fade where GONE is applied from the end callback, so the view keeps its place
     * in layout until the fade finishes.
     */
    public static void fadeOut(View view) {
        // 检查View是否处于可见状态，如果view可见则执行
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);
        // 创建一个不断变化的透明度动画
        Animation animation = new AlphaAnimation(1f, 0f);
        //设置动画持续时间
        animation.setDuration(300L);
        // 设置动画的监听
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 将动画应用于view
        view.startAnimation(animation);
    }

    // 进入
    public static void translateInButtonY(View view) {
        // 垂直平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.vertical_translate_botton_in);
        // The slide's offsets and timing come from the R.anim.vertical_translate_botton_in
        // resource; the view is made visible first so the slide is drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(ta);
    }

    // 退出
    public static void translateOutButtonY(View view, Consumer<Boolean> consumer) {
        // 垂直平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.vertical_translate_botton_out);
        // Visibility is left unchanged here, so hiding the view after the slide is up to the
        // caller, for example from the consumer, which receives true when the animation ends.
        view.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (consumer != null) {
                    consumer.accept(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    // 进入
    public static void translateInY(View view) {
        // 垂直平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.vertical_translate_in);
        // Same as translateInButtonY but with the R.anim.vertical_translate_in resource.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(ta);
    }

    // 退出
    public static void translateOutY(View view, Consumer<Boolean> consumer) {
        // 垂直平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.vertical_translate_out);
        // Like the other exit helpers, this does not hide the view; the consumer receives true at
        // the end if one was given.
        view.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (consumer != null) {
                    consumer.accept(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * No completion callback; the null consumer is skipped in onAnimationEnd.
     */
    public static void translateOutY(View view) {
        translateOutY(view,null);
    }

    /**
     * Entry from the R.anim.horizontal_translate_in resource, with the view made visible before it
     * starts.
     */
    public static void translateInX(View view) {
        // 水平平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.horizontal_translate_in);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(ta);
    }

    /**
     * Entry from the R.anim.horizontal_translate_left_in resource; visibility is set first, as in
     * the other entry helpers.
     */
    public static void translateLeftInX(View view) {
        // 水平平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.horizontal_translate_left_in);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(ta);
    }

    // 退出
    public static void translateLeftOutX(View view) {
        // Exit with no completion callback.
        translateLeftOutX(view,null);
    }

    // 退出
    public static void translateLeftOutX(View view, Consumer<Boolean> consumer) {
        // 水平平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.horizontal_translate_left_out);
        // Visibility is not changed; a non-null consumer receives true when the slide ends.
        view.startAnimation(ta);

        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (consumer != null) {
                    consumer.accept(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 退出
    public static void translateOutX(View view, Consumer<Boolean> consumer) {
        // 水平平移
        Animation ta = android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                R.anim.horizontal_translate_out);
        // Horizontal exit using the R.anim.horizontal_translate_out resource; a non-null consumer
        // receives true at the end, and the view's visibility is left to the caller.
        view.startAnimation(ta);

        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (consumer != null) {
                    consumer.accept(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Exit with no completion callback.
     */
    public static void translateOutX(View view) {
        translateOutX(view, null);
    }

    /**
     * 滚动效果，回收位置
     *
     * @param view    目的view
     * @param scrollY 高度
     */
    public static void scrollToPosition(View view, int scrollY) {
        // With a single value, ofInt takes the start from the view's current scroll, so scrollX
        // goes to 0 and scrollY to the given offset together.
        ObjectAnimator animX = ObjectAnimator.ofInt(view, "scrollX", 0);
        ObjectAnimator animY = ObjectAnimator.ofInt(view, "scrollY", scrollY);
        AnimatorSet animSet = new AnimatorSet();
        // A duration set on the AnimatorSet overrides the children's own durations, so both
        // scrolls take 5000 ms.
        animSet.setDuration(5000);
        animSet.playTogether(animX, animY);
        // The set's interpolator is passed to each child, so both axes ease in and out in step.
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
    }

    /**
     * Moves the view up by 16 and back without end; translationY is in pixels, so the on-screen
     * distance is smaller on denser screens.
     */
    public static void menuSunY(View view) {
        // y平移
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "translationY", 0f, -16f);
        // x平移
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "translationX", 0f, 0f);

        // Animation.INFINITE and Animation.REVERSE have the same values as ValueAnimator.INFINITE
        // and ValueAnimator.REVERSE, so each cycle plays forward and then backward.
        oaX.setRepeatCount(Animation.INFINITE);
        oaX.setRepeatMode(Animation.REVERSE);

        oaY.setRepeatCount(Animation.INFINITE);
        oaY.setRepeatMode(Animation.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oaY, oaX);

        // 800 ms per direction for each child; the repeats never end, so the set has no end event
        // and no listener is attached.
        animatorSet.setDuration(800L);
        animatorSet.start();
    }


    /**
     * 缩放
     *
     * @param view
     * @param consumer
     */
    public static void menuSunScale(View view, Consumer<Boolean> consumer) {
        // Animates layout width from the current measured width to 40dp in pixels, for example
        // from 200 px to 53 px at density 1.33; before layout the measured width is 0, so the
        // width would grow instead.
        ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredWidth(), dp2px(40f, view.getResources()));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the width back through setLayoutParams, which requests a new
                // layout; getLayoutParams must return non-null, so the view needs a parent.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = value;
                view.setLayoutParams(lp);
            }
        });
        animator.setDuration(500);
        animator.start();
        // The consumer is called without a null check at the end, so this method needs a non-null
        // one.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                consumer.accept(true);
            }
        });
    }

    /**
     * Scales dp by the display density and truncates; for example 40dp at density 1.33 gives 53.2,
     * which becomes 53.
     */
    private static int dp2px(float dpValue, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }

    // view移动到某个view
    public static void moveViewToTargetView(View view, View taragetView, Consumer<Boolean> consumer) {
        // The start point is the view's left edge and vertical centre in parent coordinates;
        // getHeight() / 2 is integer division done before the float add.
        float viewX = view.getX(); // 获取View的X坐标
        float viewY = view.getY() + view.getHeight() / 2; // 获取View的Y坐标，并加上View的高度的一半

        float targetViewX = taragetView.getX() + taragetView.getWidth() / 2; // 获取目标View的X坐标，并加上目标View的宽度的一半
        // Worked example: a view at y 400 and height 100 gives viewY 450, and a target at y 50 and
        // height 40 gives targetViewY 30, so translationY ends at -(450 - 30) = -420.
        float targetViewY = taragetView.getY() - taragetView.getHeight() / 2; // 获取目标View的Y坐标，并减去目标View的高度的一半

        // y平移
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "translationY", 0f, -(viewY - targetViewY));
        // x平移
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "translationX", 0f, -(viewX - targetViewX));

        // While it moves, the view shrinks to 48 percent on both axes and fades to 20 percent
        // alpha, all in one set.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.48f);

        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.48f);

        ObjectAnimator alphaY = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oaY, oaX, objectAnimatorX, objectAnimatorY, alphaY);

        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Property animators leave translation, scale and alpha at their end values, so
                // code that shows this view again must reset them; the consumer is called without
                // a null check.
                view.setVisibility(View.GONE);
                consumer.accept(true);
            }
        });
    }

    /**
     * Animates the indicator's progress property from start to end in 300 ms; ObjectAnimator
     * reaches it through the setter that matches the name "progress".
     */
    public static void CircularProgressAnima(CircularProgressIndicator circularProgressIndicator,
                                             int start, int end) {
        // 创建ObjectAnimator对象
        ObjectAnimator animator = ObjectAnimator.ofInt(circularProgressIndicator, "progress", start, end);

        // 设置动画时长
        long duration = 300;
        animator.setDuration(duration);

        // 启动动画
        animator.start();
    }

    /**
     * Shows each whole number from start to end over 300 ms; frames can skip numbers, but the last
     * update shows end.
     */
    public static void startNumberAnimation(TextView textView, int start, int end) {
        // 创建ValueAnimator对象
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // 设置动画时长
        animator.setDuration(300);
        // 添加动画更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画值
                int value = (int) animation.getAnimatedValue();
                // 更新TextView显示的数字
                textView.setText("" + value);
            }
        });
        animator.start();
    }

    /**
     * Cross-fade with the default 300 ms duration.
     */
    public static void textBackground(TextView textView, int startResID, int endResID) {
        textBackground(textView,startResID,endResID,300);
    }

    public static void textBackground(TextView textView, int startResID,
                                      int endResID, int duration) {
        // 获取两个Drawable对象
        Drawable[] drawables = new Drawable[]{
                textView.getContext().getResources().getDrawable(startResID),
                textView.getContext().getResources().getDrawable(endResID)
        };
        // 创建TransitionDrawable对象
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        // With cross-fade on, the first drawable fades out while the second fades in, instead of
        // the second being drawn over a still opaque first.
        transitionDrawable.setCrossFadeEnabled(true);
        // 启动动画
        transitionDrawable.startTransition(duration); // 动画时长，单位为毫秒
        // 设置新的背景
        textView.setBackground(transitionDrawable);
    }

    // 定义一个方法来应用渐隐渐显动画
    public static void updateTextWithAnimation(TextView textView,
                                               Consumer<Class<Void>> consumer) {
        // 创建一个属性动画来改变 TextView 的透明度
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(textView,
                "alpha", 1f, 0f);
        // Two steps: fade out over 300 ms, let the consumer change the text while it is invisible,
        // then fade back in over 300 ms, 600 ms in all.
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 在动画结束时更新文本
                if (consumer != null) {
                    // void.class is passed because a Consumer of Class<Void> has no other useful
                    // value to receive.
                    consumer.accept(void.class);
                }
                // 创建一个属性动画来显示更新后的文本
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(textView,
                        "alpha", 0f, 1f);
                fadeInAnimator.setDuration(300);
                fadeInAnimator.start();
            }
        });
        fadeOutAnimator.start();
    }
}
