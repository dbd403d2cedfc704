/*
 * The app's home screen. It first asks for runtime permissions, and only in
 * onRequestPermissionsResult does it build the UI: a works grid, or a chat list when
 * AppConfig.usingMainPageDialogue is set. It then logs in or reuses the session and asks
 * AIChatService for home recommendations, which return through showRecommend and the EventBus
 * events handled in onEvent. A first-launch guide keeps its step in DataStore.getPersonGuide, and
 * advanceGuideStep moves it forward on wake-word, speech, tap and timer events. The works list
 * auto-scrolls until the user drags it, and wake-ups are routed to main-page recording or to
 * DialogueActivity.
 */
package com.renberia.watch.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.renberia.watch.account.login.LoginCallback;
import com.renberia.watch.account.login.LoginManager;
import com.renberia.watch.activity.contract.AppStringCallback;
import com.renberia.watch.activity.contract.GuideView;
import com.renberia.watch.activity.contract.OrderView;
import com.renberia.watch.activity.contract.PlayView;
import com.renberia.watch.activity.contract.RankingView;
import com.renberia.watch.activity.contract.SpeechView;
import com.renberia.watch.activity.contract.UserInfoView;
import com.renberia.watch.activity.contract.VersionView;
import com.renberia.watch.activity.contract.VoiceView;
import com.renberia.watch.activity.contract.XTCPayView;
import com.renberia.watch.adapter.MessageAdapter;
import com.renberia.watch.adapter.WorksAdapter;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.base.BaseView;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.MainActivityBinding;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.Guide2Entity;
import com.renberia.watch.entity.GuideDataEntity;
import com.renberia.watch.entity.GuideEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.entity.VersionUpdateEntity;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.helper.AppCleaner;
import com.renberia.watch.helper.ClickGuard;
import com.renberia.watch.helper.EventStats;
import com.renberia.watch.helper.GuideFlag;
import com.renberia.watch.manager.AntiAddictionManager;
import com.renberia.watch.manager.BaiDuVoiceManager;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.SpeechManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.manager.XTC_AuthLoginManager;
import com.renberia.watch.manager.XTC_PayManager;
import com.renberia.watch.presenter.AppStringRequest;
import com.renberia.watch.presenter.AsrPresenter;
import com.renberia.watch.presenter.BeginnerGuidePresenter;
import com.renberia.watch.presenter.CommandPresenter;
import com.renberia.watch.presenter.OrderPresenter;
import com.renberia.watch.presenter.TokenPresenter;
import com.renberia.watch.presenter.UserInfoPresenter;
import com.renberia.watch.presenter.VersionCheckPresenter;
import com.renberia.watch.presenter.XtcPresenter;
import com.renberia.watch.receiver.NetworkStateReceiver;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.AppService;
import com.renberia.watch.util.AppInfoUtil;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.ImageLoader;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.NetworkUtil;
import com.renberia.watch.util.PrefUtil;
import com.renberia.watch.util.ToastUtil;
import com.renberia.watch.view.CustomGLayoutManager;
import com.renberia.watch.view.ItemAdapter;
import com.renberia.watch.view.ScrollUtil;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;
import com.xtc.authapi.b.a_2;

import lib.os.handler.MainHandler;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenters and managers are built with this, so their results arrive straight back in the
 * callback methods below. The activity also receives AIChatService volume and wake events, and
 * connectivity changes through NetworkStateReceiver.
 */
