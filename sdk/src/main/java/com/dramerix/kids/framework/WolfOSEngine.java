/*
 * Static helpers that gather device identity, server settings and locale data for the rest of the
 * SDK. Identity reads and writes go through the instance returned by
 * WolfPlatformManager.getInstance(context). Server domain, HTTPS switch, digest mode, firmware
 * version and the locale fallback come from system properties via WolfOSProperties. The child's
 * gender comes from Settings.Global. No state is kept between calls, so each call reads its source
 * afresh.
 */
package com.dramerix.kids.framework;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dramerix.kids.framework.device.IPlatformAPI;
import com.dramerix.kids.framework.device.IPlatformFullAPI;
import com.dramerix.kids.framework.device.WolfPlatformManager;
import com.dramerix.kids.framework.property.WolfOSProperties;

import java.util.Locale;

public class WolfOSEngine {

    public static final String QIHOO_SYSTEM_PERMISSION = "com.qihoo.permission.SYSTEM_ACTION";

    public static final String SETTING_KEY_KID_GENDER = "kid_gender";

    /**
     * System property keys read through WolfOSProperties; the two locale keys are used only when
     * getAcceptLanguage cannot obtain a Locale.
     */
    public static final String PROP_KEY_LOCALE_LANGUAGE = "persist.sys.language";
    public static final String PROP_KEY_LOCALE_COUNTRY = "persist.sys.country";
    public static final String PROP_KEY_FIRMWARE_VERSION = "ro.qihoo.version.release";
    public static final String PROP_KEY_SERVER_DOMAIN = "persist.qihoo.server.domain";
    public static final String PROP_KEY_SERVER_SCHEME = "persist.sys.scheme_https";
    public static final String PROP_KEY_CLIENT_ENCRYPT_WAY = "persist.qihoo.client.digest";

    /**
     * Values stored under SETTING_KEY_KID_GENDER in Settings.Global and compared in isMaleForKid.
     */
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    public static String getImei(Context context) {
        IPlatformAPI api = WolfPlatformManager.getInstance(context);
        return api.getImei();
    }

    public static String getQRCode(Context context) {
        IPlatformAPI api = WolfPlatformManager.getInstance(context);
        return api.getQRCode();
    }

    public static String getHardCode(Context context) {
        IPlatformAPI api = WolfPlatformManager.getInstance(context);
        return api.getHardCode();
    }

    public static String getDeviceId(Context context) {
        IPlatformAPI api = WolfPlatformManager.getInstance(context);
        return api.getDeviceId();
    }

    public static String getDeviceKey(Context context) {
        IPlatformAPI api = WolfPlatformManager.getInstance(context);
        return api.getDeviceKey();
    }

    /**
     * The same manager instance is assigned to IPlatformFullAPI here so the write methods are
     * reachable.
     */
    public static void setDeviceId(Context context, String deviceId) {
        IPlatformFullAPI api = WolfPlatformManager.getInstance(context);
        api.setDeviceId(deviceId);
    }

    public static void setDeviceKey(Context context, String deviceKey) {
        IPlatformFullAPI api = WolfPlatformManager.getInstance(context);
        api.setDeviceKey(deviceKey);
    }

    public static String getServerDomain() {
        return WolfOSProperties.get(PROP_KEY_SERVER_DOMAIN, null);
    }

    public static boolean enableHttpsForQRequest() {
        // This is a string comparison, not a numeric one: "1" gives "0".compareTo("1") = -1, so
        // HTTPS is on, while the default "0" gives 0 and leaves it off.
        return "0".compareTo(WolfOSProperties.get(PROP_KEY_SERVER_SCHEME, "0")) < 0;
    }

    /**
     * An absent property yields 0, which isDigestRC4 treats as RC4.
     */
    public static int getDigestWay() {
        return WolfOSProperties.getInt(PROP_KEY_CLIENT_ENCRYPT_WAY, 0);
    }

    public static boolean isDigestRC4() {
        return getDigestWay() == 0;
    }

    /**
     * Any value other than 0 or 1 makes both isDigestRC4 and isDigestAES return false.
     */
    public static boolean isDigestAES() {
        return getDigestWay() == 1;
    }

    public static String getFirmwareVersion() {
        return WolfOSProperties.get(PROP_KEY_FIRMWARE_VERSION, null);
    }

    public static String getAcceptLanguage(Context context) {
        Locale locale = null;
        try {
            // From API 24 the configuration holds a LocaleList, and its first entry is the
            // preferred locale; older levels expose a single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            // Any failure reading the configuration falls back to the JVM default locale, so
            // locale is null only if the configuration itself yields null.
            locale = Locale.getDefault();
        }

        String language = null;
        String country = null;

        // The system properties are consulted only when no Locale was obtained at all.
        if (locale == null) {
            language = WolfOSProperties.get(PROP_KEY_LOCALE_LANGUAGE, null);
            country = WolfOSProperties.get(PROP_KEY_LOCALE_COUNTRY, null);
        } else {
            language = locale != null ? locale.getLanguage() : null;
            country = locale != null ? locale.getCountry() : null;
        }

        return getAcceptLanguageDescription(language, country);
    }

    /**
     * Joins the two parts with an underscore, e.g. "zh" and "CN" give "zh_CN"; a locale with an
     * empty country such as plain "en" returns null instead.
     */
    private static String getAcceptLanguageDescription(String language, String country) {
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            return null;
        }
        return String.format("%s_%s", language, country);
    }

    public static boolean isMaleForKid(Context context) {
        int gender = GENDER_MALE;

        // When the setting has never been written, the default GENDER_MALE is returned. Any stored
        // value other than 0 counts as not male.
        gender = Settings.Global.getInt(context.getContentResolver(),
                WolfOSEngine.SETTING_KEY_KID_GENDER, WolfOSEngine.GENDER_MALE);

        return gender == WolfOSEngine.GENDER_MALE;
    }

    public static String getNationalNumber(String number, String country) {
        return number;
    }
}
