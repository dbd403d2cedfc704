package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.UserEntity;

/**
 * Hears the signed-in user's details (UserInfoPresenter).
 */
public interface UserInfoView extends BaseView {
    void showUserInfoData(UserEntity data);
}
