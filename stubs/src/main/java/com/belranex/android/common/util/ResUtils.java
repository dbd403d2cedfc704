// Stand-in for the belranex common library (com.belranex.android.common, not served): resource ids looked up by name in the
// app's package (0 when there is none).
package com.belranex.android.common.util;

import android.content.Context;

public final class ResUtils {

    private ResUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getLayoutItemId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
