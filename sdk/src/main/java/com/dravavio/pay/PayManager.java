/*
 * Starts a payment by handing a server-issued pay string to the app of the chosen PayWay and
 * reporting the outcome to an OnPayListener. The singleton's constructor builds one IPay for each
 * PayWay and keeps them in an EnumMap, so startPay is only a lookup plus an empty-string check.
 */
package com.dravavio.pay;

import android.content.Context;
import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import standin.pay.PaymentApp;

/**
 * 支付入口：按支付方式（微信、支付宝）把支付串交给对应的支付应用
 */
public class PayManager {

    public enum PayWay {
        WX("com.tencent.mm"),
        ALI("com.eg.android.AlipayGphone");

        /**
         * The package name of the app that receives the pay string for this way.
         */
        private final String appPackage;

        PayWay(String appPackage) {
            this.appPackage = appPackage;
        }
    }

    private static final PayManager INSTANCE = new PayManager();

    private final Map<PayWay, IPay> pays = new EnumMap<>(PayWay.class);

    private PayManager() {
        for (final PayWay payWay : PayWay.values()) {
            pays.put(payWay, new IPay() {
                @Override
                public void pay(Context context, String payInfo, final OnPayListener listener) {
                    // Each IPay passes its own way's package, so the same code serves every
                    // PayWay.
                    PaymentApp.pay(context, payWay.appPackage, payInfo, new PaymentApp.Callback() {
                        @Override
                        public void onResult(boolean paid, String code, String message) {
                            if (paid) {
                                listener.onPaySuccess();
                            } else {
                                // The callback gives code then message, and the listener takes
                                // message then code, so the two are swapped here.
                                listener.onPayError(message, code);
                            }
                        }
                    });
                }
            });
        }
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * 发起支付；支付串为空时直接回调失败
     */
    public void startPay(Context context, PayWay payWay, String payInfo, IPay.OnPayListener listener) {
        // An empty or null pay string fails at once with code -1, synchronously on the calling
        // thread, without reaching any app.
        if (TextUtils.isEmpty(payInfo)) {
            listener.onPayError("支付信息为空", "-1");
            return;
        }
        pays.get(payWay).pay(context, payInfo, listener);
    }
}
