// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a splash ad whose view is a placeholder;
// it reports onAdShowStart once shown, onAdClicked on a tap and onAdShowEnd after COUNTDOWN_MS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ad.AdStandIn;

public class KsSplashScreenAd {

    public static final long COUNTDOWN_MS = 3000;

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = AdStandIn.placeholder(context, String.valueOf(posId));
        view.setOnClickListener(v -> listener.onAdClicked());
        AdStandIn.whenShown(view, () -> {
            listener.onAdShowStart();
            view.postDelayed(() -> {
                if (view.isAttachedToWindow()) listener.onAdShowEnd();
            }, COUNTDOWN_MS);
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
