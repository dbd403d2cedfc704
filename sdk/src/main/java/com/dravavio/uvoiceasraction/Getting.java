/*
 * Turns a callback into a one-shot blocking call: get runs onAsyncWork, which must arrange for
 * complete to be called, then waits on a latch of count one. complete keeps only the first value,
 * and get may be called once, returning null if complete hasn't run.
 */
package com.dravavio.uvoiceasraction;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class Getting<T> {

    private CountDownLatch countDownLatch = new CountDownLatch(1);
    private boolean isFinish;
    private T t;

    public void complete(T t) {
        if (isFinish) {
            return;
        }
        if (countDownLatch.getCount() == 0L) {
            return;
        }
        this.t = t;
        countDownLatch.countDown();
    }

    public T get() throws InterruptedException {
        return get(null);
    }

    /**
     * timeout is in milliseconds, and null waits without limit. onTimeOut runs if the latch is
     * still open after the wait, onInterrupted runs before the interrupt is rethrown, and isFinish
     * is set in every case, so later complete calls are ignored.
     */
    public T get(Integer timeout) throws InterruptedException {
        if (isFinish) {
            throw new RuntimeException("Only can get by once");
        }
        onAsyncWork();
        try {
            if (timeout == null) {
                countDownLatch.await();
            } else {
                countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            }
            if (countDownLatch.getCount() > 0L) {
                onTimeOut();
            }
        } catch (InterruptedException e) {
            onInterrupted();
            throw e;
        } finally {
            isFinish = true;
        }
        return t;
    }

    public abstract void onAsyncWork();

    public void onInterrupted() {
    }

    public void onTimeOut() {
    }
}
