// Stand-in for the watch platform's main-thread helper base.util.handler.MainHandler (not served): Android's main-looper
// Handler.
package base.util.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }
}
