/*
 * Runs a once-per-second tick on the main handler from construction until the activity is
 * finishing, and counts ticks only while a countdown is active. resetAsrTimeOut starts or restarts
 * the countdown, stopAsrTimeOut pauses it, and when the count reaches TIME the countdown ends and
 * the consumer receives true once. Nothing is counted until the first reset.
 */
package com.renberia.watch.helper;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * 聆听等待倒计时，每秒计数一次，达到15s后回调超时。
 */
public class AsrTimeOutHelper {

    private final int TIME = 15;//s
    private long mTime; // 聆听等待时间
    private Consumer<Boolean> consumer; // 回调
    private boolean isStart; // 聆听等待开始

    public AsrTimeOutHelper(Activity activity) {
        final Runnable action = new Runnable() {
            public void run() {
                if (isStart) {
                    mTime++;
                    // Ticks are not aligned with the reset call, so the timeout fires between 14
                    // and 15 seconds after reset: a reset just after a tick waits 15 full ticks,
                    // one just before a tick has its first second counted almost at once.
                    if (mTime >= TIME) {
                        // Clearing isStart first stops further counting, so the consumer fires
                        // once per reset rather than on every later tick.
                        isStart = false;
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                }

                // Checked on every tick, so the loop ends at the first tick after the activity
                // starts finishing.
                if (ThreadUtils.getMainHandler() != null && activity != null && !activity.isFinishing()) {
                    ThreadUtils.getMainHandler().postDelayed(this, 1000);
                }
            }
        };

        if (ThreadUtils.getMainHandler() != null && activity != null && !activity.isFinishing()) {
            // 页面结束后不再继续计时
            ThreadUtils.getMainHandler().postDelayed(action, 1000);
        }
    }


    public void addCallBack(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    /**
     * Pauses without clearing mTime; every restart goes through resetAsrTimeOut, which zeroes it.
     */
    public void stopAsrTimeOut() {
        isStart = false;
    }

    public void resetAsrTimeOut() {
        //重置15s倒计时
        isStart = true;
        mTime = 0;
    }

}
