// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): the dislike choice on an ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onRefuse();

    void onCancel();
}
