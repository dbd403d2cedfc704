/*
 * Coordinates the vitality reward features: a one-time new-user gift popup, sharing, rewarded-ad
 * viewing, a company contact dialog, and several ways to unlock content (vitality exchange, VIP
 * payment or a rewarded ad), plus sending flowers. Many public methods follow the same shape. They
 * show a loading dialog, fire a remote request through QiWuService or the config client, then use
 * runOnUiThread to show a dialog and report the outcome through a caller-supplied Consumer or
 * listener. The class is a lazily created singleton whose only shared state is the requestAPI
 * config client. Per-call state such as ad flags, loading dialogs and ADControl instances lives
 * inside the anonymous callbacks of each call. Action names are reported through UpdateManager at
 * each step, so moving a step also moves where its action is reported.
 */
package com.renberia.app.module.vitality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.world.wrapper.Wrapper2;
import com.dravavio.vitalityapi.ExchangePriceBean;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.dravavio.vitalityapi.WeChatCompanyBean;
import com.renberia.app.R;
import com.renberia.app.bean.PopUpWindowsBean;
import com.renberia.app.manager.ShareManager;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.manager.words.WordsViewModel;
import com.renberia.app.module.pay.PayBusiness;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.user.center.UserVipCenterActivity;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;
import com.renberia.app.module.vitality.dialog.ConfirmAndCancelDialog;
import com.renberia.app.module.vitality.dialog.FlowerSendDialog;
import com.renberia.app.module.vitality.dialog.NewGiftDialog;
import com.renberia.app.module.vitality.dialog.PayAndVitalityAndADDialog;
import com.renberia.app.module.vitality.dialog.RewardAdWatchSucceedDialog;
import com.renberia.app.module.vitality.dialog.VitalityLoadingDialog;
import com.renberia.app.module.vitality.dialog.WeChatCompanyDialog;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.module.ad.IADManager;

import java.util.List;

/**
 * @desc 元气系统入口管理类
 */

public class VitalityManager {

    /**
     * Public config path constant in the same slash-separated key style that the requestAPI
     * lookups in showNewGift and unlockWorld take.
     */
    public static final String VitalityConfigSwitchPath = "functionSwitch/creditSystem";

    private static final String TAG = "VitalityManager";

    /**
     * Config client obtained once, when the singleton is constructed, and reused by showNewGift
     * and unlockWorld. Because it is an instance field of the single instance, every caller shares
     * the same client.
     */
    AppConfigAPI requestAPI = QiWuService.getInstance().getRequestAPI(AppConfigAPI.class);


    /**
     * Holder class idiom: the JVM initialises VitalityManagerHolder only on the first getInstance
     * call, and class initialisation is serialised, so exactly one instance is created without
     * explicit locking.
     */
    private static class VitalityManagerHolder {
        private static final VitalityManager instance = new VitalityManager();
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private VitalityManager() {
    }

    public static VitalityManager getInstance() {
        return VitalityManagerHolder.instance;
    }

