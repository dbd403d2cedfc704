// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served). The stand-in runs on no XTC watch, so no
// share scene is supported and a sent request reports failure to the callback.
package com.xtc.shareapi.share.manager;

import android.app.Activity;

import com.xtc.shareapi.share.communication.SendMessageToXTC;
import com.xtc.shareapi.share.interfaces.IXTCCallback;

public class ShareMessageManager {

    /** The share version of the watch system; 0 is none. */
    public static final int BASE_VERSION = 0;

    private IXTCCallback callback = new XTCCallbackImpl();

    public ShareMessageManager(Activity activity) {
    }

    public void setCallback(IXTCCallback callback) {
        this.callback = callback;
    }

    public boolean checkBaseVersion(int version) {
        return BASE_VERSION >= version;
    }

    public void sendRequestToXTC(SendMessageToXTC.Request request, String key) {
        int needed = request.getScene() == null ? 1 : request.getScene().getVersion();
        if (checkBaseVersion(needed)) {
            callback.onResp(true, "");
        } else {
            callback.onResp(false, "no XTC share service on this device");
        }
    }
}
