package com.dravavio.widget.refreshloadview;

/**
 * What a pull-to-refresh / pull-to-load-more view offers its screen.
 */
public interface RefreshLoadViewBehavior {

    void setOnRefreshLoadListener(OnRefreshLoadListener onRefreshLoadListener);

    void setRefreshEnabled(boolean enabled);

    void setLoadmoreEnabled(boolean enabled);

    /** Only the bounce of the content is left: no refresh and no load more. */
    void setPureScrollModeOn(boolean pureScrollModeOn);

    /** With no more data, pulling up at the end loads nothing. */
    void setNoMoreData(boolean noMoreData);

    void beginRefresh();

    void beginLoadmore();

    void completeRefresh();

    void completeLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    interface OnRefreshLoadListener {

        void onRefresh();

        void onLoadmore();
    }
}
