package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.WorksEntity;
import java.util.List;

/**
 * Hears the works with saved progress (WorksLoader).
 */
public interface ReadyMemoryView extends BaseView {
    void showReadyMemory(List<WorksEntity> works);
}
