package com.renberia.watch.manager;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;

/**
 * Binds the QiWu sign-in to the watch's XTC (okii) account on the XTC channel.
 */
public class XtcAuthManager {

    public static String appId = "YOUR_RELEASE_APP_ID";
    public static String appSecret = "YOUR_RELEASE_APP_SECRET";
    public static String mOpenId = "";

    private static final XtcAuthManager instance = new XtcAuthManager();

    public static XtcAuthManager getInstance() {
        return instance;
    }

    /**
     * The consumer (may be null) gets true when the current token is bound to the XTC account. A
     * new binding needs the XTC sign-in's authorisation code, which this build does not get, so an
     * unbound token answers false.
     */
    public void bindCurrentToken(Activity activity, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryCurrentToken(new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (consumer != null) consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (consumer != null) consumer.accept(false);
            }
        });
    }
}
