/*
 * Shows the stories tagged with one label in a two-column grid, topped by a full-width header row.
 * mList is the list the activity works from. Index 0 is always the "top" header placeholder, and
 * the span lookup reads from it, so it has to match what the adapter shows. refresh() fetches page
 * 1 and replaces everything after the header, or puts in an "empty" marker when nothing comes
 * back. loadMore() fetches the page after mPage and appends it through a DiffUtil pass. Every
 * network result is applied inside a Runnable posted to the root view, and then the caller's
 * callback runs so the pull indicator can stop.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.watch.R;
import com.renberia.watch.activity.diff.StoryDiffUtil;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.wight.ConstraintZoomAnimaLayout;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity {
    /**
     * Intent extra keys: LABEL_NAME is the value sent to the label query, and SHOWED_LABEL_NAME is
     * the text shown in the header row.
     */
    public static final String LABEL_NAME = "labelName";
    public static final String SHOWED_LABEL_NAME = "showedLabelName";
    /**
     * Last page loaded successfully. refresh() resets it to 1, and loadMore() advances it only
     * when a full page comes back.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Holds the same items as the adapter, but as a separate list. Both are reassigned together
     * after each load.
     */
    private final List<StoryListItem> mList = new ArrayList<>();
    private final LabelAdapter mLabelAdapter = new LabelActivity.LabelAdapter();

    @AutoFindViewId(id = R.id.vRefreshLoadView)
    private RefreshLoadView vRefreshLoadView;

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is read without a null check, so the launching intent must carry
        // extras.
        final String labelName = bundle.getString(LABEL_NAME);
        String showedLabelName = bundle.getString(SHOWED_LABEL_NAME);
        // The "top" placeholder item renders the label header row
        StoryListItem defStoryListItem = new StoryListItem();
        defStoryListItem.setWorkName("top");
        defStoryListItem.setIntro(showedLabelName);
        mList.add(defStoryListItem);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The header and the empty marker span both columns, and each story takes one. For
        // example, header plus three stories lays out as a header row, a row of two, then one
        // story alone.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                String workName = mList.get(i).getWorkName();
                if ("top".equals(workName) || "empty".equals(workName)) {
                    return 2;
                }
                return 1;
            }
        });
        // Glide requests are paused while the list drags or flings and resumed once it is idle.
        // This avoids image loads for rows that only pass by.
        vRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(LabelActivity.this).resumeRequests();
                }else{
                    Glide.with(LabelActivity.this).pauseRequests();
                }
            }
        });
        mLabelAdapter.setItemList(mList);
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(gridLayoutManager);
        vRecycler.setAdapter(mLabelAdapter);
        // The first load passes no callback because no pull indicator is active yet.
        refresh(labelName, null);
        vRefreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(labelName, new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                        vRefreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(labelName, new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList storyList) {
                        vRefreshLoadView.completeLoadmore();
                    }
                });
            }
        });

    }

    private void refresh(String labelName, final Consumer<StoryList> completeCallback) {
        // Always asks for page 1 with PAGE_SIZE items, wrapping the single label in a one-element
        // list.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryWithLabels(PAGE_SIZE, 1, CollectionUtils.newArrayList(labelName), new DelayDialogCallbackHelper<StoryList>(this) {
            @Override
            public void onSuccess(final StoryList storyList) {
                super.onSuccess(storyList);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        // Works on a copy so mList keeps the old contents until the new list is
                        // complete.
                        List<StoryListItem> itemList = new ArrayList<>(mList);
                        List<StoryListItem> newList = storyList.getWorks();
                        // No stories: the header is kept, everything after it is dropped, and an
                        // "empty" marker is added. For example, [top, A, B] becomes [top, empty],
                        // and [top, empty] stays [top, empty].
                        if (CollectionUtils.isEmpty(newList)) {
                            if (mList.size() > 1) {
                                itemList.subList(1, itemList.size()).clear();
                            }
                            StoryListItem emptyItem = new StoryListItem();
                            emptyItem.setWorkName("empty");
                            itemList.add(emptyItem);
                        } else {
                            // Stories found: only the header is kept before the new page is
                            // appended. If mList held just the header, the copy is already [top].
                            if (mList.size() > 1) {
                                itemList.clear();
                                itemList.add(mList.get(0));
                            }
                            itemList.addAll(newList);
                        }
                        // A short page means no further pages. For example, 7 results with
                        // PAGE_SIZE 10 disables load-more, and so does a null list.
                        vRefreshLoadView.setNoMoreData(newList == null || newList.size() < PAGE_SIZE);
                        mList.clear();
                        mList.addAll(itemList);
                        // The adapter is handed itemList while mList gets its own copy of the same
                        // items, so later edits to one do not change the other.
                        mLabelAdapter.setItemList(itemList);
                        if (completeCallback != null) {
                            completeCallback.accept(storyList);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // On failure the list is left as it was. The callback gets null only so the
                // refresh indicator can be completed.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });

            }
        });
    }

    private void loadMore(String labelName, final Consumer<StoryList> completeCallback) {
        // The page number is computed here but stored only on a full page. For example, with mPage
        // 1 this requests page 2: 10 results set mPage to 2, while 4 results leave it at 1 and
        // mark no more data.
        final int nextPage = mPage + 1;
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryWithLabels(PAGE_SIZE, nextPage, CollectionUtils.newArrayList(labelName), new APICallback<StoryList>() {
            @Override
            public void onSuccess(final StoryList storyList) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<StoryListItem> workList = storyList.getWorks();
                        if (PAGE_SIZE <= workList.size()) {
                            mPage++;
                        } else {
                            vRefreshLoadView.setNoMoreData(true);
                        }
                        List<StoryListItem> itemList = new ArrayList<>(mList);
                        itemList.addAll(workList);
                        // Diffs the current list against the appended one and dispatches the
                        // change notifications. updateData then swaps the adapter's contents in
                        // the same posted run, before the next layout pass reads them.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StoryDiffUtil(mList, itemList), true);
                        diffResult.dispatchUpdatesTo(mLabelAdapter);
                        mLabelAdapter.updateData(itemList);
                        mList.clear();
                        mList.addAll(itemList);
                        if (completeCallback != null) {
                            completeCallback.accept(storyList);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Three view types are chosen by marker work names: TYPE_TOP is the "top" header, TYPE_DATA is a
     * story, TYPE_EMPTY is "empty". A real story named "top" or "empty" would render as that marker.
     */
    static class LabelAdapter extends CommonAdapter<StoryListItem> {

        /**
         * Replaces the adapter's data in place without notifying observers. Callers must send
         * change notifications themselves, as loadMore does through DiffUtil.
         */
        public void updateData(List<StoryListItem> itemList) {
            data.clear();
            data.addAll(itemList);
        }

        @Override
        public int getItemViewType(int position) {
            if (data != null && !data.isEmpty()) {
                StoryListItem storyListItem = data.get(position);
                if (storyListItem != null) {
                    if ("top".equals(storyListItem.getWorkName())) {
                        return TYPE_TOP;
                    } else if ("empty".equals(storyListItem.getWorkName())) {
                        return TYPE_EMPTY;
                    } else {
                        return TYPE_DATA;
                    }
                }
            }
            return super.getItemViewType(position);
        }


        @Override
        protected Object getItemView(int viewType) {
            switch (viewType) {
                case TYPE_TOP:
                    return R.layout.item_label_top;
                case TYPE_DATA:
                    return R.layout.item_home;
                case TYPE_EMPTY:
                    return R.layout.item_loading_empty;
            }
            return null;

        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, StoryListItem item, int position) {
            switch (getItemViewType(position)) {
                case TYPE_TOP:
                    typeTop(holder, item, position);
                    break;
                case TYPE_DATA:
                    typeData(holder, item, position);
                    break;
                case TYPE_EMPTY:
                    typeEmpty(holder, item, position);
                    break;
            }
        }


        /**
         * Shows the header text from the item's intro, which initView filled with the shown label
         * name.
         */
        public void typeTop(CommonViewHolder holder, StoryListItem item, int position) {
            TextView tvLabelName = (TextView) holder.getView(R.id.tvLabelName);
            View vImage = holder.getView(R.id.vImage);
            ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
            tvLabelName.setText(item.getIntro());
        }

        public void typeData(CommonViewHolder holder, StoryListItem item, int position) {
            ConstraintZoomAnimaLayout vRoot = (ConstraintZoomAnimaLayout) holder.getView(R.id.vRoot);
            ImageView ivWorksImg = (ImageView) holder.getView(R.id.ivWorksImg);
            TextView tvWorksName = (TextView) holder.getView(R.id.tvWorksName);
            ImageView ivTips = (ImageView) holder.getView(R.id.ivTips);
            // Shows the tip icon only for a non-empty tip URL containing "http". Otherwise it is
            // set to GONE explicitly, because recycled holders may still show a previous item's
            // icon.
            if(!TextUtils.isEmpty(item.getTipUrl()) && item.getTipUrl().contains("http")){
                ivTips.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivTips.getContext(),item.getTipUrl(),ivTips);
            }else{
                ivTips.setVisibility(View.GONE);
            }
            // Loads the cover image with R.mipmap.download as the placeholder.
            ImageUtils.loadImage(ivWorksImg.getContext(), item.getImage(), R.mipmap.download, ivWorksImg);
            tvWorksName.setText(item.getWorkName());
            // Tapping the card opens chat with this story's name and image.
            vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(item.getWorkName(), item.getImage());
                }
            });

        }

        /**
         * The empty marker's layout needs no data bound to it.
         */
        public void typeEmpty(CommonViewHolder holder, StoryListItem item, int position) {

        }

    }
}
