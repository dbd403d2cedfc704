/*
 * Shows a paged ranking of stories, with a favourite toggle on each row. Each page load first
 * fetches the user's favourite story names and then the rank page. It pairs every story with a
 * flag saying whether its name is among those favourites. ListLoadHelper drives paging, the
 * refresh view and the state layout. It asks this fragment for data through the query listener and
 * hands results back through the adapter data provider. Tapping a row asks the host for an
 * OnStartStoryListener, which StoryRankActivity implements to open the chat screen. The page
 * reloads from the start every time the fragment becomes visible.
 */
package com.renberia.app.module.story.rank;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.ListLoadHelper;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.StoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoryRankFragment extends BaseFragment {
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.storyRecyclerView)
    private RecyclerView storyRecyclerView;

    /**
     * Each row is a pair of the story and its favourite flag. Both the adapter and the loader use
     * this pair type, so favourite state travels with the item rather than in a separate lookup.
     */
    private final ListLoadHelper<Pair<StoryListItem, Boolean>> listLoadHelper = new ListLoadHelper<>();

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_rank));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_rank;
    }

    /**
     * Sets up the list, its row binding and the two loader callbacks, then calls setup last to
     * attach the loader to the refresh view, state layout and list.
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();
        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter binds one item_story_rank layout per pair. Its item list is filled only
        // through the data provider set further down.
        storyRecyclerView.setAdapter(new CommonAdapter<Pair<StoryListItem, Boolean>>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_story_rank;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, Pair<StoryListItem, Boolean> data, int position) {
                StoryListItem item = data.first;
                Boolean isFavourite = data.second;
                ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                DictionaryManager.getInstance().translate(item.getWorkName(), holder.getTextView(R.id.nameView));
                // The first three positions get medal-style backgrounds with empty text. Later
                // rows clear the background and show a 1-based rank, so position 3 shows "4".
                // Clearing both the background and the text matters because recycled holders may
                // still carry a previous row's badge.
                if (position < 3) {
                    switch (position) {
                        case 0:
                            holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.rank_0);
                            break;
                        case 1:
                            holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.rank_1);
                            break;
                        case 2:
                            holder.getTextView(R.id.rank_index).setBackgroundResource(R.mipmap.rank_2);
                            break;
                    }
                    holder.getTextView(R.id.rank_index).setText("");
                } else {
                    holder.getTextView(R.id.rank_index).setBackground(null);
                    holder.getTextView(R.id.rank_index).setText(String.valueOf(position + 1));
                }
                // Builds one "%s " placeholder per label; two labels give "%s %s ". The pattern
                // and the labels as an array are then passed together to the dictionary's
                // translate call for the tips view.
                StringBuilder labelBuilder = new StringBuilder();
                for (String label : item.getLabels()) {
                    labelBuilder.append("%s ");
                }
                DictionaryManager.getInstance().translate(labelBuilder.toString(), item.getLabels().toArray(new String[0]), holder.getTextView(R.id.tips_view));
                if (isFavourite) {
                    holder.getImageView(R.id.favorite_icon).setImageResource(R.mipmap.favourite);
                } else {
                    holder.getImageView(R.id.favorite_icon).setImageResource(R.mipmap.no_favourite);
                }
                holder.getImageView(R.id.favorite_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's pair is replaced with the flipped flag before the add or
                        // delete request is sent, so the icon changes at once. Both request
                        // callbacks are left empty.
                        if (!isFavourite) {
                            updateItem(position, new Pair<>(item, true));
                            QiWuService.getInstance().getRequestAPI(StoryAPI.class).addFavouriteStory(item.getWorkName(), new APICallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                }

                                @Override
                                public void onError(ErrorInfo error) {
                                }
                            });
                        } else {
                            updateItem(position, new Pair<>(item, false));
                            QiWuService.getInstance().getRequestAPI(StoryAPI.class).deleteFavouriteStory(item.getWorkName(), new APICallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                }

                                @Override
                                public void onError(ErrorInfo error) {
                                }
                            });
                        }
                    }
                });
                // Asks the host for an OnStartStoryListener to open the story by its work name,
                // then records a "Rank_Enter_Work" action.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getParentBehavior(OnStartStoryListener.class).onStartStory(item.getWorkName());
                        UpdateManager.updateAction("Rank_Enter_Work");
                    }
                });
            }
        });
        // Each page query chains two requests. The favourites request runs first, and the rank
        // page is requested only after it succeeds. If either request fails, an error toast is
        // shown and the loader gets a false result with null data, so a favourites failure means
        // the rank page is never fetched.
        listLoadHelper.setOnQueryListListener(new ListLoadHelper.OnQueryListListener<Pair<StoryListItem, Boolean>>() {
            @Override
            public void onQueryList(int page, Map<String, ?> param, Consumer<Pair<Boolean, ListLoadHelper.ListData<Pair<StoryListItem, Boolean>>>> onFinishCallback) {
                QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryFavouriteStory(1, 1024, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList favouriteStoryList) {
                        // Favourite names are collected into a list so each ranked story can be
                        // matched by work name through contains.
                        List<String> favouriteList = new ArrayList<>();
                        for (StoryListItem compareStory : favouriteStoryList.getWorks()) {
                            favouriteList.add(compareStory.getWorkName());
                        }
                        // The requested page number comes from the loader, and the page size comes
                        // from StoryUtils. The null argument means no label filter is passed.
                        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryWithLabels(StoryUtils.getPageSize(), page, null, new APICallback<StoryList>() {
                            @Override
                            public void onSuccess(StoryList storyList) {
                                // The result is handed back through View.post, so the pairing and
                                // the loader callback run on the UI thread rather than on the
                                // network callback's thread.
                                getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<Pair<StoryListItem, Boolean>> storyListItemList = new ArrayList<>();
                                        for (StoryListItem item : storyList.getWorks()) {
                                            storyListItemList.add(new Pair<>(item, favouriteList.contains(item.getWorkName())));
                                        }
                                        // A successful result carries the paired items and the
                                        // server's page count, which the loader can use to decide
                                        // whether more pages exist.
                                        onFinishCallback.accept(new Pair<>(true, new ListLoadHelper.ListData<Pair<StoryListItem, Boolean>>(storyListItemList, storyList.getPageCount())));
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo error) {
                                ToastUtils.show(error.getInfo());
                                getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFinishCallback.accept(new Pair<>(false, null));
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                onFinishCallback.accept(new Pair<>(false, null));
                            }
                        });
                    }
                });
            }
        });
        // A refresh replaces the adapter's whole list, while a load-more appends the new page
        // after the existing rows.
        listLoadHelper.setAdapterDataProvider(new ListLoadHelper.AdapterDataProvider<Pair<StoryListItem, Boolean>>() {
            @Override
            public void onRefreshData(Map<String, ?> param, List<Pair<StoryListItem, Boolean>> data) {
                ((CommonAdapter) storyRecyclerView.getAdapter()).setItemList(data);
            }

            @Override
            public void onLoadMoreData(Map<String, ?> param, List<Pair<StoryListItem, Boolean>> data, int page) {
                ((CommonAdapter) storyRecyclerView.getAdapter()).addItemList(data);
            }
        });
        listLoadHelper.setup(refreshLoadView, stateLayout, storyRecyclerView);
    }

    /**
     * Reloading on every visibility change re-reads favourites too, so flags changed on another
     * screen show up on return.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        listLoadHelper.refresh();
    }
}
