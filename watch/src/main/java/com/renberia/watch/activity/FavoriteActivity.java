/*
 * Shows the user's favorite works in a two-column grid under a full-width header and lets them
 * unfavorite or open each one. mList is the single source of the rows: index 0 always holds a
 * header sentinel, followed by either the fetched works or one placeholder marking an empty list.
 * Both refresh() and the unfavorite click build a new list from mList, dispatch a DiffUtil diff
 * from the old list to the new one to FavoriteAdapter, then copy the new list into the adapter's
 * data and into mList. Server callbacks are posted to the root view so these list changes run on
 * the UI thread's message queue.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.watch.R;
import com.renberia.watch.activity.diff.StoryDiffUtil;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.wight.ConstraintZoomAnimaLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {


    @AutoFindViewId(id = R.id.vRefresh)
    private RefreshLoadView vRefresh;

    @AutoFindViewId(id = R.id.vFavoriteRecycler)
    private RecyclerView vFavoriteRecycler;

    /**
     * Only one request of this size is ever made for the first page, and load-more is disabled, so
     * favorites beyond this count are never fetched.
     */
    private final int PAGE_SIZE = 100;

    private final FavoriteAdapter mFavoriteAdapter = new FavoriteAdapter();
    /**
     * Shared by the span lookup, refresh() and the delete handler; it must stay in step with the
     * adapter's data, because span sizes and diffs are read from mList while the adapter binds
     * from its own copy.
     */
    private final List<StoryListItem> mList = new ArrayList<>();

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("个人中心页面点击事件", UmengUtils.getMap("select", "收藏"));

        // Sentinel header row, matched by its work name "top" in the span lookup and in
        // getItemViewType; it is kept at index 0 by every later list rebuild.
        StoryListItem top = new StoryListItem();
        top.setWorkName("top");
        mList.add(top);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // The header and the "empty" placeholder take both columns and works take one; for
        // example, [top, A, B, C] lays out as the header on its own row, then A|B, then C alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                String workName = mList.get(position).getWorkName();
                return "top".equals(workName) || "empty".equals(workName) ? 2 : 1;
            }
        });

        vFavoriteRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused while the list is dragged or flinging and resumed once it
                // settles, to keep scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(FavoriteActivity.this).resumeRequests();
                } else {
                    Glide.with(FavoriteActivity.this).pauseRequests();
                }
            }
        });

        // Seeds the adapter with the header alone so the first diff in refresh() starts from a
        // list that matches mList.
        mFavoriteAdapter.updateData(mList);
        vFavoriteRecycler.setMotionEventSplittingEnabled(false);
        vFavoriteRecycler.setLayoutManager(manager);
        vFavoriteRecycler.setAdapter(mFavoriteAdapter);

        // Initial load passes no callback, because no pull-to-refresh spinner needs closing.
        refresh(null);

        vRefresh.setLoadmoreEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The callback runs on both success and error (error passes null), so the spinner
                // is closed either way.
                refresh(new Consumer<StoryList>() {
                    @Override
                    public void accept(StoryList object) {
                        vRefresh.completeRefresh();
                    }
                });
            }
            @Override
            public void onLoadmore() {}
        });
    }

    /**
     * Asks the server to unfavorite workName and reports the outcome to consumer on the UI thread:
     * true after onSuccess, false after onError; a null consumer is allowed.
     */
    private void deleteFavouriteStory(String workName, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).deleteFavouriteStory(workName, new DelayDialogCallbackHelper<Void>(this){
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
            }
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Fetches the first page of favorites and replaces everything after the header with the
     * results, or with one "empty" placeholder when none come back. Example: mList [top, empty]
     * with works [A, B] becomes [top, A, B]; mList [top, A, B] with no works becomes [top, empty].
     */
    private void refresh(Consumer<StoryList> completeCallback) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryFavouriteStory(PAGE_SIZE, 1, new DelayDialogCallbackHelper<StoryList>(this){
            @Override
            public void onSuccess(StoryList storyList) {
                super.onSuccess(storyList);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Starts from a copy so that mList still holds the old rows when the diff
                        // is computed below; when mList is only the header, the copy already has
                        // the right prefix.
                        List<StoryListItem> newList = new ArrayList<>(mList);
                        List<StoryListItem> works = storyList.getWorks();
                        if (CollectionUtils.isEmpty(works)) {
                            // keep only the header item before adding the empty placeholder
                            if (mList.size() > 1) {
                                newList.clear();
                                newList.add(mList.get(0));
                            }
                            StoryListItem empty = new StoryListItem();
                            empty.setWorkName("empty");
                            newList.add(empty);
                        } else {
                            if (mList.size() > 1) {
                                newList.clear();
                                newList.add(mList.get(0));
                            }
                            newList.addAll(works);
                        }
                        // The diff must be computed before mList is overwritten, since mList is
                        // passed in as the old side.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StoryDiffUtil(mList, newList), true);
                        diffResult.dispatchUpdatesTo(mFavoriteAdapter);
                        mFavoriteAdapter.updateData(newList);
                        mList.clear();
                        mList.addAll(newList);

                        if (completeCallback != null) {
                            completeCallback.accept(storyList);
                        }
                    }
                });
            }
            // On failure the rows are left unchanged.
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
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
     * View types: TYPE_TOP for the "top" header, TYPE_DATA for a favorite work, TYPE_EMPTY for the
     * "empty" placeholder.
     */
    class FavoriteAdapter extends CommonAdapter<StoryListItem> {

        /**
         * One flag for the whole adapter, so only one unfavorite request can be in flight at a
         * time across all items; it is reset when the request fails or succeeds.
         */
        private boolean isClickable = true;

        public FavoriteAdapter() {}

        /**
         * Replaces the inherited data list in place with a copy of newData's items, so the adapter
         * never holds the caller's list itself.
         */
        public void updateData(List<StoryListItem> newData) {
            data.clear();
            data.addAll(newData);
        }

        /**
         * Picks the row type from the sentinel work names; when data is empty or the item is null
         * it falls back to the base class's type.
         */
        @Override
        public int getItemViewType(int position) {
            if (data != null && !data.isEmpty()) {
                StoryListItem item = data.get(position);
                if (item != null) {
                    if ("top".equals(item.getWorkName())) {
                        return TYPE_TOP;
                    } else if ("empty".equals(item.getWorkName())){
                        return TYPE_EMPTY;
                    }
                    return TYPE_DATA;
                }
            }

            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            switch (viewType) {
                case TYPE_TOP:
                    return R.layout.item_top;
                case TYPE_EMPTY:
                    return R.layout.item_loading_empty;
                case TYPE_DATA:
                    return R.layout.item_home;
                // Any type other than the three above gets no layout.
                default:
                    return null;
            }
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, StoryListItem item, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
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

        public void typeTop(CommonViewHolder holder, StoryListItem item, int position) {
            ImageView vTopBg = holder.getView(R.id.ivTop);
            vTopBg.setImageResource(R.mipmap.bg_top_favorite);
        }

        public void typeEmpty(CommonViewHolder holder, StoryListItem item, int position) {
            TextView titleView = holder.getView(R.id.titleView);
            titleView.setText("收藏夹空荡荡的呢");
        }

        public void typeData(CommonViewHolder holder, StoryListItem item, int position) {
            ConstraintZoomAnimaLayout vRoot = holder.getView(R.id.vRoot);
            ImageView vWorksImg = holder.getView(R.id.ivWorksImg);
            TextView tvWorksName = holder.getView(R.id.tvWorksName);
            ImageView ivTips = holder.getView(R.id.ivTips);
            ImageView ivFavorite = holder.getView(R.id.ivFavorite);

            ivFavorite.setVisibility(View.VISIBLE);

            // The tip badge is shown only when the tip URL is non-empty and contains "http";
            // otherwise it is removed from layout with GONE.
            if (!TextUtils.isEmpty(item.getTipUrl()) && item.getTipUrl().contains("http")) {
                ivTips.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivTips.getContext(), item.getTipUrl(), ivTips);
            } else {
                ivTips.setVisibility(View.GONE);
            }

            ImageUtils.loadImage(vWorksImg.getContext(), item.getImage(), R.mipmap.download,vWorksImg);
            tvWorksName.setText(item.getWorkName());

            ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the flag off before the request so repeated taps on any favorite icon
                    // are ignored until the result arrives.
                    if (isClickable) {
                        isClickable = false;
                        deleteFavouriteStory(item.getWorkName(), new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) {
                                // A failed delete only re-enables clicks and leaves the list as it
                                // was.
                                if (!Boolean.TRUE.equals(success)) {
                                    isClickable = true;
                                    return;
                                }
                                ToastUtils.showShort("删除成功");
                                isClickable = true;

                                List<StoryListItem> newList = new ArrayList<>(mList);
                                // Removes by List.remove(Object), which matches the first element
                                // equal to the bound item.
                                newList.remove(item);
                                // A size of 1 means only the header is left, so the placeholder is
                                // added; e.g. [top, A] minus A becomes [top, empty].
                                if (newList.size() == 1) {
                                    StoryListItem empty = new StoryListItem();
                                    empty.setWorkName("empty");
                                    newList.add(empty);
                                }
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StoryDiffUtil(mList, newList), true);
                                diffResult.dispatchUpdatesTo(mFavoriteAdapter);

                                mFavoriteAdapter.updateData(newList);
                                mList.clear();
                                mList.addAll(newList);
                            }
                        });
                    }
                }
            });

            // Tapping the card itself opens the chat screen for this work, passing its name and
            // image.
            vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(item.getWorkName(), item.getImage());
                }
            });

            FastClickUtils.hookViewClick(holder.itemView, 500);
        }
    }
}
