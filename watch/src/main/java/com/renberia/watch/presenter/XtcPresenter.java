/*
 * Runs the XTC token exchange and the token refresh through one shared callback. That callback
 * copies the returned tokens into the static fields of XTC_AuthLoginManager, calls SaveData and
 * then notifies the OrderView. A failed reply instead reports its retcode through
 * showXTC_authorization. bindUser has its own callback that reports only failures, so a successful
 * bind produces no view call.
 */
package com.renberia.watch.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renberia.watch.activity.contract.OrderView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.manager.XTC_AuthLoginManager;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * The XTC (watch account) sign-in: trades the authorization code for the account's tokens, renews
 * them, and binds the account to the signed-in user. A failure reports its return code as the
 * authorization status.
 */
public class XtcPresenter {

    private final OrderView mView;

    public XtcPresenter(OrderView view) {
        mView = view;
    }

    private PresenterCallback<DataEntity<JsonObject>> tokenCallback() {
        return new PresenterCallback<DataEntity<JsonObject>>() {
            @Override
            public void onSuccess(DataEntity<JsonObject> data, boolean isLoadMore) {
                if (data == null) {
                    return;
                }
                // A success with no payload is treated like a failure, so the view gets the
                // retcode rather than a token update.
                if (!data.isSuccess() || data.getData() == null) {
                    mView.showXTC_authorization(data.getRetcode());
                    return;
                }
                JsonObject token = data.getData();
                // A key that is missing or null in the payload keeps the previous value. For
                // example, a refresh reply holding only accessToken leaves refreshToken and openId
                // as they were before SaveData.
                XTC_AuthLoginManager.accessToken = text(token, "accessToken", XTC_AuthLoginManager.accessToken);
                XTC_AuthLoginManager.refreshToken = text(token, "refreshToken", XTC_AuthLoginManager.refreshToken);
                XTC_AuthLoginManager.openId = text(token, "openId", XTC_AuthLoginManager.openId);
                XTC_AuthLoginManager.getInstance().SaveData();
                mView.showXTC_GetTokenInfo();
            }
        };
    }

    /**
     * Reads key as a string. An absent key or JSON null gives fallback, while an object value
     * makes getAsString throw.
     */
    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    public void request(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.XTC_get_token), params, mView, tokenCallback());
    }

    public void refreshToken(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.XTC_refresh_token), params, mView, tokenCallback());
    }

    public void bindUser(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.XTC_user_binding), params, mView, new PresenterCallback<DataEntity<JsonObject>>() {
            @Override
            public void onSuccess(DataEntity<JsonObject> data, boolean isLoadMore) {
                // A null reply and a successful bind both end here without any view call.
                if (data != null && !data.isSuccess()) {
                    mView.showXTC_authorization(data.getRetcode());
                }
            }
        });
    }
}
