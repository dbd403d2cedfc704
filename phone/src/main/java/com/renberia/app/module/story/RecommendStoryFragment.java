/*
 * Shows a grid of recommended stories, each card with an image, a name and a horizontal row of
 * label tags. refresh and loadMore ask SessionManager for recommendations. setNewData takes a list
 * of story ids, queries the full items from QiWuService and puts them into the grid. IsisStoryLoad
 * is set to true before each request and cleared when the query succeeds or fails, so
 * PermissionVoiceControl holds back its first microphone prompt while the list is loading.
 */
package com.renberia.app.module.story;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.other.PermissionVoiceControl;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoryFragment extends BaseFragment {

    private RecyclerView storyRecyclerView;
    private RefreshLoadView refreshLoadView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_list;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        PermissionVoiceControl.IsisStoryLoad = true;
        // The column count comes from StoryUtils, so the grid width follows that setting rather
        // than a fixed number.
        storyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), StoryUtils.getColumnSize()));
        storyRecyclerView.setAdapter(new CommonAdapter<StoryListItem>(R.layout.item_story) {

            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
                holder.getRecyclerView(R.id.tagRecyclerView).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                holder.getRecyclerView(R.id.tagRecyclerView).setAdapter(new CommonAdapter<String>(R.layout.item_story_label) {
                    @Override
                    protected void onItemViewConvert(CommonViewHolder holder, String itemData, int position) {
                        holder.getTextView(R.id.titleView).setText(itemData);
                    }
                });
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, StoryListItem itemData, int position) {
                ImageLoader.loadImage(getContext(), itemData.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                holder.getTextView(R.id.nameView).setText(itemData.getWorkName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentBehavior(StoryListener.class).onStartStory(itemData);
                    }
                });
                ((CommonAdapter<String>) holder.getRecyclerView(R.id.tagRecyclerView).getAdapter()).setItemList(itemData.getLabels() == null ? new ArrayList<>() : itemData.getLabels());
            }
        });
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The indicator is closed at once, before any data arrives; setNewData closes it
                // again only if it is still showing.
                refreshLoadView.completeRefresh();
                refresh();
            }
            @Override
            public void onLoadmore() {
                // Same pattern as refresh: close the footer indicator first, then ask for the next
                // recommendations.
                refreshLoadView.completeLoadmore();
                loadMore();
            }
        });
        PermissionVoiceControl.IsisStoryLoad = true;
        SessionManager.getInstance().recommendStory();
    }

    private void refresh() {
        PermissionVoiceControl.IsisStoryLoad = true;
        SessionManager.getInstance().recommendStory();
    }

    private void loadMore() {
        PermissionVoiceControl.IsisStoryLoad = true;
        SessionManager.getInstance().nextRecommendStory();
    }

    /**
     * The ids are resolved to full items asynchronously. The adapter and the refresh view are only
     * touched inside runOnUiThread, while the shared flag is cleared directly in the callback.
     */
    public void setNewData(List<String> idList) {
        QiWuService.getInstance().queryStoryListById(idList, new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(final List<StoryListItem> data) {
                PermissionVoiceControl.IsisStoryLoad = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLoadView.isRefreshing()) {
                            refreshLoadView.completeRefresh();
                        }
                        if (refreshLoadView.isLoading()) {
                            refreshLoadView.completeLoadmore();
                        }
                        // An empty result leaves the current grid untouched. A non-empty one
                        // replaces the grid rather than appending to it, so a load-more reply of 6
                        // items shows those 6 cards, scrolled back to the top.
                        if (!data.isEmpty()) {
                            ((CommonAdapter<StoryListItem>) storyRecyclerView.getAdapter()).setItemList(data);
                            storyRecyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                // The flag is cleared on failure too, otherwise the microphone prompt would stay
                // held back after a failed load.
                PermissionVoiceControl.IsisStoryLoad = false;
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLoadView.isRefreshing()) {
                            refreshLoadView.completeRefresh();
                        }
                        if (refreshLoadView.isLoading()) {
                            refreshLoadView.completeLoadmore();
                        }
                    }
                });
            }
        });
    }

}
