package com.renberia.watch.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool the older screens run their work on.
 */
public class ThreadPoolFactory {

    private static ExecutorService sNormalProxy;

    public static synchronized ExecutorService getNormalProxy() {
        if (sNormalProxy == null) {
            sNormalProxy = Executors.newCachedThreadPool();
        }
        return sNormalProxy;
    }
}
