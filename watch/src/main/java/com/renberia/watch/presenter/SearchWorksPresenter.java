/*
 * Runs a works search page by page and keeps the last search params and the last page loaded
 * between calls. searchWorks stores the params and asks for page 1. Pulling the optional refresh
 * layout down repeats that, and pulling it up asks for the page after the last one loaded. Each
 * reply or error stops both refresh animations before anything else.
 */
package com.renberia.watch.presenter;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberia.watch.activity.contract.RankingView;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.listener.OnRefreshListener;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;
import com.renberia.watch.view.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the works page by page. With a refresh layout, pulling it up asks for the next page
 * with the same search.
 */
public class SearchWorksPresenter {

    private final RankingView mView;
    private RefreshLayout mRefreshLayout;
    /**
     * Shared and changed in place: each request writes its page number into this object before
     * sending it.
     */
    private OkHttpParams mParams;
    /**
     * Advanced only after a successful reply, so a failed load-more asks for the same next page
     * again.
     */
    private int mPage = 1;

    public SearchWorksPresenter(RankingView view) {
        mView = view;
    }

    public SearchWorksPresenter setRefreshLayout(RefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(TwinklingRefreshLayout layout) {
                    // Restarts from page 1 with the stored params; before any search they are
                    // null, and searchWorks replaces them with empty params.
                    searchWorks(mParams);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout layout) {
                    // Before any search has run, mParams is null and request returns at once.
                    request(mPage + 1, true);
                }
            });
        }
        return this;
    }

    /**
     * The first page of the search these params describe.
     */
    public void searchWorks(OkHttpParams params) {
        mParams = params == null ? new OkHttpParams() : params;
        request(1, false);
    }

    private void request(final int page, final boolean loadMore) {
        if (mParams == null) {
            return;
        }
        // Overwrites the page left by the previous request; for example, after page 3 a pull-down
        // sets it back to 1.
        mParams.params("page", page);
        PresenterCallback<DataEntity<List<WorksEntity>>> callback = new PresenterCallback<DataEntity<List<WorksEntity>>>() {
            @Override
            public void onSuccess(DataEntity<List<WorksEntity>> data, boolean isLoadMore) {
                finish();
                if (data == null || !data.isSuccess()) {
                    return;
                }
                // For example, with page 2 loaded, a load-more asks for page 3, and mPage becomes
                // 3 only when that reply succeeds.
                mPage = page;
                // The captured loadMore tells the view whether to append or replace; the
                // callback's own isLoadMore argument is ignored.
                mView.showSearchWorks(data.getData() == null ? new ArrayList<WorksEntity>() : data.getData(), loadMore);
            }

            @Override
            public void onError(int code) {
                finish();
                EventBus.getDefault().post(new EventBusEntity(Const.Instruct.LOADING_RANKING_DATA_ERROR));
            }
        };
        HttpRequestFactory.send(HttpRequestFactory.post(UrlConst.API.works_search), mParams, mView, callback);
    }

    private void finish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }
}
