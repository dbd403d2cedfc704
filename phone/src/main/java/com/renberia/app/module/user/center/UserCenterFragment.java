/*
 * Builds the personal center screen: the user's name and masked phone, VIP state and expiry date,
 * a vitality panel run by UserVitalityUI, and rows for history, favourites, rank, orders,
 * settings, sharing and update checks. onSupportCreate wires every click listener, registers a
 * user-info listener with QiWuService and starts one-off loads for the invite reward text and VIP
 * purchase data. onSupportVisible reloads the score, the task list, the VIP state and the user
 * info each time the page becomes visible. Navigation rows go through the host's
 * UserCenterListener, while vitality actions call VitalityApi and then reload the score and tasks.
 * Network results reach the views by posting Runnables to rootView or getRootView(), and the
 * listener is removed in onSupportDestroy.
 */
package com.renberia.app.module.user.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.bean.share.UserInviteBean;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.pay.PayBusiness;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.user.bind.BindBusiness;
import com.renberia.app.module.user.share.ShareActivity;
import com.renberia.app.module.user.share.ShareViewModel;
import com.renberia.app.module.version.UpdateBusiness;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.app.utils.TimeUtils;
import com.renberia.lib.livedata.StateData;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 *
 */
public class UserCenterFragment extends BaseFragment {
    /**
     * Log tag passed to every LogUtils call in this fragment.
     */
    private static final String TAG = "UserVitalityCenterFragment";

    /**
     * Each annotated field below is filled from the given view id in layout_user_center;
     * onSupportCreate uses them without null checks, so they must already be set when it runs.
     */
    @AutoFindViewId(id = R.id.avatarView)
    private ImageView avatarView;
    @AutoFindViewId(id = R.id.nameView)
    private TextView nameView;

    /**
     * Row for binding a phone; refreshUserInfo shows it only when the user has a nickname but no
     * phone number.
     */
    @AutoFindViewId(id = R.id.bind_phone)
    private View bind_phone;

    @AutoFindViewId(id = R.id.llHistory)
    private View llHistory;

    @AutoFindViewId(id = R.id.llFavorites)
    private View llFavorites;

    @AutoFindViewId(id = R.id.llRank)
    private View llRank;

    @AutoFindViewId(id = R.id.llOrder)
    private View llOrder;

    @AutoFindViewId(id = R.id.llVitalityRoot)
    private View llVitalityRoot;

    /**
     * Holds the masked phone number; refreshUserInfo shows or hides it, and loadVipState hides it
     * for a VIP user so that tvVIPTime takes its place.
     */
    @AutoFindViewId(id = R.id.user_id)
    private TextView user_id;
    @AutoFindViewId(id = R.id.tvVIPTime)
    private TextView tvVIPTime;

    /**
     * Shown only when queryVipState returns a positive number of seconds.
     */
    @AutoFindViewId(id = R.id.ivVipIcon)
    private View ivVipIcon;

    @AutoFindViewId(id = R.id.back)
    private ImageView back;

    @AutoFindViewId(id = R.id.titleLayout)
    private View titleLayout;
    /**
     * Keeps its layout text unless initData receives an invite reward with a positive VIP
     * duration.
     */
    @AutoFindViewId(id = R.id.tvInviteFriendVIP)
    private TextView tvInviteFriendVIP;

    @AutoFindViewId(id = R.id.check_update)
    private View check_update;

    @AutoFindViewId(id = R.id.user_setting)
    private View user_setting;

    @AutoFindViewId(id = R.id.user_share)
    private View user_share;

    /**
     * Outer view of the screen: it gets status-bar top padding, is handed to UserVitalityUI, and
     * receives the posted Runnables that apply network results.
     */
    @AutoFindViewId(id = R.id.rootView)
    private View rootView;
    /**
     * Created in onSupportCreate from rootView; the loaders push the score and the task lists into
     * it.
     */
    private UserVitalityUI mUserVitalityUI;
    /**
     * Scoped to this fragment through ViewModelProvider(this); initData reads the invite reward
     * data from it.
     */
    private ShareViewModel mShareViewModel;

