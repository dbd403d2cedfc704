// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a splash ad for one ad unit; it loads
// on the main thread (failing before init or without an ad unit id); showAd puts a placeholder in the
// container, reports onAdShow, onAdClicked on a tap and onAdDismiss when its countdown of COUNTDOWN_MS ends.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import standin.ad.AdStandIn;

public class GMSplashAd {

    public static final long COUNTDOWN_MS = 3000;

    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean loaded;
    private View view;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final GMSplashAdLoadCallback callback) {
        AdStandIn.post(() -> {
            boolean initialised = GMMediationAdSdk.configLoadSuccess();
            String error = AdStandIn.loadError(initialised, adUnitId);
            if (error != null) {
                callback.onSplashAdLoadFail(new AdError(AdStandIn.errorCode(initialised), error));
                return;
            }
            loaded = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return loaded ? new GMAdEcpmInfo("gromore", "0") : null;
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            if (listener != null) listener.onAdShowFail(new AdError(AdStandIn.ERROR_NO_SLOT, "splash not loaded"));
            return;
        }
        view = AdStandIn.placeholder(activity, adUnitId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        view.postDelayed(() -> {
            if (listener != null && view != null) listener.onAdDismiss();
        }, COUNTDOWN_MS);
    }

    public void destroy() {
        listener = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
