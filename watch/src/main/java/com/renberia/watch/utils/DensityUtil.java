package com.renberia.watch.utils;

import com.renberia.watch.App;

/**
 * DensityUtil
 *
 * 分辨率相关工具
 **/

public class DensityUtil {

    /**
     * dp 转 px
     * @param dpValue
     * @return
     */
    public static int dpToPx(int dpValue) {
        // Rounds to the nearest pixel, e.g. 15 dp at density 1.5 is 22.5, returned as 23.
        return Math.round(dpValue * App.getInstance().getResources().
                getDisplayMetrics().density);
    }

}
