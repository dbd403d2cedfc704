// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): global switches (the stand-in logs nothing).
package com.iflytek.cloud;

public class Setting {

    public static void setShowLog(boolean show) {
    }
}
