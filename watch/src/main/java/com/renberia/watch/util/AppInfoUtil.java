package com.renberia.watch.util;

import com.renberia.watch.utils.DeviceIdUtils;

/**
 * The app's version, as MainActivity asks for it.
 */
public class AppInfoUtil {

    public static String getVersionName() {
        return DeviceIdUtils.getVersionName();
    }
}
