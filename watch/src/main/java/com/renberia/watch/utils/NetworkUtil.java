/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Each
 * check treats a missing service or no active network as not connected. The Wi-Fi and mobile
 * checks also compare the active network's type, so a connected network of any other type makes
 * both false.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks of the older screens. One class for the names they import from util and
 * utils.
 */
public class NetworkUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Also requires isAvailable, so this check can be stricter than isConnected.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
