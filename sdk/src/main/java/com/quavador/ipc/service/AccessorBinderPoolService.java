/*
 * Extends the binder pool service for remote third-party clients. onCreate swaps in a stub that
 * keeps ready callbacks keyed by package name. When speech becomes ready, it broadcasts an
 * access-ready intent and invokes every registered callback. When a logged-in client dies, it
 * broadcasts an access-death intent carrying that client's package name. The stub can also start
 * the daemon's DDS service with an optional JSON config.
 */
package com.quavador.ipc.service;

import android.content.Intent;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import base.common.ipc.IRemoteReadyCallback;
import base.common.ipc.listener.SpeechReadyListener;
import base.common.ipc.remote.speech.state.SpeechStateManager;
import base.common.util.log.LOG;

/**
 * 提供给第三方远程访问的模块的服务端
 * 通过 bindService(intent) 进行服务绑定
 */
public class AccessorBinderPoolService extends BinderPoolService {
    private RemoteCallbackList<IRemoteReadyCallback> readyCallbacks;
    private static final String TAG = "ACS-BinderPoolService";

    @Override
    public void onCreate() {
        super.onCreate();
        // The stub also creates this list lazily if it is still null when a callback registers.
        readyCallbacks = new RemoteCallbackList<>();
        // This replaces the base stub assigned at field initialisation, so onBind hands out this
        // subclass's stub.
        binderStub = new AccessorBinderStub();
        // 语音Service就绪
        SpeechStateManager.getInstance().addListener(new SpeechReadyListener() {
            @Override
            public void onSpeechReady() {
                LOG.debug(TAG, "onSpeechReady");
                // 通知所有第三方语音服务就绪
                sendBroadcast(new Intent("com.quavador.lyra.action.ACCESS_READY").addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES));
                // 回调远程服务已经就绪
                int N = readyCallbacks.beginBroadcast();
                // beginBroadcast gave the callback count, and items are read by index only between
                // it and finishBroadcast. A RemoteException skips only that one client.
                for (int i = 0; i < N; i++) {
                    try {
                        readyCallbacks.getBroadcastItem(i).onSpeechReady();
                        LOG.debugFormat(TAG, "callback[%s] is invoked", readyCallbacks.getBroadcastCookie(i));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // This must follow beginBroadcast every time, or the list cannot start another
                // broadcast later.
                readyCallbacks.finishBroadcast();

            }
        });
    }

    @Override
    protected void wakeupDeathApplication(String packageName) {
        LOG.debug(TAG, "wakeupDeathApplication with: packageName = " + packageName);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped apps get the notice. The dead
        // client's package name travels in the package.name extra.
        Intent intentCallback = new Intent("com.quavador.lyra.action.ACCESS_DEATH");
        intentCallback.putExtra("package.name", packageName);
        intentCallback.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intentCallback);
    }

    private class AccessorBinderStub extends BinderStub {
        @Override
        public void registerRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) {
            LOG.debug(TAG, "registerRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
            if (readyCallbacks == null) {
                readyCallbacks = new RemoteCallbackList<>();
            }
            // The package name is stored as the cookie, which the ready broadcast logs for each
            // callback it invokes.
            readyCallbacks.register(cb, packageName);
        }

        @Override
        public void unregisterRemoteReadyCallback(String packageName, IRemoteReadyCallback cb) {
            LOG.debug(TAG, "unregisterRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
            if (readyCallbacks != null) {
                readyCallbacks.unregister(cb);
            }
        }

        @Override
        public boolean isRemoteReady() {
            LOG.debug(TAG, "isRemoteReady");
            // Answers from the shared speech state, instead of the base stub's constant true.
            return SpeechStateManager.getInstance().isSpeechReady();
        }

        @Override
        public void startQuavaDorService(String configJson) {
            Log.d(TAG, "startQuavaDorService  with:  configJson = " + configJson);
            // Delegates to the outer service so the intent is started with the service's own
            // context.
            startDdsService(configJson);
        }
    }

    public void startDdsService(String configJson) {
        Intent startDdsService = new Intent("com.quavador.action.DDS_SERVICE");
        startDdsService.setPackage("com.quavador.lyra.daemon");
        // A null or empty config leaves out the extra, so the daemon is started without a config
        // string.
        if (!TextUtils.isEmpty(configJson)) {
            startDdsService.putExtra("speech_config_json", configJson);
        }
        startService(startDdsService);
    }

}
