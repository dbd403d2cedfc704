package com.dravavio.pay;

import android.content.Context;

/**
 * 一种支付方式：用服务端下发的支付串拉起支付，结果经 OnPayListener 回调
 */
public interface IPay {

    void pay(Context context, String payInfo, OnPayListener listener);

    interface OnPayListener {
        void onPaySuccess();

        /**
         * @param errorInfo 错误信息
         * @param errorCode 错误码
         */
        void onPayError(String errorInfo, String errorCode);
    }
}
