/*
 * View contract with one callback that delivers a loaded GuideDataEntity to the implementing
 * screen.
 */
package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.GuideDataEntity;

/**
 * Hears the beginner-guide layout (BeginnerGuidePresenter).
 */
public interface GuideView extends BaseView {
    void loadGuideData(GuideDataEntity entity);
}
