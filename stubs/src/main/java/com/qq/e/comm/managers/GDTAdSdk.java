// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): init checks the app id; loads made
// before a successful init fail through their listener.
package com.qq.e.comm.managers;

import android.content.Context;

import standin.ad.AdStandIn;

public final class GDTAdSdk {

    private static boolean initialised;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        initialised = AdStandIn.validId(appId);
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