public class MainActivity extends BaseActivity<MainActivityBinding> implements AIChatService.VoiceListener, RankingView, VoiceView, PlayView, VersionView, GuideView
        , BaseView, SpeechView, OrderView, UserInfoView, a_2, AppStringCallback
        , NetworkStateReceiver.NetChangeListener {

    /**
     * onCreate sets this to the latest created instance so other classes can reach the live home
     * screen through the class; onDestroy does not reset it.
     */
    public static MainActivity mActivity;
    // 悬浮窗权限请求码
    public static final int ACTION_MANAGE_OVERLAY_PERMISSION = 1010;

    /**
     * onCreate sets this to the same instance as mActivity, typed as the network-change listener.
     */
    public static NetworkStateReceiver.NetChangeListener evevt;
    /**
     * Filled by the "新手引导消息" event. When it is not empty, guide step 3 uses it as the work name to
     * open; when it is empty, that step falls back to the quoted name in the guide text.
     */
    private String speechResult = "";
    // 已展示的作品名
    HashMap worksNameMap = new HashMap<String, String>();
    /**
     * The only assignment is in onRequestPermissionsResult, when every permission was granted on
     * an XTC build. On other builds it stays null, which is why the "登录状态改变" case checks for null
     * before binding.
     */
    private XtcPresenter authPresenter;
    // 作品列表
    private WorksAdapter worksAdapter;
    /**
     * Lets reloginIfNeeded run only one checkBinding at a time; both of its callbacks clear the
     * flag again.
     */
    private boolean relogging = false;
    /**
     * In-memory copy of the stored guide state. advanceGuideStep reloads it from DataStore on each
     * call and writes it back at the end, so DataStore holds the current step.
     */
    private GuideEntity guideEntity;
    /**
     * Set once guide images have been loaded, either from both server templates or from the
     * default resources, so loadGuideData loads the defaults at most once.
     */
    private boolean guideLoaded = false;
    /**
     * Raised by InitStart the first time the "isOpenLoging" preference is found unset. onResume
     * opens LoginActivity only when bindPhonePending is also set and the build is not the car
     * version, and then clears this flag.
     */
    private boolean needLoginPrompt;
    private boolean bindPhonePending;
    /**
     * Set by loadGuideImages when a template has no IMAGE element. From then on the guide is
     * skipped through finishGuideFlow, and wake-ups during first launch are ignored.
     */
    private boolean guideNoImage = false;
    /**
     * Result of the last showCheckVersion comparison; the VersionActivity intent also receives it
     * under "type".
     */
    private boolean hasNewVersion;
    /**
     * Set when the user taps during the guide. It stops step 1 from playing its spoken prompt,
     * while the images still appear.
     */
    private boolean guideSkipped;
    /**
     * OkGo tag attached to the welcome-voice download in playDowlodTTS.
     */
    private String requestTag = "MainActivity";
    /**
     * The "workname" extra from the launching intent. When it is set, initWorksList opens
     * DialogueActivity on that work, and getGuestToken skips sending the "退出作品" message.
     */
    String workName;

    // 网络状态广播
    BroadcastReceiver networkReceiver;
    /**
     * The callback returns false, so messages are not handled here. The handler is used only to
     * post delayed runnables on the thread that built the activity.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    /**
     * Created only in chat mode inside initWorksList; it stays null in grid mode.
     */
    private MessageAdapter chatAdapter;
    /**
     * True between onResume and onPause. Chat messages from the "消息添加" and "MainVoiceCompoud"
     * events are added only while this is true.
     */
    private boolean resumed;
    /**
     * Cached from DataStore.userScrollMainPageBefore in refreshAutoScroll so dispatchTouchEvent
     * can check it on each touch without a store read.
     */
    private boolean scrolledBefore = false;
    /**
     * Cached from DataStore.isFirstLaunch in refreshAutoScroll. While it is true, touches do not
     * stop auto-scroll, because the loop is not running.
     */
    private boolean firstLaunch = true;
    /**
     * Read on every auto-scroll tick. Setting it true ends the loop at the next tick, up to 100 ms
     * later.
     */
    private boolean autoScrollStopped = false;
    /**
     * Latches after the first drag past the scroll threshold, so the scroll record and its stats
     * event are written once per activity instance.
     */
    private boolean userScrolled = false;
    /**
     * Ensures refreshAutoScroll attaches the scroll listener once, even though it runs again on
     * each resume and restart.
     */
    private boolean scrollListenerAdded = false;
    // 是否已绑定 AppService
    private boolean appServiceBound = false;
    /**
     * The last list passed to showRecommend, even when empty. The "加载首页数据异常" case shows the retry
     * layout only when this is null or empty.
     */
    private List<WorksEntity> recommendWorks;
    private AIChatConnection aiChatConnection = new AIChatConnection();

    /**
     * After finishing every activity, non-car builds also end the process with System.exit(0), so
     * back from the home screen quits the app instead of leaving it in the background.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseActivity.finishAllActivity();
        if (!AppConfig.isCarVersion()) {
            System.exit(0);
        }
    }

    /**
     * Both callbacks are empty. With BIND_AUTO_CREATE, the binding alone creates AppService and
     * keeps it running while this activity stays bound.
     */
    private ServiceConnection appServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * EventBus is registered first so events posted during start-up reach onEvent. Views are only
     * inflated here; listeners and data loading wait for the permission result that
     * requestPermissions triggers at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (AppConfig.isNowadaVersion()) {
            startNowadaMic();
        }
        mActivity = this;
        evevt = this;
        User.refreshToken();
        // The car build inflates a different layout from the other builds; both are bound through
        // the same binding type, so later code uses the same view names.
        if (AppConfig.isCarVersion()) {
            setContentView(2131296298);
        } else {
            setContentView(2131296297);
        }

        AppGetString.getInstance().InIt();
        workName = getIntent().getStringExtra("workname");
        // 监听网络变化
        networkReceiver = new NetworkStateReceiver();
        // Connectivity broadcasts go to NetworkStateReceiver; onDestroy unregisters it when it is
        // not null.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mFilter);

        // The result arrives asynchronously in onRequestPermissionsResult. That method calls
        // initView, initWorksList and InitStart, so until then the screen has no click listeners
        // or data.
        requestPermissions();
        EventStats.onEvent("TECH_02_MAIN_CREATE");
    }

    // 初始化页面
    private void initView() {
        // 绑定服务
        bindAppService();
        // 监听语音服务音量
        if (AIChatService.getService() != null) {
            AIChatService.getService().registerVolumeListener(this);
        }
        // 默认隐藏引导图片
        getViewBind().guideImageOne.setVisibility(View.GONE);
        // The loading dialog stays up until showRecommend or the "加载首页数据异常" event hides it. The
        // three requests below run in parallel, and their results come back through this class's
        // callbacks, such as showCheckVersion.
        showLoadingDialog();
        //请求字符串
        new AppStringRequest(this).fetchStrings(ParamsManager.Get_App_String());
        //查询是否切换ASR
        new AsrPresenter(this).request(ParamsManager.changeAsr());
        //版本查询
        new VersionCheckPresenter(this).request(ParamsManager.checkVersion());
        // 首次启动时请求新手引导
        if (DataStore.isFirstLaunch()) {

            // The result arrives in loadGuideData, which loads the guide images and, on non-XTC
            // builds, starts or skips the guide.
            new BeginnerGuidePresenter(this).request(ParamsManager.beginnerGuide());
        }
        // 存在未确认的订单时查询订单状态
        if (AppConfig.isXTCVersion() && !TextUtils.isEmpty(DataStore.GetOrderId())) {
            // The stored order id is copied into XTC_PayManager before confirmOrder, since the
            // presenter reads it from there. Result codes 1, 2, 3, 4 and 7 clear the stored id so
            // the next launch does not check it again. Any other code, for example 5, keeps it for
            // another check.
            XTC_PayManager.orderId = DataStore.GetOrderId();
            new OrderPresenter(new XTCPayView() {

                @Override
                public void showXTC_PayCheckCode(String CheckCoed, String OrderId) {

                }

                @Override
                public void showXTC_OrderConfirm(int code) {
                    switch (code) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 7:
                            DataStore.SetOrderId("");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }
            }).confirmOrder(ParamsManager.XTC_Order_confirm(), false);
        }

        //车机版需要跳转页面
        if (AppConfig.isCarVersion()) {
            getViewBind().carTopButton.setOnClickListener(v -> {

            });
            // On the car build these buttons open their screens directly from the home page; each
            // handler repeats the same permission, fast-click and stop-playback steps.
            getViewBind().rankingButton.setOnClickListener(this::openRanking);

            getViewBind().collectionPanel.setOnClickListener(this::openCollection);

            getViewBind().readyMemoryButton.setOnClickListener(this::openReadyMemory);
            getViewBind().welcomeBubble.setVisibility(View.VISIBLE);
            getViewBind().welcomeText.setVisibility(View.VISIBLE);
            getViewBind().welcomeLayout.setVisibility(View.VISIBLE);
        }
        if (AppConfig.usingMainPageDialogue()) {
            showMainPageDialogue();
        }
        // 设置麦克风图标
        if (AppConfig.isPhoneVersion() || AppConfig.isCarVersion()) {
            // The phone and car builds use one mic icon and the rest use another;
            // hideWakeAnimation repeats this choice when restoring the icon.
            getViewBind().micIcon.setImageResource(2131362174);
        } else {
            getViewBind().micIcon.setImageResource(2131362173);

        }
    }

    /**
     * 打开车机版的排行榜界面
     */
    private void openRanking(View v) {
        // The record-permission check comes first. On the HuaWei phone build it may start a
        // permission request and return false. Next comes a 500 ms fast-click guard, then playback
        // is stopped. REORDER_TO_FRONT brings an existing RankingActivity forward instead of
        // stacking a new one.
        if (!checkRecordPermission()) {
            return;
        }
        if (ClickGuard.isFastClick(500, null)) return;
        PlayManager.getInstance().stop();
        Intent intent = new Intent(this, RankingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Follows the same order as openRanking: permission check, 500 ms click guard, stop playback,
     * then reorder an existing instance to the front.
     */
    private void openCollection(View v) {
        if (!checkRecordPermission()) {
            return;
        }
        if (ClickGuard.isFastClick(500, null)) return;
        PlayManager.getInstance().stop();
        Intent intent = new Intent(this, CollectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Follows the same order as openRanking for ReadyMemoryActivity.
     */
    private void openReadyMemory(View v) {
        if (!checkRecordPermission()) {
            return;
        }
        if (ClickGuard.isFastClick(500, null)) return;
        PlayManager.getInstance().stop();
        Intent intent = new Intent(this, ReadyMemoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void showMainPageDialogue() {
    }

    // 非首次启动时隐藏引导
    private void hideFirstLaunchGuide() {
        // On first launch the mask stays visible, because the guide steps control it.
        if (!DataStore.isFirstLaunch()) {
            getViewBind().guideMask.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化作品
     */
    private void initWorksList() {
        // Column counts come from Const per build. The Audi and Porsche builds use
        // CustomGLayoutManager with vertical speed and fling scale both at 0.6, which slows
        // scrolling on those screens.
        worksAdapter = new WorksAdapter(this);
        if (AppConfig.isPhoneVersion()) {
            getViewBind().worksList.setLayoutManager(new GridLayoutManager(this,
                    Const.DEFAULT_PHONE_HORIZONTAL_NUM));
        } else if (AppConfig.isAuDiVersion() || AppConfig.isPorscheVersion()) {
            CustomGLayoutManager customSGLayoutManager = new CustomGLayoutManager(Const.AUDI_CAR_HORIZONTAL_NUM, GridLayoutManager.VERTICAL);
            customSGLayoutManager.setVerticalSpeed(0.6);
            getViewBind().worksList.setflingScale(0.6);
            getViewBind().worksList.setLayoutManager(customSGLayoutManager);
        } else if (AppConfig.isCarVersion()) {
            getViewBind().worksList.setLayoutManager(new GridLayoutManager(this,
                    Const.DEFAULT_CAR_HORIZONTAL_NUM));
        } else {
            getViewBind().worksList.setLayoutManager(new GridLayoutManager(this,
                    Const.DEFAULT_WATCH_HORIZONTAL_NUM));
        }
        getViewBind().textToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early leaves the show-text preference unchanged while the guide runs.
                if (DataStore.isFirstLaunch()) {
                    // 新手引导中锁定文字显示按钮
                    return;
                }

                EventStats.onEvent("MAIN_02_T_TEXT_CLICK");
                // The preference is flipped and then persisted with User.save. When text is
                // hidden, the car build keeps the welcome views visible and changes only the
                // toggle icon.
                User.get().setShowtext(!User.get().isShowtext());

                if (User.get().isShowtext()) {
                    getViewBind().textToggle.setImageResource(2131361835);
                    getViewBind().welcomeLayout.setVisibility(View.VISIBLE);
                    getViewBind().welcomeBubble.setVisibility(View.VISIBLE);
                    getViewBind().welcomeText.setVisibility(View.VISIBLE);

                } else {
                    getViewBind().textToggle.setImageResource(2131361814);

                    if (!AppConfig.isCarVersion()) {
                        getViewBind().welcomeLayout.setVisibility(View.GONE);
                        getViewBind().welcomeBubble.setVisibility(View.GONE);
                    }
                }
                User.save();
            }
        });
        getViewBind().titleBar.menuLayout.setVisibility(View.VISIBLE);
        getViewBind().worksList.setAdapter(worksAdapter.getAdapter());
        getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(2131492951));
        getViewBind().refreshLayout.setEnableLoadmore(true);
        getViewBind().titleBar.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventStats.onEvent("MAIN_06_MENU_CLICK");
                MainActivity.this.launchActivity(MainNavigationActivity.class);
            }
        });
        if (!AppConfig.isCarVersion()) {
            getViewBind().voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkRecordPermission()) {
                        return;
                    }

                    // During first launch a tap posts "点击新手引导", which onEvent turns into
                    // guideSkipped plus one guide step, instead of opening a dialogue.
                    if (DataStore.isFirstLaunch()) {
                        EventBus.getDefault().post(new EventBusEntity("点击新手引导"));
                        return;
                    }
                    // If DialogueActivity is already on top, a refresh event is posted to it
                    // instead of launching a second copy.
                    if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {
                        EventBus.getDefault().post(new EventBusEntity("刷新适配器", 0));
                    } else {
                        EventStats.onEvent("MAIN_01_MIC_CLICK");
                        launchActivity(DialogueActivity.class, new ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("mode", true);
                                intent.putExtra("type", true);
                            }
                        });
                    }
                }
            });
        }
        // 聊天版打开麦克风
        if (AppConfig.usingMainPageDialogue()) {
            getViewBind().collectionPanel.setVisibility(View.VISIBLE);
            getViewBind().worksPanel.setVisibility(View.GONE);
            getViewBind().micButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkRecordPermission()) {
                        return;
                    }
                    // The network is checked before startSpeech, so recording never starts
                    // offline; a toast is shown instead.
                    if (!NetworkUtil.isConnected(AppConfig.getContext())) {
                        ToastUtil.showRes(2131492929);
                        return;
                    }
                    if (DataStore.isFirstLaunch()) {
                        EventBus.getDefault().post(new EventBusEntity("点击新手引导"));
                    } else {
                        // 开始或结束录音
                        EventStats.onEvent("MAIN_01_MIC_CLICK");
                        startSpeech();
                    }
                }
            });

            // The chat list is created only in chat mode. The grid-mode branch leaves chatAdapter
            // null, so the chat code elsewhere is guarded by usingMainPageDialogue.
            chatAdapter = new MessageAdapter(this);
            getViewBind().chatList.setLayoutManager(new LinearLayoutManager(this));
            getViewBind().chatList.setAdapter(chatAdapter);
        } else {
            getViewBind().worksPanel.setVisibility(View.VISIBLE);
            getViewBind().collectionPanel.setVisibility(View.GONE);

        }
        worksAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                if (!checkRecordPermission()) {
                    return;
                }
                // The click guard rejects a second tap within 500 ms, so one double tap cannot
                // open two dialogue screens.
                if (ClickGuard.isFastClick(500, null)) {
                    return;
                }

                WorksEntity mEntity = (WorksEntity) itemData;
                EventStats.onEvent("MAIN_04_WORK_CLICK");
                // Taps are ignored while the voice dialog is not IDLE, for example while
                // listening, so a tap cannot interrupt a voice interaction.
                if (VoiceDialogManager.getInstance().getState() == VoiceButton.State.IDLE) {
                    LogUtil.log("20210726TEST_MAINACTIVITY", "mainactivity launchActivity DialogueActivity");
                    Intent intent = new Intent(MainActivity.this, DialogueActivity.class);
                    intent.putExtra("data", mEntity);
                    intent.putExtra("mode", false);
                    startActivity(intent);
                }

            }
        });

        // Opens the requested work as soon as the list is set up, so a launch that names a work
        // goes straight into the dialogue.
        if (workName != null) {
            launchActivity(DialogueActivity.class, new ExtraValueSetter() {
                @Override
                public void extraValue(Intent intent) {
                    intent.putExtra("mode", false);
                    intent.putExtra("workname", workName);

                }
            });
        }
        // Starts the auto-scroll loop here, once the list and its adapter exist.
        refreshAutoScroll();
        getViewBind().retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewBind().retryLayout.setVisibility(View.GONE);
                // When not logged in, InitStart runs the login chain and requests the works from
                // its callbacks; when logged in, the works are requested directly.
                if (!User.isLogin()) {
                    showLoadingDialog();
                    // 未登录时先登录
                    InitStart();

                } else {
                    GetWorks();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down stops auto-scroll once the guide is over and the user has not scrolled
        // before. This stop is not persisted, so the next onResume restarts the loop. Only a drag
        // past the threshold is saved. The event is always passed on to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 用户触摸时停止自动滚动
                if (!scrolledBefore && !firstLaunch) {
                    setAutoScrollStop(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refreshAutoScroll() {
        // Both flags are reloaded from DataStore on every call, so onResume sees the changes made
        // by the guide or by an earlier scroll.
        scrolledBefore = DataStore.userScrollMainPageBefore();
        firstLaunch = DataStore.isFirstLaunch();

        if (scrolledBefore || firstLaunch) {
            return;
        }
        if (!this.scrollListenerAdded) {
            this.scrollListenerAdded = true;
            // A vertical move of 10 px or less does not count as a user scroll. With the default
            // speed of 1, each auto-scroll tick reports dy = 1, which stays under the threshold. A
            // finger drag of, say, dy = 25 passes it, stops the loop and records the scroll in
            // DataStore, so later launches skip auto-scroll.
            final int SCROLL_LIMIT_VALUE = 10; // 判定为用户滑动的距离阈值
            getViewBind().worksList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!userScrolled) {
                        if (dy > SCROLL_LIMIT_VALUE || dy < -SCROLL_LIMIT_VALUE) {
                            userScrolled = true;
                            LogUtil.log("ScrollView", "userScrollMainPage");
                            setAutoScrollStop(true);
                            DataStore.userScrollMainPage(); //保存首页滑动记录
                            EventStats.onEvent("TECH_13_SCROLL_MAINPAGE");
                        }
                    }
                }
            });
        }

        autoScrollBy(getAutoScrollSpeed());
    }

    private int getAutoScrollSpeed() {
        // The speed comes from the first guide template's autoScrollSpeed. It defaults to 1 px per
        // tick when no guide data is stored or the template list is empty.
        GuideDataEntity dataEntity = DataStore.getGuideDataEntity();
        int speed = 1;

        if (dataEntity != null && dataEntity.getTemplates() != null && dataEntity.getTemplates().size() > 0) {
            GuideDataEntity.TemplatesBean entity = dataEntity.getTemplates().get(0);
            speed = entity.getAutoScrollSpeed();
        }

        return speed;
    }

    private boolean isAutoScrollStopped() {
        return this.autoScrollStopped;
    }

    // set true to stop scroll
    private void setAutoScrollStop(boolean stop) {
        // Both a touch and the lifecycle methods write this flag; autoScrollBy reads it on each
        // tick.
        LogUtil.log("ScrollView", "setAutoScrollCycleStop = " + stop);
        this.autoScrollStopped = stop;
    }

    private void autoScrollBy(final int speed) {
        // The loop reposts itself every 100 ms and scrolls speed pixels each time. At speed 3 that
        // is about 30 px per second. It ends at the first tick after the stop flag is set, and a
        // speed of 0 or less never starts it.
        if (isAutoScrollStopped()) {
            LogUtil.log("ScrollView", "stopAutoScroll return");
            return;
        }
        if (speed <= 0) {
            return;
        }
        getViewBind().worksList.smoothScrollBy(0, speed);
        ColorUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoScrollBy(speed);
            }
        }, 100);
    }

    /**
     * Stops auto-scroll and hides the wake animation before the activity leaves the screen.
     */
    @Override
    public void onStop() {
        LogUtil.log("ScrollView", "onStop");
        setAutoScrollStop(true);
        updateWakeAnimation(false);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Clears the stop flag before refreshAutoScroll, otherwise the first tick would end the
        // loop at once.
        LogUtil.log("ScrollView", "onRestart");
        setAutoScrollStop(false);
        refreshAutoScroll();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Stopping scroll before super and clearing resumed afterwards means chat events posted
        // after this point are no longer added to the list.
        LogUtil.log("ScrollView", "onPause");
        setAutoScrollStop(true);
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {

        // The activity registers itself as the top activity before anything else, because
        // startListen and the voice button decide what to do by checking the top activity.
        ProjectApplication.getInstance().setmTopActivity(this);
        resumed = true;
        LogUtil.log("ScrollView", "onRusme");
        setAutoScrollStop(false);
        refreshAutoScroll();
        if (AIChatService.getService() != null) {
            AIChatService.getService().registerVolumeListener(this);
        }

        super.onResume();
        // The login prompt needs needLoginPrompt, bindPhonePending and a non-car build together.
        // Clearing the flag first makes the prompt appear at most once per flag raise.
        if (needLoginPrompt && !AppConfig.isCarVersion() && bindPhonePending) {
            needLoginPrompt = false;
            launchActivity(LoginActivity.class, new ExtraValueSetter() {

                @Override
                public void extraValue(Intent intent) {
                    intent.putExtra("BindPhone", false);
                }
            });
        }

        if (AppConfig.isCarVersion()) {
            // On the car build the welcome text is made visible again on each resume, whatever the
            // show-text preference.
            getViewBind().welcomeText.setVisibility(View.VISIBLE);
        }
    }

    // 绑定服务
    private void bindAppService() {
        // appServiceBound is set right after bindService, so onDestroy unbinds only a connection
        // that was started.
        Intent appIntent = new Intent(this, AppService.class);
        bindService(appIntent, appServiceConnection, BIND_AUTO_CREATE);
        appServiceBound = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the overlay-permission request code is handled. Below API 23 nothing happens, since
        // the dialog is shown only from M upward.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTION_MANAGE_OVERLAY_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    VoiceDialogManager.getInstance().show(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void volume(int volume) {
        // Passes the microphone volume from AIChatService to the voice dialog to drive its level
        // display.
        VoiceDialogManager.getInstance().setVolume(volume);
    }

    @Override
    public void onReady() {
        // The ready state is not shown while StoryActivity is on top.
        LogUtil.log("MainActivity", "onReady");
        if (!(ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity)) {
            VoiceDialogManager.getInstance().ready();
        }
    }

    // 检测到唤醒语音
    @Override
    public void startListen(boolean isDelayed) {
        // Routes a wake-word hit. During first launch it advances the guide, or does nothing when
        // the guide has no images. It is ignored while DialogueActivity or StoryActivity is on
        // top. In chat mode it brings this activity forward and toggles recording. Otherwise it
        // returns to an existing DialogueActivity and starts listening there, or returns to the
        // main screen and opens a new one.
        LogUtil.log("wakeupTEST", "startListen");
        // 首次启动时唤醒推进新手引导
        if (DataStore.isFirstLaunch()) {
            if (guideNoImage) {
                return;
            }
            EventStats.onEvent("GUIDE1_01_WAKEUP");
            advanceGuideStep();
            return;
        }
        if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {
            return;
        }
        if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {
            return;
        }
        if (AppConfig.usingMainPageDialogue()) {
            LogUtil.log("wakeupTEST", "startFlagActivity");
            ProjectApplication.getInstance().startFlagActivity(MainActivity.class);
            startSpeech();
        } else {
            // Reusing an existing DialogueActivity keeps a single dialogue screen in the back
            // stack; a new one is launched only when none exists.
            if (isContainsActivity(DialogueActivity.class.getName())) {
                ProjectApplication.getInstance().returnDialogActivity();
                VoiceDialogManager.getInstance().startListen(false);
            } else {
                ProjectApplication.returnMainActivity();
                launchActivity(DialogueActivity.class, new ExtraValueSetter() {

                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("mode", true);
                        intent.putExtra("type", true);
                    }
                }, false);
            }
        }
    }

    /**
     * Acts as a toggle. A second call within 600 ms is dropped by the click guard. If recording is
     * on, it stops and hides the wake animation; if not, it starts and shows it. Each branch plays
     * its own tone 100 ms later on the main handler.
     */
    public void startSpeech() {
        LogUtil.log("wakeupTest", "startSpeech ");
        if (ClickGuard.isFastClick(600, null)) {
            return;
        }
        if (VoiceDiscernManager.getInstance().isRecording()) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 停止录音提示音
                    PlayManager.getInstance().play(2131427329, -1);
                }
            }, 100L);
            VoiceDiscernManager.getInstance().stop();
            updateWakeAnimation(false);
        } else {
            // 开始录音并显示唤醒动画
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 开始录音提示音
                    PlayManager.getInstance().play(2131427328, -1);
                }
            }, 100L);
            VoiceDiscernManager.getInstance().start();
            updateWakeAnimation(true);
        }
    }

    private void updateWakeAnimation(boolean start) {
        // The wake animation exists only in chat mode; in grid mode start and stop leave the view
        // alone.
        if (AppConfig.usingMainPageDialogue()) {
            if (start) {
                showWakeAnimation();
            } else {
                hideWakeAnimation();
            }
        }
    }

    @Override
    public void idle() {
        VoiceDialogManager.getInstance().idle();
    }

    @Override
    public void thick() {

    }

    @Override
    public void showSearchWorks(List<WorksEntity> worksEntities, boolean isLoadMore) {
        LogUtil.print("worksEntities" + JsonUtils.toJson(worksEntities));
        // A null list is ignored. Load-more results are appended to the adapter; any other result
        // replaces its contents.
        if (null == worksEntities) {
            return;
        }

        if (isLoadMore) {

            worksAdapter.addData(worksEntities);
        } else {

            worksAdapter.setData(worksEntities);
        }
    }

    /**
     * 首页展示推荐查询结果
     */
    @Override
    public void showRecommend(List<WorksEntity> worksEntities) {
        // The retry layout and the loading dialog are hidden even when the list is empty.
        // recommendWorks is stored first, so the error event later sees the latest result.
        getViewBind().retryLayout.setVisibility(View.GONE);
        recommendWorks = worksEntities;
        EventStats.onEvent("TECH_03_RECOM_WORK");
        hideLoadingDialog();

        if (null == worksEntities || 0 >= worksEntities.size()) {
            return;
        }
        getViewBind().refreshLayout.setEnableLoadmore(true);
        getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(2131492951));
        // A page with fewer than 10 items sets AIChatService.IsLoadMore to false, so no further
        // page is requested. With 10 or more it is left unchanged.
        if (worksEntities.size() < 10) {
            // 不足一页时不再加载更多
            AIChatService.IsLoadMore = false;
        }
        // 新数据与已展示的作品重名时整体替换并回到顶部
        worksNameMap.clear();
        // The names already shown are collected. If any incoming name matches one, the whole list
        // is replaced and the view jumps to the top, for example shown A, B and incoming B, C
        // gives B, C at position 0.
        for (WorksEntity adapterWork : worksAdapter.getData()) {
            worksNameMap.put(adapterWork.getWorkName(), "");
        }
        for (WorksEntity work : worksEntities) {
            if (worksNameMap.containsKey(work.getWorkName())) {
                worksAdapter.setData(worksEntities);
                getViewBind().worksList.scrollToPosition(0);
                getViewBind().refreshLayout.setEnableLoadmore(true);
                LogUtil.log("RecommendTest", "MainActivity showRecommend 开始加载下一页");
                return;
            }
        }
        // With no name overlap, a request whose last message was the next-page text appends at the
        // old end and scrolls there. For example, 10 shown plus 10 new gives 20, scrolled to
        // position 10. Any other request replaces the list and scrolls to the top.
        if (AIChatService.LastMsg.equals("开始加载下一页")) {
            int position = worksAdapter.getData().size();
            worksAdapter.addData(worksEntities);
            getViewBind().worksList.scrollToPosition(position);
            LogUtil.log("RecommendTest", "MainActivity showRecommend 开始加载下一页");
        } else {
            worksAdapter.setData(worksEntities);
            LogUtil.log("RecommendTest", "MainActivity showRecommend scrollToPosition 0");
            getViewBind().worksList.scrollToPosition(0);
        }
        getViewBind().refreshLayout.setEnableLoadmore(true);
    }

    /**
     * Asks again for the permissions recorded as denied in the last onRequestPermissionsResult,
     * under request code 1, so the stage-1 branch there handles the result.
     */
    public void GetAuthorization() {
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. The intent is then handed
        // to the auth manager when one exists, which answers through onResp.
        setIntent(intent);
        // 交给小天才授权处理回调
        if (XTC_AuthLoginManager.getInstance().authManager != null) {
            XTC_AuthLoginManager.getInstance().authManager.a(intent, this);
        }
    }

    public void onReq(com.xtc.authapi.a.a_2 baseRequest) {
    }

    @Override
    public void onResp(com.xtc.authapi.a.b_2 resp) {
        LogUtil.log("onResp===", resp.toString());
        // 授权成功
        if ("000001".equals(resp.a)) {
            // The received code is stored both on XTC_AuthLoginManager.XTC_code and in DataStore.
            // Then status 800 is passed to showXTC_authorization, which requests a token.
            DataStore.SetXTCcode(XTC_AuthLoginManager.XTC_code = ((com.xtc.authapi.a.d) resp).d);
            showXTC_authorization(800);
        } else if ("-1".equals(resp.a)) {
        }
        // InitStart runs whatever the response code was, so login and works loading go on even
        // when authorization does not produce a code.
        InitStart();
    }

    /**
     * Set to 1 by requestPermissions and to 2 by requestRecordPermission. Both use request code 1,
     * so this field is what tells the results apart, and onRequestPermissionsResult builds the UI
     * only for stage 1.
     */
    private int permissionStage = 1;

    /**
     * Rebuilt on each permission result from the entries whose grant result is not
     * PERMISSION_GRANTED; it stays null until the first result arrives.
     */
    private LinkedList<String> deniedPermissions;

    // 首次打开APP，MainActivity进入后的初始化内容
    public void InitStart() {
        // When not logged in, a chain runs: checkBinding, then checkAccount on code 1, then login
        // on code 2. Each outcome that reaches login or an error ends in GetWorks. A checkBinding
        // success with a code other than 1, or a checkAccount success with a code other than 2,
        // requests nothing further.
        if (!User.isLogin()) {
            LoginManager.getInstance().checkBinding(new LoginCallback() {
                @Override
                public void onSuccess(int code) {
                    if (code == 1) {
                        LoginManager.getInstance().checkAccount(new LoginCallback() {
                            @Override
                            public void onSuccess(int code) {
                                if (code == 2) {
                                    // The "isOpenLoging" preference limits the login prompt to one
                                    // raise for as long as the preference is kept.
                                    if (!PrefUtil.getBoolean("isOpenLoging", false)) {
                                        PrefUtil.put("isOpenLoging", true);
                                        needLoginPrompt = true;
                                    }

                                    LoginManager.getInstance().login(new LoginCallback() {
                                        @Override
                                        public void onSuccess(int code) {
                                            // On XTC builds, a Bearer session without an XTC
                                            // access token is rebound through authPresenter before
                                            // the works are loaded.
                                            if (AppConfig.isXTCVersion() &&
                                                    // token有效但没有access_token时需要重新绑定
                                                    TextUtils.isEmpty(XTC_AuthLoginManager.accessToken)
                                                    && User.getTokenType().equals("Bearer")
                                            ) {
                                                authPresenter.bindUser(ParamsManager.XTC_user_bangding());
                                            }
                                            EventStats.onEvent("TECH_04_FT_LOGIN");
                                            GetWorks();
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMsg) {
                                            GetWorks();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // Error code 5 on the first occasion raises both flags, so the
                                // next onResume opens LoginActivity. Every path in this callback
                                // still requests the works.
                                if (errorCode == 5 && !PrefUtil.getBoolean("isOpenLoging", false)) {
                                    PrefUtil.put("isOpenLoging", true);
                                    needLoginPrompt = true;
                                    bindPhonePending = true;
                                    GetWorks();
                                } else {
                                    GetWorks();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    GetWorks();
                }
            });
        } else {
            // token有效但没有access_token时需要重新绑定
            LogUtil.print("202010408TEST:已经登录");
            if (AppConfig.isXTCVersion() &&
                    TextUtils.isEmpty(XTC_AuthLoginManager.accessToken)
                    && User.getTokenType().equals("Bearer")
            ) {
                authPresenter.bindUser(ParamsManager.XTC_user_bangding());
            }
            LogUtil.log("LoginTest", "已经登录 User.getTokenType() = " + User.getTokenType());
            EventStats.onEvent("TECH_05_LOGIN");
            GetWorks();
        }
        // 如果是第一次启动
        if (DataStore.isFirstLaunch()) {
            // 获取引导
            guideEntity = DataStore.getPersonGuide();
            // When nothing is stored, a new guide is created so advanceGuideStep starts from step
            // 1. The screen is kept on until the guide ends or is skipped.
            if (null == guideEntity) {
                guideEntity = new GuideEntity(1, true);
            }
            // 设置常亮
            setKeepScreenOn(true);
            DataStore.setPersonGuide(guideEntity);
            // XTC builds start or skip the guide here. Other builds do it in loadGuideData, once
            // the guide images are known.
            if (AppConfig.isXTCVersion()) {
                if (guideNoImage) {
                    finishGuideFlow();
                } else {
                    advanceGuideStep();
                }
            }
        }
    }

    public void GetWorks() {
        EventStats.onEvent("FIRST_EVENT");
        showLoadingDialog();

        //请求首页数据
        getViewBind().refreshLayout.setTag("首页数据");
        // The "首页数据" tag marks the refresh layout as loading home data, and the "加载首页数据异常" case
        // clears it again. Results come back through showRecommend.
        AIChatService.sendMessageNoStop("作品超时☛推荐作品给我", getViewBind().refreshLayout);
    }


    @Override
    public void showXTC_authorization(int status) {
        LogUtil.log("ANR_TEST", "showXTC_authorization" + status);
        // Status 800 requests a token. The listed failure codes are only logged. 50102 and 50103
        // clear the stored data and restart authorization. 50104 refreshes the token. Any other
        // status does nothing.
        switch (status) {
            case 800:
                LogUtil.print("202010408TEST:获取授权码成功 请求token");
                authPresenter.request(ParamsManager.XTC_get_token());
                break;
            case 10005:
            case 20007:
            case 50100:
            case 50101:
                LogUtil.print("202010408TEST:获取授权码失败，错误码：" + status);
                break;
            case 50102:
            case 50103:
                // 清除数据后重新请求授权码
                XTC_AuthLoginManager.getInstance().ClearData();
                XTC_AuthLoginManager.getInstance().initXTC(this);
                break;
            case 50104:
                // 刷新token
                authPresenter.refreshToken(ParamsManager.XTC_refresh_token());
                break;
            default:
                break;
        }
    }

    @Override
    public void showXTC_GetTokenInfo() {
        com.dravavio.comm.util.LogHelper.log("202010408TEST", "showXTC_GetTokenInfo");
        // The user is bound only when a session exists; without one, the token is kept until
        // InitStart logs in.
        if (User.isLogin())
            authPresenter.bindUser(ParamsManager.XTC_user_bangding());
    }

    public void show_User_bingdingInfo() {

    }

    public void showStartTimer(long num) {

    }

    public void showStopTimer() {
        // Both anti-addiction callbacks do nothing unless AppConfig.isAntiAddiction. Here the rest
        // limit is copied into AntiAddictionManager before its screen opens.
        if (AppConfig.isAntiAddiction()) {
            AntiAddictionManager.useTimeLimit = AppGetString.getInstance().getRestTimeLimit();
            launchActivity(AntiAddictionAcitivity.class, new ExtraValueSetter() {
                @Override
                public void extraValue(Intent intent) {
                    intent.putExtra("mode", true);
                }
            });
        }
    }

    @Override
    public void showNowTime(long millisUntilFinished) {
        if (AppConfig.isAntiAddiction()) {
            // A remaining time of 0 or less is ignored. With a stored start value, the
            // anti-addiction screen opens in the Start state; without one, the timer is started.
            if (millisUntilFinished <= 0) {
                return;
            }
            if (!TextUtils.isEmpty(DataStore.GetStart_anti())) {
                AntiAddictionManager.getInstance().setNowState(AntiAddictionManager.TypeAntiAddicotion.Start);
                launchActivity(AntiAddictionAcitivity.class, new ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("mode", true);
                    }
                });
            } else {
                AntiAddictionManager.getInstance().StartTime();
            }
        }
    }


    @Override
    public void getResult(String result) {

    }

    //当广播接收网络发生变化时
    @Override
    public void onNetChange(int netMobile) {

        // 0, 1 and 2 map to WIFI, MOBILE and NONE. Other values keep the previous state. The
        // data-traffic toast is shown once, guarded by the inherited FistNetMobile flag.
        switch (netMobile) {
            case 0:
                nowNetState = BaseActivity.NetState.WIFI;
                break;
            case 1:
                nowNetState = BaseActivity.NetState.MOBILE;
                // 首次切换到流量时提示
                if (!FistNetMobile) {
                    FistNetMobile = true;
                    ToastUtil.show(AppGetString.getInstance().getTrafficReminder_content());
                }
                break;
            case 2:

                nowNetState = BaseActivity.NetState.NONE;
                ToastUtil.show("网络断开连接");
                break;
            default:
                break;
        }
    }

    private void reloginIfNeeded() {
        // Runs only when logged out and no check is already running. On binding code 1 it shows
        // the toast and opens LoginActivity with BindPhone false; other codes only clear the flag.
        if (!User.isLogin() && !relogging) {
            relogging = true;
            LogUtil.print("MainActivity Const.Instruct.RELOGIN");
            LoginManager.getInstance().checkBinding(new LoginCallback() {
                @Override
                public void onSuccess(int code) {
                    if (code == 1) {
                        ToastUtil.showLong("当前手机号已在其他手表登录，请重新登录。");
                        launchActivity(LoginActivity.class, new ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("BindPhone", false);
                            }
                        });
                    }
                    relogging = false;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    relogging = false;
                }
            });
        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        // super.onEvent runs first, then the message string selects the case. Unknown messages
        // fall through to default and do nothing.
        super.onEvent(event);
        switch (event.getMessage()) {
            case "消息添加":
                LogUtil.log("20210707TEST", "MESSAGE_APPEND = " + event.getData().toString());
                // A user message is added right-aligned only in chat mode while resumed. The wake
                // animation is hidden even when the text is empty.
                if (AppConfig.usingMainPageDialogue() && resumed) {
                    if (!TextUtils.isEmpty(event.getData().toString())) {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setType(MsgEntity.ItemType.TEXT_RIGHT);
                        msgEntity.setMsg(event.getData().toString());

                        chatAdapter.addItem(msgEntity);
                        ScrollUtil.scrollToBottom(getViewBind().chatList, chatAdapter.getItemCount());
                    }
                    updateWakeAnimation(false);
                }
                break;
            case "MainVoiceCompoud":
                // The reply is added left-aligned. If recording is still on, it is cancelled
                // rather than stopped, and the wake animation is hidden.
                if (AppConfig.usingMainPageDialogue() && resumed) {
                    MsgEntity msgEntity = (MsgEntity) event.getData();
                    LogUtil.log("MAINACTIVITY_COMPOUND", "msgEntity.getMsg() =" + msgEntity.getMsg());
                    chatAdapter.addItem(msgEntity.setType(MsgEntity.ItemType.TEXT_LEFT));
                    ScrollUtil.scrollToBottom(getViewBind().chatList, chatAdapter.getItemCount());
                    if (VoiceDiscernManager.getInstance().isRecording()) {
                        VoiceDiscernManager.getInstance().cancel();
                        updateWakeAnimation(false);
                    }
                }
                break;
            case "进入作品":
                if (AppConfig.usingMainPageDialogue()) {
                    launchActivity(DialogueActivity.class, new ExtraValueSetter() {
                        @Override
                        public void extraValue(Intent intent) {
                            intent.putExtra("mode", false);
                            intent.putExtra("type", false);
                            intent.putExtra("msg_data", (MsgEntity) event.getData());
                        }
                    });
                }
                break;
            case "返回主页":
                // During first launch, returning home counts as one guide step; after the guide
                // this event does nothing.
                if (DataStore.isFirstLaunch()) {
                    advanceGuideStep();
                    return;
                }
                break;
            case "重新登录":
                reloginIfNeeded();
                break;
            case "登录状态改变":
                if (AppConfig.isXTCVersion()
                        && authPresenter != null
                        && TextUtils.isEmpty(XTC_AuthLoginManager.accessToken)
                        && User.getTokenType().equals("Bearer")
                ) {
                    authPresenter.bindUser(ParamsManager.XTC_user_bangding());
                }
                break;
            case "连接超时":
                VoiceDialogManager.getInstance().idle();
                break;
            case "BOT返回":
                if (AppConfig.usingMainPageDialogue()) {
                    if (VoiceDiscernManager.getInstance().isRecording()) {
                        VoiceDiscernManager.getInstance().cancel();
                        updateWakeAnimation(false);
                    }
                } else {
                    VoiceDialogManager.getInstance().idle();
                }
                break;
            case "更新推荐":
                String botAccounts = (String) event.getData();
                // An empty account string ends handling early. Outside first launch, the
                // microphone wakes 800 ms later, and the guide-return stat is recorded once. The
                // command request is sent in both cases.
                if (TextUtils.isEmpty(botAccounts)) return;
                if (!DataStore.isFirstLaunch()) {
                    ColorUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoiceDiscernManager.getInstance().wakeup();
                        }
                    }, 800);
                    if (!DataStore.saveGuideReturnTypeBefore()) {
                        DataStore.SaveGuideReturnType();
                        EventStats.onEvent("TECH_16_GUIDE3_TOMAINPAGE");
                    }
                }
                new CommandPresenter(this).request(ParamsManager.commend(botAccounts));
                break;
            case "展示欢迎语":
                LogUtil.log("WELCOME_TEXT", "data1.getMsg() = " + ((MsgEntity) event.getData()).getMsg());
                // During the guide only the text is shown, so no welcome audio plays over the
                // guide prompts. After the guide, the welcome is shown and played.
                if (!DataStore.isFirstLaunch()) {
                    MsgEntity data = (MsgEntity) event.getData();
                    showWelcomeAndPlay(data);
                } else {
                    MsgEntity data = (MsgEntity) event.getData();
                    showWelcomeText(data);
                }
                break;
            case "新手引导消息":
                // 记录引导中识别到的内容
                speechResult = (String) event.getData();
                advanceGuideStep();
                break;
            case "新手引导用户没说话":
                // When the user said nothing, recognition is stopped and put to sleep before
                // advancing. Step 3 then falls back to the work named in the guide text.
                VoiceDiscernManager.getInstance().stop();
                VoiceDiscernManager.getInstance().dormant();
                advanceGuideStep();
                break;
            case "引导语音":
                if (null == guideEntity) {
                    return;
                }
                // advanceGuideStep has already moved the stored step on before playing each
                // prompt. An error on the step-2 prompt therefore arrives here with step 3 and
                // starts recognition. At step 2, speech stops, the dialog idles and the microphone
                // wakes 500 ms later.
                if (guideEntity.isFirst() && guideEntity.getStep() == 2) {
                    SpeechManager.getInstance().stop();
                    idle();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoiceDiscernManager.getInstance().wakeup();
                        }
                    }, 500L);
                } else if (guideEntity.isFirst() && guideEntity.getStep() == 3) {
                    VoiceDiscernManager.getInstance().start();
                }
                break;
            case "点击新手引导":
                // Setting guideSkipped before advancing makes step 1 show its images without
                // playing the spoken prompt.
                guideSkipped = true;
                advanceGuideStep();
                EventStats.onEvent("GUIDE1_02_CLICK");
                break;
            case "亮屏":
                idle();
                // During first launch only the guide state is reloaded when missing and the guide
                // views stay up. Afterwards every guide view is hidden.
                if (DataStore.isFirstLaunch()) {
                    if (guideEntity == null) {
                        guideEntity = DataStore.getPersonGuide();
                    }
                    break;
                }
                getViewBind().guideImageOne.setVisibility(View.GONE);
                getViewBind().guideImageTwo.setVisibility(View.GONE);
                getViewBind().guideMask.setVisibility(View.GONE);
                getViewBind().guideAnimView.setVisibility(View.GONE);
                break;
            case "没有更多数据了":
                // Once the server reports no more data, load-more is turned off until
                // showRecommend turns it back on.
                getViewBind().refreshLayout.setEnableLoadmore(false);
                getViewBind().refreshLayout.setLoadMoreText(ColorUtils.getString(2131492949));
                break;
            case "加载首页数据异常":
                // 首页已有数据时不显示错误界面
                if (null != recommendWorks && !recommendWorks.isEmpty()) {

                    getViewBind().retryLayout.setVisibility(View.GONE);
                } else {
                    getViewBind().retryLayout.setVisibility(View.VISIBLE);
                }
                hideLoadingDialog();
                getViewBind().refreshLayout.setTag(null);
                break;
            case "语音服务初始化完成":
            case "开始连接BOT":
            default:
                break;
        }
    }

    private void showWelcomeText(MsgEntity data) {
        // 对话版首页同时把欢迎语加入聊天列表
        if (AppConfig.usingMainPageDialogue() && chatAdapter != null) {
            // In chat mode the welcome is also added to the chat list, marked as a left-aligned
            // message.
            chatAdapter.addItem(data.setType(MsgEntity.ItemType.TEXT_LEFT));
            ScrollUtil.scrollToBottom(getViewBind().chatList, chatAdapter.getItemCount());
        }

        if (data != null)
            Log.i("devlog", "MainActivityTT---setWelcomeTextOnly---Welcomes.setText:" + data.getMsg());
        getViewBind().welcomeText.setText(data.getMsg());
    }

    // 播放欢迎语并显示欢迎文本
    private void showWelcomeAndPlay(MsgEntity data) {
        // 对话版首页同时把欢迎语加入聊天列表
        if (AppConfig.usingMainPageDialogue() && chatAdapter != null) {
            chatAdapter.addItem(data.setType(MsgEntity.ItemType.TEXT_LEFT));
            ScrollUtil.scrollToBottom(getViewBind().chatList, chatAdapter.getItemCount());
        }
        if (data != null)
            Log.i("devlog", "MainActivityTT---SetWelcomeText---Welcomes.setText:" + data.getMsg());
        getViewBind().welcomeText.setText(data.getMsg());
        // Audio is played only when the message has an audio URL. Its URI is used in preference to
        // that URL.
        if (!TextUtils.isEmpty(data.getAudioUrl())) {
            VoiceEntity mVoiceEntity = new VoiceEntity();
            mVoiceEntity.setUri(TextUtils.isEmpty(data.getUri()) ? data.getAudioUrl() : data.getUri());
            mVoiceEntity.setAdapter(false);
            mVoiceEntity.setPriority(PlayManager.WELCOME_VOICE);
            if (AppConfig.isDushulangVersion()) {
                // The Dushulang build plays through the cached download path after 500 ms. Other
                // builds keep the screen on until playback completes.
                uiHandler.postDelayed(() -> playTtsVoice(mVoiceEntity), 500L);
            } else {
                // 屏幕常亮
                setKeepScreenOn(true);

                PlayManager.getInstance().playCallback(mVoiceEntity, new PlayManager.onSingleCompletionListener() {
                    @Override
                    public void onCompleteListener() {
                        setKeepScreenOn(false);
                    }

                    @Override
                    public void onBufferingUpdateListener(int percent) {
                    }
                });
            }
        }

        // The show-text preference is applied after playback starts. The car build keeps the
        // welcome views visible even when text is off.
        if (User.get().isShowtext()) {
            getViewBind().textToggle.setImageResource(2131361835);
            getViewBind().welcomeLayout.setVisibility(View.VISIBLE);
            getViewBind().welcomeBubble.setVisibility(View.VISIBLE);
            getViewBind().welcomeText.setVisibility(View.VISIBLE);

        } else {
            getViewBind().textToggle.setImageResource(2131361814);

            if (!AppConfig.isCarVersion()) {
                getViewBind().welcomeLayout.setVisibility(View.GONE);
                getViewBind().welcomeBubble.setVisibility(View.GONE);
                getViewBind().welcomeText.setVisibility(View.GONE);
            }
        }
    }

    private void playTtsVoice(VoiceEntity mVoiceEntity) {
        // The VoiceEntity is passed on unchanged to the cached-download playback in playDowlodTTS.
        playDowlodTTS(mVoiceEntity);
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("wakeupTest", "mainactivity onDestroy");
        // EventBus is unregistered before super so no event reaches this activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        AppCleaner.clean();

        // Other call sites check getService for null; here any exception from unregistering is
        // swallowed instead.
        try {
            AIChatService.getService().unregisterVolumeListener(this);
        } catch (Exception e) {

        }
        // On the Nowada build stopNowadaMic releases the microphone and ends the process 1.5 s
        // later.
        if (AppConfig.isNowadaVersion()) {
            stopNowadaMic();
        }
        // The bound flag is cleared before unbindService, so a second call does not unbind twice.
        if (appServiceConnection != null && appServiceBound) {
            appServiceBound = false;
            unbindService(appServiceConnection);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permissions whose grant result is not PERMISSION_GRANTED are collected. For
        // example, granting storage but refusing RECORD_AUDIO leaves the list holding just
        // RECORD_AUDIO.
        deniedPermissions = new LinkedList<String>();
        for (int i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        for (int i = 0; i < deniedPermissions.size(); ++i) {
            String permissionName = deniedPermissions.get(i);
        }

        // Only the full start-up request is acted on. The stage-2 record-only request leaves the
        // UI as it is.
        if (permissionStage == 1) {
            if (deniedPermissions.isEmpty()) {
                LogUtil.print("用户同意所有请求权限");
                if (AppConfig.isXTCVersion()) {
                    authPresenter = new XtcPresenter(this);
                    XTC_AuthLoginManager.getInstance().GetData();
                }
                initView();
                hideFirstLaunchGuide();
                initWorksList();
                // 界面初始化完成之后再初始化消息
                if (AppConfig.isXTCVersion()) {
                    // XTC builds without a stored code start authorization first; InitStart then
                    // runs from onResp. With a code, InitStart runs at once.
                    if (TextUtils.isEmpty(XTC_AuthLoginManager.XTC_code)) {
                        XTC_AuthLoginManager.getInstance().initXTC(this);
                    } else {
                        InitStart();
                    }
                } else {
                    InitStart();
                }
            } else if (AppConfig.isHuaWeiPhoneVersion()) {
                initView();
                hideFirstLaunchGuide();
                initWorksList();
                InitStart();
            } else {
                // closeApp becomes true if any refused permission cannot be asked again. For
                // example, RECORD_AUDIO refused with "don't ask again" makes
                // shouldShowRequestPermissionRationale return false, so AuthorizationActivity
                // receives type true. A plain refusal returns true there and leaves the type
                // false.
                boolean closeApp = false;
                for (int i = 0; i < deniedPermissions.size(); ++i) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermissions.get(i))) {
                        // 直接拒绝了权限
                        LogUtil.log("deniedPermissions", deniedPermissions.get(i) + "直接拒绝");
                    } else {
                        closeApp = true;
                        // 直接拒绝了权限,并勾选不再询问
                        LogUtil.log("deniedPermissions", deniedPermissions.get(i) + "直接拒绝 并且勾选不在询问");
                    }
                }
                Intent intent = new Intent(this, AuthorizationActivity.class);
                intent.putExtra("type", closeApp);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showCheckVersion(VersionUpdateEntity entity) {
        if (entity == null) {
            return;
        }
        // Both versions are split on dots and compared part by part as integers. For example,
        // server 1.10.0 against local 1.9.5 gives 10 > 9 on the second part, so an update is
        // shown. If either string does not have exactly three parts, no update is reported.
        String[] lVersion = entity.getVersion().split("\\.");
        String[] nVersion = AppInfoUtil.getVersionName().split("\\.");
        hasNewVersion = false;
        // 逐段比较三段式版本号
        if (lVersion.length == nVersion.length && lVersion.length == 3) {
            if (Integer.valueOf(lVersion[0]) > Integer.valueOf(nVersion[0])) {
                hasNewVersion = true;
            } else if (lVersion[0].equals(nVersion[0])) {
                if (Integer.valueOf(lVersion[1]) > Integer.valueOf(nVersion[1])) {
                    hasNewVersion = true;
                } else if (lVersion[1].equals(nVersion[1])
                        && Integer.valueOf(lVersion[2]) > Integer.valueOf(nVersion[2])) {
                    hasNewVersion = true;
                }
            }
        }
        if (hasNewVersion) {
            launchActivity(VersionActivity.class, new ExtraValueSetter() {
                @Override
                public void extraValue(Intent intent) {
                    intent.putExtra("data", entity);
                    intent.putExtra("type", hasNewVersion);
                }
            });
        }
    }

    // 取第二步引导的提示文字
    private String getGuideText() {
        // The last MESSAGE element of the step-2 template wins. Without guide data the built-in
        // sentence is returned, and step 3 takes the quoted work name out of it.
        String GuideElementsMessageType = "MESSAGE";
        String text = "当线条悦动时请对我说我想玩“打开花木兰”";
        List<GuideDataEntity.TemplatesBean.GuideElementsBean> step2Data = getGuideElements(2);
        if (step2Data != null) {
            for (int i = 0; i < step2Data.size(); i++) {
                if (step2Data.get(i).getType().equals(GuideElementsMessageType)) {
                    text = step2Data.get(i).getText();
                }
            }
        }
        return text;
    }

    public String getGuideTextVoiceKey(int step) {
        String GuideElementsMessageType = "MESSAGE";
        // Like getGuideText, the last MESSAGE element's voice key wins. The result is empty when
        // the step has no template or no MESSAGE element.
        String textVoiceKey = "";
        List<GuideDataEntity.TemplatesBean.GuideElementsBean> stepData = getGuideElements(step);
        if (stepData != null) {
            for (int i = 0; i < stepData.size(); i++) {
                if (stepData.get(i).getType().equals(GuideElementsMessageType)) {
                    textVoiceKey = stepData.get(i).getTextVoiceKey();
                }
            }
        }
        LogUtil.log("GUIDE_TEST", "step = " + step + " textVoiceKey = " + textVoiceKey);
        return textVoiceKey;
    }

    private List<GuideDataEntity.TemplatesBean.GuideElementsBean> getGuideElements(int step) {
        GuideDataEntity guideDataEntity = DataStore.getGuideDataEntity();
        if (guideDataEntity != null && guideDataEntity.getTemplates() != null
                && guideDataEntity.getTemplates().size() > 0) {
            // Step 1 reads template 0 and step 2 reads template 1 when it exists. Any other step,
            // or missing data, gives null.
            if (step == 1) {
                return guideDataEntity.getTemplates().get(0).getGuideElements();
            }
            if (step == 2 && guideDataEntity.getTemplates().size() > 1) {
                return guideDataEntity.getTemplates().get(1).getGuideElements();
            }
        }
        return null;
    }

    public void showGuideView(List<Guide2Entity> entity) {
        LogUtil.print("showGuideView");
        // The list is stored as is. The second entry's image key, when present, replaces the
        // default picture in guideImageTwo.
        DataStore.setGuideData(entity);
        if (entity != null && entity.size() > 1 && !TextUtils.isEmpty(entity.get(1).getImageKey())) {
            String imagePathGuideTwo = UrlConst.API.guide_image + entity.get(1).getImageKey();
            ImageLoader.loadImage(getViewBind().guideImageTwo, imagePathGuideTwo, 2131362141, 250, 220);
        } else {
            ImageLoader.loadResource(getViewBind().guideImageTwo, 2131362141, 250, 220);
        }
    }

    @Override
    public void loadGuideData(GuideDataEntity entity) {
        if (entity != null && entity.getTemplates() != null && entity.getTemplates().size() > 0) {
            // The entity is stored before the images load, so getGuideElements and
            // getAutoScrollSpeed can read it right away. With a single template the method returns
            // here, before the default-image and guide-start code below.
            DataStore.setGuideDataEntity(entity);
            List<GuideDataEntity.TemplatesBean.GuideElementsBean> step1Data = entity.getTemplates().get(0).getGuideElements();
            loadGuideImages(1, step1Data);
            if (entity.getTemplates().size() < 2) {
                return;
            }
            List<GuideDataEntity.TemplatesBean.GuideElementsBean> step2Data = entity.getTemplates().get(1).getGuideElements();
            loadGuideImages(2, step2Data);
            guideLoaded = true;
        }
        // 没有引导数据时使用默认引导图
        if (AppConfig.isCarVersion()) {
            // When no server images were loaded, default resources fill both guide images: full
            // screen on the car build, 250 by 220 elsewhere.
            if (!guideLoaded) {
                guideLoaded = true;
                ImageLoader.loadResource(getViewBind().guideImageOne, 2131362140, ColorUtils.getScreenWidth(), ColorUtils.getScreenHeight());
                ImageLoader.loadResource(getViewBind().guideImageTwo, 2131362142, ColorUtils.getScreenWidth(), ColorUtils.getScreenHeight());
            }
        } else if (!guideLoaded) {
            guideLoaded = true;
            LogUtil.log("loadImage", "loadGuideData entity is null");
            ImageLoader.loadResource(getViewBind().guideImageOne, 2131362139, 250, 220);
            ImageLoader.loadResource(getViewBind().guideImageTwo, 2131362141, 250, 220);
        }
        // Non-XTC builds start the guide here, or skip it when the template had no image. XTC
        // builds do this in InitStart.
        if (!AppConfig.isXTCVersion()) {
            if (guideNoImage) {
                finishGuideFlow();
            } else {
                advanceGuideStep();
            }
        }
    }

    private void loadGuideImages(int step, List<GuideDataEntity.TemplatesBean.GuideElementsBean> entity) {
        // Every IMAGE element loads into the image view for its step, with a default resource as
        // placeholder. A template with no IMAGE element sets guideNoImage, which is never cleared
        // in this class.
        String GuideElementsImageType = "IMAGE";
        boolean loadImage = false;
        for (int i = 0; i < entity.size(); i++) {
            if (entity.get(i).getType().equals(GuideElementsImageType)) {
                if (step == 1) {
                    if (AppConfig.isCarVersion()) {
                        String imagePathGuideOne = UrlConst.API.guide_image + entity.get(i).getImageKey();
                        ImageLoader.load(getViewBind().guideImageOne, imagePathGuideOne, 2131362140,
                                ColorUtils.getScreenWidth(), ColorUtils.getScreenHeight());
                    } else {
                        ImageLoader.load(getViewBind().guideImageOne,
                                UrlConst.API.guide_image + entity.get(i).getImageKey(), 2131362139, 250, 220);
                    }
                } else if (step == 2) {
                    if (AppConfig.isCarVersion()) {
                        String imagePathGuideTwo = UrlConst.API.guide_image + entity.get(i).getImageKey();
                        ImageLoader.load(getViewBind().guideImageTwo, imagePathGuideTwo, 2131362142,
                                ColorUtils.getScreenWidth(), ColorUtils.getScreenHeight());
                    } else {
                        ImageLoader.load(getViewBind().guideImageTwo,
                                UrlConst.API.guide_image + entity.get(i).getImageKey(), 2131362141, 250, 220);
                    }
                }
                loadImage = true;
            }
        }
        // 引导数据中没有图片时跳过引导
        if (!loadImage) {
            guideNoImage = true;
        }
    }

    // 跳过新手引导，播放完引导语音后结束首次启动
    private void finishGuideFlow() {
        // GuideFlag.playing stays true until the skip prompt (priority SKIP_GUIDE_VOICE) ends or fails. Only
        // then are first launch cleared, auto-scroll started and the screen allowed to sleep. The
        // guide is stored as step 6 and not first, so later advanceGuideStep calls fall through to
        // the default case.
        GuideFlag.playing = true;
        // The stored guide is updated in place when it exists, or a new one is created, so
        // guideEntity and DataStore hold the same object at step 6.
        GuideEntity personGuide = DataStore.getPersonGuide();
        guideEntity = personGuide;
        if (personGuide == null) {
            guideEntity = new GuideEntity(6, false);
        } else {
            personGuide.setStep(6);
            guideEntity.setFirst(false);
        }
        DataStore.setPersonGuide(guideEntity);
        getViewBind().guideImageOne.setVisibility(View.GONE);
        getViewBind().guideImageTwo.setVisibility(View.GONE);
        getViewBind().guideMask.setVisibility(View.GONE);
        getViewBind().guideAnimView.stopAnim();
        if (AppConfig.isCarVersion()) {
            getViewBind().carVoiceButton.setVisibility(View.VISIBLE);
        } else {
            getViewBind().voiceButton.setVisibility(View.VISIBLE);
        }
        // The voice dialog is shown and the guide images hidden before the skip prompt plays, so
        // the normal voice entry is usable right away.
        VoiceDialogManager.getInstance().show(this);
        OffflGuideView();
        SpeechManager.getInstance().play(getGuideTextVoiceKey(1), PlayManager.SKIP_GUIDE_VOICE, new SpeechManager.ISpeechListener() {
            @Override
            public void onError() {
                GuideFlag.playing = false;
                DataStore.firstLaunch(false);
                refreshAutoScroll();
                setKeepScreenOn(false);
            }

            @Override
            public void onSuccess() {
                PlayManager.getInstance().addOnPlayStateListener(new PlayManager.OnPlayStateListener() {
                    @Override
                    public void onState(int state, VoiceEntity voice) {
                        // Only the completed or stopped state of the skip-guide voice ends the skip
                        // flow. Other voices reaching those states are ignored.
                        if ((state == PlayManager.STATE_COMPLETED || state == PlayManager.STATE_STOPPED) && voice.getPriority() == PlayManager.SKIP_GUIDE_VOICE) {
                            GuideFlag.playing = false;
                            DataStore.firstLaunch(false);
                            refreshAutoScroll();
                            setKeepScreenOn(false);
                        }
                    }
                });
            }
        });
        // The skip stat is sent only the first time, guarded by the same stored marker the "更新推荐"
        // case uses.
        if (!DataStore.saveGuideReturnTypeBefore()) {
            DataStore.SaveGuideReturnType();
            EventStats.onEvent("TECH_17_GUIDE_SKIP");
        }
    }

    // 推进新手引导到下一步
    private void advanceGuideStep() {
        // Reads the step from DataStore and moves it forward: 1 to 2, 2 to 3, 3 to 6. Any other
        // value, such as 6, is set to 6 and marked not first. The new state is saved at the end.
        switch ((guideEntity = DataStore.getPersonGuide()).getStep()) {
            case 1: {
                EventStats.onEvent("GUIDE1_05_STEP1");
                guideEntity.setStep(2);
                // Step 1 wakes the recognizer, then after 1 s shows the first guide image and
                // mask. The step-1 prompt plays unless the user tapped; if it fails, the
                // microphone wakes 500 ms later.
                BaiDuVoiceManager.getInstance().dormant(false);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getViewBind().guideImageOne.setVisibility(View.VISIBLE);
                        getViewBind().guideMask.setVisibility(View.VISIBLE);
                        if (!guideSkipped) {
                            SpeechManager.getInstance().play(getGuideTextVoiceKey(1), PlayManager.LEVEL_GUIDE,
                                    new SpeechManager.ISpeechListener() {
                                        @Override
                                        public void onError() {
                                            uiHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    VoiceDiscernManager.getInstance().wakeup();
                                                }
                                            }, 500L);
                                        }

                                        @Override
                                        public void onSuccess() {
                                        }
                                    });
                        }
                    }
                }, 1000L);
                if (AppConfig.isDushulangVersion()) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getViewBind().guideAnimView.setVisibility(View.VISIBLE);
                            getViewBind().guideAnimView.startAnim();
                        }
                    }, 500L);
                }
                break;
            }
            case 2: {
                EventStats.onEvent("GUIDE1_07_STEP2");
                // Step 2 hides the voice entry, so the user speaks to the guide instead of opening
                // a dialogue. It shows the listening animation and the second image, then plays
                // the step-2 prompt.
                guideEntity.setStep(3);
                getViewBind().guideImageOne.setVisibility(View.GONE);
                if (AppConfig.isCarVersion()) {
                    getViewBind().carVoiceButton.setVisibility(View.GONE);
                } else {
                    getViewBind().voiceButton.setVisibility(View.GONE);
                }
                if (AppConfig.usingMainPageDialogue()) {
                    getViewBind().micButton.setClickable(false);
                }
                if (AppConfig.usingMainPageDialogue()) {
                    updateWakeAnimation(true);
                } else {
                    getViewBind().guideAnimView.setVisibility(View.VISIBLE);
                    getViewBind().guideAnimView.startAnim();
                }
                getViewBind().guideImageTwo.setVisibility(View.VISIBLE);
                getViewBind().welcomeText.setVisibility(View.GONE);
                VoiceDialogManager.getInstance().hide();
                SpeechManager.getInstance().stop();
                SpeechManager.getInstance().play(getGuideTextVoiceKey(2), PlayManager.LEVEL_GUIDE, new SpeechManager.ISpeechListener() {
                    @Override
                    public void onError() {
                        EventBus.getDefault().post(new EventBusEntity("引导语音"));
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                // 超时仍停留在第三步时自动进入下一步
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // guideEntity is read when the 12 s timer fires. If a speech or no-speech
                        // event has already moved the guide to 6, nothing happens; if the step is
                        // still 3, step 3 runs now.
                        if (guideEntity.getStep() == 3) {
                            advanceGuideStep();
                        }
                    }
                }, 12000L);
                break;
            }
            case 3:
                EventStats.onEvent("GUIDE3_01_STEP3");
                setKeepScreenOn(false);
                // Step 3 ends first launch, lets the screen sleep, restores the voice entry and
                // opens DialogueActivity on the spoken or quoted work.
                DataStore.firstLaunch(false);
                guideEntity.setStep(6);
                getViewBind().guideImageOne.setVisibility(View.GONE);
                getViewBind().guideImageTwo.setVisibility(View.GONE);
                getViewBind().guideMask.setVisibility(View.GONE);
                getViewBind().guideAnimView.stopAnim();
                if (AppConfig.isCarVersion()) {
                    getViewBind().carVoiceButton.setVisibility(View.VISIBLE);
                } else {
                    getViewBind().voiceButton.setVisibility(View.VISIBLE);
                }
                if (AppConfig.usingMainPageDialogue()) {
                    getViewBind().micButton.setClickable(true);
                }
                VoiceDialogManager.getInstance().show(this);
                if (!TextUtils.isEmpty(speechResult)) {
                    // 用识别到的内容打开作品
                    WorksEntity entity = new WorksEntity();
                    entity.setWorkName(speechResult);
                    launchActivity(DialogueActivity.class, new ExtraValueSetter() {
                        @Override
                        public void extraValue(Intent intent) {
                            intent.putExtra("data", entity);
                            intent.putExtra("mode", false);
                        }
                    });
                    HashMap<String, String> map = new HashMap<>();
                    map.put("speech_result", speechResult);
                    EventStats.onEventWithMap("GUIDE2_01_SPEECH_RESULT", map);
                } else {
                    // 没有识别结果时打开引导文字中引号内的作品
                    WorksEntity entity = new WorksEntity();
                    String guideText = getGuideText();
                    // The text between the Chinese quotation marks becomes the work name. With the
                    // default sentence that is 打开花木兰. With no opening mark, indexOf gives -1 and
                    // the start becomes 0. With no closing mark, the text runs to the end.
                    int startIndex = guideText.indexOf("“") + 1;
                    int endIndex = guideText.indexOf("”");
                    if (endIndex < 0 || endIndex > guideText.length()) {
                        endIndex = guideText.length();
                    }
                    String substring = guideText.substring(startIndex, endIndex);
                    entity.setWorkName(substring);
                    launchActivity(DialogueActivity.class, new ExtraValueSetter() {
                        @Override
                        public void extraValue(Intent intent) {
                            intent.putExtra("data", entity);
                            intent.putExtra("mode", false);
                        }
                    });
                    EventStats.onEvent("GUIDE2_01_NO_SPEECH_RESULT");
                }
                OffflGuideView();
                break;
            default:
                guideEntity.setStep(6);
                guideEntity.setFirst(false);
                OffflGuideView();
                break;
        }
        // Saving after the switch keeps DataStore current, so the next call or a restart resumes
        // from the right step.
        DataStore.setPersonGuide(guideEntity);
    }

    private class AIChatConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                if (service instanceof AIChatService.AIChatBinder) {
                    AIChatService.AIChatBinder aiChatBinder = (AIChatService.AIChatBinder) service;
                    // When the bound service is AIChatService, this activity registers for volume
                    // callbacks; any failure is only printed.
                    aiChatBinder.getService().registerVolumeListener(MainActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    // 在后台等待 view 的可见性变为指定值后在主线程执行 runnable
    public void ThreadUiLoad(View view, int i, Runnable runnable) {
        // A pool thread checks the view every 50 ms. As soon as its visibility equals i, the
        // runnable is posted to the UI thread once. The loop keeps going until that match happens.
        if (null == view) {
            return;
        }
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                boolean isrun = true;
                while (isrun) {
                    try {
                        Thread.sleep(50);
                        if (null != view) {
                            if (view.getVisibility() == i) {
                                isrun = false;
                                if (null != runnable) {
                                    ColorUtils.runOnUi(runnable);
                                }
                            }
                        } else {
                            isrun = false;
                            if (null != runnable) {
                                ColorUtils.runOnUi(runnable);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void OffflGuideView() {
        // Only the two guide images are hidden; the mask and animation are left as they are.
        getViewBind().guideImageOne.setVisibility(View.GONE);
        getViewBind().guideImageTwo.setVisibility(View.GONE);
    }

    public void getGuestToken(TokenEntity data) {
        // The guest token is stored and applied to the user. The exit message is sent unless the
        // launch named a work, then the token request is made.
        DataStore.setTokenEntity(data);
        User.setToken(data);
        if (workName == null)
            AIChatService.sendMessageExit("退出作品");
        new TokenPresenter(this).request(null);
    }

    @Override
    public void getTokenGuest(TokenEntity data) {
        // An account bound to a phone opens LoginActivity, except during first launch, and records
        // the binding. Otherwise the token is stored and the user info is fetched, which ends in
        // showUserInfoData.
        if (data.isBindPhone()) {
            // 首次启动时不跳转登录
            if (!DataStore.isFirstLaunch()) {
                launchActivity(LoginActivity.class, new ExtraValueSetter() {

                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("BindPhone", false);
                    }
                });
            }
            User.SetIsBindPhone(data.isBindPhone());
        } else {
            DataStore.setTokenEntity(data);
            User.setToken(data);
            new UserInfoPresenter(this).request(null);
        }
    }

    @Override
    public void showUserInfoData(UserEntity data) {

        User.set(data.getData());
    }

    // 优先播放已缓存的推荐语音，否则下载后播放并缓存路径
    public void playDowlodTTS(VoiceEntity mVoiceEntity) {
        // One downloaded path is kept under "RecommendTTS", without the URL in the key. While that
        // file exists, every call plays it. Otherwise the audio is downloaded to the "mp3"
        // external folder under a random name, its path is saved, and it is played. A failed
        // download plays nothing.
        String recommendTTS = (String) PrefUtil.get(this, "RecommendTTS", "");
        if (!TextUtils.isEmpty(recommendTTS) && new File(recommendTTS).exists()) {
            mVoiceEntity.setUri(recommendTTS);
            PlayManager.getInstance().play(mVoiceEntity);
        } else {
            OkGo.get(mVoiceEntity.getUri()).tag(requestTag)
                    .execute(new FileCallback(ProjectApplication.getInstance().getExternalFilesDir("mp3").toString(),
                            UUID.randomUUID() + ".mp3") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            String filePath = file.getAbsolutePath();
                            PrefUtil.put("RecommendTTS", filePath);
                            mVoiceEntity.setUri(filePath);
                            PlayManager.getInstance().play(mVoiceEntity);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                        }
                    });
        }
    }

    private void showWakeAnimation() {
        if (getViewBind().wakeAnimView != null) {
            getViewBind().wakeAnimView.setVisibility(View.VISIBLE);
            // On the Audi build the animation does not play during first launch, but the view,
            // icon and "我在听" hint still change. A repeat count of -1 keeps it looping until
            // hideWakeAnimation cancels it.
            if (AppConfig.isAuDiVersion()) {
                if (!DataStore.isFirstLaunch()) {
                    getViewBind().wakeAnimView.setAnimation("wake_xiaowu.json");
                    getViewBind().wakeAnimView.setRepeatCount(-1);
                    getViewBind().wakeAnimView.playAnimation();
                }
            } else {
                getViewBind().wakeAnimView.setAnimation("wake_xiaowu.json");
                getViewBind().wakeAnimView.setRepeatCount(-1);
                getViewBind().wakeAnimView.playAnimation();
            }
            getViewBind().micIcon.setImageResource(2131362175);
            getViewBind().wakeHint.setText("我在听");
        }
    }

    private void hideWakeAnimation() {
        // Undoes showWakeAnimation. The Audi build skips cancelling during first launch, since
        // nothing was started then. The mic icon is restored with the same per-build choice as
        // initView.
        if (getViewBind().wakeAnimView != null) {
            getViewBind().wakeAnimView.setVisibility(View.GONE);
            if (AppConfig.isAuDiVersion()) {
                if (!DataStore.isFirstLaunch()) {
                    getViewBind().wakeAnimView.cancelAnimation();
                }
            } else {
                getViewBind().wakeAnimView.cancelAnimation();
            }
            // 设置麦克风图标
            if (AppConfig.isPhoneVersion() || AppConfig.isCarVersion()) {
                getViewBind().micIcon.setImageResource(2131362174);
            } else {
                getViewBind().micIcon.setImageResource(2131362173);

            }
            getViewBind().wakeHint.setText("对我说\n“你好晓悟”\n唤醒我");
        }
    }

    // 通知车机语音助手占用麦克风
    private void startNowadaMic() {
        // Broadcasts that this app holds the microphone; onDestroy sends the matching release.
        String ACTION_TXZ_MIC_STATE = "com.nwd.voice.ACTION_TXZ_MIC_STATE";
        String EXTRA_STATE_MIC = "extra_state_mic";
        Intent intent = new Intent(ACTION_TXZ_MIC_STATE);
        intent.putExtra(EXTRA_STATE_MIC, true);
        sendBroadcast(intent);
    }

    // 释放麦克风后延迟退出进程
    private void stopNowadaMic() {
        String ACTION_TXZ_MIC_STATE = "com.nwd.voice.ACTION_TXZ_MIC_STATE";
        String EXTRA_STATE_MIC = "extra_state_mic";
        Intent intent = new Intent(ACTION_TXZ_MIC_STATE);
        intent.putExtra(EXTRA_STATE_MIC, false);
        sendBroadcast(intent);
        // After the release broadcast, the process ends 1.5 s later on this activity's handler.
        uiHandler.postDelayed(() -> System.exit(0), 1500L);
    }

    /**
     * The keep-screen-on flag is set on the root layout, so it holds only while that view is
     * shown; nothing changes while the activity is finishing.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            if (!isFinishing()) {
                getViewBind().rootLayout.setKeepScreenOn(true);
            }
        } else {
            if (!isFinishing()) {
                getViewBind().rootLayout.setKeepScreenOn(false);
            }
        }
    }

    //region 动态权限

    /**
     * 请求权限
     */
    private void requestPermissions() {
        String[] permissionsString;
        // The HuaWei phone, Audi and Porsche builds ask for storage and recording. Other builds
        // also ask for READ_PHONE_STATE.
        if (AppConfig.isHuaWeiPhoneVersion()) {
            permissionsString = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        } else if (AppConfig.isAuDiVersion() || AppConfig.isPorscheVersion()) {
            permissionsString = new String[]
                    {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    };
        } else {
            permissionsString = new String[]
                    {
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    };
        }

        ActivityCompat.requestPermissions(this, permissionsString, 1);
        // The stage is set after the request call; the result is delivered later, so
        // onRequestPermissionsResult sees stage 1.
        permissionStage = 1;
    }

    private void requestRecordPermission() {
        // The same request code as the start-up request is used. Stage 2 makes
        // onRequestPermissionsResult skip rebuilding the UI.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.RECORD_AUDIO
        }, 1);
        permissionStage = 2;
    }

    // 华为手机版需先检查录音权限
    private boolean checkRecordPermission() {
        // Builds other than the HuaWei phone pass at once. There, a missing RECORD_AUDIO
        // permission starts a stage-2 request, shows a toast and returns false, so the caller
        // stops.
        if (!AppConfig.isHuaWeiPhoneVersion()) {
            return true;
        }
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission();
            Toast.makeText(ProjectApplication.getInstance(), "没有录音权限,无法使用该功能", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
    //endregion

}
