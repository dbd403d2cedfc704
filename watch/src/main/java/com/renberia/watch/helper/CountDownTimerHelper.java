/*
 * Wraps a CountDownTimer that ticks every 500 ms, forwards ticks and completion to a callback, and
 * tracks whether the last started countdown finished. When built with a lifecycle owner, the timer
 * is cancelled as soon as the owner is destroyed.
 */
package com.renberia.watch.helper;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class CountDownTimerHelper implements DefaultLifecycleObserver {

    private CountDownTimer mCountDownTimer;

    /**
     * start sets this to false, and it becomes true only after the callback's onFinish returns, so
     * isFinish() is still false inside onFinish. Cancelling through destroy never sets it.
     */
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public CountDownTimerHelper() {
    }

    public CountDownTimerHelper(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void start(long millisInFuture, CallBack callBack) {
        isFinish = false;
        // Example: 3000 ms with a 500 ms interval gives onTick calls with shrinking remaining
        // time, then one onFinish.
        mCountDownTimer = new CountDownTimer(millisInFuture, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callBack != null) {
                    callBack.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
                isFinish = true;
            }
        };
        mCountDownTimer.start();
    }


    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroy();
    }

    public interface CallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
