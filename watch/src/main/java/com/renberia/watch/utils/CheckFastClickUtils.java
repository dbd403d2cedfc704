/*
 * Reports whether a click comes within dt ms of the last accepted one, using one static timestamp
 * shared by every caller.
 */
package com.renberia.watch.utils;

public class CheckFastClickUtils {
    private static long lastClickTime;

    /**
     *
     * @param dt 快速点击识别时间
     * @return boolean 是/否快速点击
     */
    public static boolean isFastClick(int dt) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less counts as a new click and resets the timestamp.
        if (0 < timeD && timeD < dt) {     //这里可以设置点击间隔
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
