/*
 * Shows a percentage as stroked text over a horizontal bar built from two images: a background
 * image and a foreground progress image. The foreground's width is set to the matching fraction of
 * the background's width. Both update methods post their work so the widths are read from laid-out
 * views. One update method applies the width at once, and the other animates from the current
 * width over 800 ms.
 */
package com.renberia.watch.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renberia.watch.R;

public class ProgressTextView extends ConstraintLayout {

    private final StrokeTextView tvText;
    private final ImageView pBackground;
    private final ImageView progress;

    public ProgressTextView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById calls below depend on this line running first.
        LayoutInflater.from(context).inflate(R.layout.view_text_progress, this);

        tvText = findViewById(R.id.tvText);
        tvText.setColor("#FF3B3B");
        tvText.setStrokeWidth(1.2f);

        progress = findViewById(R.id.progress);
        pBackground = findViewById(R.id.pBackground);
    }

    public void setBackground(@DrawableRes int resID){
        pBackground.post(new Runnable() {
            @Override
            public void run() {
                pBackground.setImageResource(resID);
            }
        });
    }

    public void setProgressBackground(@DrawableRes int resID){
        progress.post(new Runnable() {
            @Override
            public void run() {
                progress.setImageResource(resID);
            }
        });
    }

    public void updatePercent(int percent){
        post(new Runnable() {
            @Override
            public void run() {
                tvText.setText(percent + "%");
                float ratio = percent/100f;
                int width = pBackground.getWidth();
                ConstraintLayout.LayoutParams params = (LayoutParams) progress.getLayoutParams();
                // temp is the background width scaled by the ratio: width 200 and percent 25 gives
                // 200 - 150 = 50. Percent is not clamped, so 150 gives 300, and 0 gives 0, which
                // skips the minimum.
                int temp = width - (int) (width * (1 - ratio));
                // keep at least half the background height so the rounded ends stay visible
                params.width = temp > 0 && temp < pBackground.getHeight() / 2 ? pBackground.getHeight() / 2 : temp;
                progress.setLayoutParams(params);
                progress.postInvalidate();
            }
        });
    }

    public void updatePercentAnima(int percent){
        post(new Runnable() {
            @Override
            public void run() {
                float ratio = percent/100f;
                int ivWidth = pBackground.getWidth();
                int temp = ivWidth - (int) (ivWidth * (1 - ratio));
                int targetWidth = temp > 0 && temp < pBackground.getHeight() / 2 ? pBackground.getHeight() / 2 : temp;
                // Starts from the bar's current measured width, so a repeated call continues from
                // wherever the last update or animation left it.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(progress.getMeasuredWidth(), targetWidth);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int progressWidth = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams lp = progress.getLayoutParams();//动态获取布局的属性
                        lp.width = progressWidth;
                        progress.setLayoutParams(lp);

                        // While the animation runs, the label comes from the current width, not
                        // from percent. With a 200 px background and 40 px height, percent 5
                        // targets 10 px, which is raised to 20 px, so the label reads 10%.
                        tvText.setText(((int) ((progressWidth / (double) ivWidth) * 100)) + "%");
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Resets the label to the requested value once the animation ends,
                        // replacing a width-derived figure such as the 10% shown for a 5% request.
                        tvText.setText(percent + "%");
                    }
                });
                valueAnimator.setDuration(800);
                valueAnimator.start();
            }
        });
    }
}
