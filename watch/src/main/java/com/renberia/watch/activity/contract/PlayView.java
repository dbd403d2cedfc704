package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.TokenEntity;

/**
 * Hears the guest token (TokenPresenter).
 */
public interface PlayView extends BaseView {
    void getTokenGuest(TokenEntity data);
}
