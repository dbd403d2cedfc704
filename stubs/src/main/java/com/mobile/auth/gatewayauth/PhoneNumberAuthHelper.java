// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served). Sign-in answers as a user who cancelled:
// getLoginToken reports onTokenFailed with CODE_USER_CANCEL on the main thread, unless a test set a token
// with setTestToken (then onTokenSuccess with CODE_SUCCESS and that token).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_USER_CANCEL = "700000";

    private static PhoneNumberAuthHelper instance;
    private static String testToken;
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** For tests only: the token the next login returns; null answers as cancelled again. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        final String token = testToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (token != null) {
                listener.onTokenSuccess(TokenRet.toJson(CODE_SUCCESS, "", token));
            } else {
                listener.onTokenFailed(TokenRet.toJson(CODE_USER_CANCEL, "user cancelled", null));
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }
}
