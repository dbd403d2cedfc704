package com.renberia.watch.helper;

import android.view.View;

/**
 * Drops a second tap that comes within the given time of the one before.
 */
public class ClickGuard {

    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    /**
     * True (too fast) when the last accepted tap was less than intervalMillis ago. With a view,
     * only taps on the same view count against each other.
     */
    public static synchronized boolean isFastClick(long intervalMillis, View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        if (id == lastViewId && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        lastViewId = id;
        return false;
    }
}
