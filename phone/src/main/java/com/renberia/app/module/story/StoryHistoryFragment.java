/*
 * Lists the stories the user has viewed, page by page, in a vertical list with spacers, showing
 * each story's image, name and modification time. page tracks the last page shown. refresh loads
 * page 1 and replaces the rows, and loadMore requests page + 1 and appends it only while that page
 * is within pageCount. Results, or null on error, reach a UI-thread callback: pull gestures use it
 * to close their indicators, and onSupportVisible uses it to show or hide the empty-state layout.
 * Becoming visible always reloads from the first page.
 */
package com.renberia.app.module.story;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.world.util.Callback;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class StoryHistoryFragment extends BaseFragment {

    private View emptyDataLayout;
    private RecyclerView storyRecyclerView;
    private RefreshLoadView refreshLoadView;
    /**
     * Starts at 1, grows by one for each appended page and returns to 1 after every successful
     * refresh.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_history;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>(R.layout.item_story_history) {
            @Override
            protected void onItemViewConvert(CommonViewHolder holder, StoryListItem itemData, int position) {
                ImageLoader.loadImage(getContext(), itemData.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                holder.getTextView(R.id.nameView).setText(itemData.getWorkName());
                // The time field is read as epoch milliseconds; text that is not a number makes
                // parseLong throw. A blank value clears the view so that recycled rows show no
                // stale time.
                if (!TextUtils.isEmpty(itemData.getGmtModified())) {
                    holder.getTextView(R.id.timeView).setText(TimeUtils.millis2String(Long.parseLong(itemData.getGmtModified())));
                } else {
                    holder.getTextView(R.id.timeView).setText("");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentBehavior(StoryListener.class).onStartStory(itemData);
                    }
                });
            }
        });
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Callback<StoryList>() {
                    @Override
                    public void onCallback(StoryList storyList) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }
            @Override
            public void onLoadmore() {
                loadMore(new Callback<StoryList>() {
                    @Override
                    public void onCallback(StoryList storyList) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh(new Callback<StoryList>() {
            @Override
            public void onCallback(StoryList storyList) {
                // Empty state only for a successful, empty first page; a failed request (null)
                // hides it. The page check holds because page is reset to 1 just before this
                // callback.
                if (storyList != null && storyList.getWorks() != null && storyList.getWorks().isEmpty() && page == 1) {
                    emptyDataLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refresh(Callback<StoryList> completeCallback) {
        // Requests the first page of history with the page size from StoryUtils.
        QiWuService.getInstance().queryHistoryStory(StoryUtils.getPageSize(), 1, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting over at page 1 keeps loadMore's next request at page 2 after a
                        // pull-to-refresh.
                        page = 1;
                        ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(data.getWorks());
                        completeCallback.onCallback(data);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                // A failure produces a toast and a null callback, so the spinner or empty-state
                // logic still runs.
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        completeCallback.onCallback(null);
                    }
                });
            }
        });
    }

    private void loadMore(Callback<StoryList> completeCallback) {
        // Fixed before the request so that the reply is compared with the page that was asked for.
        final int nextPage = page + 1;
        QiWuService.getInstance().queryHistoryStory(StoryUtils.getPageSize(), nextPage, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply beyond the last page adds nothing. With pageCount 2 and page 2,
                        // a request for 3 is dropped and page stays 2, but the callback still
                        // fires to end loading.
                        if (nextPage <= data.getPageCount()) {
                            page++;
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).addItemList(data.getWorks());
                        }
                        completeCallback.onCallback(data);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        completeCallback.onCallback(null);
                    }
                });
            }
        });
    }

}
