package com.renberia.watch.account.login;

import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * The sign-in steps the home screen runs at start: checkBinding tells whether this device needs
 * an account (code 1) or already has one (code 0); checkAccount makes sure a guest token for the
 * device is at hand (code 2), fetching one when none is stored (error 5 when it cannot); login
 * signs in with that token (code 0).
 */
public class LoginManager {

    public static final int CODE_NEEDS_ACCOUNT = 1;
    public static final int CODE_ACCOUNT_READY = 2;
    public static final int ERROR_NO_ACCOUNT = 5;

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void checkBinding(LoginCallback callback) {
        callback.onSuccess(User.isLogin() ? 0 : CODE_NEEDS_ACCOUNT);
    }

    public void checkAccount(final LoginCallback callback) {
        if (DataStore.getTokenEntity() != null) {
            callback.onSuccess(CODE_ACCOUNT_READY);
            return;
        }
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.token_guest), ParamsManager.guestToken(), this, new PresenterCallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data, boolean isLoadMore) {
                if (data != null && data.isSuccess()) {
                    DataStore.setTokenEntity(data);
                    callback.onSuccess(CODE_ACCOUNT_READY);
                } else {
                    callback.onError(ERROR_NO_ACCOUNT, data == null ? null : data.getMessage());
                }
            }

            @Override
            public void onError(int code) {
                if (HttpRequestFactory.isRequestFailure(code)) {
                    callback.onError(ERROR_NO_ACCOUNT, String.valueOf(code));
                }
            }
        });
    }

    public void login(LoginCallback callback) {
        TokenEntity token = DataStore.getTokenEntity();
        if (token == null) {
            callback.onError(ERROR_NO_ACCOUNT, null);
            return;
        }
        User.setToken(token);
        callback.onSuccess(0);
    }
}
