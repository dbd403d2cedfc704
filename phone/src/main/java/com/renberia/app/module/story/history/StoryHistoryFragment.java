/*
 * Shows the user's story play history as a paged list and lets them pick entries and delete them
 * on the server. ListLoadHelper drives refresh and load-more: it asks onQueryList for a page, the
 * StoryAPI result is posted back to the UI thread, and the AdapterDataProvider either replaces or
 * appends the adapter's items. The title bar's manage action toggles isActionMode, which row
 * binding reads to show checkboxes and to decide whether a tap selects the row or starts the
 * story. Selection lives in the adapter as a set of row positions, shared by the checkboxes, the
 * select-all button and the delete button.
 */
package com.renberia.app.module.story.history;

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
import com.blankj.utilcode.util.LogUtils;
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
public class StoryHistoryFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.storyRecyclerView)
    private RecyclerView storyRecyclerView;
    @AutoFindViewId(id = R.id.action_bar)
    private View action_bar;
    @AutoFindViewId(id = R.id.check_all)
    TextView check_all;
    @AutoFindViewId(id = R.id.delete)
    TextView delete;
    /**
     * True while the list is in manage mode. It is read at bind time and on row taps, so a change
     * only takes effect on screen once the rows are rebound.
     */
    private boolean isActionMode = false;
    /**
     * Holds paging state. It calls back into onQueryList for data and into the adapter data
     * provider to apply it, after setup has linked it to the refresh view, state layout and list.
     */
    private final ListLoadHelper<StoryListItem> listLoadHelper = new ListLoadHelper<>();

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_history));
        titleBar.addActionText(ResourceUtils.getString(R.string.qiwu_manager), "manager");
        titleBar.getActionView("manager").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView etActionView = (TextView) v;
                // Each tap flips the mode. The label switches between the cancel text and the
                // manage text, and the action bar with select-all and delete shows only in manage
                // mode. Leaving manage mode keeps the current selection.
                isActionMode = !isActionMode;
                if (isActionMode) {
                    etActionView.setText("取消");
                    action_bar.setVisibility(View.VISIBLE);
                    //管理点击事件
                    UpdateManager.updateAction("History_Manage");
                } else {
                    etActionView.setText(ResourceUtils.getString(R.string.qiwu_manager));
                    action_bar.setVisibility(View.GONE);
                }
                // Rebinds the rows so onItemViewConvert re-reads isActionMode and shows or hides
                // each checkbox.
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
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_small));
        storyRecyclerView.addItemDecoration(divider);
        // The adapter is an anonymous MultiChooseAdapter. getStoryAdapter casts it back from the
        // RecyclerView, so setting a different adapter type here would make that cast fail.
        storyRecyclerView.setAdapter(new MultiChooseAdapter<StoryListItem>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_story_history;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, StoryListItem storyListItem, int position) {
                //*********logo
                ImageLoader.loadImage(getContext(), storyListItem.getImage(), R.mipmap.pic_story_default, holder.getImageView(R.id.imageView));
                DictionaryManager.getInstance().translate(storyListItem.getWorkName(), holder.getTextView(R.id.nameView));
                //*********checkbox
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                //*********vip
                if (storyListItem.getLabels() != null) {
                    // The VIP tag shows only when a label equals "VIP" exactly and the app config
                    // allows VIP tags. With null labels the tag's visibility is left as it was.
                    boolean vip = isVip(storyListItem.getLabels()) && AppConfigManager.getInstance().isShowVipTag();
                    if (vip) {
                        holder.getImageView(R.id.ivVIPTag).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.ivVIPTag).setVisibility(View.GONE);
                    }
                }
                //********描述
                if (storyListItem.getIntro() != null) {
                    holder.getTextView(R.id.desView).setText(storyListItem.getIntro());
                } else {
                    holder.getTextView(R.id.desView).setText("");
                }
                //****************checkBox显示控制
                if (isActionMode) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // The listener is replaced before setChecked below. On a recycled row, restoring
                // the checked state then fires this row's listener and not the one bound to its
                // previous position, which would select or unselect the wrong index. Checking uses
                // selectData, not selectItem, because the checkbox already shows the new state and
                // needs no rebind.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectData(position);
                            delete.setBackgroundResource(R.drawable.bg_button_delete);
                        } else {
                            unSelectData(position);
                            // The delete button returns to its inactive look only once the last
                            // selected position has been removed.
                            if (getStoryAdapter().getAllSelectionPosition().size() == 0) {
                                delete.setBackgroundResource(R.drawable.bg_button_undelete);
                            }
                        }
                    }
                });
                // Restores the checked state from the adapter's set, since a recycled checkbox
                // keeps the state of whatever row it showed before.
                if (isSelect(position)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In manage mode a row tap toggles its checkbox, which runs the listener
                        // above and updates the selection.
                        if (isActionMode) {
                            checkBox.setChecked(!checkBox.isChecked());
                        } else {
                            // Outside manage mode the tap hands the story name to the parent
                            // implementing OnStartStoryListener and records the History_Enter_Work
                            // action.
                            OnStartStoryListener listener = getParentBehavior(OnStartStoryListener.class);
                            String storyName = storyListItem.getWorkName();
                            listener.onStartStory(storyName);
                            //播放历史 进入
                            UpdateManager.updateAction("History_Enter_Work");
                        }
                    }
                });

                if (!TextUtils.isEmpty(storyListItem.getGmtModified())) {
                    // gmtModified is parsed as a long. A non-numeric value makes Long.parseLong
                    // throw NumberFormatException during binding.
                    holder.getTextView(R.id.timeView).setText(TimeFormatUtil.getFormatTime(Long.parseLong(storyListItem.getGmtModified())));
                } else {
                    holder.getTextView(R.id.timeView).setText("");
                }
            }
        });
        //全选，反选按钮
        {
            check_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSelectAll is true only when the set is non-empty and its size equals the
                    // item count. For example, with 3 items and positions {0,2} selected, a tap
                    // selects row 1 too and switches the label to deselect all.
                    if (!getStoryAdapter().isSelectAll()) {
                        getStoryAdapter().selectAll();
                        check_all.setText(ResourceUtils.getString(R.string.qiwu_deselect_all));
                        delete.setBackgroundResource(R.drawable.bg_button_delete);
                    } else {
                        getStoryAdapter().unSelectAll();
                        check_all.setText(ResourceUtils.getString(R.string.qiwu_select_all));
                        delete.setBackgroundResource(R.drawable.bg_button_undelete);
                    }
                }
            });
        }
        //删除
        {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<StoryListItem> storyListItemList = getStoryAdapter().getItemList();
                    Collection<Integer> allSelectionPosition = getStoryAdapter().getAllSelectionPosition();
                    //按下标排序，便于倒序删除
                    TreeSet<Integer> selectionPositions = new TreeSet<Integer>(allSelectionPosition);

                    // Names are collected in ascending position order. They are looked up before
                    // the request because the positions refer to the list as it is now.
                    List<String> deleteList = new ArrayList<>();
                    for (Integer postion : selectionPositions) {
                        StoryListItem data = storyListItemList.get(postion);
                        deleteList.add(data.getWorkName());
                    }
                    //添加loading动画
                    LoadingDialog loadingDialog = new LoadingDialog(getContext()).setLoadingText("Loading...");
                    // The dialog is dismissed on both success and error, each time from a Runnable
                    // posted to the list.
                    loadingDialog.show();
                    QiWuService.getInstance().getRequestAPI(StoryAPI.class).deleteHistoryStoryList(deleteList, new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // Adapter changes are posted to the RecyclerView so they run on the UI
                            // thread, whatever thread delivers the callback.
                            storyRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    //把被选中的数据清除
                                    MultiChooseAdapter<StoryListItem> storyAdapter = getStoryAdapter();
                                    // Clearing without notifications is enough because the
                                    // selected rows are about to be removed. Stale positions must
                                    // not survive to point at the rows that shift into their
                                    // indices.
                                    storyAdapter.unSelectAllData();
                                    //从大到小删除数据，避免数组remove错乱
                                    for (Iterator<Integer> iterator = selectionPositions.descendingIterator(); iterator.hasNext(); ) {
                                        // For example, with positions {1,3} selected, index 3 is
                                        // removed first and then 1. Removing 1 first would shift
                                        // the old item 3 to index 2, and removeItem(3) would then
                                        // hit the wrong row or run past the end.
                                        Integer index = iterator.next();
                                        storyAdapter.removeItem(index);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            ToastUtils.show("请选择一个作品进行删除");
                            LogUtils.i(errorInfo.getInfo());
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

        }
        listLoadHelper.setOnQueryListListener(new ListLoadHelper.OnQueryListListener<StoryListItem>() {
            @Override
            public void onQueryList(int page, Map<String, ?> args, Consumer<Pair<Boolean, ListLoadHelper.ListData<StoryListItem>>> onQueryCallback) {
                // Requests the given page with the shared page size from StoryUtils. Both outcomes
                // are posted to the root view, so ListLoadHelper receives them on the UI thread.
                QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryHistoryStory(StoryUtils.getPageSize(), page, new APICallback<StoryList>() {
                    @Override
                    public void onSuccess(StoryList data) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // A true flag carries the page's works and the server's page
                                // count. On error the flag is false and no data is passed.
                                onQueryCallback.accept(new Pair<>(true, new ListLoadHelper.ListData<>(data.getWorks(), data.getPageCount())));
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                onQueryCallback.accept(new Pair<>(false, null));
                            }
                        });
                    }
                });
            }
        });

        listLoadHelper.setAdapterDataProvider(new ListLoadHelper.AdapterDataProvider<StoryListItem>() {
            @Override
            public void onRefreshData(Map<String, ?> args, List<StoryListItem> dataList) {
                MultiChooseAdapter<StoryListItem> storyAdapter = getStoryAdapter();
                // Refresh clears the selection first because the new list may put different items
                // at the old positions.
                storyAdapter.unSelectAll();
                storyAdapter.setItemList(dataList);
            }

            @Override
            public void onLoadMoreData(Map<String, ?> args, List<StoryListItem> dataList, int newPageIndex) {
                MultiChooseAdapter<StoryListItem> storyAdapter = getStoryAdapter();
                // Appending keeps the existing positions, so the current selection stays valid
                // after load-more.
                storyAdapter.addItemList(dataList);
            }
        });

        listLoadHelper.setup(refreshLoadView, stateLayout, storyRecyclerView);
    }

    /**
     * Matches labels against "VIP" case-sensitively. An empty list returns false.
     */
    private boolean isVip(List<String> labels) {
        for (String label : labels) {
            if ("VIP".equals(label)) {
                return true;
            }
        }
        return false;
    }

    private MultiChooseAdapter<StoryListItem> getStoryAdapter() {
        return (MultiChooseAdapter<StoryListItem>) storyRecyclerView.getAdapter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        MultiChooseAdapter<StoryListItem> storyAdapter = getStoryAdapter();
        // Loads the first page only when the list is empty, so returning to a filled list keeps
        // its items and selection.
        if (storyAdapter.getItemCount() <= 0) {
            listLoadHelper.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_history;
    }

    /**
     * Keeps row selection as positions, not items, so the set has to be cleared whenever items are
     * replaced or removed. Methods named with Data change only the set, while the others also call
     * notifyItemChanged so visible rows rebind.
     */
    abstract class MultiChooseAdapter<T> extends CommonAdapter<T> {
        //记录选中的下标,去重用set
        public Set<Integer> allSelectPosition = new LinkedHashSet<>();

        //选中一个数据源
        public void selectData(int position) {
            allSelectPosition.add(position);
        }

        //选中一个item
        public void selectItem(int position) {
            allSelectPosition.add(position);
            notifyItemChanged(position);
        }

        //反选一个数据源
        public void unSelectData(int position) {
            // Set.remove takes an Object, so the int is boxed and that value is removed, not the
            // element at that index.
            allSelectPosition.remove(position);
        }

        //反选一个item
        public void unSelectItem(int position) {
            allSelectPosition.remove(position);
            notifyItemChanged(position);
        }

        //全选数据源
        public void selectAllData() {
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (!allSelectPosition.contains(i)) {
                    allSelectPosition.add(i);
                }
            }
        }

        /**
         * Notifies only rows that were not already selected. With 5 items and {0,1} selected, rows
         * 2, 3 and 4 are added and rebound.
         */
        public void selectAll() {
            int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (!allSelectPosition.contains(i)) {
                    allSelectPosition.add(i);
                    notifyItemChanged(i);
                }
            }
        }

        //清空数据源
        public void unSelectAllData() {
            allSelectPosition.clear();
        }

        public void unSelectAll() {
            // Positions are copied before clearing so the former rows can be rebound afterwards
            // and show unchecked.
            List<Integer> integers = new ArrayList<>(allSelectPosition);
            allSelectPosition.clear();
            for (Integer integer : integers) {
                notifyItemChanged(integer);
            }
        }

        //判断当前数据是否已经全选
        public boolean isSelectAll() {
            // An empty list never counts as fully selected.
            if (allSelectPosition.size() > 0 && getItemCount() == allSelectPosition.size()) {
                return true;
            }
            return false;
        }

        //判断这条数据是否被选中
        public boolean isSelect(int position) {
            return allSelectPosition.contains(position);
        }

        //获取所有的被选中的item的下标
        public Collection<Integer> getAllSelectionPosition() {
            // Returns a copy in selection order, so callers may keep or sort it without changing
            // the adapter's set.
            return new ArrayList<>(allSelectPosition);
        }

        //遍历被选中的数据源
        public Collection<T> getAllSelection() {
            List<T> itemList = getItemList();
            Collection<T> array = new ArrayList<>();
            // Items come out in the order they were selected, not by position.
            for (Integer integer : allSelectPosition) {
                T t = itemList.get(integer);
                array.add(t);
            }
            return array;
        }
    }
}
