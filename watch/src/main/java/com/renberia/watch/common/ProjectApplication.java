/*
 * Boots the app process and holds app-wide navigation and lifecycle state. onCreate resolves the
 * account server, loads config and user state, wires a main-thread and a background handler into
 * MainHandler, and picks channel bot keys from manifest metadata. It then moves OkGo HTTP
 * defaults, crash reporting and a repeating network-signal check onto a pool thread. A lifecycle
 * listener sends voice recognition to sleep and stops playback when the app goes to the
 * background, wakes voice on the next resume, and records each resumed activity as mTopActivity.
 * That activity and BaseActivity's list are what the navigation helpers and the three-minute
 * dialogue timeout work from.
 */
package com.renberia.watch.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import lib.core.common.MainHandler;
import lib.core.common.log.config.LogConfig;

import com.dravavio.comm.util.CommLogger;
import com.dravavio.comm.util.ZipUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.activity.StoryActivity;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.helper.AppFrontBackHelper;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.util.AppInitializer;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.DeviceIdUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.ToastUtil;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;
import com.renberia.watch.net.HttpLoggingInterceptor;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;

public class ProjectApplication extends MultiDexApplication {

    public static final String TAG = "TIME_CONSUME";
    /**
     * Assigned in onCreate and null before it; setAppConfig and MainHandler.init read it through
     * this field.
     */
    private static ProjectApplication mProjectApplication;
    /**
     * Set by onBack when voice and playback are shut down, and cleared by the next
     * onActivityResumed, which is the only place voice is woken again.
     */
    private boolean mIsEnterBackstage = false;
    /**
     * Public and static, written only from outside this class; isResumed() just returns it.
     */
    public static boolean isResumed;
    /**
     * True while a bot session runs: startBackTimeHideFlowGuide sets it and its timeout clears it.
     * While true, returnDialogActivity(String) skips its event post.
     */
    public boolean inBotWork;
    /**
     * True between onFront and the next onBack; onBack reads it before clearing it.
     */
    private boolean isOnFront;
    /**
     * Start of the dialogue idle window. It is public, so moving it forward extends the
     * three-minute timeout.
     */
    public long mTimeHideFlowGuide;
    private AppFrontBackHelper mAppFrontBackHelper;
    /**
     * Stop flag for the idle-timeout polling loop: true ends the loop, and
     * startBackTimeHideFlowGuide sets it back to false.
     */
    private boolean isDestory = false;
    /**
     * One timestamp shared by every isFast caller, so a toast allowed in one signal case holds
     * back the other cases too. Starts at 0, so the first call is never "fast".
     */
    private long mLastClick = 0;
    /**
     * Updated on every activity resume and null until the first one. The launch helpers start new
     * screens from it.
     */
    private Activity mTopActivity;
    /**
     * Entry names returned by the first unzip in initZIPResource; fileCheckTask extracts the same
     * names a second time.
     */
    private List<String> mCheckFileNames;
    private boolean mNeedRecord;
    private boolean mScreenLock;
    private long mesgEnd;
    private long mesgStart;

    public static ProjectApplication getInstance() {
        return mProjectApplication;
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initServerUrl();
        AppConfig.init(this);
        // Assigned before MainHandler.init and setAppConfig, both of which reach the application
        // through getInstance() or this field.
        mProjectApplication = this;
        // Its looper runs tasks off the main thread for the life of the process; it is never quit.
        HandlerThread handlerThread = new HandlerThread("background_task");
        handlerThread.start();
        // onCreate runs on the main thread, so the no-argument Handler is bound to the main
        // looper; the second Handler runs on the background thread.
        MainHandler.init(ProjectApplication.getInstance(), new Handler(), new Handler(handlerThread.getLooper()),
                Process.myTid());
        LogConfig.getInstance().setLogPath(ColorUtils.getRootPath() + "log/");
        LogConfig.getInstance().setSaveLog(AppConfig.sIsSaveLog);
        User.init();
        setAppConfig();
        // Car builds skip AppInitializer; all other builds run it.
        if (!AppConfig.isCarVersion()) {
            AppInitializer.init(this);
        }
        initOKGo();
        registerFrontBack();
        // The voice service (wake word, chat) and the story player's service run for the whole app.
        startService(new Intent(this, AIChatService.class));
        startService(new Intent(this, StoryService.class));
    }

