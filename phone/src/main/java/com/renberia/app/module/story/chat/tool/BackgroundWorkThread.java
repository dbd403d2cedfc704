/*
 * Runs tasks on one shared background HandlerThread, reached through getInstance. Callers post
 * runnables directly, post them with a delay, or use pushNext and executePush; executePush posts
 * the given task and then whatever the pending queue's front yields. The same object is installed
 * as the looper's message logger, so it times each dispatched message and logs any that ran longer
 * than 300 ms.
 */
package com.renberia.app.module.story.chat.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Printer;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.utils.queue.SafeQueue;

public class BackgroundWorkThread implements Printer {
    private final Handler mHandler;

    private SafeQueue<Runnable> mSafeQueueRunnable = new SafeQueue<>();

    private static final String TAG = "BackgroundWorkThread";

    public static BackgroundWorkThread getInstance() {
        return BackgroundWorkThreadHolder.instance;
    }

    /**
     * The holder class defers creating the thread until the first getInstance call; JVM class
     * initialization builds exactly one instance.
     */
    private static class BackgroundWorkThreadHolder {
        private static final BackgroundWorkThread instance = new BackgroundWorkThread();
    }

    private BackgroundWorkThread() {
        final HandlerThread thread = new HandlerThread("BackgroundWorkThread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // The looper calls println before and after each message it dispatches, which feeds the
        // timing in println.
        thread.getLooper().setMessageLogging(this);
    }

    public void post(Runnable r) {
        mHandler.post(r);
    }

    public void post(Runnable r, long delay) {
        mHandler.postDelayed(r, delay);
    }

    public void executePush(Runnable r) {
        if (r != null) {
            mHandler.post(r);
        }
        Runnable next = mSafeQueueRunnable.front();
        if (next != null) {
            mHandler.post(next);
        }
    }

    /**
     * 添加到待处理的任务队列，当上一个任务周期完成时执行
     */
    public void pushNext(Runnable task) {
        mSafeQueueRunnable.push(task);
    }

    public void remove(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }


    private long mesgStart;
    private long mesgEnd;

    @Override
    public void println(String message) {
        if (message.contains("Dispatching")) {
            mesgStart = System.currentTimeMillis();
        } else if (message.contains("Finished")) {
            mesgEnd = System.currentTimeMillis();
            long cost = mesgEnd - mesgStart;
            // For example, a dispatch at 1000 ms and a finish at 1350 ms give 350, which is
            // logged.
            if (cost > 300) {
                LogUtils.e(TAG, "工作线程请勿执行耗时操作：" + cost + "   " + message);
            }
        }
    }
}
