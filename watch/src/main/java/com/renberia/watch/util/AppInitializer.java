package com.renberia.watch.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Start-up of the libraries the older screens use outside the car build: the utility library,
 * which the helpers here read the app context from.
 */
public class AppInitializer {

    public static void init(Application application) {
        Utils.init(application);
    }
}
