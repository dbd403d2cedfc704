/*
 * Keeps one static PhoneNumberAuthHelper registered through add and torn down by close, which
 * hides its loading, quits its login page, clears its listeners and config, and nulls the field,
 * so a second close does nothing. hasSimCard treats any SIM state except absent or unknown as a
 * SIM being present.
 */
package com.renberia.app.module.user.login;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class OneKeyLoginHelper {
    private static PhoneNumberAuthHelper phoneNumberAuthHelper;

    public static void close() {
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.hideLoginLoading();
            phoneNumberAuthHelper.quitLoginPage();
            //释放资源，防止内存泄露
            phoneNumberAuthHelper.setUIClickListener(null);
            phoneNumberAuthHelper.setAuthUIConfig(null);
            phoneNumberAuthHelper.setAuthListener(null);
            phoneNumberAuthHelper = null;
            LogUtils.i("释放资源");
        }
    }
    public static void add(PhoneNumberAuthHelper phoneNumberAuthHelper) {
        OneKeyLoginHelper.phoneNumberAuthHelper = phoneNumberAuthHelper;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        int state = telephonyManager.getSimState();

        // States such as locked or not ready still count as having a SIM.
        boolean hasSimCard = state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;

        LogUtils.i("getSimState() = "+telephonyManager.getSimState());
        LogUtils.i("hasSimCard = "+hasSimCard);

        return hasSimCard;
    }


}
