package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.LoginView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * Renews the signed-in user's token with the refresh token.
 */
public class LoginPresenter {

    private final LoginView mView;

    public LoginPresenter(LoginView view) {
        mView = view;
    }

    /**
     * params may be null: the stored refresh token is sent. A new token is stored before the view
     * hears of it; a failed renewal ends the refreshing state.
     */
    public void loadToken(OkHttpParams params) {
        OkHttpParams body = params != null ? params : new OkHttpParams().params("refreshToken", User.getRefreshToken());
        HttpRequestFactory.send(HttpRequestFactory.put(UrlConst.API.user_token), body, mView, new PresenterCallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data, boolean isLoadMore) {
                if (data != null && data.isSuccess()) {
                    User.setToken(data);
                    mView.showLoginData(data);
                } else if (User.get() != null) {
                    User.get().setRefreshing(false);
                }
            }

            @Override
            public void onError(int code) {
                if (User.get() != null) {
                    User.get().setRefreshing(false);
                }
            }
        });
    }
}
