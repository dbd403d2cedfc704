// Stand-in for the watch platform's main-thread helper common.util.handler.MainHandler (not served): Android's main-looper
// Handler.
package common.util.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
