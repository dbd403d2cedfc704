/*
 * Fetches one work's details with a GET to the works-details endpoint and passes the payload to
 * the WorkInfoView once the reply reports success.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.WorkInfoView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.WorkInfoEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * One work's details, by its name.
 */
public class WorkInfoPresenter {

    private final WorkInfoView mView;

    public WorkInfoPresenter(WorkInfoView view) {
        mView = view;
    }

    public void loadWorkInfo(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.works_details), params, mView, new PresenterCallback<DataEntity<WorkInfoEntity>>() {
            @Override
            public void onSuccess(DataEntity<WorkInfoEntity> data, boolean isLoadMore) {
                // Only success is checked, so showWorkInfo can receive null when a successful
                // reply carries no data.
                if (data != null && data.isSuccess()) {
                    mView.showWorkInfo(data.getData());
                }
            }
        });
    }
}
