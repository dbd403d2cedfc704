/*
 * Lists the user's saved works and lets the user pick one. WorksLoader fetches the list after a
 * login check at creation and again on every resume. A successful load arrives through
 * showReadyMemory, and a failure arrives as an event-bus message handled in onEvent. The
 * fromResult flag, read from the launching intent, decides whether a pick returns the work to the
 * caller or opens DialogueActivity. The car build adds its own title bar, navigation buttons,
 * retry view and agreement panel, while other builds hide the agreement buttons.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.contract.ReadyMemoryView;
import com.renberia.watch.adapter.WorksAdapter3;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.ActivityReadyMemoryBinding;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.presenter.WorksLoader;
import com.renberia.watch.stats.EventStats;
import com.renberia.watch.utils.ActivityUtil;
import com.renberia.watch.utils.AgreementText;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.view.ItemAdapter;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;

import java.util.ArrayList;
import java.util.List;

public class ReadyMemoryActivity extends BaseActivity<ActivityReadyMemoryBinding> implements ReadyMemoryView {

    /**
     * Created in initView before any load starts, so showReadyMemory can rely on it being set.
     */
    private WorksAdapter3 worksAdapter;
    /**
     * True when the launching intent carried a true "data" boolean extra; then a picked work is
     * handed back through resultActivity instead of opening a dialogue.
     */
    private boolean fromResult;
    /**
     * Last list given to showReadyMemory, possibly null; onEvent reads it to decide whether a
     * failed load needs the retry view.
     */
    private List<WorksEntity> works;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The car build inflates its own layout, and the shared binding's car-only views are
        // touched only when isCarVersion is true.
        if(AppConfig.isCarVersion()) {
            setContentView(R.layout.activity_ready_memory_car);
        } else {
            setContentView(R.layout.activity_ready_memory);
        }
        fromResult = getIntent().getBooleanExtra("data", false);
        initView();
    }

    private void initView() {
        getViewBind().titleBar.titleText.setTextColor(ColorUtils.getColor(R.color.text_on_theme));
        getViewBind().titleBar.titleText.setVisibility(View.VISIBLE);
        getViewBind().titleBar.titleText.setText(ColorUtils.getString(R.string.ready_memory_title2));
        getViewBind().titleBar.rightIcon.setVisibility(View.GONE);

        // In result mode the title back button goes to the main navigation screen rather than back
        // to the caller; otherwise it just closes this screen. The click is logged either way.
        getViewBind().titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromResult) {
                    ProjectApplication.returnMainActivity();
                    launchActivity(MainNavigationActivity.class);
                } else {
                    finish();
                }
                EventStats.onEvent("CHECKP_01_MENU_CLICK");
            }
        });
        worksAdapter = new WorksAdapter3(this);
        getViewBind().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewBind().recyclerView.setAdapter(worksAdapter);
        worksAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                WorksEntity mEntity = (WorksEntity) itemData;
                // Picks are ignored while the voice dialog is not idle, so no navigation or stats
                // event happens during a voice interaction.
                if (VoiceDialogManager.getInstance().getState() == VoiceButton.State.IDLE) {
                    if (fromResult) {
                        // In result mode the picked work is put on the result intent under "data",
                        // and this screen returns to its caller.
                        resultActivity(new BaseActivity.ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("data", mEntity);
                            }
                        });
                    } else {
                        // In browse mode the work opens DialogueActivity with "mode" set to false.
                        Intent intent = new Intent(ReadyMemoryActivity.this, DialogueActivity.class);
                        intent.putExtra("data", mEntity);
                        intent.putExtra("mode", false);
                        startActivity(intent);
                    }
                    EventStats.onEvent("CHECKP_02_WORK_CLICK");
                }
            }
        });
        // Request code 1004 must match the case in onActivityResult, which loads the list after a
        // login or finishes this screen otherwise.
        if (ActivityUtil.checkLogin(this, 1004, false)) {
            loadReadyMemory();
        }

        if(AppConfig.isCarVersion()) {
            //设置标题逻辑
            getViewBind().carTitleBar.logoView.setVisibility(View.INVISIBLE);
            getViewBind().carTitleBar.titleText.setText("存档");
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
                    // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                    // stacking a new one; the collection button below works the same way.
                    Intent intent = new Intent(ReadyMemoryActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });

            getViewBind().collectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReadyMemoryActivity.this, CollectionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });

            getViewBind().rankingButton.setOnClickListener(view -> {
                openRanking(view);
            });

            // The loading dialog shown here is hidden in onEvent when the load fails, or in
            // showReadyMemory when it succeeds.
            getViewBind().retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().retryView.setVisibility(View.GONE);
                    showLoadingDialog();
                    loadReadyMemory();
                }
            });

            //注册协议+隐私协议两个入口
            if(AppConfig.isPhoneVersion()) {
                getViewBind().privacyButton.setVisibility(View.VISIBLE);
                getViewBind().agreementButton.setVisibility(View.VISIBLE);
                getViewBind().agreementDivider.setVisibility(View.VISIBLE);
            } else if(AppConfig.isCarVersion()) {
                getViewBind().privacyButton.setVisibility(View.GONE);
                getViewBind().agreementButton.setVisibility(View.GONE);
                getViewBind().agreementDivider.setVisibility(View.GONE);
            } else {
                getViewBind().privacyButton.setVisibility(View.VISIBLE);
                getViewBind().agreementButton.setVisibility(View.VISIBLE);
                getViewBind().agreementDivider.setVisibility(View.VISIBLE);
            }

            // The privacy and agreement buttons share one panel and only swap its title and text,
            // so whichever was tapped last is shown.
            getViewBind().privacyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().agreementLayout.setVisibility(View.VISIBLE);
                    getViewBind().agreementTitle.setText("隐私协议");
                    getViewBind().agreementContent.setText(AgreementText.PRIVACY_POLICY);
                }
            });

            getViewBind().agreementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().agreementLayout.setVisibility(View.VISIBLE);
                    getViewBind().agreementTitle.setText("用户注册协议");
                    getViewBind().agreementContent.setText(AgreementText.USER_AGREEMENT);
                }
            });

            getViewBind().agreementClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewBind().agreementLayout.setVisibility(View.GONE);
                }
            });

            // swallow clicks so they don't reach the views below the agreement panel
            getViewBind().agreementLayout.setOnClickListener(view -> {});
        } else {
            // Non-car builds hide both agreement entry points; the divider is left as the layout
            // defines it.
            getViewBind().privacyButton.setVisibility(View.GONE);
            getViewBind().agreementButton.setVisibility(View.GONE);
        }
    }

    private void openRanking(View view) {
        Intent intent = new Intent(this, RankingActivity.class);
        // Uses the same reorder flag as the other navigation buttons, plus NO_ANIMATION to
        // suppress the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // On the car build, Back closes every activity through finishAllActivity, whatever
        // fromResult is. Elsewhere, result mode returns through resultActivity without the work
        // extra that an item pick sets.
        if (AppConfig.isCarVersion()) {
            BaseActivity.finishAllActivity();
        } else {
            if(fromResult) {
                resultActivity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the list refreshes whenever the
        // screen comes back into view.
        loadReadyMemory();
    }

    private void loadReadyMemory() {
        // A new loader is built on each call, with this activity as the view that receives
        // showReadyMemory.
        new WorksLoader(this).load(null);
    }

    @Override
    public void showReadyMemory(List<WorksEntity> mentities) {
        // A success also hides the retry view and the loading dialog opened by the retry button.
        getViewBind().retryView.setVisibility(View.GONE);
        hideLoadingDialog();
        works = mentities;
        // A null list is treated like an empty one. The adapter is cleared when there are no
        // works.
        if (mentities == null || mentities.isEmpty()) {
            worksAdapter.setData(new ArrayList<>());
            getViewBind().emptyView.setVisibility(View.VISIBLE);
        } else {
            worksAdapter.setData(mentities);
            getViewBind().emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                // Only request 1004, the login started in initView, is handled; a failed or
                // cancelled login closes this screen rather than leaving it empty.
                if (User.isLogin()) {
                    loadReadyMemory();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getMessage()) {
            // The message is matched by its exact text. After an earlier successful load, a failed
            // refresh keeps the current list and hides the retry view. With nothing loaded,
            // meaning works is null or empty, the retry view is shown instead.
            case "加载存档榜数据异常": {
                if(works != null && !works.isEmpty()) {
                    getViewBind().retryView.setVisibility(View.GONE);
                } else {
                    getViewBind().retryView.setVisibility(View.VISIBLE);
                }
                hideLoadingDialog();
                break;
            }
        }
    }
}
