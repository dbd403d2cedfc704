/*
 * Lists and removes the user's favourite works through one endpoint: a GET reads the list and a
 * DELETE removes a work, and results go to the collection view. A failed list request is broadcast
 * on EventBus instead of reaching the view, and an unsuccessful reply to either call shows
 * nothing.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.CollectionView;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's favourite works: list them, remove one.
 */
public class CollectionPresenter {

    private final CollectionView mView;

    public CollectionPresenter(CollectionView view) {
        mView = view;
    }

    /**
     * The list (empty when the reply holds none); a failed request tells the screens by
     * Const.Instruct.LOADING_COLLECTION_DATA_ERROR.
     */
    public void getCollectionList(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.works_fav), params, mView, new PresenterCallback<DataEntity<List<WorksEntity>>>() {
            @Override
            public void onSuccess(DataEntity<List<WorksEntity>> data, boolean isLoadMore) {
                if (data == null || !data.isSuccess()) {
                    return;
                }
                // A null list becomes an empty one, so the view never has to handle null.
                mView.showCollectionList(data.getData() == null ? new ArrayList<WorksEntity>() : data.getData());
            }

            @Override
            public void onError(int code) {
                // Posted on the default bus, so any subscriber can react, not only this view; the
                // error code is not passed on.
                EventBus.getDefault().post(new EventBusEntity(Const.Instruct.LOADING_COLLECTION_DATA_ERROR));
            }
        });
    }

    public void cancelCollection(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.delete(UrlConst.API.works_fav), params, mView, new PresenterCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data, boolean isLoadMore) {
                if (data != null && data.isSuccess()) {
                    // Only a successful reply reaches the view, and it gets no detail of which
                    // work was removed.
                    mView.showCancelCollection();
                }
            }
        });
    }
}
