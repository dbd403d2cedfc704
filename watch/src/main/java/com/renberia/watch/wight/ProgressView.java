/*
 * Draws a horizontal progress bar from a background image and a foreground image, and sets the
 * foreground's width as a fraction of the background's width. Image changes and percent updates
 * are posted, so the percent update reads the background width from a laid-out view.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renberia.watch.R;

public class ProgressView extends ConstraintLayout {

    private final ImageView progress;
    private final ImageView pBackground;

    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout must hold views with the ids progress and pBackground, or the fields
        // below stay null.
        LayoutInflater.from(context).inflate(R.layout.view_progress, this);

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
                float ratio = percent/100f;
                int width = pBackground.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progress.getLayoutParams();
                // Unlike the text variant, no minimum width is applied. For example, width 200 and
                // percent 50 gives 100 px, 0 gives 0, and an unclamped 150 gives 300.
                params.width = width - (int) (width * (1 - ratio));
                progress.setLayoutParams(params);
                progress.postInvalidate();
            }
        });
    }
}
