package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.UserInfoView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * The signed-in user's details: read them, change the nickname, bind a phone. Each reply is the
 * user's details as the server now holds them.
 */
public class UserInfoPresenter {

    private final UserInfoView mView;

    public UserInfoPresenter(UserInfoView view) {
        mView = view;
    }

    private PresenterCallback<UserEntity> callback() {
        return new PresenterCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data, boolean isLoadMore) {
                if (data != null) {
                    mView.showUserInfoData(data);
                }
            }
        };
    }

    /**
     * getUserInfo under the name MainActivity calls.
     */
    public void request(OkHttpParams params) {
        getUserInfo(params);
    }

    /**
     * getUserInfo under the name User calls.
     */
    public void loadUserInfo(OkHttpParams params) {
        getUserInfo(params);
    }

    public void getUserInfo(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.user_info), params, mView, callback());
    }

    public void requestNicknameChange(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.put(UrlConst.API.user_info), params, mView, callback());
    }

    public void bindPhone(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.user_info), params, mView, callback());
    }
}
