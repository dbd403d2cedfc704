package com.renberia.app.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * One-off flags kept in SPUtils: callers report a first-time event while the flag is not stored
 * yet, then store it under the same key.
 */
public class SPQueryFirstUtil {

    /**
     * True when the flag for this key has already been stored.
     */
    public static boolean queryIsFirst(String key) {
        return SPUtils.getInstance().getBoolean(key, false);
    }
}
