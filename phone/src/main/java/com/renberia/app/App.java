package com.renberia.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.dravavio.action.ActionManager;
import com.dravavio.define.RegistryDefine;
import com.dravavio.qiwusession.AudioProvider;
import com.dravavio.registry.RegistryManager;
import com.dravavio.share.manager.ShareConfig;
import com.renberia.lib.AppConfig;
import com.renberia.lib.Global;
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl;
import com.umeng.commonsdk.UMConfigure;

/**
 * Application of the phone app: sets up the utility library and Global, the QiWu back-end address
 * (manifest meta-data qiwu.schema/qiwu.host/qiwu.port, overridden by the system properties of the
 * same names), the voice stack, sharing, Umeng's pre-init and the forced re-login on an invalid token.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Global.getContext();
        Bundle meta = getMetaData();
        String schema = setting(meta, "qiwu.schema", "http://");
        String host = setting(meta, "qiwu.host", "127.0.0.1");
        String port = setting(meta, "qiwu.port", "");
        RegistryManager registry = RegistryManager.getInstance();
        registry.put(RegistryDefine.QIWU_SERVICE_SCHEMA, schema);
        registry.put(RegistryDefine.QIWU_SERVICE_HOST, host);
        registry.put(RegistryDefine.QIWU_SERVICE_PORT, port.isEmpty() ? null : port);
        // The /res/config/api/... files, recommendations and ad data come from the same server.
        String server = schema + host + (port.isEmpty() ? "" : ":" + port);
        AppConfig.Companion.setConfigUrl(server);
        registry.put("/App/ServiceHost", server);
        // The UVoice speech service: the setting qiwu.uvoice, else the address the recognizer names.
        UVoiceASRImpl.Companion.getInstance().setServerUrl(setting(meta, "qiwu.uvoice", UVoiceASRImpl.Companion.getInstance().getServerUrl()));
        ActionManager.getInstance().init(this);
        AudioProvider.getInstance().init();
        ShareConfig.init(this);
        UMConfigure.preInit(this, meta == null ? null : meta.getString("UMENG_APPKEY"), "vivophone");
        GlobalListenerManager.init();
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
}
