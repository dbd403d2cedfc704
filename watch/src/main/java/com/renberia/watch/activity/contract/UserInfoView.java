package com.renberia.watch.activity.contract;

/**
 * com.renberia.watch.activity.view.UserInfoView under the package MainActivity and ModifyNikeNameActivity import it from.
 */
public interface UserInfoView extends com.renberia.watch.activity.view.UserInfoView {
}
