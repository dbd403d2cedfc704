package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.TokenEntity;

/**
 * Hears the reply to a logout (LogoutPresenter).
 */
public interface LogoutView extends BaseView {
    void showLogoutData(TokenEntity data);
}
