// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): init checks the app id and reports
// through InitCallback; loads made before a successful init fail through their listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ad.AdStandIn;

public final class TTAdSdk {

    private static boolean initialised;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initialised = AdStandIn.validId(config.getAppId());
        if (initialised) {
            callback.success();
        } else {
            callback.fail(AdStandIn.ERROR_NOT_INIT, "app id is empty");
        }
    }

    public static boolean isInitSuccess() {
        return initialised;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
