// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a splash ad whose view is a
// placeholder; it reports onAdShow when the view is attached, onAdClicked on a tap and onAdTimeOver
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
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, 1);
                v.postDelayed(() -> {
                    if (listener != null && v.isAttachedToWindow()) listener.onAdTimeOver();
                }, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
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
