/*
 * Opens screens such as login, payment and region selection from code that has no activity of its
 * own, and passes their results back through plain callbacks. start stores an ActivityCallback in
 * a static map under a random id and launches the transparent UtilsTransActivity. That activity's
 * onCreated calls open, which starts the real screen for a result; its onActivityResult finishes
 * the helper and delivers result. The open and payVip methods wrap this with a loading popup and
 * turn the result code into a Boolean or String for the caller. Payment first asks the server for
 * pay-page settings, which together with the build channel choose the payment activity.
 */
package com.renberia.watch.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.renberia.watch.R;
import com.renberia.watch.activity.OldPaymentInfoActivity;
import com.renberia.watch.activity.chat.ChatActivity;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.activity.login.QrCodeLoginActivity;
import com.renberia.watch.activity.pay.DefaultPaymentActivity;
import com.renberia.watch.activity.region.RegionSelectActivity;
import com.renberia.watch.activity.xtc.XtcPaymentReminderActivity;
import com.renberia.watch.activity.zhangyu.ZhangYuPaymentInfoActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.DefaultPayBean;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.popup.LoadingPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ActivityCallbackUtils {
    private static final String TAG = ActivityCallbackUtils.class.getSimpleName();

    /**
     * ActivityResult回调存储
     */
    private static final Map<String, ActivityCallback> consumerMap = new HashMap<>();

    //作品类型
    public static String SUPER_TYPE = "0";
    public static String STORY_WORK_TYPE = "1";
    public static String BROADCAST_WORK_TYPE = "4";


    /**
     * The callback is stored before the launch so onCreated can find it. It is removed in
     * onActivityResult, or by cancelCallback when open ends without a launch, so each result
     * reaches it at most once.
     */
    public static void start(ActivityCallback callback) {
        String id = UUID.randomUUID().toString();
        consumerMap.put(id, callback);
        // The delegate captures only the id and looks the callback up each time. A missing entry
        // makes onCreated skip open and makes onActivityResult skip delivery.
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                ActivityCallback callback = consumerMap.get(id);
                if (callback != null) {
                    callback.open(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(activity, requestCode, resultCode, data);
                // The helper activity finishes before the callback runs, whatever the result code.
                activity.finish();
                ActivityCallback consumer = consumerMap.remove(id);
                if (consumer == null) {
                    return;
                }
                consumer.result(data, resultCode);
            }
        });
    }

    /**
     * values().remove removes one entry whose value equals the callback and returns true only if
     * one was still present. A callback that already got its result, or was cancelled earlier, is
     * therefore not called twice. The cancel is reported as RESULT_CANCELED with null data.
     */
    private static void cancelCallback(ActivityCallback callback) {
        if (consumerMap.values().remove(callback)) {
            callback.result(null, Activity.RESULT_CANCELED);
        }
    }

    /**
     * open runs on the transparent helper and must start the real screen for a result on that same
     * activity, so that its onActivityResult fires. result gets null data when cancelCallback
     * reports a cancel.
     */
    public interface ActivityCallback {
        void open(UtilsTransActivity activity, Bundle savedInstanceState);

        void result(Intent data, int resultCode);
    }

    /**
     * 跳转登录界面
     */
    public static void openLogin(Consumer<Boolean> callback) {
        // Uses an empty audio URL and an empty login type.
        openLogin("", "", callback);
    }

    /**
     * 跳转登录界面
     * loginType 触发登录方式
     */
    public static void openLogin(String loginType, Consumer<Boolean> callback) {
        openLogin("", loginType, callback);
    }

    /**
     * 跳转登录界面
     * audioUrl       触发登录的语音播放地址
     * loginType   触发登录方式
     */
    public static void openLogin(String audioUrl, String loginType, Consumer<Boolean> callback) {
        start(new ActivityCallback() {
            @Override
            public void open(UtilsTransActivity activity, Bundle savedInstanceState) {
                // The popup is shown and dismissed within one call, because startActivityForResult
                // returns without waiting for the login screen.
                LoadingPopup loadingPopup = new LoadingPopup(activity);
                loadingPopup.show();
                ActivityUtils.startActivityForResult(
                        BundleUtil.newBuilder()
                                .putSerializable("audioUrl", audioUrl)
                                .putSerializable("loginType", loginType)
                                .build(),
                        activity,
                        QrCodeLoginActivity.class, 0);
                loadingPopup.dismiss();
            }

            @Override
            public void result(Intent data, int resultCode) {
                // Any code other than RESULT_OK, including a cancel, reports false. Success also
                // logs an analytics event before reporting true.
                if (resultCode == Activity.RESULT_OK) {
                    UmengUtils.onEvent("NAVIGATION_07_LOGIN_SUCESS");
                    callback.accept(true);
                } else {
                    callback.accept(false);
                }
            }
        });
    }

    /**
     * 跳转支付界面
     */
    public static void openPay(final ChatMsgBean chatMsgBean, Consumer<Boolean> callback) {
        // Queries the payPageSettingDefault hints for the work, then launches the chosen payment
        // screen. RESULT_OK refreshes VIP info before reporting true, and every other outcome
        // reports false. The callback may be null here; it is checked before each call.
        start(new ActivityCallback() {
            @Override
            public void open(UtilsTransActivity activity, Bundle savedInstanceState) {
                LoadingPopup loadingPopup = new LoadingPopup(activity);
                loadingPopup.show();
                // Kept so the nested API and permission listeners can cancel this exact entry,
                // because inside them this refers to the anonymous listener.
                final ActivityCallback self = this;
                QiWuService
                        .getInstance()
                        .getRequestAPI(WatchAPI.class)
                        .queryDispatchHints("payPageSettingDefault", chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
                            @Override
                            public void onSuccess(DefaultPayBean response) {
                                Class aClass;

                                // A null response or an empty main URL picks the older pages. The
                                // isXtcChannel flag is checked before the ZhangYu channel, and
                                // only the last fallback differs: OldPaymentInfoActivity here,
                                // against DefaultPaymentActivity plus setNewPay(true) below.
                                if (response == null || TextUtils.isEmpty(response.getMainUrl())) {
                                    if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                        aClass = XtcPaymentReminderActivity.class;
                                    } else if (ChannelJudgeUtils.isZhangYuChannel()) {
                                        aClass = ZhangYuPaymentInfoActivity.class;
                                    } else {
                                        aClass = OldPaymentInfoActivity.class;
                                    }
                                } else {
                                    if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                        aClass = XtcPaymentReminderActivity.class;
                                    } else if (ChannelJudgeUtils.isZhangYuChannel()) {
                                        aClass = ZhangYuPaymentInfoActivity.class;
                                    } else {
                                        aClass = DefaultPaymentActivity.class;
                                    }
                                    chatMsgBean.setNewPay(true);
                                }
                                // Stored even when null, so the payment screen receives the raw
                                // response.
                                chatMsgBean.setDefaultPayBean(response);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingPopup.dismiss();
                                    }
                                });
                                // On the isSanJiChannel or isXiaoXunChannel builds,
                                // READ_PHONE_STATE is checked first, and both channels open
                                // DefaultPaymentActivity instead of aClass. If the permission is
                                // denied, the helper finishes and the caller gets false through
                                // cancelCallback.
                                if (ResourceUtils.getBoolean(R.bool.isSanJiChannel) || ResourceUtils.getBoolean(R.bool.isXiaoXunChannel)) {
                                    PermissionsUtils.checkPermissions(Manifest.permission.READ_PHONE_STATE, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean result) {
                                            if (result) {
                                                if (ResourceUtils.getBoolean(R.bool.isSanJiChannel)) {
                                                    ActivityUtils.startActivityForResult(
                                                            BundleUtil.newBuilder()
                                                                    .putSerializable("chatMsgBean", chatMsgBean)
                                                                    .build(), activity, DefaultPaymentActivity.class, 0);
                                                } else if (ResourceUtils.getBoolean(R.bool.isXiaoXunChannel)) {
                                                    ActivityUtils.startActivityForResult(
                                                            BundleUtil.newBuilder()
                                                                    .putSerializable("chatMsgBean", chatMsgBean)
                                                                    .build(), activity, DefaultPaymentActivity.class, 0);
                                                }
                                            } else {
                                                ToastUtils.show("无法获取必要权限，支付失败");
                                                activity.finish();
                                                cancelCallback(self);
                                            }
                                        }
                                    });
                                } else {
                                    ActivityUtils.startActivityForResult(
                                            BundleUtil.newBuilder()
                                                    .putSerializable("chatMsgBean", chatMsgBean)
                                                    .build(), activity, aClass, 0);
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingPopup.dismiss();
                                    }
                                });
                                // On a request error the helper finishes, the caller gets false
                                // through cancelCallback, and then the server's message is shown
                                // as a toast.
                                activity.finish();
                                cancelCallback(self);
                                ToastUtils.show(errorInfo.getInfo());
                            }
                        });

            }

            @Override
            public void result(Intent data, int resultCode) {
                // VIP info is queried again before success is reported. The Boolean from that
                // query is ignored, so the caller gets true once the query calls back, whatever it
                // returns.
                if (resultCode == Activity.RESULT_OK) {
                    VipHelper.INSTANCE.queryVipInfo(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) {
                            if (callback != null) {
                                callback.accept(true);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.accept(false);
                    }
                }
            }
        });
    }

    /**
     * 跳转独立购买界面
     */
    public static void payVip(String type, Consumer<Boolean> callback) {
        // Fetches the purchase item from the server, tags it with type and passes it to openPay. A
        // null response or a request error reports false without opening any screen; an error also
        // shows the server message.
        QiWuService
                .getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryPay(new APICallback<ChatMsgBean>() {
                    @Override
                    public void onSuccess(ChatMsgBean response) {
                        if (response == null) {
                            if (callback != null) {
                                callback.accept(false);
                            }
                            return;
                        }
                        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "VIP独立购买页"));
                        response.setWorkType(type);
                        openPay(response, callback);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (callback != null) {
                            callback.accept(false);
                        }
                        ToastUtils.showLong(errorInfo.getInfo());
                    }
                });
    }

    /**
     * 跳转独立购买界面
     */
    public static void payVip(Consumer<Boolean> callback) {
        // Works the same as payVip(type), except that the work type on the response is left as the
        // server sent it.
        QiWuService
                .getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryPay(new APICallback<ChatMsgBean>() {
                    @Override
                    public void onSuccess(ChatMsgBean response) {
                        if (response == null) {
                            if (callback != null) {
                                callback.accept(false);
                            }
                            return;
                        }
                        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "VIP独立购买页"));
                        openPay(response, callback);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (callback != null) {
                            callback.accept(false);
                        }
                        ToastUtils.showLong(errorInfo.getInfo());
                    }
                });
    }


    /**
     * Starts the chat screen directly rather than through start, because no result is needed.
     * workCover defaults to an empty string.
     */
    public static void startChatActivity(String workName) {
        startChatActivity(workName, "");
    }

    public static void startChatActivity(String workName, String workCover) {
        ActivityUtils.startActivity(BundleUtil
                .newBuilder()
                .putString("workName", workName)
                .putString("workCover", workCover)
                .build(), ChatActivity.class);
    }

    /**
     * 选择区域
     */
    public static void openRegion(Consumer<String> callback) {
        // Reports the area picked in RegionSelectActivity on RESULT_OK, and an empty string
        // otherwise.
        start(new ActivityCallback() {
            @Override
            public void open(UtilsTransActivity activity, Bundle savedInstanceState) {
                LoadingPopup loadingPopup = new LoadingPopup(activity);
                loadingPopup.show();
                ActivityUtils.startActivityForResult(
                        BundleUtil.newBuilder().build(),
                        activity,
                        RegionSelectActivity.class, 0);
                loadingPopup.dismiss();
            }

            @Override
            public void result(Intent data, int resultCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check, so a RESULT_OK is expected to carry an
                    // Intent. If the area extra is missing, the callback receives null rather than
                    // an empty string.
                    String province = data.getStringExtra("area");
                    callback.accept(province);
                } else {
                    callback.accept("");
                }
            }
        });
    }
}
