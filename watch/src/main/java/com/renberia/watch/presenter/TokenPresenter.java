package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.PlayView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * A guest token for this device, so the app can talk to the server before anyone signs in.
 */
public class TokenPresenter {

    private final PlayView mView;

    public TokenPresenter(PlayView view) {
        mView = view;
    }

    /**
     * params may be null: the device identifiers are sent.
     */
    public void request(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.token_guest), params != null ? params : ParamsManager.guestToken(),
                mView, new PresenterCallback<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity data, boolean isLoadMore) {
                        if (data != null && data.isSuccess()) {
                            mView.getTokenGuest(data);
                        }
                    }
                });
    }
}
