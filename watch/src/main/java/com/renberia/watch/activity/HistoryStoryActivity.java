/*
 * Shows the user's story history as a two-column grid under a full-width header row, with a
 * full-width notice when there is no history. mList holds the displayed rows and always starts
 * with a placeholder item whose workName is "top"; a placeholder named "empty" stands in when the
 * server returns no works. refresh requests the first page and builds the new row list on the UI
 * thread. It then diffs that list against mList, dispatches the changes to the adapter and copies
 * the new rows into both the adapter and mList. Pull-to-refresh calls refresh with a callback that
 * ends the refresh animation, and load-more is disabled. The same workName markers choose both the
 * span size and the adapter's view type.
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
import com.renberia.watch.wight.ConstraintZoomAnimaLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 历史故事列表页面
 */
public class HistoryStoryActivity extends BaseActivity
{

    /**
     * Sent as the page size with page number 1; load-more is disabled and onLoadmore does nothing,
     * so only this first page is shown.
     */
    private final int PAGE_SIZE = 100;

    @AutoFindViewId(id = R.id.vHistoryRecycler)
    private RecyclerView vHistoryRecycler;

    @AutoFindViewId(id = R.id.vRefresh)
    private RefreshLoadView vRefresh;

    /**
     * Rows read by the span lookup and used as the diff's old list; after each refresh it must
     * match the adapter's data, or span sizes and view types would disagree.
     */
    private final List<StoryListItem> mList = new ArrayList<>();

