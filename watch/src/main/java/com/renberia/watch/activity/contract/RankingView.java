/*
 * View contract that receives a list of works with a flag telling whether it answers a load-more
 * request.
 */
package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.WorksEntity;
import java.util.List;

/**
 * Hears a page of works (SearchWorksPresenter).
 */
public interface RankingView extends BaseView {
    void showSearchWorks(List<WorksEntity> works, boolean isLoadMore);
}
