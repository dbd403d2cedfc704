// Stand-in for the watch platform's logger (base.common.util.log, not served): android.util.Log at or above
// the set level (android.util.Log priorities; 0 logs everything).
package base.common.util.log;

import android.util.Log;

public final class LOG {

    private static int level = Log.DEBUG;

    private LOG() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String message) {
        if (level <= Log.DEBUG) Log.d(tag, message);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        if (level <= Log.DEBUG) Log.d(tag, String.format(format, args));
    }

    public static void info(String tag, String message) {
        if (level <= Log.INFO) Log.i(tag, message);
    }
}