    /**
     * 新人有礼仅显示一次
     *
     * @param activity
     */
    public void showNewGift(Activity activity) {
        // 弹窗过一次就不再弹出
        boolean newGiftShowState = SPUtils.getInstance().getBoolean("vitalityShowNewGift");
        // The key reads as false when it was never written, so a fresh install proceeds. Once it
        // is true, the method returns before any config request is made.
        if (newGiftShowState) {
            return;
        }
        // 如果关闭元气系统也不进行弹窗
        if (!AppConfigManager.getInstance().isOpenVitality()) {
            return;
        }
        // 弹窗过程比较复杂 写在manager内
        requestAPI.takeTypeValue("onStart/popUpWindows", requestAPI.getListType(PopUpWindowsBean.class), new Consumer<List<PopUpWindowsBean>>() {
            @Override
            public void accept(List<PopUpWindowsBean> popUpWindowsBeans) {
                // 调维云接口弹出新人有礼的次数最多1次。
                // 并且为软件生命周期内 即只弹一次的任务
                SPUtils.getInstance().put("vitalityShowNewGift", true);
                // 数据来源
                PopUpWindowsBean popUpWindow = popUpWindowsBeans.isEmpty() ? null : popUpWindowsBeans.get(0);
                // The shown flag has already been written by this point. It stays set even when
                // the list is empty or the first entry has no options; in that case no dialog
                // appears and none will be attempted on later launches. Only the first entry is
                // used, and its first option becomes the positive button text.
                if (popUpWindow != null && popUpWindow.getOption().size() > 0) {
                    // runOnUiThread makes sure the dialog is built and shown on the main thread,
                    // whatever thread delivered the config value; if already on the main thread it
                    // runs immediately.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The image URL is applied inside onCreate, after super.onCreate has
                            // done the dialog's own setup, instead of through the builder chain
                            // used for the text and button.
                            NewGiftDialog newGiftDialog = new NewGiftDialog(activity) {
                                @Override
                                public void onCreate(Bundle savedInstanceState) {
                                    super.onCreate(savedInstanceState);
                                    setImageUrl(popUpWindow.getUrl());
                                }
                            }.setPositiveText(popUpWindow.getOption().get(0)).setContent(popUpWindow.getBody()).setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the adoption screen is
                                    // started, so it does not remain attached over the new
                                    // activity.
                                    ActivityUtils.startActivity(AdoptVitalityActivity.class);
                                }
                            }).setCanceledOnTouchOutside(false);
                            // Neither the back button nor an outside touch closes it, so the only
                            // way out is the positive button, which leads to
                            // AdoptVitalityActivity.
                            newGiftDialog.setCancelable(false).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 分享得元气
     *
     * @param activity
     * @param isShare  对外回调
     */
    public void share(Activity activity, Consumer<Boolean> isShare) {
        // Reported before the share starts, so this action counts attempts rather than completed
        // shares.
        UpdateManager.updateAction("Share_Activation");
        // 只需要调用shareUtil内包装的方法即可
        ShareManager.shareApplicationMiniAppToWX(activity, new Consumer<Boolean>() {
            // 第一个回调判断分享行为是否结束
            @Override
            public void accept(Boolean hasShared) {
                // The server is told about the share only after the share helper reports true. The
                // caller therefore receives true only when both the share itself and updateShare
                // succeed; any other combination yields false.
                if (hasShared) {
                    // 判断分享完成，再通知服务器
                    QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateShare(new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Both server outcomes are posted to the main thread before reaching
                            // the caller, whereas the share-failed branch below calls isShare
                            // directly on the helper's thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isShare.accept(true);
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isShare.accept(false);
                                }
                            });
                        }
                    });
                } else {
                    // 判断分享失败
                    isShare.accept(false);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String s) {
            }
        });
    }

    /**
     * 观看激励广告得
     *
     * @param activity           用于加载本类的用户交互弹窗
     * @param rewardsTaskBean    奖励任务
     * @param isLookAdVideoSucce 是否可以进行上报观看成功接口
     */
    public void watchAd(final Activity activity, RewardsTaskBean rewardsTaskBean, Consumer<Boolean> isLookAdVideoSucce) {
        // A new ADControl is created for each call. The loading dialog's cancel listener captures
        // it, so cancelling the wait destroys the ad request that belongs to this particular call.
        ADControl adControl = new ADControl();
        UpdateManager.updateAction("Bonus_Video_Click");
        VitalityLoadingDialog rewardAdWatchLoadDialog = new VitalityLoadingDialog(activity);
        // 设置取消回调
        rewardAdWatchLoadDialog.addOnCancelListener(new BaseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                adControl.destroy();
            }
        });
        // The loading dialog stays up until the ad is shown or closed, each of which dismisses it,
        // or until the user cancels it.
        rewardAdWatchLoadDialog.show();
        // 这个监听是用来判断是否都加载成功，但是如果有一个成功了就够了
        adControl.startAdReward(activity, (LifecycleOwner) activity, new BaseADStrategy.OnTotalADCallback() {
            @Override
            public void onADSuccess(ADConfig adConfig, ADResultBean adResultBean) {
                // 广告加载成功可以更换dialog结束等待dialog
                LogUtils.i(TAG, "激励广告加载成功");
            }

            @Override
            public void onADError(ADConfig adConfig, String s, String s1) {
                // 广告加载失败
                LogUtils.i(TAG, "激励··广告加载失败:" + s);
            }

            @Override
            public void onTotalADError() {
                // 失败了依旧进行回调
                UpdateManager.updateAction("Bonus_Video_Request_AD_Fail");
                // Called when no ad source could be loaded, and the caller receives false straight
                // from this callback without a main-thread hop.
                isLookAdVideoSucce.accept(false);
            }
        }, new IADManager.IRewardAdListener() {
            // Per-call flag set when the ad layer confirms the reward. It decides which action is
            // reported when the ad is later closed or skipped.
            boolean isRewardVerify;

            @Override
            public void onRewardVerify(Object o) {
                isRewardVerify = true;
                // 如果有等待弹窗需要展示 也只能在这个回调中
                UpdateManager.updateAction("Bonus_Video_Complete");
                // Reports the watch to the server. Its outcome is only toasted and never reaches
                // isLookAdVideoSucce; the caller's result is driven by the onVideoComplete path
                // instead.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateWatchAd(new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 第三方监测上传奖励已发完
                        // 进行toast弹窗
                        ToastUtils.show("领取奖励成功");
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // 失败时
                        ToastUtils.show("领取奖励失败");
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                // 通知服务器需要查看自身数据
                // 1. 展示应得奖励
                // 2. 是否继续观看
                UpdateManager.updateAction("Bonus_Video_Success");
                // 成功的逻辑：当前任务的今日完成次数+1
                rewardsTaskBean.setToday_finish_times(rewardsTaskBean.getToday_finish_times() + 1);
                // today_finish_times is bumped on the caller's bean before the request, so the
                // reward dialog and any repeat round see the new count. For example 2 becomes 3,
                // and after another round through onContinue it becomes 4. The increment is kept
                // even if adoptVitality fails.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).adoptVitality(rewardsTaskBean.getTask_id(), new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 领取奖励
                        UpdateManager.updateAction("Bonus_Video_Bonus_Giveout_Success");
                        // 当请求成功后开始弹窗告诉用户奖励已经到账
                        // ui上要在主线程中执行
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a successful grant the outcome is handed to the reward
                                // dialog, which lets the user either finish with true or start
                                // another round.
                                showAdRewardDialog(activity, rewardsTaskBean, isLookAdVideoSucce);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // 领取奖励失败
                        UpdateManager.updateAction("Bonus_Video_Bonus_Giveout_Fail");
                        // 当请求失败之后就可以进行。告诉失败了
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed grant ends the flow with false, and no reward dialog is
                                // shown.
                                isLookAdVideoSucce.accept(false);
                            }
                        });
                    }
                });
            }

            @Override
            public void onRewardedAdShow() {
                LogUtils.i(TAG, "激励广告显示成功");
                // Reaching this point means the ad is actually on screen, so the wait dialog is no
                // longer needed.
                UpdateManager.updateAction("Bonus_Video_Request_AD_Success");
                // 关闭加载
                rewardAdWatchLoadDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                // 当奖励成功已经点击 或者跳过时，会收到这个消息
                // 关闭加载
                if (isRewardVerify) {
                    // Only a close after a verified reward reports the cancel action; a close
                    // without verification reports nothing beyond dismissing the wait dialog.
                    UpdateManager.updateAction("Bonus_Video_Cancel");
                }
                rewardAdWatchLoadDialog.dismiss();
            }

            @Override
            public void onAdShowFail(String s, String s1) {
                LogUtils.i(TAG, "激励广告显示出错：" + s);
                // A show failure reports false and the fail action. This callback does not dismiss
                // the loading dialog; cancelling that dialog destroys the ADControl.
                isLookAdVideoSucce.accept(false);
                UpdateManager.updateAction("Bonus_Video_Request_AD_Fail");
            }

            @Override
            public void onSkippedVideo() {
                // 跳过了观看
                if (isRewardVerify) {
                    // Separates a skip after the reward was verified from a skip before it, which
                    // is reported as giving up the reward.
                    UpdateManager.updateAction("Bonus_Video_Cancel");
                } else {
                    UpdateManager.updateAction("Bonus_Video_Giveup_Quit");
                }
            }

            @Override
            public void onRewardClick() {
                // Reports a tap on the ad page; it does not affect the caller's result.
                UpdateManager.updateAction("Bonus_Video_Click_AD_Page");
            }
        });
    }

    /**
     * 进行得到奖励的弹窗
     *
     * @param isLookAdVideoSucce 弹窗的唯一确认回调
     */
    private void showAdRewardDialog(Activity activity, RewardsTaskBean rewardsTaskBean, Consumer<Boolean> isLookAdVideoSucce) {
        // The dialog is hosted on whatever activity is on top when the grant succeeds, which need
        // not be the activity that started watchAd.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            RewardAdWatchSucceedDialog rewardAdWatchSucceedDialog = new RewardAdWatchSucceedDialog(topActivity);
            rewardAdWatchSucceedDialog.setOnRewardAdWatchListener(new RewardAdWatchSucceedDialog.OnRewardAdWatchListener() {
                @Override
                public void onDismiss() {
                    // 完成
                    isLookAdVideoSucce.accept(true);
                    // Closing the dialog is the only path here that reports true. Choosing to
                    // continue defers the outcome to the next round, which may still end with
                    // false if that ad fails.
                    UpdateManager.updateAction("Bonus_Video_Nomore");
                }

                @Override
                public void onContinue() {
                    UpdateManager.updateAction("Bonus_Video_Again");
                    // The activity hosting the dialog is finished before the next round starts.
                    // The recursive watchAd call reuses the original activity, the same bean with
                    // its updated count, and the same consumer.
                    topActivity.finish();
                    // 去继续观看
                    watchAd(activity, rewardsTaskBean, isLookAdVideoSucce);
                }
            });
            rewardAdWatchSucceedDialog.setContent(rewardsTaskBean);
            rewardAdWatchSucceedDialog.show();
        } else {
            // With no top activity there is nothing to host the dialog, so the flow ends with
            // false, even though the reward was already granted on the server.
            isLookAdVideoSucce.accept(false);
        }
    }

    /**
     * 添加公司微信
     *
     * @param activity
     * @param isComplete 完成回调
     */
    public void addCompanyWeChat(Activity activity, Consumer<Boolean> isComplete) {
        UpdateManager.updateAction("Bonus_Click_Wechat");
        // 先得到对应的链接 然后进行弹窗弹出手动输入后复制链接
        VitalityLoadingDialog vitalityLoadingDialog = new VitalityLoadingDialog(activity);
        // The loading dialog covers the query and is dismissed in both outcomes before the
        // main-thread hop.
        vitalityLoadingDialog.show();
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryCompanyWeChat(new APICallback<WeChatCompanyBean>() {
            @Override
            public void onSuccess(WeChatCompanyBean weChatCompanyBean) {
                vitalityLoadingDialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeChatCompanyDialog weChatCompanyDialog = new WeChatCompanyDialog(activity);
                        // isComplete fires on every dismissal of the contact dialog. So true means
                        // the dialog was shown and then closed; it does not confirm that the
                        // contact was added.
                        weChatCompanyDialog.setData(weChatCompanyBean);
                        weChatCompanyDialog.addOnDismissListener(new BaseDialog.OnDialogDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                isComplete.accept(true);
                            }
                        });
                        weChatCompanyDialog.show();
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                vitalityLoadingDialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed query reports false, and no contact dialog is shown.
                        isComplete.accept(false);
                    }
                });
            }
        });
    }

    /**
     * 提供观看广告，花费元气，付费多种方式
     *
     * @param activity
     * @param storyInfo    用于提供该作品的作品名来开启购买
     * @param isBoutique   是否为精品作品
     * @param isBuySucceed 结果回调
     */
    public void buyWords(Activity activity, StoryInfo storyInfo, boolean isBoutique, Consumer<Wrapper2<String, Boolean>> isBuySucceed, boolean isService) {
        // 先加载元气价格，在进行用于进行元气使用的加载
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryExchangePrice(new APICallback<ExchangePriceBean>() {
            @Override
            public void onSuccess(ExchangePriceBean exchangePriceBean) {
                // The price is fetched each time the purchase is offered, and the dialog is only
                // built once that price has arrived, on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 进行弹窗的展示
                        PayAndVitalityAndADDialog payAndVitalityAndLookAD = new PayAndVitalityAndADDialog(activity);
                        payAndVitalityAndLookAD.setBoutique(isBoutique);
                        // onVitality hands the dialog's amount to buyWordByVitality, which
                        // compares it with a freshly queried balance.
                        payAndVitalityAndLookAD.setOnPayAndVitalityListener(new PayAndVitalityAndADDialog.OnPayAndVitalityListener() {
                            @Override
                            public void onVip() {
                                payAndVitalityAndLookAD.dismiss();
                                // 进行vip的开启
                                ActivityUtils.startActivityForResult(activity, UserVipCenterActivity.class, 100);
                                UpdateManager.updateActionAndQiWu("click_story_payment_list_page", "select", "成为VIP");
                            }

                            /** 兑换回调 */
                            @Override
                            public void onVitality(int needVitality) {
                                // 元气兑换实现返回
                                buyWordByVitality(needVitality, activity, payAndVitalityAndLookAD, isBuySucceed, storyInfo);
                            }

                            /** 广告观看回调 */
                            @Override
                            public void onAd() {
                                UpdateManager.updateActionAndQiWu("click_story_payment_list_page", "select", "激励广告");
                                payAndVitalityAndLookAD.dismiss();
                                // A provider scoped to the activity returns the same
                                // WordsViewModel for the activity's lifetime. The cast requires
                                // the activity to be a ViewModelStoreOwner as well as the
                                // LifecycleOwner used for observe.
                                ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) activity);
                                WordsViewModel viewModel = viewModelProvider.get(WordsViewModel.class);
                                viewModel.unlockWordsByAD(storyInfo.getWorkName(), activity).observe((LifecycleOwner) activity, new Observer<StateData<Boolean>>() {
                                    @Override
                                    public void onChanged(StateData<Boolean> booleanStateData) {
                                        // Only SUCCESS and ERROR reach the caller, and any other
                                        // status is ignored. Because the observer is bound to the
                                        // activity's lifecycle, LiveData removes it when the
                                        // activity is destroyed.
                                        if (booleanStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                                            isBuySucceed.accept(new Wrapper2<>("兑换成功", true));
                                        } else if (booleanStateData.getStatus() == StateData.DataStatus.ERROR) {
                                            // The error text carried by the state data is passed
                                            // through as the message, paired with false.
                                            isBuySucceed.accept(new Wrapper2<>(booleanStateData.getError(), false));
                                        }
                                    }
                                });
                            }

                            /** 弹窗关闭 */
                            @Override
                            public void onClose() {
                                // 这是用户主动选择的取消
                                isBuySucceed.accept(new Wrapper2<>("界面关闭", false));
                            }
                        });
                        // The work price from ExchangePriceBean is set after the listener is
                        // attached and before show, so the dialog has both when it first appears.
                        payAndVitalityAndLookAD.setVitality(exchangePriceBean.getWork());
                        payAndVitalityAndLookAD.show();
                        UpdateManager.updateActionAndQiWu("view_story_payment_list_page", "", "");
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show("兑换出错");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A price failure reports false, and the purchase dialog is never created.
                        isBuySucceed.accept(new Wrapper2<>("兑换出错", false));
                    }
                });
            }
        });
    }

    /** 通过广告的方式兑换 */
    private void buyWordByAD(Activity activity) {
        // 弹出等待加载
        UpdateManager.updateAction("Front_End_Click_Watch_AD");
        ADControl adControl = new ADControl();
        VitalityLoadingDialog rewardAdWatchLoadDialog = new VitalityLoadingDialog(activity);
        rewardAdWatchLoadDialog.show();
        Runnable runnable = rewardAdWatchLoadDialog::dismiss;
        // 12s后超时关闭加载
        ThreadUtils.getMainHandler().postDelayed(runnable, 12000);
        // 这个监听是用来判断是否都加载成功，但是如果有一个成功了就够了
        adControl.startAdReward(activity, (LifecycleOwner) activity, new BaseADStrategy.OnTotalADCallback() {
            @Override
            public void onADSuccess(ADConfig adConfig, ADResultBean adResultBean) {
                // 广告加载成功可以更换dialog结束等待dialog
            }

            @Override
            public void onADError(ADConfig adConfig, String s, String s1) {
                // 广告加载失败
                LogUtils.e(s);
            }

            @Override
            public void onTotalADError() {
            }
        }, new IADManager.IRewardAdListener() {
            private boolean isRewardVerify;

            @Override
            public void onRewardVerify(Object o) {
                rewardAdWatchLoadDialog.dismiss();
                isRewardVerify = true;
            }

            @Override
            public void onVideoComplete() {
                // 关闭加载
                UpdateManager.updateAction("Front_End_Watch_AD_Success");
                rewardAdWatchLoadDialog.dismiss();
                // 当领取奖励成功之后进行
                ActivityUtils.getTopActivity().finish();
            }

            @Override
            public void onRewardedAdShow() {
                // 关闭加载
                rewardAdWatchLoadDialog.dismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                // 当奖励成功已经点击 或者跳过时，会收到这个消息
                // 关闭加载
                rewardAdWatchLoadDialog.dismiss();
                if (isRewardVerify) {
                    UpdateManager.updateAction("Front_End_Watch_AD_Success");
                }
            }

            @Override
            public void onAdShowFail(String s, String s1) {

                // 展示失败 关闭加载
                rewardAdWatchLoadDialog.dismiss();
            }

            @Override
            public void onSkippedVideo() {
                // 跳过了观看
            }

            @Override
            public void onRewardClick() {
            }
        });
    }


    /** 通过元气兑换 */
    private void buyWordByVitality(int needVitality, Activity activity, PayAndVitalityAndADDialog payAndVitalityAndLookAD,
                                   Consumer<Wrapper2<String, Boolean>> isBuySucceed, StoryInfo storyInfo) {
        // 获取用户自己的元气状态
        UpdateManager.updateAction("Bonus_Click_Unlock_Work");
        // The balance is queried fresh on each exchange press, before any exchange request is
        // sent.
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {
            @Override
            public void onSuccess(Integer aVoid) {
                // 成功得到用户自己的奖励
                if (needVitality > aVoid) {
                    // Insufficient means needVitality strictly greater than the balance. A cost of
                    // 30 with a balance of 20 fails here, while 30 with a balance of 30 proceeds
                    // to exchangeWork. The purchase dialog is closed before the low-vitality
                    // prompt appears.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payAndVitalityAndLookAD.dismiss();
                            // 进行弹窗
                            showLowVitality(activity);
                            isBuySucceed.accept(new Wrapper2<>("兑换失败", false));
                        }
                    });
                } else {
                    // 正常进行兑换
                    QiWuService.getInstance().getRequestAPI(VitalityApi.class).exchangeWork(storyInfo.getWorkName(), "", new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // 成功兑换作品
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The success path closes the purchase dialog, plays the claim
                                    // sound once and reports true. The exchange-failure path also
                                    // closes the dialog, but a failed balance query below leaves
                                    // it open.
                                    payAndVitalityAndLookAD.dismiss();
                                    UpdateManager.updateAction("Bonus_Unlock_Work_Success");
                                    ToastUtils.show("恭喜您， 《" + storyInfo.getWorkName() + "》 兑换成功！");
                                    SoundPoolUtils.playOnce(R.raw.claim);
                                    isBuySucceed.accept(new Wrapper2<>("兑换成功", true));
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payAndVitalityAndLookAD.dismiss();
                                    ToastUtils.show("兑换失败");
                                    isBuySucceed.accept(new Wrapper2<>("兑换失败", false));
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // 元气信息请求失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed balance query reports an error result without dismissing the
                        // purchase dialog.
                        isBuySucceed.accept(new Wrapper2<>("兑换出错", false));
                    }
                });
            }
        });

    }

    /** 通过付费的方式兑换 */
    private void buyWordByPay(boolean isService, Activity activity, SkillPayData skillPayData, Consumer<Wrapper2<String, Boolean>> isBuySucceed) {
        if (isService) {
            UpdateManager.updateAction("Immersion_Mode_Click_VIP");
        }
        PayBusiness.showBuyGoodsDialogAndPay(activity, skillPayData, new PayBusiness.OnPayResultListener() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付成功");
                isBuySucceed.accept(new Wrapper2<>("支付成功", true));
            }

            @Override
            public void onCancel() {
                LogUtils.i("支付取消");
                isBuySucceed.accept(new Wrapper2<>("支付取消", false));
            }

            @Override
            public void onError(String s, String s1) {
                LogUtils.i("支付失败" + "   失败信息：" + s + "   失败码：" + s1);
                isBuySucceed.accept(new Wrapper2<>("支付失败", false));
            }

            @Override
            public void onTimeOut() {

            }
        });


    }


    /**
     * Offers VIP, a vitality exchange or a rewarded ad to unlock content, reporting through
     * VitalityUnlockWorldListener. The dialog is created immediately but shown only after the
     * config key onStart/frontEndPaymentControl/oneTimeCreditCost delivers the cost, so nothing
     * appears until that value arrives.
     */
    public void unlockWorld(Activity context, VitalityUnlockWorldListener vitalityUnlockWorldListener, final boolean isService) {
        // 首先进行弹窗 弹出购买元气选项 观看广告选项
        PayAndVitalityAndADDialog payAndVitalityAndLookAD = new PayAndVitalityAndADDialog(context);
        // 设置元气值
        requestAPI.takeIntValue("onStart/frontEndPaymentControl/oneTimeCreditCost", new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                LogUtils.i(TAG, "unlockWorld setVitality:" + integer);
                // The vitality branch below compares and consumes this configured cost, captured
                // here, rather than the value passed into onVitality.
                int needVitality = integer;
                payAndVitalityAndLookAD.setVitality(integer);
                payAndVitalityAndLookAD.setOnPayAndVitalityListener(new PayAndVitalityAndADDialog.OnPayAndVitalityListener() {
                    /** vip开通按钮 */
                    @Override
                    public void onVip() {
                        payAndVitalityAndLookAD.dismiss();
                        UpdateManager.updateAction("Front_End_VIP_Unlock");
                        if (isService) {
                            UpdateManager.updateAction("Immersion_Mode_Click_VIP");
                        }
                        // VIP payment reports through the same listener: success unlocks, while
                        // both cancel and error report failure.
                        PayBusiness.vipPay(context, new PayBusiness.OnPayResultListener() {
                            @Override
                            public void onSuccess() {
                                vitalityUnlockWorldListener.onUnlockVitalitySucceed();
                            }

                            @Override
                            public void onCancel() {
                                vitalityUnlockWorldListener.onUnlockVitalityFail();
                            }

                            @Override
                            public void onError(String errorCode, String s1) {
                                vitalityUnlockWorldListener.onUnlockVitalityFail();
                            }

                            @Override
                            public void onTimeOut() {

                            }
                        }, true);
                    }

                    /** 元气兑换按钮 */
                    @Override
                    public void onVitality(int vitality) {
                        UpdateManager.updateAction("Front_End_Bonus_Unlock");
                        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {
                            @Override
                            public void onSuccess(Integer aVoid) {
                                // The purchase dialog is dismissed as soon as the balance arrives.
                                // With a cost of 10 and a balance of 9, only the low-vitality
                                // prompt appears and neither listener method is called. With a
                                // balance of 10 or more, consumeReward deducts the cost and
                                // reports success or failure.
                                payAndVitalityAndLookAD.dismiss();
                                // 成功得到用户自己的奖励
                                if (needVitality > aVoid) {
                                    showLowVitality(context);
                                } else {
                                    // 正常进行兑换
                                    QiWuService.getInstance().getRequestAPI(VitalityApi.class).consumeReward(needVitality, new APICallback<Void>() {
                                        @Override
                                        public void onSuccess(Void result) {
                                            UpdateManager.updateAction("Front_End_Bonus_Unlock_Success");
                                            vitalityUnlockWorldListener.onUnlockVitalitySucceed();
                                        }

                                        @Override
                                        public void onError(ErrorInfo errorInfo) {
                                            vitalityUnlockWorldListener.onUnlockVitalityFail();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // A failed balance query reports failure and leaves the purchase
                                // dialog open, because dismiss runs only in onSuccess.
                                vitalityUnlockWorldListener.onUnlockVitalityFail();
                            }
                        });
                    }

                    /** 广告兑换按钮 */
                    @Override
                    public void onAd() {
                        UpdateManager.updateAction("Front_End_Click_Watch_AD");
                        payAndVitalityAndLookAD.dismiss();
                        ADControl adControl = new ADControl();
                        VitalityLoadingDialog rewardAdWatchLoadDialog = new VitalityLoadingDialog(context);
                        rewardAdWatchLoadDialog.show();
                        // Fallback so the wait cannot exceed twelve seconds even if no ad callback
                        // arrives. The posted runnable is not removed afterwards, so it still runs
                        // after an earlier dismiss.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                rewardAdWatchLoadDialog.dismiss();
                            }
                        };
                        // 12s后超时关闭加载
                        ThreadUtils.getMainHandler().postDelayed(runnable, 12000);
                        // 这个监听是用来判断是否都加载成功，但是如果有一个成功了就够了
                        adControl.startAdReward(context, (LifecycleOwner) context, new BaseADStrategy.OnTotalADCallback() {
                            @Override
                            public void onADSuccess(ADConfig adConfig, ADResultBean adResultBean) {
                                // 广告加载成功可以更换dialog结束等待dialog
                            }

                            @Override
                            public void onADError(ADConfig adConfig, String s, String s1) {
                                // 广告加载失败
                            }

                            // Failure of every ad source reports failure to the listener.
                            @Override
                            public void onTotalADError() {
                                // 失败了依旧进行回调
                                vitalityUnlockWorldListener.onUnlockVitalityFail();
                            }
                        }, new IADManager.IRewardAdListener() {
                            // isRewardVerify records the reward confirmation. isSucceedReported
                            // marks that onVideoComplete already reported success, so
                            // onRewardedAdClosed does not report a second outcome.
                            private boolean isRewardVerify;
                            private boolean isSucceedReported;

                            @Override
                            public void onRewardVerify(Object o) {
                                // The reward confirmation dismisses the wait and arms the success
                                // path used when the ad is closed.
                                rewardAdWatchLoadDialog.dismiss();
                                isRewardVerify = true;
                            }

                            @Override
                            public void onVideoComplete() {
                                // 关闭加载
                                UpdateManager.updateAction("Front_End_Watch_AD_Success");
                                rewardAdWatchLoadDialog.dismiss();
                                // 当领取奖励成功之后进行
                                ActivityUtils.getTopActivity().finish();
                                // The activity on top when the video completes is finished first.
                                // The flag is set before success is reported, so the later close
                                // callback returns early instead of reporting again.
                                isSucceedReported = true;
                                vitalityUnlockWorldListener.onUnlockVitalitySucceed();
                            }

                            @Override
                            public void onRewardedAdShow() {
                                // 关闭加载
                                rewardAdWatchLoadDialog.dismiss();
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // 当奖励成功已经点击 或者跳过时，会收到这个消息
                                // 关闭加载
                                rewardAdWatchLoadDialog.dismiss();
                                // Unless success was already reported on completion, closing
                                // decides the outcome. A verified reward reports success;
                                // anything else, such as a skipped or abandoned video, reports
                                // failure.
                                if (isSucceedReported) {
                                    return;
                                } else if (isRewardVerify) {
                                    // Verified but not completed, for example when completion was
                                    // never signalled, still counts as success when the ad closes.
                                    UpdateManager.updateAction("Front_End_Watch_AD_Success");
                                    vitalityUnlockWorldListener.onUnlockVitalitySucceed();
                                } else {
                                    vitalityUnlockWorldListener.onUnlockVitalityFail();
                                }
                            }

                            @Override
                            public void onAdShowFail(String s, String s1) {
                                // 展示失败 关闭加载
                                rewardAdWatchLoadDialog.dismiss();
                                // A show failure dismisses the wait and reports failure.
                                vitalityUnlockWorldListener.onUnlockVitalityFail();
                            }

                            @Override
                            public void onSkippedVideo() {
                                // 跳过了观看
                            }

                            @Override
                            public void onRewardClick() {
                            }
                        });

                    }

                    @Override
                    public void onClose() {
                    }
                });
                // Shown only after the cost and the listener are set, so every button is wired
                // before the user can press it.
                payAndVitalityAndLookAD.show();
            }
        });

    }


    /**
     * 发送鲜花
     *
     * @param workName 作品名
     * @param isSucce  回调发送结果
     */
    public void sendFlow(Activity activity, String workName, Consumer<Integer> isSucce) {
        UpdateManager.updateAction("Bonus__Click_Flower");
        UpdateManager.updateAction("click_chat_page_interact","type","送花");
        // A plain loading dialog covers two chained requests, first the balance and then the
        // exchange prices, because the flower dialog needs both. If either request fails, the
        // loading dialog is dismissed and -1 is reported.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {
            @Override
            public void onSuccess(Integer vitalityData) {
                // The price request starts only inside the balance callback, so vitalityData is in
                // scope when the dialog is configured below.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryExchangePrice(new APICallback<ExchangePriceBean>() {
                    @Override
                    public void onSuccess(ExchangePriceBean exchangePriceBean) {
                        loadingDialog.dismiss();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 唤出弹窗
                                FlowerSendDialog flowerSendDialog = new FlowerSendDialog(activity);
                                flowerSendDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(BaseDialog dialog) {
                                        // 进行请求的发送
                                        if (!flowerSendDialog.isEnoughVitality()) {
                                            // 当不够进行时
                                            flowerSendDialog.dismiss();
                                            // Sufficiency is decided locally by the dialog's
                                            // isEnoughVitality, before any send request. A
                                            // shortfall closes the dialog, offers the earn prompt
                                            // and reports -1.
                                            showLowVitality(activity);
                                            isSucce.accept(-1);
                                            return;
                                        }
                                        // 是满足时的请求进行
                                        QiWuService.getInstance().getRequestAPI(VitalityApi.class).sendFlowerWithVitality(flowerSendDialog.getSendFlowerNumber(), workName, new APICallback<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // 成功送花
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // On success the consumer receives the chosen flower
                                                        // count, read from the dialog after it is dismissed.
                                                        // -1 is the value every failure path in this method
                                                        // reports.
                                                        flowerSendDialog.dismiss();
                                                        UpdateManager.updateAction("Bonus__Grant_Flower_Success");
                                                        // 间接得到调用的状态,进行基本的图片展示
                                                        isSucce.accept(flowerSendDialog.getSendFlowerNumber());
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(ErrorInfo errorInfo) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        flowerSendDialog.dismiss();
                                                        // A failed send closes the dialog and reports -1
                                                        // with no toast.
                                                        isSucce.accept(-1);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                                flowerSendDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(BaseDialog baseDialog) {
                                        // Cancel only dismisses the dialog, and isSucce is not
                                        // called on this path.
                                        UpdateManager.updateAction("Bonus__Click_Flower_Cancel");
                                        flowerSendDialog.dismiss();
                                    }
                                });
                                // The balance and the flower price from ExchangePriceBean are
                                // given to the dialog before show.
                                flowerSendDialog.setVitalityScore(vitalityData);
                                // 传递花的比重
                                flowerSendDialog.setScale(exchangePriceBean.getFlower());
                                flowerSendDialog.show();
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // 比例没得到
                        loadingDialog.dismiss();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isSucce.accept(-1);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                loadingDialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSucce.accept(-1);
                    }
                });
            }
        });
    }


    /**
     * Builds a confirm dialog offering to earn vitality on the calling thread. Only the show call
     * is posted to the main thread.
     */
    private void showLowVitality(Activity activity) {
        ConfirmAndCancelDialog confirmAndCancelDialog = new ConfirmAndCancelDialog(activity).setTitle("兑换失败").setContent("元气不足，是否立即赚取元气?").setNegativeText("取消").setPositiveText("赚元气");
        confirmAndCancelDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog) {
                confirmAndCancelDialog.dismiss();
                // The positive button opens AdoptVitalityActivity with an explicit Intent from the
                // passed activity, after closing the prompt.
                ActivityUtils.startActivity(new Intent(activity, AdoptVitalityActivity.class));
            }
        });
        confirmAndCancelDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog) {
                confirmAndCancelDialog.dismiss();
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confirmAndCancelDialog.show();
            }
        });
    }

    public void buyVip() {

    }

    /**
     * Outcome callbacks for unlockWorld. They are invoked directly from ad and network callbacks
     * without a main-thread hop, so they run on whatever thread those layers use.
     */
    public interface VitalityUnlockWorldListener {
        void onUnlockVitalitySucceed();

        void onUnlockVitalityFail();
    }
}
