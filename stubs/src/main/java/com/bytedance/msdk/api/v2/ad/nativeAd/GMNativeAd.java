// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a feed ad whose express view is a
// placeholder; render() reports onRenderSuccess, showing the view onAdShow, a tap onAdClick and a long
// press the dislike choice.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import standin.ad.AdStandIn;

public class GMNativeAd {

    private final String adUnitId;
    private final View expressView;
    private final GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;

    GMNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        expressView = AdStandIn.placeholder(context, adUnitId);
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        // A long press stands in for the dislike dialog: it reports onShow and picks choice 0 at
        // once, while the SDK waits for the user's pick.
        expressView.setOnLongClickListener(v -> {
            if (dislikeCallback == null) return false;
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "dislike");
            return true;
        });
        AdStandIn.whenShown(expressView, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getDescription() {
        return "";
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("gromore", "0");
    }

    public GMNativeAdAppInfo getNativeAdAppInfo() {
        return appInfo;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * The video listener is dropped, so no video event is ever reported, unlike the SDK for a
     * video ad.
     */
    public void setVideoListener(GMVideoListener listener) {
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        if (expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }
}
