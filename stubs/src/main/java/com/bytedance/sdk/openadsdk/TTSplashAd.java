// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a splash ad whose view is a
// placeholder; it reports onAdShow once the view is shown, onAdClicked on a tap and onAdTimeOver
// when its countdown of COUNTDOWN_MS ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.ad.AdStandIn;

public class TTSplashAd {

    public static final long COUNTDOWN_MS = 3000;

    private final View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        splashView = AdStandIn.placeholder(context, codeId);
        splashView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        AdStandIn.whenShown(splashView, () -> {
            if (listener != null) listener.onAdShow(splashView, 1);
            splashView.postDelayed(() -> {
                if (listener != null && splashView.isAttachedToWindow()) listener.onAdTimeOver();
            }, COUNTDOWN_MS);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
