/*
 * Shows short or long toasts from any thread: every public method ends in the private toast,
 * either with text or with a resource id turned into text by ColorUtils.getString, and toast posts
 * the display to the main thread.
 */
package com.renberia.watch.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts of the older screens, shown on the main thread. One class for the names they import from
 * util, utils and j.
 */
public class ToastUtil {

    private static void toast(final CharSequence text, final int duration) {
        // The empty check runs on the calling thread, so null or empty text posts nothing at all.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ColorUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ColorUtils.getContext(), text, duration).show();
            }
        });
    }

    /**
     * Short duration; every public method except showLong leads here or to show(int).
     */
    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int stringId) {
        toast(ColorUtils.getString(stringId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showRes(int stringId) {
        show(stringId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int stringId) {
        show(stringId);
    }

    public static void showInfo(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showErrorRes(int stringId) {
        show(stringId);
    }
}
