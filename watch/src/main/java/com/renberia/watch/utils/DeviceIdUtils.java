/*
 * Reads device and app identifiers from the Android framework through the app context from
 * ColorUtils, mapping null to "" with orEmpty. The IMEI and serial getters check READ_PHONE_STATE
 * first and also catch SecurityException, returning "" either way. The two device-id variants fall
 * back to the Android id when their primary identifier comes back empty.
 */
package com.renberia.watch.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * Device and app identifiers of the older screens; each gives "" when the device does not tell.
 * One class for the names they import from util and utils.
 */
public class DeviceIdUtils {

    private static Context context() {
        return ColorUtils.getContext();
    }

    /**
     * Uses Context.checkSelfPermission, which exists from API 23 on.
     */
    private static boolean canReadPhoneState() {
        return context().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getAndroidId() {
        return orEmpty(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        if (!canReadPhoneState()) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Even with the permission granted, getImei can throw SecurityException, and that is
        // turned into "". A missing TelephonyManager also gives "".
        try {
            return manager == null ? "" : orEmpty(manager.getImei());
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        if (canReadPhoneState()) {
            try {
                return orEmpty(Build.getSerial());
            } catch (SecurityException e) {
                return "";
            }
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getMac() {
        // The WifiManager is taken from the application context. A missing service or missing
        // connection info gives "".
        WifiManager manager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null ? "" : orEmpty(info.getMacAddress());
    }

    public static String getHardware() {
        return orEmpty(Build.HARDWARE);
    }

    /**
     * The IMEI, else the Android id.
     */
    public static String getDeviceId() {
        // getImei returns "" for a missing permission, a refusal or a null IMEI, so the isEmpty
        // check sends every one of those paths to the Android id.
        String id = getImei();
        return TextUtils.isEmpty(id) ? getAndroidId() : id;
    }

    /**
     * The serial number, else the Android id.
     */
    public static String getDeviceIdAlt() {
        String id = getSerialNumber();
        return TextUtils.isEmpty(id) ? getAndroidId() : id;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getVersion() {
        // The version code as decimal text, so a version code of 12 gives "12".
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getVersionName() {
        return orEmpty(AppUtils.getAppVersionName());
    }
}