    /**
     * Registered with QiWuService in onSupportCreate and removed in onSupportDestroy.
     */
    private QiWuService.OnUserInfoChangedListener onUserInfoChangedListener = new QiWuService.OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            // View.post runs refreshUserInfo on the UI thread, whatever thread QiWuService uses
            // for the callback.
            getRootView().post(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Passing the fragment as owner keeps the ShareViewModel for this fragment's lifetime.
        ViewModelProvider vmProvider =
                new ViewModelProvider(this);
        mShareViewModel =
                vmProvider.get(ShareViewModel.class);
        // The activity hides its title bar, so padding equal to the status bar height keeps the
        // content below the status bar.
        BarUtils.addPaddingTopEqualStatusBarHeight(rootView);
        // Must follow the view binding, because UserVitalityUI is built from rootView.
        mUserVitalityUI = new UserVitalityUI(rootView);
        back.setOnClickListener(v -> back());

        bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is ignored; the phone row changes only if QiWuService then reports a
                // user-info change to onUserInfoChangedListener.
                BindBusiness.bindPhone(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                });
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParentBehavior resolves the host's UserCenterListener; UserCenterActivity
                // implements it and opens the user detail screen.
                getParentBehavior(UserCenterListener.class).onStartUserInfoDetail();
            }
        });

        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a page view, asks the host to open history, then sends the click event.
                UpdateManager.updateAction("page_view", "page_name", "历史记录页");
                getParentBehavior(UserCenterListener.class).onStartHistoryStory();
                UpdateManager.updateAction("Enter_History_Click");
                // The Initial_ event is sent only when queryIsFirst returns false for this key,
                // and the same key is then stored as true in SPUtils. The favourites and rank rows
                // repeat this with their own keys.
                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {
                    SPUtils.getInstance().put("Initial_Enter_History", true);
                    UpdateManager.updateAction("Initial_Enter_History");
                }
            }
        });
        llFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateAction("page_view", "page_name", "收藏页");
                getParentBehavior(UserCenterListener.class).onStartFavouriteStory();
                UpdateManager.updateAction("Enter_Collection_Click");
                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {
                    SPUtils.getInstance().put("Initial_Enter_Collection", true);
                    UpdateManager.updateAction("Initial_Enter_Collection");
                }
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike history, favourites and orders, this row sends no page_view event.
                getParentBehavior(UserCenterListener.class).onStartRankStory();
                UpdateManager.updateAction("Enter_Work_Rank_Click");
                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Work_Rank")) {
                    SPUtils.getInstance().put("Initial_Enter_Work_Rank", true);
                    UpdateManager.updateAction("Initial_Enter_Work_Rank");
                }
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateAction("page_view", "page_name", "订单页");
                getParentBehavior(UserCenterListener.class).onStartUserOrder();
            }
        });
        user_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(UserCenterListener.class).onStartUserSetting();
            }
        });
        user_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // getContext() is null once the fragment is detached, so in that case the click
                // does nothing.
                if (context != null) {
                    Intent starter = new Intent(context, ShareActivity.class);
                    context.startActivity(starter);
                }
            }
        });
        check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback's false result is taken as "no update" and produces the
                // already-latest toast; on true nothing more is done here.
                UpdateBusiness.checkOrShowUpdateDialog(getContext(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdated) {
                        if (!isUpdated) {
                            ToastUtils.show("已经是最新版本啦");
                        }
                    }
                });
            }
        });
        // Registered before the first refreshUserInfo so that later changes to the user info also
        // reach the screen.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
        refreshUserInfo();

        mUserVitalityUI.setOnUserVitalityListener(new UserVitalityUI.OnUserVitalityListener() {
            @Override
            public void onInviteFriend() {
                UpdateManager.updateAction("Bonus_User_Center_Click_Invite");
                // A false result from the share flow shows an invite-failed toast; a true result
                // is not acted on.
                VitalityManager.getInstance().share(getActivity(), new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.show("邀请失败");
                        }
                    }
                });
            }

            @Override
            public void onAdoptFreeVitality(RewardsTaskBean rewardsTaskBean) {
                UpdateManager.updateAction("Bonus_User_Center_Click_AD");
                // Delegates to watchAd, which reloads the score and tasks only if the ad reward
                // succeeds.
                UserCenterFragment.this.watchAd(rewardsTaskBean);
            }

            // Claim-all sends two independent requests: the task-list query is used only for
            // analytics, and adoptAllVitality does the claim. Three events are sent right away,
            // before either request answers. On a successful claim, a sound plays and the score
            // and task list are reloaded; on error, the server's info text is shown.
            @Override
            public void onAdoptCurrentVitality() {
                //领取全部:上报状态为2的任务名
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityTaskList(new APICallback<List<RewardsTaskBean>>() {
                    @Override
                    public void onSuccess(List<RewardsTaskBean> rewardsTaskBean) {
                        if (mUserVitalityUI != null) {
                            for (RewardsTaskBean beans : rewardsTaskBean) {
                                // Reports only entries whose status equals 2, the same filter
                                // loadVitalityTaskList uses for the reward list.
                                if (beans.getStatus() == 2) {
                                    UpdateManager.updateAction("finish_task_page", "task", beans.getTask_name());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
                UpdateManager.updateAction("finish_task_page", "finish_page", "个人中心");
                UpdateManager.updateAction("Bonus_User_Center_Claim_All");
                UpdateManager.updateAction("click_user_center_task", "select", "领取全部");

                // 调用一键领取所有奖励接口。
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).adoptAllVitality(new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void jsonObject) {
                        LogUtils.i(TAG, "adoptAllVitality 成功");
                        SoundPoolUtils.playOnce(R.raw.claim);
                        // Both loaders post their own UI updates, so they can be called from this
                        // callback directly.
                        loadVitalityScoreData();
                        loadVitalityTaskList();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        LogUtils.i(TAG, "adoptAllVitality onError:" + errorInfo);
                        // Unlike the single-task claim, the server's own message is shown here
                        // rather than a fixed text.
                        ToastUtils.show(errorInfo.getInfo());
                    }
                });
            }

            @Override
            public void onAdoptVitalityMore() {
                LogUtils.i(TAG, "onAdoptVitalityMore");
                UpdateManager.updateAction("Bonus_User_Center_Task");
                UpdateManager.updateAction("click_user_center_task", "select", "领取更多");
                FragmentActivity activity = getActivity();
                // getActivity() is null once the fragment is detached; in that case nothing is
                // opened.
                if (activity != null) {
                    ActivityUtils.startActivity(activity, AdoptVitalityActivity.class);
                }
            }

            @Override
            public void exchangeVitality() {
                LogUtils.i(TAG, "exchangeVitality");
                UpdateManager.updateAction("Bonus_User_Center_Redeem_VIP");
                UpdateManager.updateAction("click_user_center_task", "select", "元气兑会员");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtils.startActivity(activity, ExchangeVitalityActivity.class);
                }
            }

            @Override
            public void onAdoptVitality(int taskId) {
                // Claims one task by its id; success shows a toast, plays the sound and reloads
                // the score and tasks, while failure shows only a fixed toast.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).adoptVitality(taskId, new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void jsonObject) {
                        ToastUtils.show("领取元气成功");
                        SoundPoolUtils.playOnce(R.raw.claim);
                        LogUtils.i(TAG, "领取元气成功");
                        loadVitalityScoreData();
                        loadVitalityTaskList();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show("领取元气失败");
                        LogUtils.i(TAG, "领取元气失败");
                    }
                });
            }

            @Override
            public void buyVIP() {
                // Opens the VIP center through ActivityUtils without passing the fragment's
                // activity, and sends no analytics event.
                ActivityUtils.startActivity(UserVipCenterActivity.class);
            }
        });
        // The vitality panel is shown or hidden only here, from the config at creation time;
        // onSupportVisible does not recheck it.
        llVitalityRoot.setVisibility(AppConfigManager.getInstance().isOpenVitality() ? View.VISIBLE : View.GONE);

        // Runs after all listeners are set, so the one-off loads start once per fragment creation.
        initData();
    }

    private void initData() {
        // The observer is tied to this fragment's lifecycle; only SUCCESS states are handled, and
        // loading or error states leave the text unchanged.
        mShareViewModel.requestInviteAwardData().observe(this, new Observer<StateData<UserInviteBean>>() {
            @Override
            public void onChanged(StateData<UserInviteBean> dataStateData) {
                if (dataStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                    UserInviteBean userInviteBean = dataStateData.getData();
                    // Each level of the invite settings may be missing; any null leaves the
                    // layout's default text.
                    if (userInviteBean != null && userInviteBean.getSetting() != null
                            && userInviteBean.getSetting().getOldUserReward() != null) {
                        // The duration goes through TimeUtils.minuteToDay, so it is treated as
                        // minutes; the text is updated only when the raw minute value is positive.
                        long vipDuration = userInviteBean.getSetting().getOldUserReward().getVipDuration();
                        int vipDay = TimeUtils.minuteToDay(vipDuration);
                        LogUtils.i(TAG, "老用户天数:" + vipDay);
                        if (vipDuration > 0) {
                            tvInviteFriendVIP.post(() -> tvInviteFriendVIP.setText("邀请好友送" + vipDay + "天VIP"));
                        }
                    }
                }
            }
        });

        // 获取VIP购买数据并交给PayBusiness缓存
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).buyVip(new APICallback<SkillPayData>() {
            @Override
            public void onSuccess(SkillPayData skillPayData) {
                PayBusiness.addSkillPayData(skillPayData);
            }

            // Errors are ignored, so PayBusiness receives no data from this call.
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });

    }

    @Override
    public void onSupportVisible() {
        // Every time the page becomes visible it refreshes data that other screens may have
        // changed. refreshUserInfo runs synchronously here, so it finishes before any of the three
        // network results is posted.
        super.onSupportVisible();
        loadVitalityScoreData();
        loadVitalityTaskList();
        loadVipState();
        refreshUserInfo();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pairs with the registration in onSupportCreate; without it the QiWuService instance
        // would keep this fragment and keep posting refreshes to its views after destroy.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_center;
    }


    private void loadVipState() {
        LogUtils.i(TAG, "refreshVIP");
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryVipState(new APICallback<Integer>() {
            @Override
            public void onSuccess(Integer vip) {
                // The views are changed inside a Runnable posted to rootView so that the update
                // runs on the UI thread.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or non-positive result hides only the icon; user_id and tvVIPTime
                        // keep whatever state they already had.
                        if (null != vip && vip > 0) {
                            ivVipIcon.setVisibility(View.VISIBLE);
                            user_id.setVisibility(View.GONE);
                            tvVIPTime.setVisibility(View.VISIBLE);
                            // vip为剩余秒数，换算成毫秒
                            long afterMillis = vip * 1000L;
                            long expireMillis = System.currentTimeMillis() + afterMillis;
                            // The expiry is computed from the device clock plus the remaining time
                            // and formatted as year-month-day, so the shown date follows the
                            // device time and time zone.
                            String dateText = com.blankj.utilcode.util.TimeUtils.millis2String(expireMillis, com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                            tvVIPTime.setText("会员到期:" + dateText);
                            // Passes the remaining duration in milliseconds, not the absolute
                            // expiry time.
                            UserVipCenterUI.Companion.setVipState(afterMillis);
                        } else {
                            ivVipIcon.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    private void watchAd(RewardsTaskBean rewardsTaskBean) {
        // A true result closes whatever activity is currently on top of the stack and then reloads
        // the score and tasks; false shows a try-later toast.
        VitalityManager.getInstance().watchAd(getActivity(), rewardsTaskBean, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    ActivityUtils.getTopActivity().finish();
                    loadVitalityScoreData();
                    loadVitalityTaskList();
                } else {
                    ToastUtils.show("获取元气奖励失败,请过一会儿再来");
                }
            }
        });
    }

    /**
     * 获取元气值
     */
    private void loadVitalityScoreData() {

        // The score is applied on the UI thread through rootView; errors are only logged, and the
        // panel keeps its previous value.
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {
            @Override
            public void onSuccess(Integer reward) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        mUserVitalityUI.setVitalityValue(reward);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.i(TAG, "error:" + errorInfo);
            }
        });
    }

    /**
     * 获取元气任务
     */
    private void loadVitalityTaskList() {
        // Filtering runs in the callback and only the two setters are posted. For example, with
        // task statuses [1, 2, 2, 0], the reward list gets the two status-2 tasks and the task
        // list gets all four. Errors leave the panel unchanged.
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityTaskList(new APICallback<List<RewardsTaskBean>>() {
            @Override
            public void onSuccess(List<RewardsTaskBean> rewardsTaskBeans) {
                if (mUserVitalityUI != null) {
                    List<RewardsTaskBean> rewardsTaskBeanList = new ArrayList<>();
                    for (RewardsTaskBean beans : rewardsTaskBeans) {
                        if (beans.getStatus() == 2) {
                            rewardsTaskBeanList.add(beans);
                        }
                    }
                    LogUtils.i(TAG, "rewardsTaskBean :" + rewardsTaskBeanList);
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            mUserVitalityUI.setVitalityRewardList(rewardsTaskBeanList);
                            mUserVitalityUI.setVitalityTaskList(rewardsTaskBeans);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

    }


    /**
     * Reads the user info already cached by QiWuService, without a request. A null user or null
     * nickname shows the unknown-name string and hides both the bind row and the id. A nickname
     * without a phone shows the bind row instead of the id.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getNickName() != null) {
                nameView.setText(userInfo.getNickName());
                if (userInfo.getUserPhone() == null) {
                    bind_phone.setVisibility(View.VISIBLE);
                    user_id.setVisibility(View.GONE);
                } else {
                    bind_phone.setVisibility(View.GONE);
                    String phone = userInfo.getUserPhone();
                    // Keeps the first three characters and everything from index 7 on, so
                    // "13812345678" becomes "138****5678". The phone must be at least 7 characters
                    // long for these substring calls.
                    String text = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    user_id.setText(text);
                    // This can show user_id again for a VIP user when the user-info listener fires
                    // later. On each visible pass, the VIP result is posted after this synchronous
                    // call and hides the id again.
                    user_id.setVisibility(View.VISIBLE);
                }
            } else {
                nameView.setText(ResourceUtils.getString(R.string.qiwu_unknow));
                bind_phone.setVisibility(View.GONE);
                user_id.setVisibility(View.GONE);
            }
        } else {
            nameView.setText(ResourceUtils.getString(R.string.qiwu_unknow));
            bind_phone.setVisibility(View.GONE);
            user_id.setVisibility(View.GONE);
        }
    }

    /**
     * Navigation callbacks that the host activity provides; the fragment looks them up with
     * getParentBehavior on each click rather than keeping a reference to the host.
     */
    public interface UserCenterListener {
        void onStartFavouriteStory();

        void onStartHistoryStory();

        void onStartUserInfoDetail();

        void onStartRankStory();

        void onStartUserOrder();

        void onStartUserSetting();
    }
}
