/*
 * Turns connectivity-change broadcasts into an integer code and passes it to one listener, read
 * from MainActivity.evevt when the receiver is built. Any other action, or a null listener, is
 * ignored.
 */
package com.renberia.watch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.utils.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Read once per receiver instance, so a listener assigned to MainActivity.evevt after this
     * receiver is created is not seen by it.
     */
    public NetChangeListener netListener = MainActivity.evevt;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && netListener != null) {

            // 0 / 1 / 4：已连接时按网络类型区分；2：无网络
            if (NetworkUtil.isNetworkAvailable(context)) {
                // Mobile is tested before Wi-Fi, so if both report connected the code sent is 0.
                if (NetworkUtil.isMobileConnected(context)) {
                    netListener.onNetChange(0);
                } else if (NetworkUtil.isWifiConnected(context)) {
                    netListener.onNetChange(1);
                } else {
                    netListener.onNetChange(4);
                }
            } else {
                netListener.onNetChange(2);
            }
        }


    }

    /**
     * 定义一个回调接口来让调用者处理不同的网络状态
     */
    public interface NetChangeListener {
        void onNetChange(int netMobile);
    }
}
