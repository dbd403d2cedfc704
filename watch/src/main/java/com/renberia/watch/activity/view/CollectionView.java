package com.renberia.watch.activity.view;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.WorksEntity;
import java.util.List;

/**
 * Hears the favourites and the result of adding or removing one (CollectionPresenter).
 */
public interface CollectionView extends BaseView {
    void showCollectionList(List<WorksEntity> list);

    void showAddCollection();

    void showCancelCollection();
}
