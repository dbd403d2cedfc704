/*
 * Shows a grid of stories filtered by labels from the fragment arguments, with pull-to-refresh and
 * paged load-more. The first page loads once the adapters are set up. Service responses are handed
 * to the UI thread, which updates the adapter and `page` and then calls a completion callback. The
 * refresh widget uses that callback to stop its spinner, and it is called on success and on error
 * alike. Tapping a cell hands its item to a parent that implements `StoryListener`.
 */
package com.renberia.app.module.story;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.world.util.Callback;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoryListFragment extends BaseFragment {

    private RecyclerView storyRecyclerView;

    private RefreshLoadView refreshLoadView;

    /**
     * Bundle key read in onInitParam; its value must be a String array, and it becomes the label
     * filter sent with every query.
     */
    public static final String KEY_LABELS = "Labels";
    private List<String> labels;
    /**
     * Highest page shown so far; refresh resets it to 1, and loadMore adds one only when the
     * response confirms the requested page exists.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_list;
    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        if (bundle.containsKey(KEY_LABELS)) {
            // Arrays.asList wraps the array in a fixed-size list; when the key is absent an empty
            // list is used instead, so queries always receive a non-null list.
            labels = Arrays.asList(bundle.getStringArray(KEY_LABELS));
        } else {
            labels = new ArrayList<>();
        }
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Column count comes from StoryUtils, so a change there changes the grid width for every
        // story list.
        storyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), StoryUtils.getColumnSize()));
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>(R.layout.item_story) {
            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
                // Each story cell owns a horizontal tag list; its layout manager and label adapter
                // are created once per view holder here, so binding only has to swap the adapter's
                // items.
                holder.getRecyclerView(R.id.tagRecyclerView)
                        .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                holder.getRecyclerView(R.id.tagRecyclerView)
                        .setAdapter(new CommonAdapter<String>(R.layout.item_story_label) {
                            @Override
                            protected void onItemViewConvert(CommonViewHolder holder, String entity, int position) {
                                holder.getTextView(R.id.titleView).setText(entity);
                            }
                        });
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, StoryListItem entity, int position) {
                ImageLoader.loadImage(getContext(), entity.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                holder.getTextView(R.id.nameView).setText(entity.getWorkName());

                // The listener is set again on every bind so a recycled cell starts the story it
                // currently shows; the tag adapter then gets the item's labels, or an empty list
                // when they are null, so a recycled cell never keeps the previous story's tags.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentBehavior(StoryListener.class).onStartStory(entity);
                    }
                });

                ((CommonAdapter<String>) holder.getRecyclerView(R.id.tagRecyclerView).getAdapter()).setItemList(entity.getLabels() == null ? new ArrayList<String>() : entity.getLabels());
            }
        });

        // Both handlers end the widget's spinner from the completion callback, which refresh and
        // loadMore call on both success and error.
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

        // The first load uses an empty callback because no refresh or load-more spinner is running
        // yet.
        refresh(new Callback<StoryList>() {
            @Override
            public void onCallback(StoryList t) {}
        });
    }

    /**
     * Always asks for page 1 with the current page size and labels; on success it replaces the
     * whole item list and resets page on the UI thread, and on error it toasts the message and
     * leaves the items and page unchanged.
     */
    private void refresh(Callback<StoryList> completeCallback) {
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), 1, labels, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList storyList) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(storyList.getWorks());
                        completeCallback.onCallback(storyList);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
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
        // nextPage is fixed for this request. For example, with page 2 and a response pageCount of
        // 3, page 3's works are appended and page becomes 3. With pageCount 2, nothing is appended
        // and page stays 2, but the callback still runs so the spinner stops.
        int nextPage = page + 1;
        QiWuService.getInstance().queryStoryWithLabels(StoryUtils.getPageSize(), nextPage, labels, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList storyList) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (nextPage <= storyList.getPageCount()) {
                            page++;
                            ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(storyList.getWorks());
                        }
                        completeCallback.onCallback(storyList);
                    }
                });

            }

            @Override
            public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                // On failure only the toast appears; page is not advanced, so the next load-more
                // asks for the same page again.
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
