/*
 * Repeats a tick on a Handler and adds each interval to a counter only while not paused. When the
 * counter reaches the maximum it resets to zero and passes true to the consumer. The owner's pause
 * and resume set the paused flag unless close is set. onDestroy or destroy removes the pending
 * tick.
 */
package com.renberia.watch.helper;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class TimeHandlerHelper implements DefaultLifecycleObserver {
    private final Handler mHandler = new Handler();
    private int mTime;
    /**
     * Ten minutes in milliseconds, which is 600000.
     */
    private long mMaxTime = 10 * 60 * 1000;
    private long mDelayMillis = 1000;
    private Runnable mTimeRunnable;
    private boolean isPause;
    private final LifecycleOwner mLifecycleOwner;
    private boolean close;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!close) {
            isPause = false;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (!close) {
            isPause = true;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mHandler.removeCallbacks(mTimeRunnable);
    }

    /**
     * Example with the defaults: every 1000 ms tick adds 1000, so the consumer fires on the 600th
     * unpaused tick. A tick is rescheduled even while paused, so counting resumes without calling
     * start again.
     */
    public void start(Consumer<Boolean> consumer) {
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPause) {
                    mTime += mDelayMillis;
                    if (mTime >= mMaxTime) {
                        mTime = 0;
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                }
                mHandler.postDelayed(this, mDelayMillis);
            }
        };
        mHandler.postDelayed(mTimeRunnable, mDelayMillis);
    }

    public TimeHandlerHelper setMaxTime(long time) {
        mMaxTime = time;
        return this;
    }

    public TimeHandlerHelper setDelayMillis(long delayMillis) {
        mDelayMillis = delayMillis;
        return this;
    }

    /**
     * Also removes the observer, so lifecycle events no longer change the pause flag.
     */
    public void destroy() {
        mHandler.removeCallbacks(mTimeRunnable);
        mLifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * When true, onPause and onResume leave isPause alone, and only setPause changes it.
     */
    public TimeHandlerHelper setClose(boolean close) {
        this.close = close;
        return this;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public TimeHandlerHelper(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }
}
