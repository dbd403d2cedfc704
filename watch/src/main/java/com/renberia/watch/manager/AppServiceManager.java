/*
 * Keeps one shared binding to AppService, made through the application context so it outlives the
 * activity that asks for it. bindAppService binds only when no binding is recorded, and
 * unbindAppService undoes it only when one is. The connection callback stores the binder once the
 * service connects and clears it when the connection drops.
 */
package com.renberia.watch.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renberia.watch.service.AppService;

/**
 * Binds and unbinds {@link AppService}, which handles the screen and system broadcasts while the
 * home page lives.
 */
public class AppServiceManager {

    private static final AppServiceManager instance = new AppServiceManager();

    private AppService.AppBinder mBinder;
    private boolean isBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (AppService.AppBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBinder = null;
        }
    };

    public static AppServiceManager getInstance() {
        return instance;
    }

    public void bindAppService(Context context) {
        if (!isBound) {
            // isBound takes the result of bindService, so a refused bind leaves it false and a
            // later call tries again.
            isBound = context.getApplicationContext().bindService(new Intent(context, AppService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindAppService(Context context) {
        if (isBound) {
            isBound = false;
            mBinder = null;
            context.getApplicationContext().unbindService(mConnection);
        }
    }
}
