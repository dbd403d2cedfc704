package com.dravavio.comm.util;

import android.util.Log;

/**
 * The shared log under the name UscVoiceManager calls: a tagged debug line.
 */
public class CommLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
