package com.renberia.watch;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dravavio.action.ActionManager;
import com.dravavio.define.RegistryDefine;
import com.dravavio.qiwusession.AudioProvider;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.uvoiceasraction.UVoiceASRAction;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.lib.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.umeng.commonsdk.UMConfigure;


/**
 * Application of the watch app. It is the older generation's ProjectApplication too (which sets up
 * OkGo, Bugly, the signed-in user, the voice and story services and keeps the resumed page and the
 * page helpers the older screens call); on top it sets up the utility library, the QiWu back-end
 * address (manifest meta-data qiwu.schema/qiwu.host/qiwu.port, overridden by the system properties
 * of the same names), the voice stack and Umeng, and keeps the wake-up switched with the screen.
 */
public class App extends ProjectApplication {

    private static App instance;

    private boolean isScreenOn = true;
    private boolean isWakeUpActive;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        Utils.init(this);
        Bundle meta = getMetaData();
        String schema = setting(meta, "qiwu.schema", "http://");
        String host = setting(meta, "qiwu.host", "127.0.0.1");
        String port = setting(meta, "qiwu.port", "");
        RegistryManager registry = RegistryManager.getInstance();
        registry.put(RegistryDefine.QIWU_SERVICE_SCHEMA, schema);
        registry.put(RegistryDefine.QIWU_SERVICE_HOST, host);
        registry.put(RegistryDefine.QIWU_SERVICE_PORT, port.isEmpty() ? null : port);
        // The UVoice speech service, until the backend names one: the setting qiwu.uvoice.
        registry.put(UVoiceASRAction.UVOICE_SERVICE_ADDRESS, setting(meta, "qiwu.uvoice", registry.get(UVoiceASRAction.UVOICE_SERVICE_ADDRESS)));
        // The /res/config/api/... files come from the same server.
        AppConfig.Companion.setConfigUrl(schema + host + (port.isEmpty() ? "" : ":" + port));
        // A device without a token starts as the guest of its serial (the older start fetched a guest token too).
        if (!QiWuService.getInstance().isLogin()) QiWuService.getInstance().guestLogin(null);
        ActionManager.getInstance().init(this);
        AudioProvider.getInstance().init();
        UMConfigure.preInit(this, meta == null ? null : meta.getString("UMENG_APPKEY"), meta == null ? null : meta.getString("UMENG_CHANNEL"));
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
}
