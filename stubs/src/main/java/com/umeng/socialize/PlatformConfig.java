// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the app key of each platform, kept in a
// map; a platform without a key cannot share. Secrets and file providers are not used.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {

    private static final Map<String, String> VALUES = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String key, String secret) {
        VALUES.put("weixin.key", key);
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String key, String secret) {
        VALUES.put("qq.key", key);
    }

    public static void setQQFileProvider(String authority) {
    }

    /** A key read from missing meta-data is the text "null". */
    public static boolean isConfigured(SHARE_MEDIA platform) {
        String key = VALUES.get(platform.isWeixin() ? "weixin.key" : "qq.key");
        return !TextUtils.isEmpty(key) && !"null".equals(key);
    }
}
