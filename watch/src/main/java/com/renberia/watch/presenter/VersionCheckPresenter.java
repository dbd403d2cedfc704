/*
 * Sends a GET to the version endpoint through HttpRequestFactory and passes the reply's payload to
 * the VersionView. request and checkVersion make the same call. The view hears nothing when the
 * reply or its payload is null.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.view.VersionView;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.VersionUpdateEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

/**
 * Asks which app version is the newest and which is the oldest still allowed.
 */
public class VersionCheckPresenter {

    private final VersionView mView;

    public VersionCheckPresenter(VersionView view) {
        mView = view;
    }

    /**
     * The same request under the name MainActivity calls.
     */
    public void request(OkHttpParams params) {
        checkVersion(params);
    }

    public void checkVersion(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.version), params, mView, new PresenterCallback<DataEntity<VersionUpdateEntity>>() {
            @Override
            public void onSuccess(DataEntity<VersionUpdateEntity> data, boolean isLoadMore) {
                // isSuccess is not checked here, so a reply is shown whenever it carries a
                // payload, and a reply without one is dropped.
                if (data != null && data.getData() != null) {
                    mView.showCheckVersion(data.getData());
                }
            }
        });
    }
}
