// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): init checks the app id; loads made
// before a successful init fail through their listener.
package com.kwad.sdk.api;

import android.content.Context;

import standin.ad.AdStandIn;

public final class KsAdSDK {

    private static boolean initialised;
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        initialised = AdStandIn.validId(config.getAppId());
        loadManager = new KsLoadManager();
        return initialised;
    }

    static boolean isInitialised() {
        return initialised;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
