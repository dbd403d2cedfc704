package com.renberia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * Status and navigation bar sizes and colours for a given context or activity.
 */
public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        return getDimension(context.getResources(), "status_bar_height");
    }

    public static boolean isNavigationBarExist(Activity activity) {
        return com.blankj.utilcode.util.BarUtils.isNavBarVisible(activity);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getDimension(activity.getResources(), "navigation_bar_height");
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    private static int getDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
