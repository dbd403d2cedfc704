// Stand-in for the watch OS property reader (com.dramerix.kids.framework.property, not in the checkout):
// reads Android's system properties.
package com.dramerix.kids.framework.property;

import android.os.SystemProperties;

public final class WolfOSProperties {

    private WolfOSProperties() {
    }

    public static String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SystemProperties.getInt(key, defaultValue);
    }
}
