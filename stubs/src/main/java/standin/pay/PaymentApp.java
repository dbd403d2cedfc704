// Stand-in for the WeChat Pay and Alipay SDKs (not served): hands a prepay string to the payment app.
// Billing answers unpaid: the callback gets paid=false on the main thread (CODE_NOT_INSTALLED when the
// payment app is absent, else CODE_UNPAID), unless a test set paid with setTestPaid.
package standin.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public final class PaymentApp {

    public static final String CODE_UNPAID = "-2";
    public static final String CODE_NOT_INSTALLED = "-3";

    private static boolean testPaid;

    private PaymentApp() {
    }

    /** For tests only: whether the next payments are answered as paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(Context context, String appPackage, String payInfo, final Callback callback) {
        final boolean paid = testPaid;
        final boolean installed = installed(context, appPackage);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.onResult(true, "0", "");
            } else if (!installed) {
                callback.onResult(false, CODE_NOT_INSTALLED, "没有安装支付应用");
            } else {
                callback.onResult(false, CODE_UNPAID, "未支付");
            }
        });
    }

    private static boolean installed(Context context, String appPackage) {
        try {
            context.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface Callback {
        void onResult(boolean paid, String code, String message);
    }
}
