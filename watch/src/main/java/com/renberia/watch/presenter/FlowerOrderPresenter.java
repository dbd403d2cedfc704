package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.DataView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * Makes an order for a skill or a plot node; the screen gets the order id ("" when none was made).
 */
public class FlowerOrderPresenter {

    private final DataView mView;

    public FlowerOrderPresenter(DataView view) {
        mView = view;
    }

    /**
     * requestPay under the name GameInsidePaymentActivity calls.
     */
    public void pay(OkHttpParams params) {
        requestPay(params);
    }

    public void requestPay(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.order_skill), params, mView, new PresenterCallback<DataEntity<String>>() {
            @Override
            public void onSuccess(DataEntity<String> data, boolean isLoadMore) {
                mView.showOrderView(data != null && data.isSuccess() && data.getData() != null ? data.getData() : "");
            }

            @Override
            public void onError(int code) {
                if (HttpRequestFactory.isRequestFailure(code)) {
                    mView.showOrderView("");
                }
            }
        });
    }
}
