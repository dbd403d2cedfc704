/*
 * Turns an asynchronous callback into a blocking, one-time call. get runs onAsyncWork on the
 * calling thread, then waits on a one-count latch until complete stores a result or the optional
 * timeout in milliseconds runs out. On timeout, onTimeOut runs and get returns null. Only the
 * first complete counts, and a second get throws.
 */
package com.dravavio.appconfigapi;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

abstract class Getting<T> {
    private CountDownLatch countDownLatch = new CountDownLatch(1);
    private T result;
    private boolean isFinish;
    private static final String TAG = "Getting";

    public abstract void onAsyncWork();

    public void complete(T t) {
        if (isFinish) {
            Log.e(TAG, "Has been finish.Can't complete");
            return;
        }
        if (countDownLatch.getCount() == 0) {
            Log.e(TAG, "Has been completed.Cur t is " + (t == null ? "null" : t.toString()));
            return;
        }
        this.result = t;
        countDownLatch.countDown();
    }

    public T get() throws InterruptedException {
        return get(null);
    }

    /**
     * isFinish is set in finally, so even a get that timed out or was interrupted makes later
     * complete and get calls fail.
     */
    public T get(Integer timeOut) throws InterruptedException {
        if (isFinish) {
            throw new RuntimeException("Only can get by once");
        }
        this.onAsyncWork();
        try {
            if (timeOut == null) {
                countDownLatch.await();
            } else {
                countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
            }
            if (countDownLatch.getCount() > 0) {
                onTimeOut();
            }
        } catch (InterruptedException e) {
            onInterrupted();
            throw e;
        } finally {
            isFinish = true;
        }
        return result;
    }

    public void onTimeOut() {

    }

    public void onInterrupted() {

    }
}
