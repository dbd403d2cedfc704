/*
 * Shows a rewards task page built on one root view that two UI helpers share. On creation it loads
 * the user's balance, the task list and the friend records from the VitalityApi service. It then
 * wires the helpers' listeners to tracking events, navigation and further loads. Each network
 * callback posts its result to a view, so the helpers are updated on the UI thread. Any action
 * that can change rewards, and each return to visibility, reloads the balance and task list so the
 * two stay in step.
 */
package com.renberia.app.module.vitality.adoptvitality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.vitalityapi.FriendBean;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.version.UpdateBusiness;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity;
import com.renberia.app.utils.SoundPoolUtils;

import java.util.List;

public class AdoptVitalityActivity extends BaseActivity {
    private static final String TAG = "AdoptVitalityActivity";

    /**
     * Injected from the layout by the annotation. Both UI helpers are built on this view, and
     * loadVitalityUserInfo posts balance updates to it.
     */
    @AutoFindViewId(id = R.id.rlAdoptRoot)
    View rlAdoptRoot;

    /**
     * Holds the task list, friend records and error state. It is created in onSupportCreate and
     * used by the load callbacks.
     */
    private AdoptVitalityUI mAdoptVitalityUI;
    /**
     * Holds the balance display, the recommended task and the exchange button.
     */
    private VitalityProgressUI mVitalityProgressUI;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Start time used to log how long helper setup, starting the first loads and wiring the
        // listeners took.
        long startTime = System.currentTimeMillis();
        // Both helpers must exist before initData and initEvent, because the load callbacks and
        // the listener setup both use them.
        mAdoptVitalityUI = new AdoptVitalityUI(rlAdoptRoot);
        mVitalityProgressUI = new VitalityProgressUI(rlAdoptRoot);
        initData();
        initEvent();
        //记录下初始化页面耗时
        LogUtils.i(TAG, "load time:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Starts three independent requests. Each updates its own part of the page when it answers, so
     * their order here does not matter.
     */
    private void initData() {
        loadVitalityUserInfo();
        loadTaskList();
        loadFriendInfo();
    }

    private void initEvent() {
        // The exchange button logs a tracking event carrying the button label, then opens the
        // exchange page.
        mVitalityProgressUI.setExchangeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateAction("click_task_page_view", "select", "去兑换");
                ActivityUtils.startActivity(AdoptVitalityActivity.this, ExchangeVitalityActivity.class);
            }
        });
        mAdoptVitalityUI.setBackListener(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                back();
            }
        });
        mAdoptVitalityUI.setOnAdoptVitalityListener(new AdoptVitalityUI.OnAdoptVitalityListener() {

            @Override
            public void onRead(int taskCode) {

                // Only task codes 10 and 30 log a reading event. Any code still opens the main
                // screen.
                if (taskCode == 10) {
                    //打点
                    UpdateManager.updateAction("Bonus_Click_Go_Reading_1");
                } else if (taskCode == 30) {
                    //打点
                    UpdateManager.updateAction("Bonus_Click_Go_Reading_2");
                }

                ActivityUtils.startActivity(new Intent(AdoptVitalityActivity.this, NewMainActivity.class));
            }

            @Override
            public void onFriendInvite(int taskCode) {
                UpdateManager.updateAction("Bonus_Click_Invite");
                // share reports through the consumer whether sharing succeeded. On success the
                // balance and task list are reloaded to pick up a new reward; otherwise a toast is
                // shown.
                VitalityManager.getInstance().share(AdoptVitalityActivity.this, new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean isShared) {
                        if (isShared) {
                            loadVitalityUserInfo();
                            loadTaskList();
                        } else {
                            ToastUtils.show("邀请失败");
                        }

                    }
                });
            }

            @Override
            public void onShare(int taskCode) {
                //打点
                UpdateManager.updateAction("Bonus_Click_Share");

                // Same share flow as onFriendInvite; only the tracking event and the failure toast
                // text differ.
                VitalityManager.getInstance().share(AdoptVitalityActivity.this, new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean isShared) {
                        if (isShared) {
                            loadVitalityUserInfo();
                            loadTaskList();
                        } else {
                            ToastUtils.show("分享失败");
                        }
                    }
                });
            }

            @Override
            public void onWatchAd(RewardsTaskBean taskBean) {

                LogUtils.i(TAG, "watchAd");
                // On success this finishes whichever activity ActivityUtils reports on top at that
                // moment. That may be a page opened over this one rather than this activity.
                VitalityManager.getInstance().watchAd(AdoptVitalityActivity.this,taskBean, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSucc) {
                        if (isSucc) {
                            ActivityUtils.getTopActivity().finish();
                        } else {
                            ToastUtils.show("获取元气奖励失败,请过一会儿再来");
                        }
                    }
                });
            }

            @Override
            public void onUpdateApp() {
                // The consumer gets false when no update is found, and a toast says so. A true
                // result shows nothing here.
                UpdateBusiness.checkOrShowUpdateDialog(getContext(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdate) {
                        if (!isUpdate) {
                            ToastUtils.show("暂无新版本");
                        }
                    }
                });
            }

            @Override
            public void onAddWechat() {
                // Reloads the balance and tasks whatever isAdd is, so the page refreshes even if
                // the add did not happen.
                VitalityManager.getInstance().addCompanyWeChat(AdoptVitalityActivity.this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAdd) {
                        loadVitalityUserInfo();
                        loadTaskList();
                    }
                });
            }

            @Override
            public void onPassWords() {
                UpdateManager.updateAction("Bonus_Task_Go_Complete_Work");
                ActivityUtils.startActivity(new Intent(AdoptVitalityActivity.this, NewMainActivity.class));
            }


            @Override
            public void onAdoptVitality(int taskCode, Consumer<Boolean> consumer) {

                // Picks the tracking event by task code before the claim request. Codes without a
                // case send no event, but the request is still made for any code.
                switch (taskCode) {
                    case 10:
                        UpdateManager.updateAction("Bonus_Work_Complete");
                        break;
                    case 9:
                        UpdateManager.updateAction("Bonus_Wechat_Success");
                        break;
                    case 8:
                        UpdateManager.updateAction("Bonus_Update_Bonus");
                        break;
                    case 5:
                        UpdateManager.updateAction("Bonus_Reading_2");
                        break;
                    case 4:
                        UpdateManager.updateAction("Bonus_Reading_1");
                        break;
                    case 1:
                        UpdateManager.updateAction("Bonus_Friend_Login");
                        break;
                }

                // Claim request for the given task code. On success it plays a sound, reloads
                // tasks and balance, then calls the consumer with true. On error only a toast and
                // a log appear, and the consumer is never called.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).adoptVitality(taskCode, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        ToastUtils.show("领取元气成功");
                        LogUtils.i(TAG, "领取元气成功");
                        SoundPoolUtils.playOnce(R.raw.claim);

                        loadTaskList();
                        loadVitalityUserInfo();
                        // Posted so the caller's consumer runs on the UI thread, after the two
                        // reloads have been started.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(true);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show("领取元气失败");
                        LogUtils.i(TAG, "领取元气失败");
                    }
                });


            }

            // Asks for all three data sets again, the same as initData.
            @Override
            public void reload() {
                loadVitalityUserInfo();
                loadTaskList();
                loadFriendInfo();
            }
        });

    }

    /**
     * Each time the page becomes visible, it sends a page-view event and refreshes the balance and
     * task list, so changes made on other pages show on return. Friend records are not reloaded
     * here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //打点 统计页面查看
        UpdateManager.updateAction("task_page_view", "page_name", "元气领取页");
        loadVitalityUserInfo();
        loadTaskList();
    }

    private void loadVitalityUserInfo() {
        //刷新用户的余额接口
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {
            @Override
            public void onSuccess(final Integer jsonStr) {
                LogUtils.i(TAG, "loadVitalityUserInfo_onSuccess :" + jsonStr);
                rlAdoptRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mVitalityProgressUI.setVitalityValue(jsonStr);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Failure only logs, so the shown balance keeps its previous value.
                LogUtils.i(TAG, "loadVitalityUserInfo_error :" + errorInfo);
            }
        });
    }

    private void loadTaskList() {
        //任务列表
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityTaskList(new APICallback<List<RewardsTaskBean>>() {
            @Override
            public void onSuccess(final List<RewardsTaskBean> rewardsTaskBeans) {
                mAdoptVitalityUI.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdoptVitalityUI.setVitalityTaskData(rewardsTaskBeans);
                        mVitalityProgressUI.setRecommendTask(rewardsTaskBeans);
                    }
                });
            }

            // On failure the task helper shows its error state. The progress area is left as it
            // was.
            @Override
            public void onError(ErrorInfo errorInfo) {
                mAdoptVitalityUI.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdoptVitalityUI.showError();
                    }
                });

            }
        });
    }

    private void loadFriendInfo() {
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryFriendInfo(new APICallback<List<FriendBean>>() {
            @Override
            public void onSuccess(final List<FriendBean> friendBeans) {
                mAdoptVitalityUI.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Friend records go only to the task helper.
                        mAdoptVitalityUI.setFriendRecodeData(friendBeans);
                    }
                });
            }

            // Shows the same error state as loadTaskList, so either request failing leads to it.
            @Override
            public void onError(ErrorInfo errorInfo) {
                mAdoptVitalityUI.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdoptVitalityUI.showError();
                    }
                });
            }
        });
    }

    /**
     * Layout inflated for this page. It must contain rlAdoptRoot for the injected field to be
     * found.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_adopt_vitality;
    }
}
