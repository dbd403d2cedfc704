/*
 * Offers one shared pool with one thread per processor, at least two, fed by an unbounded queue,
 * so it never grows past that count.
 */
package com.renberia.lib.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pools.
 */
public class ThreadFactory {
    private static final int CORE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final ThreadPoolExecutor NORMAL_POOL = new ThreadPoolExecutor(CORE, CORE, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    static {
        // Core threads also stop after 30 idle seconds, so an idle pool holds no threads.
        NORMAL_POOL.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolExecutor getNormaPool() {
        return NORMAL_POOL;
    }
}