    private void initServerUrl() {
        // Plain http is chosen only for API 16 through 21; everything else gets https. For
        // example, API 19 gives http, while API 23 or API 15 gives https.
        UrlConst.ACCOUNT_DEBUG = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? "http://sdk-test.service.example/" :
                "https://sdk-test.service.example/";
        UrlConst.ACCOUNT_RELEASE = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.JELLY_BEAN ? "http://sdk.service.example/" : "https://sdk.service.example/";

        // AppConfig.isDebug chooses which of the two URLs becomes the live account server.
        UrlConst.ACCOUNT_SERVER = AppConfig.isDebug ? UrlConst.ACCOUNT_DEBUG : UrlConst.ACCOUNT_RELEASE;
        // A server named by the settings (a test server in test runs) comes first.
        String settingServer = UrlConst.settingServer();
        if (settingServer != null) {
            UrlConst.ACCOUNT_SERVER = settingServer;
        }
    }

    private void initOKGo() {
        // The work below runs on a pool thread, so OkGo setup, crash reporting, the signal check
        // and receiver registration finish at some point after onCreate has returned.
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                OkGo.init(getInstance());
                try {
                    // Every request carries the channel's bot key as App-Channel-Id, plus the
                    // default user agent with the SDK version appended.
                    HttpHeaders herders = new HttpHeaders("App-Channel-Id", Const.getBotKey());
                    herders.put(HttpHeaders.HEAD_KEY_USER_AGENT, HttpHeaders.getUserAgent() + " CentSDK/" +
                    DeviceIdUtils.getSdkVersion());
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("okHttp_url");
                    loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);      //log打印级别，决定了log打印的内容
                    loggingInterceptor.setColorLevel(Level.INFO);                             //log颜色级别
                    // Called inside the try block, so an exception here also skips the OkGo
                    // settings, the signal check and the broadcast registration that follow.
                    initBugly();
                    // Sets 30 s to connect and 60 s each to read and write, turns caching off,
                    // allows three retries and keeps cookies across runs.
                    OkGo.getInstance().setConnectTimeout(30000)               //全局的连接超时时间
                            .setReadTimeOut(60000)              //全局的读取超时时间
                            .setWriteTimeOut(60000)                //全局的写入超时时间
                    .addInterceptor(loggingInterceptor).setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore())
                    .addCommonHeaders(herders);              //设置全局公共头
                    //检查网络信号
                    if (AppConfig.isCarVersion()) {
                        // Car builds run the signal check only below API 23; all other builds
                        // always run it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            startCheckPing();
                        }
                    } else {
                        startCheckPing();
                    }

                    registerBroadcast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reposts itself every 3.5 s through MainHandler's handler with no stop condition, so once
     * started the check runs for as long as the process lives.
     */
    private void startCheckPing() {
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNetWorkInfo();
                startCheckPing();
            }
        }, 3500);
    }

    private void registerBroadcast() {
        // Receivers are registered only for the YanQiang channel build.
        if (AppConfig.isYanQiangVersion()) {
            CommLogger.log("注册广播registerBroadcast");
            com.renberia.watch.receiver.ReceiverManager.register();
        }
    }

    /**
     * 判断两次操作连续快慢快慢
     *
     * @param sec 毫秒
     *
     * @return true： 小于规定时间，返回快
     */
    public boolean isFast(long sec) {
        // Returns false and records the time when at least sec ms have passed since the last
        // recorded time; otherwise it returns true and leaves the time unchanged. The window
        // therefore counts from the last allowed call. For example, after a stamp at t=0, a call
        // with 30000 at t=10000 returns true, and one at t=31000 returns false and moves the
        // stamp.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClick >= sec) {
            mLastClick = currentTime;
            return false;
        }
        return true;
    }

    /**
     * 检查网络状态，无网络或wifi信号弱时提示
     */
    private void getNetWorkInfo() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
        // Having no active network is handled like an unavailable one: a toast at most once every
        // 30 s, and no RSSI check.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            if (!isFast(30 * 1000)) {
                showMsg("没有可用网络");
            }
            return;
        }
        // Only Wi-Fi has a case here; mobile and other network types fall through with no message.
        switch (activeNetworkInfo.getType()) {
            case (ConnectivityManager.TYPE_WIFI):
                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int strength = wifiInfo.getRssi();
                // An RSSI above 0 or below -100 dBm is read as no signal. For example, an RSSI of
                // 1 shows "no signal" at most once every 30 s.
                if (strength > 0 || strength < -100) {
                    if (!isFast(30 * 1000)) {
                        showMsg("当前无信号");
                    }
                    LogUtil.info("ProjectApplication", "当前为wifi网络，无信号" + strength);
                    return;
                }
                // A reading from 0 to -60 dBm counts as good, so nothing is shown.
                if (strength <= 0 && strength >= -60) {
                    return;
                }
                // For -61 to -70 dBm, the weak-signal toast shows only if no toast of any kind was
                // allowed in the last 12 hours (43,200,000 ms).
                if (strength < -60 && strength >= -70) {
                    LogUtil.info("ProjectApplication", "当前为wifi网络，当前信号弱" + strength);
                    if (!isFast(12 * 1000 * 60 * 60L)) {
                        showMsg("当前信号弱");
                    }
                    return;
                }
                // For -71 to -100 dBm, the poor-signal toast needs an 8 s gap. For example, a weak
                // toast at t followed by a poor reading at t+5 s is held back because the shared
                // stamp is only 5 s old.
                if (strength < -70 && strength >= -100) {
                    if (!isFast(8 * 1000)) {
                        showMsg("当前信号差");
                    }
                }
                break;
        }
    }

    private void showMsg(final String s) {
        // Goes through ColorUtils.runOnUiThread, so callers on any thread, such as the handler
        // that runs the signal check, can show a toast.
        ColorUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(s);
            }
        });
    }

    private void initBugly() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process (name equal to the package) uploads reports. A null name, meaning
        // /proc could not be read, also counts as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // Uses the channel that setAppConfig has already read from the manifest.
        strategy.setAppChannel(AppConfig.CHANNEL_NAME_VALUE);
        LogUtil.debug("AppConfig.getChannel()" + AppConfig.CHANNEL_NAME_VALUE);
        strategy.setAppPackageName(packageName);
        // Crash reports go to the server the settings name (a test server in test runs).
        String settingServer = UrlConst.settingServer();
        if (settingServer != null) {
            // Reports go to the server named in settings, with the fixed "rqd/async" path
            // appended.
            CrashReport.setServerUrl(settingServer + "rqd/async");
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        // Creates the crash directory and installs CrashHandler once Bugly has been set up.
        initCrash();
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     *
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name followed by NUL-separated arguments with
            // no newline, so readLine gets all of it.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes characters at or below the space character, which includes the
                // trailing NULs, leaving the process name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when the read throws. An empty cmdline instead returns null from readLine
        // on the path above.
        return null;
    }

    /**
     * 初始化 data 目录资源,20秒后执行检查
     */
    private void initZIPResource() {
        try {
            getClass().getResourceAsStream("/assets/data");
            // The APK file itself is opened as a zip, and its entries under assets/data/ are
            // extracted into the data folder under the app root path.
            String targetName = ColorUtils.getContext().getPackageResourcePath();

            mCheckFileNames = ZipUtils.unzip(targetName, "assets/data/", ColorUtils.getRootPath() + "data/");

        } catch (IOException e) {
            CommLogger.logTag("Tag", "Decompression file error：" + e);
        }
        // Scheduled even when the unzip fails; mCheckFileNames then stays null and the check only
        // logs "file is empty".
        MainHandler.getHandler().postDelayed(fileCheckTask, 20000);
    }

    private Runnable fileCheckTask = new Runnable() {
        @Override
        public void run() {
            if (mCheckFileNames != null && mCheckFileNames.size() > 0) {
                try {
                    String targetName = ColorUtils.getContext().getPackageResourcePath();
                    // Extracts only the names listed by the first unzip, this time into the app's
                    // private data directory.
                    ZipUtils.unzipFiles(targetName, "assets/data/", ColorUtils.getContext().getApplicationInfo().dataDir, mCheckFileNames);
                } catch (IOException e) {
                    e.printStackTrace();
                    CommLogger.logTag("Tag", "file unZip fail");
                }
            } else {
                CommLogger.logTag("Tag", "file is empty");
            }
        }
    };

    /**
     * 根据渠道名称设置appKey
     */
    private void setAppConfig() {
        try {
            PackageManager packageManager = mProjectApplication.getPackageManager();
            ApplicationInfo info;
            info = packageManager.getApplicationInfo(mProjectApplication.getPackageName(), PackageManager
                    .GET_META_DATA);
            Bundle bundle;
            if (info != null && (bundle = info.metaData) != null) {
                // The cast throws if the Channel_Name value is not a String; the catch below
                // swallows that, and all keys and the channel stay unchanged.
                String channelNameValue = (String) bundle.get("Channel_Name");
                CommLogger.logTag("Tag", "channel_name_value:" + channelNameValue);
                if (!TextUtils.isEmpty(channelNameValue)) {
                    // Stored even for channels not listed below. Such a channel changes
                    // CHANNEL_NAME_VALUE (used by crash reporting) but leaves Const's keys as they
                    // were.
                    AppConfig.CHANNEL_NAME_VALUE = channelNameValue;
                    // Each case sets both a debug and a release key; Const.getBotKey() then
                    // supplies the header value in initOKGo, which onCreate calls after this
                    // method.
                    switch (channelNameValue) {
                        case "android":
                            Const.KEY_DEBUG = "<DEBUG_BOT_KEY_1>";
                            Const.KEY_RELEASE = "<RELEASE_BOT_KEY_1>";
                            break;
                        case "sanjitongchuang":
                            Const.KEY_DEBUG = "<DEBUG_BOT_KEY_1>";
                            Const.KEY_RELEASE = "<RELEASE_BOT_KEY_2>";
                            break;
                        case "qihu360":
                            Const.KEY_DEBUG = "<DEBUG_BOT_KEY_2>";
                            Const.KEY_RELEASE = "<RELEASE_BOT_KEY_3>";
                            break;
                        case "xiaotiancai":
                            Const.KEY_DEBUG = AppConfig.KEY_XIAOTIANCAI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_XIAOTIANCAI_RELEASE;
                            break;
                        case "yanqiang":
                            Const.KEY_DEBUG = AppConfig.KEY_YANQIANG_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_YANQIANG_RELEASE;
                            break;
                        case "diwo":
                            Const.KEY_DEBUG = AppConfig.KEY_DIWO_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_DIWO_RELEASE;
                            break;
                        case "xiaoxun":
                            Const.KEY_DEBUG = AppConfig.KEY_XIAOXUN_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_XIAOXUN_RELEASE;
                            break;
                        case "dushulang":
                            Const.KEY_DEBUG = AppConfig.KEY_DUSHULANG_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_DUSHULANG_RELEASE;
                            break;
                        case "kuwo":
                            Const.KEY_DEBUG = AppConfig.KEY_KUWO_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_KUWO_RELEASE;
                            break;
                        case "huawei":
                            Const.KEY_DEBUG = AppConfig.KEY_HUAWEI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_HUAWEI_RELEASE;
                            break;
                        case "dingwei":
                            Const.KEY_DEBUG = AppConfig.KEY_DINGWEI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_DINGWEI_RELEASE;
                            break;
                        case "yingmote":
                            Const.KEY_DEBUG = AppConfig.KEY_YINGMOTE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_YINGMOTE_RELEASE;
                            break;
                        case "bubugao":
                            Const.KEY_DEBUG = AppConfig.KEY_BUBUGAO_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_BUBUGAO_RELEASE;
                            break;
                        case "audi":
                            Const.KEY_DEBUG = AppConfig.KEY_AUDI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_AUDI_RELEASE;
                            break;
                        case "huaweiphone":
                            Const.KEY_DEBUG = AppConfig.KEY_HUAWEIPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_HUAWEIPHONE_RELEASE;
                            break;
                        case "ailabi":
                            Const.KEY_DEBUG = AppConfig.KEY_AILABI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_AILABI_RELEASE;
                            break;
                        case "ruijie":
                            Const.KEY_DEBUG = AppConfig.KEY_RUIJIE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_RUIJIE_RELEASE;
                            break;
                        case "horizontal_default":
                            Const.KEY_DEBUG = AppConfig.KEY_HORIZONTAL_DEFAULT_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_HORIZONTAL_DEFAULT_RELEASE;
                            break;
                        case "phone_default":
                            Const.KEY_DEBUG = AppConfig.KEY_PHONE_DEFAULT_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_PHONE_DEFAULT_RELEASE;
                            break;
                        case "dangbei":
                            Const.KEY_DEBUG = AppConfig.KEY_DANGBEI_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_DANGBEI_RELEASE;
                            break;
                        case "zhangxun":
                            Const.KEY_DEBUG = AppConfig.KEY_ZHANGXUN_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_ZHANGXUN_RELEASE;
                            break;
                        case "fangyitong":
                            Const.KEY_DEBUG = AppConfig.KEY_FANGYITONG_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_FANGYITONG_RELEASE;
                            break;
                        case "nowada":
                            Const.KEY_DEBUG = AppConfig.KEY_NOWADA_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_NOWADA_RELEASE;
                            break;
                        case "vivophone":
                            Const.KEY_DEBUG = AppConfig.KEY_VIVOPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_VIVOPHONE_RELEASE;
                            break;
                        case "yybphone":
                            Const.KEY_DEBUG = AppConfig.KEY_YYBPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_YYBPHONE_RELEASE;
                            break;
                        case "oppophone":
                            Const.KEY_DEBUG = AppConfig.KEY_OPPOPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_OPPOPHONE_RELEASE;
                            break;
                        case "xiaomiphone":
                            Const.KEY_DEBUG = AppConfig.KEY_XIAOMIPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_XIAOMIPHONE_RELEASE;
                            break;
                        case "qihuphone":
                            Const.KEY_DEBUG = AppConfig.KEY_QIHUPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_QIHUPHONE_RELEASE;
                            break;
                        case "baiduphone":
                            Const.KEY_DEBUG = AppConfig.KEY_BAIDUPHONE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_BAIDUPHONE_RELEASE;
                            break;
                        case "porsche":
                            Const.KEY_DEBUG = AppConfig.KEY_PORSCHE_DEBUG;
                            Const.KEY_RELEASE = AppConfig.KEY_PORSCHE_RELEASE;
                            break;
                    }
                    LogUtil.info("ProjectApplication", "appKey:" + Const.getBotKey() + "  version:1.2.15"
                            + "channel_name_value:" + channelNameValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setInBotWork(boolean inBotWork) {
        this.inBotWork = inBotWork;
    }

    /**
     * 停止超时计时
     */
    public void stopBackTimeHideFlowGuide() {
        // Only raises the flag; a running loop sees it at its next 500 ms wake-up and returns
        // without firing.
        isDestory = true;
    }

    /**
     * 开启超时计时，超时后关闭对话界面
     */
    public void startBackTimeHideFlowGuide() {
        isDestory = false;
        inBotWork = true;
        mTimeHideFlowGuide = System.currentTimeMillis();

        // 3 × 60 × 1000 = 180,000 ms, i.e. three minutes of idle time before the dialogue screen
        // closes.
        int TIME_LIMIT_SEC = 3 * 60 * 1000;
        // Each call starts its own polling loop on a pool thread, which checks the elapsed time
        // every 500 ms.
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                while (!isDestory) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep, so a stop during the sleep returns without
                    // closing anything.
                    if (isDestory) {
                        return;
                    }
                    long timeHideGuide = System.currentTimeMillis() - mTimeHideFlowGuide;
                    // For example, with a start at t=0 and no reset, the first check after 180,000
                    // ms (about t=180,500) passes, and the close is posted once.
                    if (timeHideGuide > TIME_LIMIT_SEC) {
                        ColorUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inBotWork = false;
                                // The dialogue screen is closed only if it is the current top
                                // activity; inBotWork is cleared either way.
                                if (ProjectApplication.getInstance().getTopActivity() instanceof
                                        DialogueActivity) {
                                    LogUtil.debug("getTopActivity DialogueActivity finish");
                                    getTopActivity().finish();
                                }
                            }
                        });
                        return;
                    }
                }
            }
        });

    }


    @Override
    public void onTerminate() {
        // Puts voice recognition to sleep and removes the lifecycle listener added in
        // registerFrontBack.
        VoiceDiscernManager.getInstance().dormant();
        if (mAppFrontBackHelper != null) {
            mAppFrontBackHelper.unregister(this);
        }
        super.onTerminate();
    }

    private void initCrash() {
        try {
            String crash = ColorUtils.getRootPath() + "crash";
            File crashDir = new File(crash);
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The directory under the app root exists before CrashHandler is installed; a failure to
        // create it is printed and does not stop the install.
        CrashHandler.getInstance().init(ProjectApplication.getInstance());
    }

    public static void returnMainActivity() {
        LogUtil.debug("returnMainActivity called");
        try {
            // Index 0 is treated as the bottom of the stack, and the walk runs from the top down.
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
                    // For example, [Main, Story, Dialogue] finishes Dialogue and then Story and
                    // keeps Main. [Story, Dialogue] finishes Dialogue, then launches Main from
                    // Story before finishing Story.
                    if (!(baseActivity instanceof MainActivity)) {
                        if (i == 0) { //栈底不是 MainActivity 时重新启动它
                            baseActivity.launchActivity(MainActivity.class);
                        }
                        baseActivity.finish();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishDialogActivity() {
        try {
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                // Only the topmost DialogueActivity is finished; the loop stops there.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
                    if (baseActivity instanceof DialogueActivity) {
                        baseActivity.finish();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void returnStoryActivity() {
        try {
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
                    // Working from the top down, story screens are kept and everything else is
                    // finished until MainActivity is reached. StoryActivity is then launched from
                    // the current top activity. For example, [Main, Story, Settings] finishes
                    // Settings and then launches Story. If the stack has no MainActivity, nothing
                    // is launched.
                    if (baseActivity instanceof StoryActivity || baseActivity instanceof MainActivity) {
                        if (baseActivity instanceof MainActivity) {
                            launchActivity(StoryActivity.class);
                            break;
                        }
                    } else {
                        baseActivity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void returnDialogActivity() {
        try {
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
                    // Same walk as returnStoryActivity, but dialogue screens are kept and
                    // DialogueActivity is launched once MainActivity is reached.
                    if (baseActivity instanceof DialogueActivity || baseActivity instanceof MainActivity) {
                        if (baseActivity instanceof MainActivity) {
                            launchActivity(DialogueActivity.class);
                            break;
                        }
                    } else {
                        baseActivity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void returnDialogActivity(final String workname) {
        try {
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
                    // Going from the top down, the first DialogueActivity found ends the walk.
                    // MainActivity launches the dialogue with mode=false and workname, and the
                    // walk goes on below it.
                    if (baseActivity instanceof DialogueActivity || baseActivity instanceof MainActivity) {
                        if (baseActivity instanceof DialogueActivity) {
                            // The event carrying workname is posted only when no bot session is
                            // running.
                            if (!inBotWork) {
                                EventBus.getDefault().post(new EventBusEntity("防沉迷返回成功", workname));
                            }
                            break;
                        }
                        if (baseActivity instanceof MainActivity) {
                            baseActivity.launchActivity(DialogueActivity.class, new BaseActivity.IntentExtras() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("mode",false);
                                    intent.putExtra("workname", workname);
                                }
                            });
                        }
                    } else {
                        // If the bottom entry is not MainActivity, it launches MainActivity with
                        // workname before it is finished.
                        if (i == 0) { //栈底不是 MainActivity 时重新启动它
                            baseActivity.launchActivity(MainActivity.class, new BaseActivity.IntentExtras() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("workname", workname);
                                }
                            });
                        }
                        baseActivity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isResumed() {
        return isResumed;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can
        // load.
        MultiDex.install(base);
    }

    public void setmTopActivity(Activity mTopActivity) {
        this.mTopActivity = mTopActivity;
    }

    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks(1) gives the front task; its top activity is compared with a fixed
        // launcher home class.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        if (cn.getClassName().equals("com.xtc.i3launcher.module.home.view.activity.HomeActivity")) {
            // When that home activity is in front, every activity is finished and the process
            // exits, so onBack does not return.
            BaseActivity.finishAllActivity();
            System.exit(0);
        }
        return cn.getClassName();
    }

    //是否在前台
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // If no running-process list is available, the app is reported as not in the
            // foreground.
            if (appProcesses == null) return false;

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // True only when this package's process is marked IMPORTANCE_FOREGROUND.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } else {
            // Thrown when the system returns no ActivityManager.
            throw new AssertionError();
        }
        return false;
    }

    public boolean isForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null && am.getRunningTasks(1).size() > 0) {
            // True when the front task's top activity belongs to this package.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor creates the Intent and passes it straight to the subclass's extraValue, so
     * extras are filled in at construction. launchActivity only sets the target class later.
     */
    public abstract static class IntentExpand {
        Intent intent;

        public IntentExpand() {
            extraValue(intent = new Intent());
        }

        public abstract void extraValue(Intent intent);
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, false);
    }

    public void launchActivity(Class<?> cls, boolean isFinish) {
        // A BaseActivity on top launches through its own launchActivity and, if isFinish is set,
        // closes itself when it is the dialogue screen. Any other top activity uses a plain
        // startActivity.
        if (mTopActivity instanceof BaseActivity) {
            BaseActivity topActivity = (BaseActivity) mTopActivity;
            topActivity.launchActivity(cls);
            if (mTopActivity instanceof DialogueActivity && isFinish) {
                mTopActivity.finish();
            }
        } else {
            long lastClick = 0;
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClick >= 300) {
                Intent intent = new Intent(mTopActivity, cls);
                mTopActivity.startActivity(intent);
            }
        }
    }

    public void startFlagActivity(Class clazz) {
        Activity topActivity = ProjectApplication.getInstance().getTopActivity();
        // Closes the dialogue screen first, but still starts the new activity from it.
        if (topActivity instanceof DialogueActivity) {
            topActivity.finish();
        }
        Intent intent = new Intent(topActivity, clazz);
        // REORDER_TO_FRONT brings an existing instance of clazz forward rather than creating a new
        // one, and NO_ANIMATION skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NO_ANIMATION);
        topActivity.startActivity(intent);
    }

    public void launchActivity(Class<?> cls, IntentExpand intentExpand, int requestCode) {
        launchActivity(cls, intentExpand, requestCode, false);
    }

    public void launchActivity(Class<?> cls, IntentExpand intentExpand, int requestCode, boolean isFinish) {
        if (mTopActivity instanceof BaseActivity) {
            BaseActivity topActivity = (BaseActivity) mTopActivity;
            intentExpand.intent.setClass(this, cls);
            // Only a BaseActivity on top receives a result for requestCode; the other branch uses
            // startActivity, so no result comes back.
            topActivity.startActivityForResult(intentExpand.intent, requestCode);
            if (mTopActivity instanceof DialogueActivity && isFinish) {
                mTopActivity.finish();
            }
        } else {
            intentExpand.intent.setClass(getInstance(), cls);
            mTopActivity.startActivity(intentExpand.intent);
        }
    }

    private void registerFrontBack() {
        mAppFrontBackHelper = new AppFrontBackHelper();
        //注册前后台切换监听
        mAppFrontBackHelper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront(Activity activity) {
                isOnFront = true;
                LogUtil.info("FocusTest", "onFront");
                // Car builds request audio focus each time the app comes to the front.
                if (AppConfig.isCarVersion()) {
                    PlayManager.getInstance().requestAudioFocus();
                }

            }

            @Override
            public void onBack(Activity activity) {
                LogUtil.info("FocusTest", "onBack");
                // Exits the process if the launcher home activity is now in front, before the
                // checks below run.
                getTopActivity(activity);
                // Voice sleeps and playback stops unless all three hold: the front task is ours,
                // our process is foreground, and isOnFront is false. Because isOnFront is true
                // after an onFront, the first onBack after coming to the front always shuts them
                // down.
                if (!isForeground() || (!isAppOnForeground() || isOnFront)) {
                    mIsEnterBackstage = true;
                    //停止语音识别
                    VoiceDiscernManager.getInstance().dormant();
                    //停止播放
                    PlayManager.getInstance().stop();
                }
                isOnFront = false;
                if (AppConfig.isCarVersion()) {
                    // Car builds release the audio focus taken in onFront.
                    PlayManager.getInstance().releaseAudioFocus();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.info("FocusTest", "onActivityResumed");
                // Voice is woken only on the first resume after a background shutdown, and never
                // for the AuDi version build.
                if (mIsEnterBackstage) {
                    mIsEnterBackstage = false;
                    if (!AppConfig.isAuDiVersion()) {
                        VoiceDiscernManager.getInstance().wakeup();
                    }
                }
                // Every resume updates the top activity used by the launch helpers and the idle
                // timeout.
                mTopActivity = activity;
            }
        });

    }
}
