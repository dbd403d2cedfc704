/*
 * Shows a ranked list of works, requesting the first page through SearchWorksPresenter, which
 * reports back to showSearchWorks. The layout and its layout manager depend on AppConfig version
 * checks. Car builds add home, collection and memory shortcuts and a retry panel. EventBus
 * registration starts in initView and ends in onDestroy. On car builds, an event message reveals
 * the retry panel when nothing has loaded. fromHome decides whether tapping a work returns it as a
 * result or opens DialogueActivity.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.contract.RankingView;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.adapter.WorksAdapter2;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.databinding.RankingBinding;
import com.renberia.watch.helper.ClickGuard;
import com.renberia.watch.helper.EventStats;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.presenter.SearchWorksPresenter;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.view.CustomGLayoutManager;
import com.renberia.watch.view.ItemAdapter;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 排行榜界面
 */
public class RankingActivity extends BaseActivity<RankingBinding> implements RankingView {
    private WorksAdapter2 rankingAdapter;
    /**
     * Comes from the boolean "data" extra and is false when the extra is absent; both click
     * listeners read it.
     */
    private boolean fromHome;
    /**
     * Holds only the most recent page delivered, not every item added so far; onEvent checks it to
     * decide whether to show the retry panel.
     */
    private List<WorksEntity> worksList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isCarVersion()){
            setContentView(R.layout.activity_ranking_car);
        }else {
            setContentView(R.layout.activity_ranking);
        }
        // Must be read before initView, because the listeners created there read this field when
        // clicked.
        fromHome = getIntent().getBooleanExtra("data", false);
        initView();
    }

    private void initView() {
        // Pairs with the unregister in onDestroy, so initView must run only once per instance or
        // the activity would register twice.
        EventBus.getDefault().register(this);
        showLoadingDialog();
        // First request uses an empty string, page 1 and an empty list; the presenter is given
        // refreshLayout so it can drive refresh and load-more.
        new SearchWorksPresenter(this).setRefreshLayout(getViewBind().refreshLayout)
                .searchWorks(ParamsManager.getSearchWorks("", 1, new ArrayList<>()));
        getViewBind().tvRankTitle.setTextColor(ColorUtils.getColor(R.color.bg_F6B92C));
        getViewBind().tvRankTitle.setText(ColorUtils.getString(R.string.rank_hot));
        getViewBind().ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from home, the menu goes back through ProjectApplication and then opens
                // MainNavigationActivity; otherwise it just closes this screen.
                if (fromHome) {
                    ProjectApplication.returnMainActivity();
                    launchActivity(MainNavigationActivity.class);
                } else {
                    finish();
                }
                EventStats.onEvent("RANK_01_MENU_CLICK");
            }
        });

        rankingAdapter = new WorksAdapter2(this);
        // Phone is tested first and the AuDi/Porsche check comes before isCarVersion, so a build
        // where both are true gets the custom manager, not the plain car grid.
        if (AppConfig.isPhoneVersion()) {
            getViewBind().rvRanking.setLayoutManager(new GridLayoutManager(this, Const.DEFAULT_PHONE_HORIZONTAL_NUM));
        } else if (AppConfig.isAuDiVersion() || AppConfig.isPorscheVersion()) {
            CustomGLayoutManager gzhmanager = new CustomGLayoutManager(Const.AUDI_CAR_HORIZONTAL_NUM, 1);
            // The same 0.6 factor is applied to vertical scroll speed and to the list's fling,
            // keeping drag and fling equally damped.
            gzhmanager.setVerticalSpeed(0.6);
            getViewBind().rvRanking.setflingScale(0.6);
            getViewBind().rvRanking.setLayoutManager(gzhmanager);
        } else if (AppConfig.isCarVersion()) {
            getViewBind().rvRanking.setLayoutManager(new GridLayoutManager(this, Const.DEFAULT_CAR_HORIZONTAL_NUM));
        } else {
            getViewBind().rvRanking.setLayoutManager(new LinearLayoutManager(this));
        }
        getViewBind().rvRanking.setAdapter(rankingAdapter.getAdapter());
        getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(R.string.loadmore_text));
        rankingAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object entity, int position, View v) {
                // A tap within 500 ms of the last one is dropped, which also skips the stats event
                // below.
                if (ClickGuard.isFastClick(500, null)) {
                    return;
                }
                WorksEntity mEntity = (WorksEntity) entity;
                // A work opens only while the voice dialog is idle; otherwise the tap does nothing
                // except log and record the stats event.
                if (VoiceDialogManager.getInstance().getState() == VoiceButton.State.IDLE) {
                    LogUtil.logWithTag("20210726TEST_RANK",  "onItemClick");
                    if (fromHome) {
                        // Opened from home, the tapped work is handed back under "data" through
                        // resultActivity instead of starting a new screen.
                        resultActivity(new ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("data", mEntity);
                            }
                        });
                    } else {
                        LogUtil.logWithTag("20210726TEST_RANK", "launchActivity DialogueActivity");
                        Intent intent = new Intent(RankingActivity.this, DialogueActivity.class);
                        intent.putExtra("data", mEntity);
                        // DialogueActivity gets the work under "data" and false under "mode".
                        intent.putExtra("mode", false);
                        startActivity(intent);
                    }

                }
                LogUtil.logWithTag("20210726TEST_RANK", "FloatView.getInstance().getState() ="+ VoiceDialogManager.getInstance().getState());
                EventStats.onEvent("RANK_02_WORK_CLICK");
            }
        });
        if (AppConfig.isCarVersion()) {
            getViewBind().tvHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RankingActivity.this, MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking
                    // a new one; the collection and memory shortcuts do the same.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            getViewBind().tvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RankingActivity.this, CollectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
            getViewBind().tvMemory.setOnClickListener(v -> openReadyMemory(v));
            // Retry hides itself and repeats the same first-page request as initView, with a fresh
            // presenter.
            getViewBind().layoutRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().layoutRetry.setVisibility(View.GONE);
                    showLoadingDialog();
                    new SearchWorksPresenter(RankingActivity.this).setRefreshLayout(getViewBind().refreshLayout)
                            .searchWorks(ParamsManager.getSearchWorks("", 1, new ArrayList<>()));
                }
            });
        }
    }
    private void openReadyMemory(View v) {
        Intent intent = new Intent(RankingActivity.this, ReadyMemoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
    @Override
    public void showSearchWorks(List<WorksEntity> worksEntitys, boolean isLoadMoreState) {
        // Any delivered page, even an empty one, hides the retry panel and the loading dialog.
        getViewBind().layoutRetry.setVisibility(View.GONE);
        hideLoadingDialog();
        worksList = worksEntitys;
        // A load-more page is appended; any other delivery replaces the adapter's data.
        if (isLoadMoreState) {
            rankingAdapter.addData(worksEntitys);
        } else {
            rankingAdapter.setData(worksEntitys);
        }
        // A page of 10 or more, e.g. 10, keeps load-more enabled; a page of 7 shows the end text
        // and disables it.
        if (worksEntitys.size()>=10){
            getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(R.string.loadmore_text));
            getViewBind().refreshLayout.setEnableLoadmore(true);
        }else{
            getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(R.string.loadmore_end));
            getViewBind().refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onBackPressed() {
        // On car builds back closes every activity through finishAllActivity rather than only this
        // one.
        if (AppConfig.isCarVersion()){
            finishAllActivity();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getMessage()) {
            // On car builds this message shows the retry panel only if worksList is null or empty,
            // e.g. after a failed first load, and hides the loading dialog; other builds ignore
            // it.
            case "\u52a0\u8f7d\u6392\u884c\u699c\u6570\u636e\u5f02\u5e38":
                if (AppConfig.isCarVersion()){
                    if (worksList !=null && !worksList.isEmpty()){
                        getViewBind().layoutRetry.setVisibility(View.GONE);
                    }else{
                        getViewBind().layoutRetry.setVisibility(View.VISIBLE);
                    }
                    hideLoadingDialog();
                }
                break;
        }
    }
}
