// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a short toast.
package com.bytedance.msdk.api;

import android.content.Context;
import android.widget.Toast;

public final class TToast {

    private TToast() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
