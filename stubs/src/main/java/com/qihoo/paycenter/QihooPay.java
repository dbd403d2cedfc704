// Stand-in for the Qihoo watch pay center SDK (com.qihoo.paycenter, not served). Billing answers unpaid: requestPayCode
// reports onPayFailed(orderId, ERROR_UNPAID) on the main thread, unless a test set paid with setTestPaid.
// The app id and secret come from the app's meta-data qihooAppId and qihooAppSecret ("" when absent).
package com.qihoo.paycenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.qihoo.paycenter.callback.QihooPayCallBack;

public class QihooPay {

    public static final int ERROR_UNPAID = 10002;

    private static final QihooPay INSTANCE = new QihooPay();
    private static boolean testPaid;
    private boolean debug;

    public static QihooPay getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        INSTANCE.debug = debug;
    }

    /** For tests only: whether the next payments are answered as paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void requestPayCode(final String orderId, String title, String amount, PayType payType,
                                      String skuInfo, final QihooPayCallBack callback) {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.onPaySuccess(orderId);
            } else {
                callback.onPayFailed(orderId, ERROR_UNPAID);
            }
        });
    }

    public static void requestPayCode(String orderId, String title, double amount, PayType payType,
                                      String skuInfo, QihooPayCallBack callback) {
        requestPayCode(orderId, title, String.valueOf(amount), payType, skuInfo, callback);
    }

    public boolean isDebugAble() {
        return debug;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    public String getAppID() {
        return metaData("qihooAppId");
    }

    public String getAppSecret() {
        return metaData("qihooAppSecret");
    }

    private String metaData(String key) {
        Context context = getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
