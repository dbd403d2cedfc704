// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a feed ad whose view is a placeholder;
// showing it reports onAdShow, a tap onAdClicked and a long press onDislikeClicked. Its details sit in
// the field mAdInfo.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

import standin.ad.AdStandIn;

public class KsFeedAd {

    private final AdInfo mAdInfo;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.mAdInfo = new AdInfo("Ad " + posId, "");
    }

    public int getECPM() {
        return 0;
    }

    /** 1 is video; the placeholder is an image (2). */
    public int getMaterialType() {
        return 2;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = AdStandIn.placeholder(context, mAdInfo.advertiserInfo.userName);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) listener.onDislikeClicked();
            return listener != null;
        });
        AdStandIn.whenShown(view, () -> {
            if (listener != null) listener.onAdShow();
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
