package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.VersionUpdateEntity;

/**
 * Hears the newest app version (VersionCheckPresenter).
 */
public interface VersionView extends BaseView {
    void showCheckVersion(VersionUpdateEntity entity);
}
