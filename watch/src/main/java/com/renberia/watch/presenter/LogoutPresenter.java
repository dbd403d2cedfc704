/*
 * Sends a DELETE to the user token endpoint to end the session and passes any non-null reply to
 * the view, successful or not, so the view decides what a refused logout means.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.LogoutView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * Ends the signed-in session on the server.
 */
public class LogoutPresenter {

    private final LogoutView mView;

    public LogoutPresenter(LogoutView view) {
        mView = view;
    }

    public void logout(OkHttpParams params) {
        // This is the same endpoint the sign-in posts to; only the HTTP method differs.
        HttpRequestFactory.send(HttpRequestFactory.delete(UrlConst.API.user_token), params, mView, new PresenterCallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data, boolean isLoadMore) {
                if (data != null) {
                    mView.showLogoutData(data);
                }
            }
        });
    }
}
