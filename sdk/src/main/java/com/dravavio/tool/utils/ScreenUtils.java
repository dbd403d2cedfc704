/*
 * Converts between dp and px with the system display density, and passes screen size queries on to
 * AndroidUtilCode.
 */
package com.dravavio.tool.utils;

import android.content.res.Resources;

/**
 * dp/px conversion next to AndroidUtilCode's ScreenUtils.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: with density 2.75,
     * 10 dp gives 27.5 + 0.5, which becomes 28.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
