/*
 * Spins the image endlessly through an ObjectAnimator on the rotation property, one linear turn
 * per second. startRotating also posts a runnable timed to one turn. When it runs, it sets
 * isPlayOne and calls the registered listener once, then clears it. A listener registered after
 * that point is not called until the next startRotating. stopRotating cancels both the animation
 * and the pending runnable and resets the angle to zero.
 */
package com.renberia.app.module.engagement.card.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that spins while a card is drawn. It reports once when the first full turn is done, so a
 * result that arrives early is shown only after one whole turn.
 */
public class RotatingImageView extends AppCompatImageView {
    /**
     * Length of one turn in milliseconds, used both as the animation duration and as the delay of
     * the one-turn callback.
     */
    private static final long TURN_DURATION = 1000;

    private ObjectAnimator rotateAnimator;
    private boolean isPlayOne;
    private OnPlayOneListener onPlayOneListener;

    public RotatingImageView(Context context) {
        this(context, null);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotating() {
        // Restarting cancels the previous spin and its pending callback, so only one callback is
        // ever pending.
        stopRotating();
        isPlayOne = false;
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(TURN_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
        // The one-turn signal is timed on the view's message queue, not taken from animator repeat
        // events.
        postDelayed(playOne, TURN_DURATION);
    }

    private final Runnable playOne = new Runnable() {
        @Override
        public void run() {
            isPlayOne = true;
            // The listener is taken and cleared before it is called, so it fires at most once per
            // registration; a caller registering late has to read isPlayOne instead.
            OnPlayOneListener listener = onPlayOneListener;
            onPlayOneListener = null;
            if (listener != null) {
                listener.onPlayOne();
            }
        }
    };

    public void stopRotating() {
        removeCallbacks(playOne);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // The angle is reset, but isPlayOne keeps its value until the next startRotating.
        setRotation(0f);
    }

    /**
     * True once the current spin has made one full turn.
     */
    public boolean isPlayOne() {
        return isPlayOne;
    }

    public void setOnPlayOneListener(OnPlayOneListener onPlayOneListener) {
        this.onPlayOneListener = onPlayOneListener;
    }

    public interface OnPlayOneListener {
        void onPlayOne();
    }
}
