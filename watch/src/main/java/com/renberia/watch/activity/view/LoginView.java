/*
 * View contract with one callback that hands the implementing screen a TokenEntity.
 */
package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.TokenEntity;

/**
 * Hears a refreshed token (LoginPresenter).
 */
public interface LoginView extends BaseView {
    void showLoginData(TokenEntity tokenEntity);
}
