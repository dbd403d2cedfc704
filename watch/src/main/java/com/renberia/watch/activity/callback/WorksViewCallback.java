package com.renberia.watch.activity.callback;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.NpcImageEntity;
import java.util.List;

/**
 * Hears the character pictures of a work (WorkInfoTask).
 */
public interface WorksViewCallback extends BaseView {
    void showWorksNpcImage(List<NpcImageEntity> entities);
}
