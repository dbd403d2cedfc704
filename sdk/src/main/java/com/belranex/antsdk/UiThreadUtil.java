/*
 * Runs work on the main thread, inline when the caller is already there, otherwise queued on one
 * shared main-looper Handler.
 */
package com.belranex.antsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行：已在主线程时直接运行，否则投递到主线程
 */
public class UiThreadUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Always queues, even from the main thread, so the runnable never runs before this returns.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }
}
