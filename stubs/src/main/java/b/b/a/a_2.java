// Stand-in for the watch vendor's speech SDK (obfuscated b.*, not served): the main-thread handler.
package b.b.a;

import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private static Handler handler;

    public static synchronized Handler a() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
