// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served). sendRequestToXTC answers the way the pay
// app would: it brings the calling activity back to the top with a result intent, which handleIntent
// turns into onResponse. The answer is unpaid (errorCode "-1") unless a test set paid with setTestPaid.
package com.xtc.payapi.paymanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xtc.payapi.contact.BaseResponse;
import com.xtc.payapi.contact.IPayResponseCallback;
import com.xtc.payapi.contact.SendPayMesToXTC;

public class PayApiManager {

    public static final String EXTRA_ERROR_CODE = "xtc_pay_error_code";
    public static final String EXTRA_ORDER_ID = "xtc_pay_order_id";
    public static final String CODE_PAID = "1";
    public static final String CODE_UNPAID = "-1";

    private static boolean testPaid;
    private final Context context;

    public PayApiManager(Context context) {
        this.context = context;
    }

    /** For tests only: whether the next payments are answered as paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public boolean sendRequestToXTC(SendPayMesToXTC.Request request) {
        if (!(context instanceof Activity) || request == null) {
            return false;
        }
        final Intent result = new Intent(context, context.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_ORDER_ID, request.orderId)
                .putExtra(EXTRA_ERROR_CODE, testPaid ? CODE_PAID : CODE_UNPAID);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(result));
        return true;
    }

    public boolean handleIntent(Intent intent, IPayResponseCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE) || callback == null) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errorCode = intent.getStringExtra(EXTRA_ERROR_CODE);
        response.orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        callback.onResponse(response);
        return true;
    }
}
