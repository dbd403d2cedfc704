/*
 * Adapts the refresh layout it extends to RefreshLoadViewBehavior by passing each behavior call to
 * the layout's own method. Load more on the layout follows two flags kept here: the caller's
 * switch and the no-more-data mark. Either flag can turn load more off, and the other flag's value
 * is not lost.
 */
package com.dravavio.widget.refreshloadview;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Pull-to-refresh and pull-to-load-more around one scrolling child, on the refresh layout.
 * Load more runs only while it is enabled and there is more data.
 */
public class RefreshLoadView extends TwinklingRefreshLayout implements RefreshLoadViewBehavior {

    /**
     * The caller's own setting, on by default. It is kept apart from the layout so that clearing
     * noMoreData brings it back.
     */
    private boolean loadmoreEnabled = true;

    private boolean noMoreData;

    public RefreshLoadView(Context context) {
        super(context);
    }

    public RefreshLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnRefreshLoadListener(final OnRefreshLoadListener onRefreshLoadListener) {
        // A null listener clears the layout's listener. Otherwise each layout callback is
        // forwarded with the layout argument dropped.
        setOnRefreshListener(onRefreshLoadListener == null ? null : new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onRefreshLoadListener.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onRefreshLoadListener.onLoadmore();
            }
        });
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        loadmoreEnabled = enabled;
        // Load more is on only when both flags allow it. For example, enabled true while
        // noMoreData is true leaves it off until setNoMoreData(false).
        setEnableLoadmore(loadmoreEnabled && !noMoreData);
    }

    /**
     * setLoadmoreEnabled under the name CharmRankingActivity calls.
     */
    public void setEnableLoadMore(boolean enabled) {
        setLoadmoreEnabled(enabled);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Uses the same combined rule as setLoadmoreEnabled, so the order in which the two setters
        // are called does not change the result.
        setEnableLoadmore(loadmoreEnabled && !noMoreData);
    }

    @Override
    public void beginRefresh() {
        startRefresh();
    }

    @Override
    public void beginLoadmore() {
        startLoadMore();
    }

    @Override
    public void completeRefresh() {
        finishRefreshing();
    }

    @Override
    public void completeLoadmore() {
        finishLoadmore();
    }

    @Override
    public boolean isLoading() {
        return isLoadingMore();
    }
}
