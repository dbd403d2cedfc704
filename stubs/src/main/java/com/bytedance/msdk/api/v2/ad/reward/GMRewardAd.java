// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a reward video for one ad unit; it
// loads on the main thread (failing before init or without an ad unit id); shown, it is the plain "Ad"
// placeholder over the activity (show) until the user closes it (complete, reward verified, close).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import standin.ad.AdStandIn;

public class GMRewardAd {

    private final String adUnitId;
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final GMRewardedAdLoadCallback callback) {
        AdStandIn.post(() -> {
            boolean initialised = GMMediationAdSdk.configLoadSuccess();
            String error = AdStandIn.loadError(initialised, adUnitId);
            if (error != null) {
                callback.onRewardVideoLoadFail(new AdError(AdStandIn.errorCode(initialised), error));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder video is not played again, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("gromore", "0");
    }

    public void showRewardAd(Activity activity) {
        if (!ready) return;
        ready = false;
        AdStandIn.post(() -> AdStandIn.showUntilClosed(activity, adUnitId, () -> {
            if (listener != null) listener.onRewardedAdShow();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(adUnitId));
            listener.onRewardedAdClosed();
        }));
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