    private final HistoryAdapter mHistoryAdapter = new HistoryAdapter();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_history_story;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState)
    {
        super.onSupportCreate(savedInstanceState);

        // Placeholder for the header row, told apart from real stories only by the marker workName
        // "top".
        StoryListItem topItem = new StoryListItem();
        topItem.setWorkName("top");
        mList.add(topItem);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Marker rows span both columns and stories span one. For example, [top, A, B, C]
                // lays out as top alone, then A beside B, then C.
                StoryListItem item = mList.get(position);
                String workName = item.getWorkName();
                if ("top".equals(workName) || "empty".equals(workName))
                {
                    return 2;
                }
                else
                {
                    return 1;
                }
            }
        });
        // Pauses image requests while the list moves and resumes them once scrolling is idle.
        vHistoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    Glide.with(HistoryStoryActivity.this).resumeRequests();
                }
                else
                {
                    Glide.with(HistoryStoryActivity.this).pauseRequests();
                }
            }
        });
        // Seeds the adapter with the lone header row before it is attached, so the header shows
        // before the first response arrives.
        mHistoryAdapter.updateData(mList);
        vHistoryRecycler.setMotionEventSplittingEnabled(false);
        vHistoryRecycler.setLayoutManager(layoutManager);
        vHistoryRecycler.setAdapter(mHistoryAdapter);

        // The first load passes no callback because no refresh animation is running yet.
        refresh(null);
        vRefresh.setLoadmoreEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener()
        {
            @Override
            public void onRefresh()
            {
                // completeRefresh runs on both outcomes, because the error path also calls the
                // callback, passing null.
                refresh(new Consumer<StoryList>()
                {
                    @Override
                    public void accept(StoryList storyList)
                    {
                        vRefresh.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore()
            {

            }
        });

    }

    @Override
    protected void initListener()
    {
        super.initListener();
    }

    /**
     * Reloads the history with PAGE_SIZE and page 1, then rebuilds the rows from the
     * header plus the result. The callback receives the result, or null on error.
     */
    private void refresh(Consumer<StoryList> completeCallback)
    {
        /* 刷新接口 */
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryHistoryStory(
                PAGE_SIZE,
                1,
                new DelayDialogCallbackHelper<StoryList>(this)
                {
                    @Override
                    public void onSuccess(StoryList storyList)
                    {
                        super.onSuccess(storyList);
                        // The row rebuild is posted to the root view so list and adapter changes
                        // run on the main thread.
                        getRootView().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Starts from a copy of mList; when it holds more than the header,
                                // it is cut back to the header alone so old stories or an old
                                // empty marker are dropped. For example, mList [top, A, B] with
                                // new works [C] becomes [top, C].
                                ArrayList<StoryListItem> tempList = new ArrayList<>(mList);
                                List<StoryListItem> works = storyList.getWorks();
                                // Null or empty works produce [top, empty], which shows the
                                // no-history notice at full width.
                                if (CollectionUtils.isEmpty(works))
                                {
                                    if (mList.size() > 1)
                                    {
                                        tempList.clear();
                                        tempList.add(mList.get(0));
                                    }
                                    StoryListItem emptyItem = new StoryListItem();
                                    emptyItem.setWorkName("empty");
                                    tempList.add(emptyItem);
                                }
                                else
                                {
                                    if (mList.size() > 1)
                                    {
                                        tempList.clear();
                                        tempList.add(mList.get(0));
                                    }
                                    tempList.addAll(works);
                                }
                                // mList must still hold the old rows here because it is the diff's
                                // old list; move detection is on, and the rows are swapped only
                                // after the updates have been dispatched.
                                DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new StoryDiffUtil(mList, tempList), true);
                                calculateDiff.dispatchUpdatesTo(mHistoryAdapter);

                                mHistoryAdapter.updateData(tempList);

                                mList.clear();
                                mList.addAll(tempList);

                                // The callback receives the server result only after the adapter
                                // and mList are updated.
                                if (completeCallback != null)
                                {
                                    completeCallback.accept(storyList);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo)
                    {
                        super.onError(errorInfo);
                        getRootView().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The error path leaves the rows unchanged and still calls the
                                // callback, passing null.
                                if (completeCallback != null)
                                {
                                    completeCallback.accept(null);
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Being static, it holds no reference to the activity; the activity passes its rows in through
     * updateData.
     */
    static class HistoryAdapter extends CommonAdapter<StoryListItem>
    {

        /**
         * Replaces the contents of the adapter's own list without notifying; the caller must
         * dispatch change events itself, as refresh does with the diff result.
         */
        public void updateData(List<StoryListItem> list)
        {
            this.data.clear();
            this.data.addAll(list);
        }

        public HistoryAdapter()
        {
        }

        /**
         * Chooses the type from the workName marker; empty data or a null item falls back to the
         * superclass type.
         */
        @Override
        public int getItemViewType(int position)
        {
            if (data != null && !data.isEmpty())
            {
                StoryListItem item = data.get(position);
                if (item != null)
                {
                    if ("top".equals(item.getWorkName()))
                    {
                        return TYPE_TOP;
                    }
                    else if ("empty".equals(item.getWorkName()))
                    {
                        return TYPE_EMPTY;
                    }
                    else
                    {
                        return TYPE_DATA;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType)
        {
            switch (viewType)
            {
                case TYPE_TOP:
                    return R.layout.item_top;
                case TYPE_DATA:
                    return R.layout.item_home;
                case TYPE_EMPTY:
                    return R.layout.item_loading_empty;
            }
            // Any type other than TYPE_TOP, TYPE_DATA and TYPE_EMPTY has no layout.
            return null;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, final StoryListItem item, int position)
        {
            // Works out the type again from the position so each row goes to the binder that
            // matches the layout chosen in getItemView.
            int viewType = getItemViewType(position);
            switch (viewType)
            {
                case TYPE_TOP:
                {
                    typeTop(holder, item, position);
                    break;
                }
                case TYPE_DATA:
                {
                    typeData(holder, item, position);
                    break;
                }
                case TYPE_EMPTY:
                    typeEmpty(holder, item, position);
                    break;
            }
        }

        public void typeTop(CommonViewHolder holder, final StoryListItem item, int position)
        {
            ImageView imageView = holder.getView(R.id.ivTop);
            imageView.setImageResource(R.mipmap.bg_top_history);
        }

        public void typeEmpty(CommonViewHolder holder, final StoryListItem item, int position)
        {
            TextView titleView = holder.getView(R.id.titleView);
            titleView.setText("暂未有历史记录哦");
        }

        public void typeData(CommonViewHolder holder, final StoryListItem item, int position)
        {
            ConstraintZoomAnimaLayout vSelectionLayout = holder.getView(R.id.vRoot);
            ImageView ivWorksImg = holder.getView(R.id.ivWorksImg);
            TextView tvWorksName = holder.getView(R.id.tvWorksName);
            ImageView ivTips = holder.getView(R.id.ivTips);
            /*标签逻辑*/
            String tipUrl = item.getTipUrl();
            // Shows the tag only when tipUrl is non-empty and contains "http"; otherwise it hides
            // the tag so a recycled row does not keep an earlier one.
            if (!TextUtils.isEmpty(tipUrl) && tipUrl.contains("http"))
            {
                ivTips.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivTips.getContext(),  tipUrl, ivTips);
            }
            else
            {
                ivTips.setVisibility(View.GONE);
            }
            ImageUtils.loadImage(ivWorksImg.getContext(), item.getImage(), R.mipmap.download, ivWorksImg);
            tvWorksName.setText(item.getWorkName());
            // Opens the chat screen with this story's name and image; the listener is reset on
            // every bind to match the current item.
            vSelectionLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ActivityCallbackUtils
                            .startChatActivity(item.getWorkName(), item.getImage());
                }
            });
            FastClickUtils.hookViewClick(holder.itemView, 500);
        }
    }

}
