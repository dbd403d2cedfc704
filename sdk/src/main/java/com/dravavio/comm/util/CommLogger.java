/*
 * Writes debug lines to the Android log, under the fixed tag CommLogger or a caller's tag.
 */
package com.dravavio.comm.util;

import android.util.Log;

/**
 * 通用日志
 */
public class CommLogger {
    private static final String TAG = "CommLogger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
