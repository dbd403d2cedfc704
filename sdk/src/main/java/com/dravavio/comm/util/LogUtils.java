package com.dravavio.comm.util;

import android.util.Log;

/**
 * The shared log under the name PlayManager, PhoneStateReceiver and VoiceButton call: tagged
 * debug lines.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
