/*
 * One repeating animator sweeps mPhase through a full sine period and invalidates on each step,
 * and onDraw turns the phase into nine line heights. Attaching and detaching start and cancel the
 * animator, so waveAnim called before the view is attached takes effect once it is.
 */
package com.renberia.watch.wight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The sound wave shown while the voice button records: a row of vertical lines whose heights
 * rise and fall once waveAnim has started.
 */
public class LineView extends View {

    private static final int LINE_COUNT = 9;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public LineView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Starts the wave; it runs while the view is attached.
     */
    public void waveAnim() {
        if (mAnimator != null) mAnimator.cancel();
        // From 0 to 2π over 1000 ms, repeated, so the wave repeats once a second.
        mAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (isAttachedToWindow()) mAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also restarts an animator that detaching cancelled, since a cancelled animator is no
        // longer started.
        if (mAnimator != null && !mAnimator.isStarted()) mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        // Nine lines over ten equal gaps, e.g. width 200 gives step 20, lines at x 20 to 180 and a
        // stroke of about 6.7 px.
        float step = width / (float) (LINE_COUNT + 1);
        mPaint.setStrokeWidth(step / 3);
        float centerY = height / 2f;
        for (int i = 0; i < LINE_COUNT; i++) {
            // Half-length runs from 0.2 to 1.0 of a third of the height, e.g. height 90 gives 6 to
            // 30; the 0.7 offset per line makes the peaks travel along the row.
            float amplitude = (float) (0.2 + 0.8 * Math.abs(Math.sin(mPhase + i * 0.7))) * height / 3;
            float x = step * (i + 1);
            canvas.drawLine(x, centerY - amplitude, x, centerY + amplitude, mPaint);
        }
    }
}
