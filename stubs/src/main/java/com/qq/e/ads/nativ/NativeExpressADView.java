// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): an express ad view holding a
// placeholder; render() reports onRenderSuccess, showing it onADExposure, a tap onADClicked and a long
// press onADClosed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.ad.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    private final String posId;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        addView(AdStandIn.placeholder(context, posId));
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked(this);
        });
        setOnLongClickListener(v -> {
            if (this.listener != null) this.listener.onADClosed(this);
            return true;
        });
        AdStandIn.whenShown(this, () -> {
            if (this.listener != null) this.listener.onADExposure(this);
        });
    }

    /**
     * These are fixed placeholder values here, while the GDT SDK returns the loaded ad's own
     * details.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public String getTitle() {
                return "Ad " + posId;
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public int getECPM() {
                return 0;
            }

            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public int getVideoDuration() {
                return 0;
            }
        };
    }

    /**
     * This stub always succeeds at once, while the GDT SDK renders the ad and can report
     * onRenderFail.
     */
    public void render() {
        if (listener != null) listener.onRenderSuccess(this);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
