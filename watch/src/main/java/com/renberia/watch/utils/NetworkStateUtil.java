/*
 * Reports whether the device is on mobile data, using the per-type NetworkInfo API before Android
 * M and the active network's capabilities from M on.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkStateUtil {
    /**
     * 数据网络（4G, 5G, 3G, 2G）
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            // The branches ask different questions. Below M the check is whether the mobile
            // network is connected at all; from M on it is whether the active network is cellular,
            // so with Wi-Fi active the result can differ.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info == null) {
                    return false;
                }
                return info.isConnected();
            }else {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null){
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return false;
    }
}
