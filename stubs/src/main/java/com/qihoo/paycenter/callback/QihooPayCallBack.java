// Stand-in for the Qihoo watch pay center SDK (com.qihoo.paycenter, not served): the result of a payment.
package com.qihoo.paycenter.callback;

public interface QihooPayCallBack {
    void onPaySuccess(String orderId);

    void onPayFailed(String orderId, int code);
}
