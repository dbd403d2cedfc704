/*
 * Lists the signed-in user's favorite works and lets the user open, pick or remove them. The list
 * is fetched through CollectionPresenter and delivered to showCollectionList. Removing an item
 * goes through a confirmation PopupActivity, then cancelCollection, then showCancelCollection,
 * which drops the row and reloads. In pick mode a tap returns the work to the caller instead of
 * opening a dialogue. The car build adds its own title bar, navigation buttons, an error view with
 * retry and a reload on every resume. EventBus messages trigger a reload after a login change and
 * the error view after a failed load.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renberia.watch.activity.view.CollectionView;
import com.renberia.watch.adapter.CollectionAdapter;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.CollectionBinding;
import com.renberia.watch.statistics.EventStats;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.presenter.CollectionPresenter;
import com.renberia.watch.utils.ActivityUtil;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.view.ItemAdapter;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity<CollectionBinding> implements CollectionView {
    private CollectionAdapter adapter;
    private WorksEntity selectedWork;
    /**
     * Position of the row awaiting deletion; while it is -1 no delete was started, and
     * showCancelCollection removes no row.
     */
    private int selectedPosition=-1;
    /**
     * Read from the boolean data extra; true when a caller opened the list to pick a work.
     */
    private boolean pickMode;
    /**
     * Holds the last loaded list; the car error handler reads it to tell whether anything is
     * shown.
     */
    private List<WorksEntity> worksList = new ArrayList<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isCarVersion()) {
            setContentView(2131296290);
        } else {
            setContentView(2131296289);
        }

        pickMode = getIntent().getBooleanExtra("data", false);
        initView();
    }

    private void initView() {
        getViewBind().titleBar.title.setTextColor(ColorUtils.getColor(2130968678));
        getViewBind().titleBar.title.setText(ColorUtils.getString(2131492912));
        getViewBind().titleBar.title.setVisibility(View.VISIBLE);
        getViewBind().titleBar.rightIcon.setVisibility(View.GONE);
        getViewBind().titleBar.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pick mode the menu unwinds to the main activity and opens navigation instead
                // of returning a result; otherwise it only closes this screen.
                if (pickMode) {
                    ProjectApplication.returnMainActivity();
                    launchActivity(MainNavigationActivity.class);
                } else {
                    finish();
                }
                EventStats.onEvent("FAV_01_MENU_CLICK");
            }
        });
        adapter = new CollectionAdapter(this);
        getViewBind().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewBind().recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new CollectionAdapter.ItemClickListener() {
            @Override
            public void onDeleteClick(WorksEntity itemData, int position) {
                // selectedWork is set even for a null item, but only a non-null item records its
                // position and opens PopupActivity with type 2 under request code 1002.
                selectedWork = itemData;

                if (itemData != null) {
                    selectedPosition=position;
                    launchActivity(PopupActivity.class, intent->{
                        intent.putExtra("type", 2);
                        intent.putExtra("data", itemData);

                    }, 1002);
                }
                EventStats.onEvent("FAV_03_DELETE_CLICK");
            }
        });
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                LogUtil.logWithTag("CollectionActivity", "onItemClick");
                WorksEntity mEntity = (WorksEntity) itemData;
                // Pick mode hands the tapped work back as the data extra. Otherwise the dialogue
                // opens only while the voice dialog is idle, so a tap during voice interaction
                // just records the statistic.
                if (pickMode) {
                    resultActivity(intent -> intent.putExtra("data", mEntity));
                } else if (VoiceDialogManager.getInstance().getState() == VoiceButton.State.IDLE) {
                    LogUtil.logWithTag("CollectionActivity", "VoiceButton.State.IDLE");
                    Intent intent = new Intent(CollectionActivity.this, DialogueActivity.class);
                    intent.putExtra("data", mEntity);
                    intent.putExtra("mode", false);
                    startActivity(intent);
                }
                EventStats.onEvent("FAV_02_WORK_CLICK");
            }
        });
        // An immediate load happens only when ActivityUtil.checkPermission with code 1004 returns
        // true and this is not the car build; the car build loads in onResume, which also runs
        // right after creation.
        if (ActivityUtil.checkPermission(this, 1004, false)) {
            if (!AppConfig.isCarVersion())
                loadCollection();
        }

        if (AppConfig.isCarVersion()) {
            getViewBind().carTitleBar.logo.setVisibility(View.INVISIBLE);
            getViewBind().carTitleBar.centerTitle.setText("收藏");
            getViewBind().carTitleBar.menuButton.setVisibility(View.GONE);
            getViewBind().carTitleBar.rightIcon.setVisibility(View.GONE);

            getViewBind().carTitleBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getViewBind().homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CollectionActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            getViewBind().rankingButton.setOnClickListener(view -> openRanking(view));
            getViewBind().memoryButton.setOnClickListener(view -> openReadyMemory(view));
            // Retry hides the error view and shows the loading dialog before fetching again.
            getViewBind().errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().errorView.setVisibility(View.GONE);
                    showLoadingDialog();
                    loadCollection();
                }
            });
        }
    }

    private void openRanking(View v) {
        Intent intent = new Intent(this, RankingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void openReadyMemory(View v) {
        Intent intent = new Intent(this, ReadyMemoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * A signed-out user gets no request; the screen just closes.
     */
    private void loadCollection() {
        if (User.isLogin()) {
            showLoadingDialog();
            new CollectionPresenter(this).getCollectionList(null);
        } else {
            finish();
        }
    }

    @Override
    public void showCollectionList(List<WorksEntity> list) {

        getViewBind().errorView.setVisibility(View.GONE);
        hideLoadingDialog();

        // Replaces the list instead of appending, so a reload after a deletion shows exactly the
        // fetched list. An empty result hides the recycler view and shows the empty view, without
        // passing the empty list to the adapter.
        worksList.clear();
        worksList.addAll(list);
        if (worksList.size() > 0) {
            getViewBind().recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(worksList);
            getViewBind().emptyView.setVisibility(View.GONE);
        } else {
            getViewBind().recyclerView.setVisibility(View.GONE);
            getViewBind().emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelCollection() {
        // The row is removed locally at once, then the list is reloaded; the toast shows even when
        // no row was selected.
        if(selectedPosition >= 0) {
            adapter.removeItem(selectedPosition);
            loadCollection();
        }
        ToastUtil.show("取消成功");
    }

    @Override
    public void showAddCollection() {
    }

    @Override
    public void onBackPressed() {
        // In the car build Back closes every activity. Otherwise pick mode returns a result
        // without a work, and normal mode just finishes.
        if (AppConfig.isCarVersion()) {
            BaseActivity.finishAllActivity();
        } else {
            if (pickMode) {
                resultActivity();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                // A data extra of true from PopupActivity confirms the delete. selectedWork is
                // always non-null here, because code 1002 is only requested for a non-null item,
                // and its name identifies the favorite to cancel.
                if (data != null) {
                    boolean isDelete = data.getBooleanExtra("data", false);
                    if (isDelete) {
                        new CollectionPresenter(this).cancelCollection(ParamsManager.getWorkInfo(selectedWork.getWorkName()));
                    }
                }
                break;
        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getMessage()) {
            // Reloads after a login change, such as the event posted when account login succeeds.
            case "登录状态改变":
                loadCollection();
                break;
            case "加载收藏榜数据异常":
                // Only the car build reacts to load errors. The error view replaces the empty view
                // when nothing is loaded yet, and the loading dialog is hidden either way.
                if (AppConfig.isCarVersion()) {
                    if (worksList == null || worksList.isEmpty()) {
                        getViewBind().emptyView.setVisibility(View.GONE);
                        getViewBind().errorView.setVisibility(View.VISIBLE);
                    } else {
                        getViewBind().errorView.setVisibility(View.GONE);
                    }

                    hideLoadingDialog();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The car build reloads on every resume, including the first one after onCreate.
        if (AppConfig.isCarVersion()) {
            loadCollection();
        }
    }

}
