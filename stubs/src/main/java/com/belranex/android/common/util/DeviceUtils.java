// Stand-in for the belranex common library (com.belranex.android.common, not served): screen measures.
package com.belranex.android.common.util;

import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
