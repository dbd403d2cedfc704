// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): loads splash, reward video and
// native express ads; each answers on the main thread with a placeholder ad, or onError when the SDK
// was not initialised or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdStandIn;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        AdStandIn.post(() -> {
            // None of these loads ever calls onTimeout, unlike the SDK, which reports a splash
            // load that takes too long.
            String error = AdStandIn.loadError(TTAdSdk.isInitSuccess(), slot.getCodeId());
            if (error != null) {
                listener.onError(AdStandIn.errorCode(TTAdSdk.isInitSuccess()), error);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            String error = AdStandIn.loadError(TTAdSdk.isInitSuccess(), slot.getCodeId());
            if (error != null) {
                listener.onError(AdStandIn.errorCode(TTAdSdk.isInitSuccess()), error);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            String error = AdStandIn.loadError(TTAdSdk.isInitSuccess(), slot.getCodeId());
            if (error != null) {
                listener.onError(AdStandIn.errorCode(TTAdSdk.isInitSuccess()), error);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
