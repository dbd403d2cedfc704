/*
 * Sends the phone sign-in requests: the SMS code request, then sign-in either by number and code
 * or by a carrier one-key token. Both sign-in routes report through the same showTokenData
 * callback. Any non-null reply is passed on whatever its success flag, so the view has to check
 * that flag itself.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.LoginView2;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * Phone login: sends the SMS code to a number, then signs in with the number and the code, or
 * with a one-key login token.
 */
public class LoginPresenter2 {

    private final LoginView2 mView;

    public LoginPresenter2(LoginView2 view) {
        mView = view;
    }

    public void getSmsCaptcha(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.captcha_sms), params, mView, new PresenterCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data, boolean isLoadMore) {
                if (data != null) {
                    // Unsuccessful replies reach the view as well, so the view decides how to
                    // report a refused code request.
                    mView.showSmsCaptchaData(data);
                }
            }
        });
    }

    public void login(OkHttpParams params) {
        // This is the same user_token endpoint that token renewal uses, but as a POST that creates
        // a token instead of a PUT that renews one.
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.user_token), params, mView, new PresenterCallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data, boolean isLoadMore) {
                if (data != null) {
                    mView.showTokenData(data);
                }
            }
        });
    }

    /**
     * Signs in with a one-key login token of the phone carrier.
     */
    public void loginByToken(OkHttpParams params) {
        // A GET that carries the carrier token. Its answer goes to showTokenData like the code
        // sign-in, so the view handles both routes the same way.
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.user_token_aliyun), params, mView, new PresenterCallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data, boolean isLoadMore) {
                if (data != null) {
                    mView.showTokenData(data);
                }
            }
        });
    }
}
