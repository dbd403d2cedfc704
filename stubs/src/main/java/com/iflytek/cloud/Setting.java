// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): global switches.
package com.iflytek.cloud;

public class Setting {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean getShowLog() {
        return showLog;
    }
}
