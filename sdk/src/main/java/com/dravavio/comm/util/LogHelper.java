package com.dravavio.comm.util;

import android.util.Log;

/**
 * The shared log under the name MainActivity and StoryActivity call: tagged debug and info lines.
 */
public class LogHelper {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
