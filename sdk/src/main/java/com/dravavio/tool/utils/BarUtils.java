package com.dravavio.tool.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helpers next to AndroidUtilCode's BarUtils.
 */
public final class BarUtils {

    private static final int KEY_OFFSET = -123;

    private BarUtils() {
    }

    /**
     * Adds the status bar height to the view's top padding, once per view.
     */
    public static void addPaddingTopEqualStatusBarHeight(View view) {
        if (view == null) return;
        Object haveSetOffset = view.getTag(KEY_OFFSET);
        if (haveSetOffset != null && (Boolean) haveSetOffset) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(KEY_OFFSET, true);
    }

    public static void transparentStatusBar(Activity activity) {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(activity);
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
