// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): loads express ads for one position;
// answers on the main thread with placeholder views, or onNoAD before init or without a position id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdStandIn;

public class NativeExpressAD {

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * This stub drops the ADSize and ignores LoadAdParams, unlike the GDT SDK, which requests
     * served ads at the asked size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count, LoadAdParams params) {
        AdStandIn.post(() -> {
            String error = AdStandIn.loadError(GDTAdSdk.isInitialised(), posId);
            if (error != null) {
                listener.onNoAD(new AdError(AdStandIn.errorCode(GDTAdSdk.isInitialised()), error));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
