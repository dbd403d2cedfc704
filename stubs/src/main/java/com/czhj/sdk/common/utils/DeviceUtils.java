// Stand-in for the Sigmob SDK's device helper (com.czhj.sdk, not served): the Android id from Settings.
package com.czhj.sdk.common.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
