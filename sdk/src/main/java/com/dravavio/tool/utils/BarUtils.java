package com.dravavio.tool.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers next to AndroidUtilCode's BarUtils.
 */
public final class BarUtils {

    private static final int KEY_OFFSET = -123;

    private BarUtils() {
    }

    /**
     * Adds the status bar height to the view's top padding, once per view; a view of fixed height grows by as much, so that
     * its content keeps its room.
     */
    public static void addPaddingTopEqualStatusBarHeight(View view) {
        if (view == null) return;
        Object haveSetOffset = view.getTag(KEY_OFFSET);
        if (haveSetOffset != null && (Boolean) haveSetOffset) return;
        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) params.height += statusBarHeight;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(KEY_OFFSET, true);
    }

    public static void transparentStatusBar(Activity activity) {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(activity);
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
