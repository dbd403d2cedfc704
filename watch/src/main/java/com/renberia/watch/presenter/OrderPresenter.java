package com.renberia.watch.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renberia.watch.activity.contract.XTCPayView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.manager.XTC_PayManager;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * The XTC payment of an order: the check code the watch's pay app needs, then the order's state
 * (its code: 1 unpaid, 2 paid, other values failures).
 */
public class OrderPresenter {

    private final XTCPayView mView;

    public OrderPresenter(XTCPayView view) {
        mView = view;
    }

    /**
     * requestCheckCode under the name PaymentGameActivity calls.
     */
    public void checkPayCode(OkHttpParams params) {
        requestCheckCode(params);
    }

    public void requestCheckCode(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.XTC_check_code), params, mView, new PresenterCallback<DataEntity<String>>() {
            @Override
            public void onSuccess(DataEntity<String> data, boolean isLoadMore) {
                if (data != null && data.isSuccess() && data.getData() != null) {
                    mView.showXTC_PayCheckCode(data.getData(), XTC_PayManager.orderId);
                }
            }
        });
    }

    /**
     * requestConfirm under the name MainActivity and PaymentGameActivity call.
     */
    public void confirmOrder(OkHttpParams params, boolean showToast) {
        requestConfirm(params, showToast);
    }

    /**
     * showToast false keeps a failed check quiet (the screen checks an order left from before).
     */
    public void requestConfirm(OkHttpParams params, boolean showToast) {
        PresenterCallback<DataEntity<JsonObject>> callback = new PresenterCallback<DataEntity<JsonObject>>() {
            @Override
            public void onSuccess(DataEntity<JsonObject> data, boolean isLoadMore) {
                if (data == null || !data.isSuccess() || data.getData() == null) {
                    return;
                }
                JsonElement state = data.getData().get("state");
                if (state != null && state.isJsonPrimitive()) {
                    mView.showXTC_OrderConfirm(state.getAsInt());
                }
            }
        };
        callback.showToast = showToast;
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.XTC_order_confirm), params, mView, callback);
    }
}
