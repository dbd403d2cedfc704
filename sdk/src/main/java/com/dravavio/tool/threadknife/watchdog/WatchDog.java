package com.dravavio.tool.threadknife.watchdog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs runnable once if feed() is not called again within delayTime milliseconds.
 */
public class WatchDog {

    ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            return t;
        }
    });
    AtomicReference<ScheduledFuture> atomicReference = new AtomicReference<>();
    int delayTime;
    Runnable runnable;

    public WatchDog(int delay, Runnable runnable){
        this.delayTime = delay;
        this.runnable = runnable;
        // Once nothing is queued, the worker ends after a second idle, so a discarded WatchDog
        // leaves no thread behind.
        ((ThreadPoolExecutor) scheduledExecutorService).setKeepAliveTime(1, TimeUnit.SECONDS);
        ((ThreadPoolExecutor) scheduledExecutorService).allowCoreThreadTimeOut(true);
    }

    public void stop(){
        try {
            // Only cancels the pending run. A later feed() arms it again.
            atomicReference.getAndSet(null).cancel(false);
        } catch (RuntimeException e) {
            //可能出现的异常：
            // 1. atomicReference.getAndSet(null) returns null when nothing is scheduled
            // 2. atomicReference.getAndSet(null) won't be null but call cancel() throws exception
        }
    }

    public void feed(){
        try {
            // Arms a new run delayTime ms from now, then cancels the previous one. On the first
            // call the old value is null and the exception is swallowed, but the new future is
            // still stored.
            atomicReference.getAndSet(scheduledExecutorService.schedule(runnable, delayTime, TimeUnit.MILLISECONDS)).cancel(false);
        } catch (RuntimeException e) {
            //可能出现的异常：
            // 1. scheduledExecutorService reject. shutdown or terminated
            // 2. atomicReference.getAndSet() won't be null but call cancel() throws exception
            // 3. atomicReference.getAndSet() returns null when nothing was scheduled before
        }
    }
}
