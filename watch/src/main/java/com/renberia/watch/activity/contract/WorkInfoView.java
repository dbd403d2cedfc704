/*
 * View contract with one callback that hands the implementing screen a single WorkInfoEntity.
 */
package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.WorkInfoEntity;

/**
 * Hears a work's details (WorkInfoPresenter).
 */
public interface WorkInfoView extends BaseView {
    void showWorkInfo(WorkInfoEntity entity);
}
