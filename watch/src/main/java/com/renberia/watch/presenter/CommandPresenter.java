/*
 * Posts the request for recommended works and passes the list to the voice view when the reply
 * succeeded and holds a list. A missing, failed or list-less reply shows nothing.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.VoiceView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import java.util.List;

/**
 * The works a list of bot accounts stands for, shown as the home page's recommendations.
 */
public class CommandPresenter {

    private final VoiceView mView;

    public CommandPresenter(VoiceView view) {
        mView = view;
    }

    public void request(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.recommend_list), params, mView, new PresenterCallback<DataEntity<List<WorksEntity>>>() {
            @Override
            public void onSuccess(DataEntity<List<WorksEntity>> data, boolean isLoadMore) {
                if (data != null && data.isSuccess() && data.getData() != null) {
                    // An empty list is still passed on; only a null one is held back.
                    mView.showRecommend(data.getData());
                }
            }
        });
    }
}
