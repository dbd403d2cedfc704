package com.renberia.watch;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dravavio.action.ActionManager;
import com.dravavio.define.RegistryDefine;
import com.dravavio.qiwusession.AudioProvider;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.registry.RegistryManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.lib.AppConfig;
import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.activity.StoryActivity;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Application of the watch app: sets up the utility library, the QiWu back-end address (manifest
 * meta-data qiwu.schema/qiwu.host/qiwu.port, overridden by the system properties of the same names),
 * the voice stack, Umeng and Bugly, and keeps the wake-up switched with the screen. It also keeps
 * the resumed page and the page helpers the older screens call.
 */
public class App extends Application {

    private static App instance;

    private boolean isScreenOn = true;
    private boolean isWakeUpActive;
    public boolean inBotWork;
    public long mTimeHideFlowGuide;
    private boolean isDestory = false;
    private Activity mTopActivity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                mTopActivity = activity;
            }
        });
        Bundle meta = getMetaData();
        String schema = setting(meta, "qiwu.schema", "http://");
        String host = setting(meta, "qiwu.host", "127.0.0.1");
        String port = setting(meta, "qiwu.port", "");
        RegistryManager registry = RegistryManager.getInstance();
        registry.put(RegistryDefine.QIWU_SERVICE_SCHEMA, schema);
        registry.put(RegistryDefine.QIWU_SERVICE_HOST, host);
        registry.put(RegistryDefine.QIWU_SERVICE_PORT, port.isEmpty() ? null : port);
        // The /res/config/api/... files come from the same server.
        AppConfig.Companion.setConfigUrl(schema + host + (port.isEmpty() ? "" : ":" + port));
        ActionManager.getInstance().init(this);
        AudioProvider.getInstance().init();
        UMConfigure.preInit(this, meta == null ? null : meta.getString("UMENG_APPKEY"), meta == null ? null : meta.getString("UMENG_CHANNEL"));
        String buglyAppId = meta == null ? null : meta.getString("BUGLY_APPID");
        if (buglyAppId != null) {
            CrashReport.initCrashReport(this, buglyAppId, false);
        }
        // The older screens' signed-in user, voice service and story player's service.
        User.init();
        startService(new Intent(this, AIChatService.class));
        startService(new Intent(this, StoryService.class));
    }

    private Bundle getMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String setting(Bundle meta, String key, String defaultValue) {
        String value = System.getProperty(key);
        if (value == null && meta != null && meta.get(key) != null) {
            value = String.valueOf(meta.get(key));
        }
        return value == null ? defaultValue : value;
    }

    /**
     * Closes every page and ends the process.
     */
    public static void killAppProcess() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    /**
     * The wake-up listens only while the screen is on.
     */
    public void setScreenOn(boolean screenOn) {
        isScreenOn = screenOn;
        if (!isWakeUpActive) {
            return;
        }
        if (screenOn) {
            QiWuVoice.getInstance().getWakeupEngine().start();
        } else {
            QiWuVoice.getInstance().getWakeupEngine().stop();
        }
    }

    /**
     * Switches the wake-up on; it starts now if the screen is on, else when it comes on.
     */
    public void activationWeakUp() {
        isWakeUpActive = true;
        if (isScreenOn) {
            QiWuVoice.getInstance().getWakeupEngine().start();
        }
    }

    /**
     * Asks for the microphone when it is not granted yet; the consumer (may be null) gets whether it
     * is granted.
     */
    public void checkRecordAudioPermissions(Consumer<Boolean> consumer) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (PermissionsUtil.hasPermission(this, permissions)) {
            if (consumer != null) consumer.accept(true);
            return;
        }
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                if (consumer != null) consumer.accept(true);
            }

            @Override
            public void permissionDenied(String[] permission) {
                if (consumer != null) consumer.accept(false);
            }
        }, permissions);
    }

    /**
     * Whether the next start signs in by itself with the account chosen now.
     */
    public void autoLogin(boolean autoLogin) {
        SPUtils.getInstance().put("autoLogin", autoLogin);
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }

    public void setInBotWork(boolean inBotWork) {
        this.inBotWork = inBotWork;
    }

    /**
     * 停止超时计时
     */
    public void stopBackTimeHideFlowGuide() {
        isDestory = true;
    }

    /**
     * 开启超时计时，超时后关闭对话界面
     */
    public void startBackTimeHideFlowGuide() {
        isDestory = false;
        inBotWork = true;
        mTimeHideFlowGuide = System.currentTimeMillis();

        int TIME_LIMIT_SEC = 3 * 60 * 1000;
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                while (!isDestory) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isDestory) {
                        return;
                    }
                    long timeHideGuide = System.currentTimeMillis() - mTimeHideFlowGuide;
                    if (timeHideGuide > TIME_LIMIT_SEC) {
                        ColorUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inBotWork = false;
                                if (App.getInstance().getTopActivity() instanceof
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

    public void returnStoryActivity() {
        try {
            List<BaseActivity> activities = BaseActivity.getActivities();
            if (activities != null && activities.size() > 0) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    BaseActivity baseActivity = activities.get(i);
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
                    if (baseActivity instanceof DialogueActivity || baseActivity instanceof MainActivity) {
                        if (baseActivity instanceof DialogueActivity) {
                            if (!inBotWork) {
                                EventBus.getDefault().post(new EventBusEntity("防沉迷返回成功", workname));
                            }
                            break;
                        }
                        if (baseActivity instanceof MainActivity) {
                            baseActivity.launchActivity(DialogueActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("mode",false);
                                    intent.putExtra("workname", workname);
                                }
                            });
                        }
                    } else {
                        if (i == 0) { //栈底不是 MainActivity 时重新启动它
                            baseActivity.launchActivity(MainActivity.class, new BaseActivity.ExtraValueSetter() {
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

    public void setmTopActivity(Activity mTopActivity) {
        this.mTopActivity = mTopActivity;
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) return false;

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } else {
            throw new AssertionError();
        }
        return false;
    }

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
        Activity topActivity = App.getInstance().getTopActivity();
        if (topActivity instanceof DialogueActivity) {
            topActivity.finish();
        }
        Intent intent = new Intent(topActivity, clazz);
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
            topActivity.startActivityForResult(intentExpand.intent, requestCode);
            if (mTopActivity instanceof DialogueActivity && isFinish) {
                mTopActivity.finish();
            }
        } else {
            intentExpand.intent.setClass(getInstance(), cls);
            mTopActivity.startActivity(intentExpand.intent);
        }
    }
}
