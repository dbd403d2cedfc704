package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;

/**
 * Hears the steps of the XTC (watch account) sign-in (XtcPresenter): an authorization status code, and that the token arrived.
 */
public interface OrderView extends BaseView {
    void showXTC_authorization(int status);

    void showXTC_GetTokenInfo();
}
