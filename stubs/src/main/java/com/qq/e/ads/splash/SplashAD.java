// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): a splash ad for one position; a fetch
// answers on the main thread with onADLoaded (or onNoAD before init or without a position id); showAd
// puts a placeholder in the container, reports present and exposure, a tap onADClicked and onADDismissed
// after COUNTDOWN_MS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import standin.ad.AdStandIn;

public class SplashAD {

    public static final long COUNTDOWN_MS = 3000;

    private final Context context;
    private final String posId;
    private final SplashADZoomOutListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            String error = AdStandIn.loadError(GDTAdSdk.isInitialised(), posId);
            if (error != null) {
                listener.onNoAD(new AdError(AdStandIn.errorCode(GDTAdSdk.isInitialised()), error));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(AdStandIn.ERROR_NO_SLOT, "splash not loaded"));
            return;
        }
        View view = AdStandIn.placeholder(context, posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(COUNTDOWN_MS);
        view.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }
}
