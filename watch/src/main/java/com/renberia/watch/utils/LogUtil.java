/*
 * Thin wrappers over android.util.Log under several alias names. The one-argument forms use the
 * fixed tag "Renberia", and every message goes through String.valueOf, so a null message is logged
 * as the text "null".
 */
package com.renberia.watch.utils;

import android.util.Log;

/**
 * Log helper of the older screens. One class for the names they import from util, utils and j.
 */
public class LogUtil {

    private static final String TAG = "Renberia";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * debug mirrors d at debug level. info, log, logWithTag and logMessage all log at info level,
     * and print logs at verbose.
     */
    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Accepts any object and logs its String.valueOf text.
     */
    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
