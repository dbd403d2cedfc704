// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a native express ad whose view is
// a frame (a ViewGroup, as the SDK's express view is) holding a placeholder; render() reports onRenderSuccess,
// showing the view reports onAdShow, a tap onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ad.AdStandIn;

public class TTNativeExpressAd {

    private final View expressView;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        expressView = new FrameLayout(context);
        ((FrameLayout) expressView).addView(AdStandIn.placeholder(context, slot.getCodeId()));
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        AdStandIn.whenShown(expressView, () -> {
            if (listener != null) listener.onAdShow(expressView, 1);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
