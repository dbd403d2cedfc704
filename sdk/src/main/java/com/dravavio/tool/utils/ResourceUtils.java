/*
 * Reads resource values through the application context that AndroidUtilCode's Utils.getApp
 * returns, so callers pass only a resource id and no Context. Strings, colors, booleans, integers
 * and dimensions come from the app's Resources, while drawables and mipmap lookup by name are
 * passed on to AndroidUtilCode's ResourceUtils.
 */
package com.dravavio.tool.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Reads values of the app's resources by id; AndroidUtilCode's ResourceUtils has no such getters.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return Utils.getApp().getString(id, formatArgs);
    }

    /**
     * ContextCompat picks the theme-aware color lookup where the platform has it.
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public static boolean getBoolean(int id) {
        return Utils.getApp().getResources().getBoolean(id);
    }

    public static int getInteger(int id) {
        return Utils.getApp().getResources().getInteger(id);
    }

    /**
     * The result is already scaled to pixels for the current display and is not rounded.
     */
    public static float getDimension(int id) {
        return Utils.getApp().getResources().getDimension(id);
    }

    public static Drawable getDrawable(int id) {
        return com.blankj.utilcode.util.ResourceUtils.getDrawable(id);
    }

    public static int getMipmapIdByName(String name) {
        return com.blankj.utilcode.util.ResourceUtils.getMipmapIdByName(name);
    }
}
