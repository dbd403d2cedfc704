/*
 * Forwards toasts to AndroidUtilCode's ToastUtils: show uses its short duration and showLong its
 * long one.
 */
package com.dravavio.tool.utils;

/**
 * The short-toast call next to AndroidUtilCode's ToastUtils.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }

    /**
     * Both return AndroidUtilCode's own ToastUtils builder, for toasts that need more than plain
     * text.
     */
    public static com.blankj.utilcode.util.ToastUtils getDefaultMaker() {
        return com.blankj.utilcode.util.ToastUtils.getDefaultMaker();
    }

    public static com.blankj.utilcode.util.ToastUtils make() {
        return com.blankj.utilcode.util.ToastUtils.make();
    }
}
