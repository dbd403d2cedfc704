/*
 * Lists the user's favourite stories page by page and lets them select several and delete them
 * from favourites on the server. ListLoadHelper drives paging: its query listener calls
 * StoryAPI.queryFavouriteStory and posts the result back, and its data provider then replaces or
 * appends the adapter's items. The title bar's manage action toggles isActionMode, which
 * onItemViewConvert reads to show the checkboxes. Checkbox changes record positions in the
 * adapter's selection set, which the select-all and delete buttons then read. Selection is stored
 * as list positions, so every change to the item list has to clear or adjust that set.
 */
package com.renberia.app.module.story.favourite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.commondialog.dialog.LoadingDialog;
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
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.ListLoadHelper;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.StoryUtils;
import com.renberia.app.utils.TimeFormatUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@Deprecated
public class StoryFavouriteFragment extends BaseFragment {
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.storyRecyclerView)
    private RecyclerView storyRecyclerView;
    /**
     * True while the list is in multi-select mode; row binding and row clicks both branch on it.
     */
    private boolean isActionMode = false;
    @AutoFindViewId(id = R.id.action_bar)
    private View action_bar;
    @AutoFindViewId(id = R.id.check_all)
    TextView check_all;
    @AutoFindViewId(id = R.id.delete)
    TextView delete;
    /**
     * Owns paging and refresh state; it is configured in onSupportCreate, and nothing loads until
     * setup and a later refresh call.
     */
    private ListLoadHelper<StoryListItem> listLoadHelper = new ListLoadHelper<>();

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_faviorite));
        titleBar.addActionText(ResourceUtils.getString(R.string.qiwu_manager), "manager");
        // Toggles multi-select mode; notifyDataSetChanged rebinds every visible row so each
        // checkbox picks up the new isActionMode.
        titleBar.getActionView("manager").setOnClickListener(new View.OnClickListener() {// 编辑模式
            @Override
            public void onClick(View v) {
                TextView tvManager = (TextView) v;
                isActionMode = !isActionMode;
                if (isActionMode) {
                    tvManager.setText("取消");
                    action_bar.setVisibility(View.VISIBLE);
                    UpdateManager.updateAction("Collection_Manage");
                } else {
                    tvManager.setText(ResourceUtils.getString(R.string.qiwu_manager));
                    action_bar.setVisibility(View.GONE);
                }
                getStoryAdapter().notifyDataSetChanged();
            }
        });
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();

        storyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(dividerItemDecoration);
        // The anonymous adapter's checkbox and click handlers capture the bound item and position,
        // so they are replaced on every bind of a recycled holder.
        storyRecyclerView.setAdapter(new MultiChooseAdapter<StoryListItem>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_story_favourite;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, final StoryListItem item, final int position) {
                //故事封面图
                ImageLoader.loadImage(getContext(), item.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                //故事名称
                String workName = item.getWorkName();
                // DictionaryManager writes the title into the name view, translating workName
                // through its dictionary.
                DictionaryManager.getInstance().translate(workName, holder.getTextView(R.id.nameView));
                final CheckBox box = (CheckBox) holder.getView(R.id.checkbox);

                if (item.getIntro() != null) {//简介
                    holder.getTextView(R.id.desView).setText(item.getIntro());
                } else {
                    holder.getTextView(R.id.desView).setText("");
                }
                // The VIP tag shows only when the label list contains exactly "VIP" and the app
                // config enables VIP tags.
                if (item.getLabels() != null) {
                    //vip
                    if (isVip(item.getLabels()) && AppConfigManager.getInstance().isShowVipTag()) {
                        holder.getImageView(R.id.ivVIPTag).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.ivVIPTag).setVisibility(View.GONE);
                    }
                }

                //多选模式
                if (isActionMode) {
                    box.setVisibility(View.VISIBLE);
                } else {
                    box.setVisibility(View.GONE);
                }

                // The listener is replaced before setChecked below, so the programmatic check
                // fires this row's handler with the current position rather than one left from an
                // earlier bind. The selectData and unSelectData variants skip notifyItemChanged
                // because the box already shows the new state. The delete button looks enabled
                // whenever something is checked and goes back only when the selection is empty.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectData(position);
                            delete.setBackgroundResource(R.drawable.bg_button_delete);
                        } else {
                            unSelectData(position);
                            if (getStoryAdapter().getAllSelectionPosition().size() == 0) {
                                delete.setBackgroundResource(R.drawable.bg_button_undelete);
                            }
                        }
                    }
                });

                // Restores the stored selection on the recycled checkbox; because the fresh
                // listener is already attached, this re-adds or re-removes the same position and
                // leaves the set unchanged.
                if (isSelect(position)) {
                    box.setChecked(true);
                } else {
                    box.setChecked(false);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In multi-select mode a row tap toggles its box, which goes through the
                        // checked listener; otherwise the hosting activity is asked to start the
                        // story.
                        if (isActionMode) {
                            box.setChecked(!box.isChecked());
                        } else {
                            OnStartStoryListener startStoryListener = getParentBehavior(OnStartStoryListener.class);
                            startStoryListener.onStartStory(item.getWorkName());
                            UpdateManager.updateAction("Collection_Enter_Work");
                        }
                    }
                });

                // gmtModified is parsed as a decimal long and formatted by TimeFormatUtil; a null
                // or empty value shows a blank time.
                if (!TextUtils.isEmpty(item.getGmtModified())) {
                    holder.getTextView(R.id.timeView).setText(TimeFormatUtil.getFormatTime(Long.parseLong(item.getGmtModified())));
                } else {
                    holder.getTextView(R.id.timeView).setText("");
                }

            }
        });

        //全选
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelectAll is true only when the set is non-empty and its size equals the item
                // count, so a partial selection makes this button select the remaining rows.
                if (!getStoryAdapter().isSelectAll()) {
                    getStoryAdapter().selectAll();
                    check_all.setText(ResourceUtils.getString(R.string.qiwu_deselect_all));
                } else {
                    getStoryAdapter().unSelectAll();
                    check_all.setText(ResourceUtils.getString(R.string.qiwu_select_all));
                }
            }
        });

        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StoryListItem> storyList = getStoryAdapter().getItemList();
                // Copying into a TreeSet sorts the positions, so names are sent in list order and
                // the success handler can walk the same positions in reverse.
                final TreeSet<Integer> selectPositions = new TreeSet<>(getStoryAdapter().getAllSelectionPosition());

                List<String> storyName = new ArrayList<>();
                Iterator<Integer> iterator = selectPositions.iterator();
                while (iterator.hasNext()) {
                    Integer index = iterator.next();
                    storyName.add(storyList.get(index).getWorkName());
                }

                // The dialog is dismissed in both callbacks, always via storyRecyclerView.post so
                // it happens on the main thread.
                final LoadingDialog loadingDialog = new LoadingDialog(getContext()).setLoadingText("Loading...");
                loadingDialog.show();
                QiWuService.getInstance().getRequestAPI(StoryAPI.class).deleteFavouriteStoryList(storyName, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        storyRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // The selection is cleared without notifications because the
                                // selected rows are about to be removed anyway.
                                getStoryAdapter().unSelectAllData();
                                // Positions are removed from highest to lowest so earlier removals
                                // do not shift later ones. For selection {1, 3}, removing 3 and
                                // then 1 deletes the right rows. In ascending order, removing 1
                                // first would move the old item 4 to index 3, and that item would
                                // be deleted instead.
                                Iterator<Integer> iterator = selectPositions.descendingIterator();
                                while (iterator.hasNext()) {
                                    getStoryAdapter().removeItem(iterator.next());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                        storyRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                            }
                        });

                    }
                });

            }
        });

        listLoadHelper.setOnQueryListListener(new ListLoadHelper.OnQueryListListener<StoryListItem>() {
            @Override
            public void onQueryList(int page, Map<String, ?> params, final Consumer<Pair<Boolean, ListLoadHelper.ListData<StoryListItem>>> consumer) {
                // Requests one page of StoryUtils.getPageSize() items; the params map from
                // ListLoadHelper is not forwarded.
                QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryFavouriteStory(StoryUtils.getPageSize(), page, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(final StoryList storyList) {
                        // Posting to the root view makes the consumer run on the main thread
                        // whatever thread the callback arrives on. Success hands back true with
                        // the works and page count, and failure hands back false with null data.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(new Pair<>(true, new ListLoadHelper.ListData<>(storyList.getWorks(), storyList.getPageCount())));
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(new Pair<>(false, null));
                            }
                        });
                    }
                });
            }
        });

        listLoadHelper.setAdapterDataProvider(new ListLoadHelper.AdapterDataProvider<StoryListItem>() {
            @Override
            public void onRefreshData(Map<String, ?> params, List<StoryListItem> dataList) {
                // A refresh replaces the whole list, so old positions would point at new items;
                // the selection is cleared first, while its old positions can still be notified.
                getStoryAdapter().unSelectAll();
                getStoryAdapter().setItemList(dataList);
            }

            @Override
            public void onLoadMoreData(Map<String, ?> params, List<StoryListItem> dataList, int count) {
                // Appended items go after existing ones, so existing selected positions remain
                // valid.
                getStoryAdapter().addItemList(dataList);
            }
        });

        // Binds the helper to the refresh view, state layout and list; the listeners above must be
        // set before this runs.
        listLoadHelper.setup(refreshLoadView, stateLayout, storyRecyclerView);
    }

    /**
     * The cast holds because onSupportCreate installs a MultiChooseAdapter before any caller can
     * reach this.
     */
    private MultiChooseAdapter<StoryListItem> getStoryAdapter() {
        return (MultiChooseAdapter<StoryListItem>) storyRecyclerView.getAdapter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only while the list is empty, so returning to a page that already has items keeps
        // them and their scroll position.
        if (storyRecyclerView.getAdapter().getItemCount() <= 0) {
            listLoadHelper.refresh();
        }
    }

    /**
     * Returns true on the first label equal to "VIP", comparing case-sensitively; an empty list
     * gives false.
     */
    private boolean isVip(List<String> labels) {
        boolean isVip = false;
        for (String label : labels) {
            if ("VIP".equals(label)) {
                isVip = true;
                break;
            }
        }
        return isVip;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_favourite;
    }

    /**
     * Adds position-based multi-selection to CommonAdapter. The Data variants change only the set,
     * and the Item and All variants also call notifyItemChanged so the rows rebind. The stored
     * positions are plain indexes, so any insert or removal in the item list makes them stale
     * unless the set is cleared first.
     */
    abstract class MultiChooseAdapter<T> extends CommonAdapter<T> {
        /**
         * 已选中的位置
         */
        public Set<Integer> allSelectPosition = new LinkedHashSet<>();

        public void selectData(int position) {
            allSelectPosition.add(position);
        }

        public void selectItem(int position) {
            allSelectPosition.add(position);
            notifyItemChanged(position);
        }

        public void unSelectData(int position) {
            allSelectPosition.remove(position);
        }

        public void unSelectItem(int position) {
            allSelectPosition.remove(position);
            notifyItemChanged(position);
        }

        /**
         * Adds every index from 0 to getItemCount() - 1 that is missing, without notifying rows.
         */
        public void selectAllData() {
            for (int i = 0; i < getItemCount(); i++) {
                if (!allSelectPosition.contains(i)) {
                    allSelectPosition.add(i);
                }
            }
        }

        /**
         * Notifies only rows that were not already selected, so rows that already show a checked
         * box are not rebound.
         */
        public void selectAll() {
            for (int i = 0; i < getItemCount(); i++) {
                if (!allSelectPosition.contains(i)) {
                    allSelectPosition.add(i);
                    notifyItemChanged(i);
                }
            }
        }

        public void unSelectAllData() {
            allSelectPosition.clear();
        }

        /**
         * Copies the positions before clearing so each previously selected row can still be told
         * to rebind.
         */
        public void unSelectAll() {
            List<Integer> unSelects = new ArrayList<>(allSelectPosition);
            allSelectPosition.clear();

            for (Integer pos : unSelects) {
                notifyItemChanged(pos);
            }
        }

        public boolean isSelectAll() {
            return allSelectPosition.size() > 0 && getItemCount() == allSelectPosition.size();
        }

        public boolean isSelect(int position) {
            return allSelectPosition.contains(position);
        }

        /**
         * Returns a copy in selection order, so callers may sort or keep it without affecting the
         * live set.
         */
        public Collection<Integer> getAllSelectionPosition() {
            return new ArrayList<>(allSelectPosition);
        }

        /**
         * Maps each stored position to the current item list in selection order; this needs the
         * positions to match the current list.
         */
        public Collection<T> getAllSelection() {
            List<T> itemList = getItemList();
            Collection<T> list = new ArrayList<>();

            for (Integer pos : allSelectPosition) {
                list.add(itemList.get(pos));
            }

            return list;
        }
    }
}
