package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.TokenEntity;

/**
 * Hears the phone login steps (LoginPresenter2): the SMS code was sent or not, then the token.
 */
public interface LoginView2 extends BaseView {
    void showSmsCaptchaData(BaseEntity data);

    void showTokenData(TokenEntity data);
}
