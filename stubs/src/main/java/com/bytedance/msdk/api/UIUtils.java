// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): screen measures.
package com.bytedance.msdk.api;

import android.content.Context;

public final class UIUtils {

    private UIUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
