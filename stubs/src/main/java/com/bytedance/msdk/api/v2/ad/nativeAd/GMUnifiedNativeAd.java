// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): loads feed ads for one ad unit; answers
// on the main thread with placeholder ads, or onAdLoadedFail before init or without an ad unit id.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdStandIn;

public class GMUnifiedNativeAd {

    private final Context context;
    private final String adUnitId;
    private final List<GMNativeAd> loaded = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final int count, final GMNativeAdLoadCallback callback) {
        AdStandIn.post(() -> {
            boolean initialised = GMMediationAdSdk.configLoadSuccess();
            String error = AdStandIn.loadError(initialised, adUnitId);
            if (error != null) {
                callback.onAdLoadedFail(new AdError(AdStandIn.errorCode(initialised), error));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new GMNativeAd(context, adUnitId));
            }
            loaded.addAll(ads);
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
        for (GMNativeAd ad : loaded) {
            ad.destroy();
        }
        loaded.clear();
    }
}
