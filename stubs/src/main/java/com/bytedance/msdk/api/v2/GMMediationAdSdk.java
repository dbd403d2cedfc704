// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): init checks the app id; loads made
// before a successful init fail through their callback.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import standin.ad.AdStandIn;

public final class GMMediationAdSdk {

    private static boolean initialised;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        initialised = AdStandIn.validId(config.getAppId());
    }

    public static boolean configLoadSuccess() {
        return initialised;
    }
}
