// Stand-in for the watch platform's main-thread helper lib.core.common.MainHandler (not served): init keeps
// the app's main Handler; getHandler gives it (Android's main-looper Handler before init).
package lib.core.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void init(Application application, Handler main, Handler background, int mainTid) {
        mainHandler = main;
    }

    public static Handler getHandler() {
        return mainHandler;
    }
}
