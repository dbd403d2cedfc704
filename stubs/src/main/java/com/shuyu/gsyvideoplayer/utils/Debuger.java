// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: error log lines.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfError(String message) {
        Log.e("GSYVideoPlayer", message);
    }
}
