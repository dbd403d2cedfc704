// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): splash events.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADZoomOutListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();

    void onZoomOut();
}
