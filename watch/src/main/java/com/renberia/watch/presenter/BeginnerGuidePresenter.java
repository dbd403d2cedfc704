/*
 * Requests the guide template for this channel and passes its data to the guide view when the
 * reply succeeds. A missing or unsuccessful reply shows nothing.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.GuideView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.GuideDataEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * The beginner guide's layout for this channel.
 */
public class BeginnerGuidePresenter {

    private final GuideView mView;

    public BeginnerGuidePresenter(GuideView view) {
        mView = view;
    }

    public void request(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.guide_management_templates), params, mView, new PresenterCallback<DataEntity<GuideDataEntity>>() {
            @Override
            public void onSuccess(DataEntity<GuideDataEntity> data, boolean isLoadMore) {
                if (data != null && data.isSuccess()) {
                    // getData() is not checked, so the view can receive null here.
                    mView.loadGuideData(data.getData());
                }
            }
        });
    }
}
