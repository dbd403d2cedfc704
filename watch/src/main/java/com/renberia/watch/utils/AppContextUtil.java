package com.renberia.watch.utils;

import android.content.res.Resources;

/**
 * Resource helper of the older screens. One class for the names they import from util, utils and j.
 */
public class AppContextUtil {

    public static Resources getResources() {
        return ColorUtils.getContext().getResources();
    }

    public static String getString(int stringId) {
        return getResources().getString(stringId);
    }

    public static int dpToPx(double dp) {
        return ColorUtils.dp2px(dp);
    }

    public static int getScreenHeight() {
        return ColorUtils.getScreenHeight();
    }
}
