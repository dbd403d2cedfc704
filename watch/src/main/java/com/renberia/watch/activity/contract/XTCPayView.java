package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;

/**
 * Hears the XTC payment steps (OrderPresenter): the check code for an order, then the order's state code.
 */
public interface XTCPayView extends BaseView {
    void showXTC_PayCheckCode(String checkCode, String orderId);

    void showXTC_OrderConfirm(int code);
}
