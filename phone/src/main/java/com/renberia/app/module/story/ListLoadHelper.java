/*
 * Drives paged loading of a list. refresh asks the query listener for the first page and hands the
 * result to the adapter provider as a replacement, while loadMore asks for the page after the last
 * accepted one and hands it over as an append. The page counter is the shared state: it returns to
 * the first page on a successful refresh and moves forward by one only when a load-more result is
 * accepted. setup wires pull-to-refresh, load-more and the error view's retry button to these
 * calls, and an optional StateLayout switches between loading, empty, error and content views.
 * Both listeners and setup must be in place before refresh or loadMore runs.
 */
package com.renberia.app.module.story;

import android.view.View;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListLoadHelper<T> {

    private RefreshLoadView refreshLoadView;

    private OnQueryListListener<T> onQueryListListener;

    private AdapterDataProvider<T> adapterDataProvider;

    private StateLayout stateLayout;

    private RecyclerView recyclerView;

    /**
     * Last page accepted into the adapter. It is initialized by calling getFirstPage during field
     * initialization, which runs an overriding subclass version before that subclass's own fields
     * are set.
     */
    private int page = getFirstPage();

    public void setOnQueryListListener(OnQueryListListener<T> onQueryListListener) {
        this.onQueryListListener = onQueryListListener;
    }

    public void setAdapterDataProvider(AdapterDataProvider<T> adapterDataProvider) {
        this.adapterDataProvider = adapterDataProvider;
    }

    /**
     * Refresh with empty extras and a callback that ignores the result.
     */
    public void refresh() {
        refresh(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    /**
     * Both delegate to the RefreshLoadView passed to setup, which must be non-null.
     */
    public void refreshAnimate(){
        refreshLoadView.beginRefresh();
    }

    public void loadMoreAnimate(){
        refreshLoadView.beginLoadmore();
    }


    public void refresh(Consumer<Boolean> completeCallback) {
        refresh(new HashMap<>(),completeCallback);
    }

    public void refresh(final Map<String, ?> extras, final Consumer<Boolean> completeCallback) {
        // The loading view is shown only when the list is empty and the StateLayout has a view
        // tagged as loading, so a refresh over existing items keeps those items on screen.
        if (stateLayout != null && recyclerView.getAdapter().getItemCount() <= 0
                && stateLayout.findViewWithTag(stateLayout.getContext().getString(R.string.state_tag_loading)) != null) {
            stateLayout.showView(stateLayout.getContext().getString(R.string.state_tag_loading));
        }

        // Always queries the first page, whatever page is current; extras go unchanged to the
        // query and then to the adapter provider.
        onQueryListListener.onQueryList(getFirstPage(), extras, new Consumer<Pair<Boolean, ListData<T>>>() {
            @Override
            public void accept(Pair<Boolean, ListData<T>> booleanListDataPair) {
                if (Boolean.TRUE.equals(booleanListDataPair.first)) {
                    // page is reset only on success, so after a failed refresh, later loadMore
                    // calls continue from the old page.
                    page = getFirstPage();
                    adapterDataProvider.onRefreshData(extras,booleanListDataPair.second.list);

                    if (stateLayout != null) {
                        // A null or empty list shows the empty view when one exists; otherwise the
                        // state view is left as it was.
                        if (CollectionUtils.isEmpty(booleanListDataPair.second.list)) {
                            if (stateLayout.findViewWithTag(stateLayout.getContext().getString(R.string.state_tag_empty)) != null) {
                                stateLayout.showView(stateLayout.getContext().getString(R.string.state_tag_empty));
                            }
                        } else {
                            stateLayout.showView(stateLayout.getContext().getString(R.string.state_tag_content));
                        }
                    }
                    completeCallback.accept(true);
                } else {
                    // On failure the error view appears only when nothing is listed yet, so a
                    // failed refresh over existing data keeps that data showing. recyclerView and
                    // its adapter are dereferenced before the stateLayout check, so setup with a
                    // RecyclerView that has an adapter must come first.
                    if (recyclerView.getAdapter().getItemCount() <= 0 && stateLayout != null && stateLayout.findViewWithTag(stateLayout.getContext().getString(R.string.state_tag_error)) != null) {
                        stateLayout.showView(stateLayout.getContext().getString(R.string.state_tag_error));
                    }
                    completeCallback.accept(false);
                }
            }
        });
    }

    public void loadMore() {
        loadMore(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }


    public void loadMore(Consumer<Boolean> completeCallback) {
        loadMore(new HashMap<>(), completeCallback);
    }

    public void loadMore(Map<String, ?> extras, Consumer<Boolean> completeCallback) {
        // nextPage is captured before the query, so the callback checks and reports the page it
        // actually asked for.
        int nextPage = page + 1;
        onQueryListListener.onQueryList(nextPage, extras, new Consumer<Pair<Boolean, ListData<T>>>() {
            @Override
            public void accept(Pair<Boolean, ListData<T>> booleanListDataPair) {
                if (Boolean.TRUE.equals(booleanListDataPair.first)) {
                    // The result is accepted only when it has items and, if totalPage was given,
                    // nextPage does not exceed it. Example: page 2 with totalPage 3 asks for page
                    // 3, which is accepted, and page becomes 3. The next call asks for page 4;
                    // since 4 > 3 the items are dropped and page stays 3. The callback still gets
                    // true in that case, as it does for an empty page.
                    if (!CollectionUtils.isEmpty(booleanListDataPair.second.list)
                            && (booleanListDataPair.second.totalPage == null || nextPage <= booleanListDataPair.second.totalPage)) {
                        page++;
                        adapterDataProvider.onLoadMoreData(extras,booleanListDataPair.second.list, nextPage);
                    }
                    completeCallback.accept(true);
                } else {
                    completeCallback.accept(false);
                }
            }
        });
    }

    /**
     * Sets up without a RefreshLoadView or StateLayout; the owner must then call refresh and
     * loadMore itself.
     */
    public void setup(RecyclerView recyclerView) {
        setup(null, null, recyclerView);
    }

    public void setup(final RefreshLoadView refreshLoadView, StateLayout stateLayout, final RecyclerView recyclerView) {
        this.refreshLoadView = refreshLoadView;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        if (refreshLoadView != null) {
            refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
                @Override
                public void onRefresh() {
                    refresh(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // The refresh and load-more animations are completed whatever the
                            // result, because these callbacks ignore the success flag.
                            refreshLoadView.completeRefresh();
                        }
                    });
                }

                @Override
                public void onLoadmore() {
                    loadMore(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            refreshLoadView.completeLoadmore();
                        }
                    });
                }
            });
        }

        if (stateLayout != null) {
            final View errorView = stateLayout.findViewWithTag(stateLayout.getContext().getString(R.string.state_tag_error));

            if (errorView != null) {
                View retryView;
                // A UniverseView error view retries from its positive view; any other error view
                // retries on a tap anywhere on it.
                if (errorView instanceof UniverseView) {
                    retryView = ((UniverseView) errorView).getPositiveView();
                } else {
                    retryView = errorView;
                }

                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing unless the error view is visible. The listener removes
                        // itself before refreshing, so repeated taps start no second request. It
                        // puts itself back when the refresh completes, success or not, so retry
                        // stays available.
                        if (errorView.getVisibility() == View.VISIBLE) {
                            retryView.setOnClickListener(null);
                            refresh(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    resetClickListener();
                                }
                            });
                        }
                    }

                    // Here this is the anonymous click listener, not the helper, so the same
                    // listener is reattached.
                    private void resetClickListener(){
                        retryView.setOnClickListener(this);
                    }
                });
            }
        }

        // Starts in the content state; refresh switches to loading only if it runs while the
        // adapter is empty.
        if (stateLayout != null) {
            stateLayout.showView(stateLayout.getContext().getString(R.string.state_tag_content));
        }
    }

    /**
     * A null totalPage means the page count is unknown, and loadMore then accepts any non-empty
     * page.
     */
    public static class ListData<T> {
        private List<T> list;

        private Integer totalPage;

        public ListData(List<T> list) {
            this.list = list;
        }

        public ListData(List<T> list, Integer totalPage) {
            this.list = list;
            this.totalPage = totalPage;
        }
    }

    public interface OnQueryListListener<T> {
        /**
         * Implementations run the query for page and must invoke onQueryCallback with the success
         * flag as first. On success the helper reads second.list, so second must then be non-null.
         */
        void onQueryList(int page, Map<String, ?> extras, Consumer<Pair<Boolean, ListData<T>>> onQueryCallback);
    }

    public interface AdapterDataProvider<T> {
        void onRefreshData(Map<String, ?> extras, List<T> list);

        /**
         * page is the number of the page just appended, which equals the helper's new page value.
         */
        void onLoadMoreData(Map<String, ?> extras,List<T> list, int page);
    }

    /**
     * First page number, 1 by default; refresh and the initial page value both use it, and
     * loadMore counts up from it.
     */
    protected int getFirstPage() {
        return 1;
    }

}
