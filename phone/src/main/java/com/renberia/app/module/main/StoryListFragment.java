/*
 * Shows a grid of stories filtered by the labels passed in the arguments and pages them in from
 * the story API through ListLoadHelper. onInitParam must run before onSupportCreate, because
 * onSupportCreate and the scroll-memory code read the first label as a preference key prefix.
 * onSupportCreate builds the card adapter and wires the query and data callbacks before calling
 * setup. onSupportVisible starts the first load only while the adapter is empty. After each
 * refresh the last remembered scroll spot is restored, and later idle scrolls save a new one under
 * the same label-prefixed keys.
 */
package com.renberia.app.module.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.base.image.ImageRequestManager;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.config.NewAppConfigManger;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.ListLoadHelper;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.StoryUtils;
import com.renberia.app.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class StoryListFragment extends BaseFragment {
    /**
     * Argument key whose value is a String array of labels; both the API query and the saved
     * scroll keys depend on it.
     */
    public static final String KEY_LABELS = "Labels";

    private static final String TAG = "StoryListFragment";
    /**
     * Null until onInitParam runs; it stays null if the key is present but holds a null array.
     */
    private List<String> labels;

    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;

    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;

    @AutoFindViewId(id = R.id.storyRecyclerView)
    private RecyclerView storyRecyclerView;


    /**
     * Owns paging state and calls back into the query listener and adapter data provider set up in
     * onSupportCreate.
     */
    private final ListLoadHelper<StoryListItem> listLoadHelper = new ListLoadHelper<>();
    private CommonAdapter mCommonAdapter;


    /**
     * Glide download futures from an earlier preload batch, cancelled before a new batch starts.
     */
    List<FutureTarget<File>> targets = null;


    @Override
    public int getLayoutId() {
        return R.layout.layout_story_list;
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        // A missing key gives an empty list, but onSupportCreate calls labels.get(0), so callers
        // must supply at least one label.
        if (arguments.containsKey(KEY_LABELS)) {
            try {
                String[] labels = arguments.getStringArray(KEY_LABELS);
                if (labels != null) {
                    this.labels = Arrays.asList(labels);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.labels = new ArrayList<>();
        }
    }

    @Override
    public void onSupportCreate(@Nullable Bundle saveInstanceState) {
        super.onSupportCreate(saveInstanceState);
        // The column count from StoryUtils sets how many cards share a row, which also decides
        // which adapter position ends up last visible.
        storyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), StoryUtils.getColumnSize()));
        mCommonAdapter = new CommonAdapter<StoryListItem>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_story;
            }

            @Override
            protected void onItemViewConvert(final CommonViewHolder holder, final StoryListItem item,
                                             final int itemPosition) {
                // Prefers a locally stored copy of the image when the manager has one, otherwise
                // loads the remote address.
                String localImage = ImageRequestManager.Companion.getInstance().getLocalImage(item.getImage());
                Glide.with(getContext())
                        .load(localImage).placeholder(R.drawable.bg_image_loading)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                //进行预加载的准备
                                LogUtils.i(TAG, item.getWorkName() + "图片加载失败");
                                // Keyed by adapter position, so the entry describes whichever item
                                // last bound at that slot.
                                loadImageStateMap.put(itemPosition, false);
                                beforehandLoadImage(getParent());
                                // Returning true tells Glide the failure is handled, so the target
                                // keeps the placeholder instead of getting an error drawable.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                loadImageStateMap.put(itemPosition, true);
                                LogUtils.i(TAG, item.getWorkName() + "图片加载完成");
                                beforehandLoadImage(getParent());
                                // Returning false lets Glide put the drawable into the ImageView
                                // as usual.
                                return false;
                            }
                        }).into(holder.getImageView(R.id.imageView));

                DictionaryManager.getInstance().translate(item.getWorkName(), holder.getTextView(R.id.nameView));
                DictionaryManager.getInstance().translate(item.getIntro(), holder.getTextView(R.id.text_desc));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent is notified before any analytics, and the analytics events
                        // are sent only when the item has a label list.
                        getParentBehavior(OnStartStoryListener.class).onStartStory(item.getWorkName());
                        if (item.getLabels() != null) {
                            if (isVip(item.getLabels())) {
                                UpdateManager.updateAction("click_main_page_story",
                                        "story_name", item.getWorkName());
                                UpdateManager.updateAction("click_main_page_story",
                                        "is_vip", "1");
                            } else {
                                UpdateManager.updateAction("click_main_page_story",
                                        "story_name", item.getWorkName());
                                UpdateManager.updateAction("click_main_page_story",
                                        "is_vip", "0");
                            }
                        }
                    }
                });

                StringBuilder stringBuilder = new StringBuilder();
                // Joins at most the first three labels, adding a separator after positions 0 and
                // 1; ["A","B","C","D"] gives "A | B | C", while ["A","B"] gives "A | B | " with
                // the trailing separator.
                for (int i = 0; i < 3; i++) {
                    if (item.getLabels() != null && i < item.getLabels().size()) {
                        stringBuilder.append(item.getLabels().get(i));
                        if (i < 2) {
                            stringBuilder.append(" | ");
                        }
                    }
                }
                if (holder.getTextView(R.id.textTab) != null) {
                    holder.getTextView(R.id.textTab).setText(stringBuilder.toString());
                }

                //添加标签
                if (holder.getRecyclerView(R.id.tagRecyclerView).getAdapter() != null) {
                    ((CommonAdapter) holder.getRecyclerView(R.id.tagRecyclerView).getAdapter())
                            .setItemList(item.getLabels() == null ? new ArrayList<String>() : item.getLabels());
                }
                // The badge needs both a literal "VIP" label and the config switch; else-branch
                // hides it so a recycled card never keeps an old badge.
                if (item.getLabels() != null && item.getLabels().contains("VIP")
                        && AppConfigManager.getInstance().isShowVipTag()) {
                    holder.getView(R.id.ivVIPTag).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ivVIPTag).setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
                // Runs once per created holder, so each card owns one nested tag adapter and
                // binding only swaps its list; null labels become an empty list to clear stale
                // tags.
                holder.getRecyclerView(R.id.tagRecyclerView)
                        .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                holder.getRecyclerView(R.id.tagRecyclerView).setAdapter(new CommonAdapter<String>() {
                    @Override
                    protected Object getItemView(int viewType) {
                        return R.layout.item_story_label;
                    }

                    @Override
                    protected void onItemViewConvert(CommonViewHolder holder, String item, int itemPosition) {
                        DictionaryManager.getInstance().translate(item, holder.getTextView(R.id.titleView));
                    }
                });
            }
        };
        storyRecyclerView.setAdapter(mCommonAdapter);
        // Reads the saved last-visible position for this label; the key name says first but
        // addRecyclerScrollListener stores findLastVisibleItemPosition there.
        final int position = SPUtils.getInstance().getInt(labels.get(0) + "_firstVisiblePosition");
        //开启了记忆功能之后，按记忆的位置扩大分页数量，使其包含该位置
        int pageSize = StoryUtils.getPageSize();

        if (Boolean.TRUE.equals(NewAppConfigManger.Companion.getInstance().isOpenWorksListMemory())) {
            // Grows the page in steps of 20 until the saved position fits on page one; with a base
            // of 20 and position 45, 20 becomes 40, then 60, and 45 lies inside 0..59.
            while (position > pageSize - 1) {
                pageSize = pageSize + 20;
            }
        }

        // Copied into a final local so the anonymous listener can capture it; every page, not only
        // the first, uses this enlarged size.
        final int finalPageSize = pageSize;
        listLoadHelper.setOnQueryListListener(new ListLoadHelper.OnQueryListListener<StoryListItem>() {
            @Override
            public void onQueryList(int pageIndex, Map<String, ?> customMap,
                                    final Consumer<Pair<Boolean, ListLoadHelper.ListData<StoryListItem>>> consumer) {
                LogUtils.i(TAG, "position:" + position + "  pageSize:" + finalPageSize);
                QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                        .queryStoryWithLabels(finalPageSize, pageIndex, labels, new APICallback<StoryList>() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // The toast shows the error text right away, while the consumer is posted
                        // to the root view so ListLoadHelper gets its result on the UI thread.
                        ToastUtils.show(errorInfo.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // False with null data tells ListLoadHelper the page failed.
                                consumer.accept(new Pair<>(false, null));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final StoryList storyList) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Hands back this page's works together with the server page count
                                // so ListLoadHelper can tell whether more pages exist.
                                consumer.accept(new Pair<>(true, new ListLoadHelper.ListData<>(
                                        storyList.getWorks(), storyList.getPageCount())));
                            }
                        });
                    }
                });
            }
        });
        // A refresh replaces the whole list and then restores the remembered scroll; load-more
        // only appends to it.
        listLoadHelper.setAdapterDataProvider(new ListLoadHelper.AdapterDataProvider<StoryListItem>() {
            @Override
            public void onRefreshData(Map<String, ?> customMap, List<StoryListItem> list) {
                ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(list);
                //设置位置
                scrollListPosition();
            }


            @Override
            public void onLoadMoreData(Map<String, ?> customMap, List<StoryListItem> list, int pageIndex) {
                ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(list);
            }

        });
        // Called last, once both callbacks are in place, since loading goes through them.
        listLoadHelper.setup(refreshLoadView, stateLayout, storyRecyclerView);
    }

    /**
     * 调整记忆的滚动位置
     */
    private void scrollListPosition() {
        // Posted so the new items are laid out before any scrolling happens.
        storyRecyclerView.post(() -> {
            try {
                int position = SPUtils.getInstance().getInt(labels.get(0) + "_firstVisiblePosition");
                int top = SPUtils.getInstance().getInt(labels.get(0) + "_top");
                LogUtils.i(TAG, "position:" + position);
                if (Boolean.TRUE.equals(NewAppConfigManger.Companion.getInstance().isOpenWorksListMemory())
                        && position > 0 && storyRecyclerView.getLayoutManager() != null) {

                    // Brings the saved item on screen; the nested post waits for another layout
                    // pass so that its child view exists to measure.
                    storyRecyclerView.getLayoutManager().scrollToPosition(position);
                    storyRecyclerView.post(() -> {
                        View child = ViewUtils.getRecyclerViewChild(storyRecyclerView, position);
                        if (child != null) {
                            // If the item landed flush at the bottom, this offset moves its top
                            // back to the saved top: with height 1000, card 300 and saved top 400,
                            // the offset is 300, so the top goes from 700 to 400.
                            int offset = storyRecyclerView.getMeasuredHeight() - top - child.getMeasuredHeight();
                            storyRecyclerView.scrollBy(0, offset);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts recording only after the restore step has been queued, so saves come from
            // later user scrolls.
            addRecyclerScrollListener();
        });
    }

    private void addRecyclerScrollListener() {
        storyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当滚动停止时，记录最后可见的位置及其Top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        GridLayoutManager layoutManager =
                                (GridLayoutManager) storyRecyclerView.getLayoutManager();
                        if (layoutManager != null) {

                            //可见的Item中Y轴的距离值最大
                            int position = layoutManager.findLastVisibleItemPosition();
                            SPUtils.getInstance().put(labels.get(0) + "_firstVisiblePosition", position);

                            // The top is saved only if that position is a current child; otherwise
                            // the previous top stays paired with the new position.
                            View child = ViewUtils.getRecyclerViewChild(storyRecyclerView, position);
                            if (child != null) {
                                int top = child.getTop();
                                SPUtils.getInstance().put(labels.get(0) + "_top", top);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LogUtils.i(TAG, "dy:" + dy);
            }
        });
    }

    /**
     * Clears or reloads the images of the card at position and the one after it once the card's
     * top has moved past the top offset of its itemText view, going by scroll direction.
     */
    private void setListTopImageViewState(RecyclerView recyclerView, int position, int dy) {
        View item = getView(recyclerView, position);
        View preItem = getView(recyclerView, position + 1);
        if (item != null && preItem != null) {
            View itemText = item.findViewById(R.id.itemText);
            if (itemText == null) {
                return;
            }
            int itemTextTop = itemText.getTop();
            int top = item.getTop();
            LogUtils.i(TAG, "itemTextTop:" + itemTextTop + "  top:" + top);
            if (dy > 0) {
                // Scrolling down, when the card has moved up at least as far as itemText's offset,
                // both images are cleared once, and the flag blocks repeats until a scroll up
                // reloads.
                if (Math.abs(top) >= itemTextTop && !isClearTopUPData) {
                    isClearTopUPData = true;
                    clearImageLoad(item);
                    clearImageLoad(preItem);
                    isLoadTopDownData = false;
                }
            } else if (dy < 0) {
                // Scrolling up, when the card is back within that offset, both images are reloaded
                // once and the clear flag is reset so the next downward pass can clear again.
                if (Math.abs(top) <= itemTextTop && !isLoadTopDownData) {
                    isClearTopUPData = false;
                    loadListImageData(item, position);
                    loadListImageData(preItem, position + 1);
                    isLoadTopDownData = true;
                }
            }
        } else {
            LogUtils.i(TAG, "item:" + item + " preItem:" + preItem);
        }

    }


    /**
     * Together these flags make each clear or reload fire once per direction change in
     * setListTopImageViewState.
     */
    private boolean isLoadTopDownData;
    private boolean isClearTopUPData;

    /**
     * Finds the card at position and the one before it, and only logs the list's inner height and
     * the card's top when both are on screen.
     */
    private void setListBottomImageViewState(RecyclerView recyclerView, int position, int dy) {
        View item = getView(recyclerView, position);
        View preItem = getView(recyclerView, position - 1);

        if (item != null && preItem != null) {
            int height =
                    recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            int top = item.getTop();
            LogUtils.i(TAG, "height:" + height + "  top:" + top);
        } else {
            LogUtils.i(TAG, "item:" + item + " preItem:" + preItem);
        }

    }

    /**
     * 清除图片的加载
     */
    private void clearImageLoad(View item) {
        LogUtils.i(TAG, "清除图片加载数据");
        ImageView imageView = item.findViewById(R.id.imageView);
        // Clearing through the fragment's Glide instance cancels any pending request for the view
        // and frees its current image.
        Glide.with(this).clear(imageView);
    }

    /**
     * 加载图片
     */
    private void loadListImageData(View item, int position) {
        try {
            List<StoryListItem> itemList = ((CommonAdapter) storyRecyclerView.getAdapter()).getItemList();
            // Positions past the end of the adapter list are ignored.
            if (itemList.size() <= position) {
                return;
            }
            Object storyListItem = itemList.get(position);
            ImageView imageView = item.findViewById(R.id.imageView);

            if (storyListItem instanceof StoryListItem) {
                if (imageView == null) {
                    return;
                }
                StoryListItem storyItem = (StoryListItem) storyListItem;
                String localImage =
                        ImageRequestManager.Companion.getInstance().getLocalImage(storyItem.getImage());
                // The mipmap default image shows while loading or when the image cannot be loaded.
                ImageLoader.loadImage(getContext(), localImage, R.mipmap.pic_story_default, imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only attached children, so it returns null for any position that is scrolled off
     * screen or not laid out yet.
     */
    private View getView(RecyclerView recyclerView, int position) {
        int childCount = recyclerView.getChildCount();
        // 遍历RecyclerView可见的子项视图来查找特定的ViewHolder
        for (int i = 0; i < childCount; i++) {
            if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) == position) {
                return recyclerView.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matches the exact string "VIP", case-sensitive, which is the same test the badge uses.
     */
    private boolean isVip(List<String> labels) {
        for (String label : labels) {
            if ("VIP".equals(label)) {
                return true;
            }
        }
        return false;
    }

    Map<Integer, Boolean> loadImageStateMap = new HashMap<>();

    private void beforehandLoadImage(final RecyclerView recyclerView) {
        if (mCommonAdapter == null) {
        }
    }


    /**
     * Asks Glide for the image as a file and blocks the calling thread on get() until the file is
     * ready or the request fails; any failure counts as no cache.
     */
    private boolean isHasCache(String imageUrl) {
        FutureTarget<File> future = Glide.with(getContext())
                .asFile()
                .load(imageUrl)
                .submit();
        try {
            File file = future.get();
            if (file != null && file.exists()) {
                String absolutePath = file.getAbsolutePath();
                return true;
            } else {
                return false;
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Cancelling in finally releases the Glide request whether the lookup succeeded or
            // threw.
            future.cancel(true);
        }
    }

    /**
     * 预加载图片
     */
    private List<FutureTarget<File>> realBeforehandLoadImage(int currentPosition, int startIndex) {
        // A start at zero or below is logged as a list error, and a start at or past the list size
        // means every image is already shown; both return null.
        if (startIndex <= 0) {
            LogUtils.i(TAG, "列表界面异常");
            return null;
        }
        List<StoryListItem> storyList = mCommonAdapter.getItemList();

        if (startIndex >= storyList.size()) {
            LogUtils.i(TAG, "图片已全部显示");
            return null;
        }

        // Cancels the batch held in targets; this method returns its new batch and does not store
        // it there.
        if (targets != null) {
            LogUtils.i(TAG, "取消上一次的图片预加载");
            for (FutureTarget<File> target : targets) {
                if (target != null && !target.isCancelled()) {
                    target.cancel(true);
                }
            }
        }

        //预加载图片
        List<FutureTarget<File>> futures = new ArrayList<>();
        LogUtils.i(TAG, "预加载图片开始");


        // The batch covers up to 30 items from startIndex; with startIndex 10 in a list of 100,
        // positions 10 to 39 are requested.
        int endIndex = startIndex + 30;

        LogUtils.i(TAG, "加载图片" + startIndex + "---" + endIndex);
        if (endIndex >= storyList.size()) {
            endIndex = storyList.size() - 1;
        }

        for (int i = startIndex; i < endIndex; i++) {
            Object storyListItem = storyList.get(i);
            if (storyListItem instanceof StoryListItem) {
                StoryListItem storyListItem1 = (StoryListItem) storyListItem;
                try {
                    // downloadOnly stores the file in Glide's cache without decoding it, so a
                    // later bind can read it from disk; it fetches the remote address, not the
                    // local copy used when binding.
                    futures.add(Glide.with(Objects.requireNonNull(getContext()))
                            .downloadOnly()
                            .load(storyListItem1.getImage())
                            .submit());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return futures;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only when nothing is shown yet, so coming back to the fragment keeps the loaded
        // pages and scroll position.
        if (storyRecyclerView.getAdapter().getItemCount() <= 0) {
            listLoadHelper.refresh();
        }
    }

}
