// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): loads splash and feed ads; each
// answers on the main thread with a placeholder ad, or onError before init or for a position id <= 0.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdStandIn;

public class KsLoadManager {

    KsLoadManager() {
    }

    private static String error(KsScene scene) {
        return AdStandIn.loadError(KsAdSDK.isInitialised(), scene.getPosId() > 0 ? String.valueOf(scene.getPosId()) : null);
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        AdStandIn.post(() -> {
            String error = error(scene);
            if (error != null) {
                listener.onError(AdStandIn.errorCode(KsAdSDK.isInitialised()), error);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdStandIn.post(() -> {
            String error = error(scene);
            if (error != null) {
                listener.onError(AdStandIn.errorCode(KsAdSDK.isInitialised()), error);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            // Builds at least one placeholder per load, one even for an ad count of 0; the real
            // SDK returns only what its network fills and can report that no ad came.
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(new KsFeedAd(scene.getPosId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
