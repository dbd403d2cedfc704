package com.dravavio.comm.util;

import android.util.Log;

/**
 * The shared log under the short name AdvertisingManager calls: c writes a tagged debug line.
 */
public class f {

    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
