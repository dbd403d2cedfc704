/*
 * Loads the works with stored progress through a GET and hands the list to the ReadyMemoryView.
 * Errors go to the default EventBus instead of the view, so a screen waiting on this load must
 * subscribe to LOADING_READYMEMORY_DATA_ERROR to learn of a failure.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.ReadyMemoryView;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The works the signed-in user has saved progress in.
 */
public class WorksLoader {

    private final ReadyMemoryView mView;

    public WorksLoader(ReadyMemoryView view) {
        mView = view;
    }

    public void load(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.works_stored), params, mView, new PresenterCallback<DataEntity<List<WorksEntity>>>() {
            @Override
            public void onSuccess(DataEntity<List<WorksEntity>> data, boolean isLoadMore) {
                // A reply that arrives but is not a success is dropped silently: neither the view
                // nor the EventBus hears about it.
                if (data != null && data.isSuccess()) {
                    mView.showReadyMemory(data.getData());
                }
            }

            @Override
            public void onError(int code) {
                // Every error code posts the same event, and the code itself is not passed on.
                EventBus.getDefault().post(new EventBusEntity(Const.Instruct.LOADING_READYMEMORY_DATA_ERROR));
            }
        });
    }
}
