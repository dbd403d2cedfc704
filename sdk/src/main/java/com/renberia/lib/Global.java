/*
 * Everything is set up once, when the class first loads: the application context comes from Utils,
 * and a HandlerThread is started to back the background Handler. The lookup methods resolve
 * resources and folders through that context.
 */
package com.renberia.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * The app's context, a main-thread Handler and one background Handler, shared by all modules.
 */
public class Global {
    public static final Context context = Utils.getApp();
    public static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public static final Handler backgroundHandler;

    static {
        HandlerThread thread = new HandlerThread("Global-background");
        // start must come before getLooper, which returns null for a thread that is not alive and
        // otherwise waits until the looper is ready.
        thread.start();
        // The thread is never quit here, so posted work runs in order on this one thread for the
        // life of the process.
        backgroundHandler = new Handler(thread.getLooper());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    public static Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    public static float getDimension(int id) {
        return context.getResources().getDimension(id);
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static String getInnerDataDir() {
        return context.getApplicationInfo().dataDir;
    }

    public static String getExternalCacheDir() {
        java.io.File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and that null is
        // passed on.
        return dir == null ? null : dir.getAbsolutePath();
    }
}
