package com.renberia.watch.receiver;

import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.renberia.watch.utils.ColorUtils;

/**
 * Registers at run time the receivers a channel needs beyond the manifest: the phone-state
 * receiver, which pauses playback when a call comes in.
 */
public class ReceiverManager {

    private static PhoneStateReceiver sPhoneStateReceiver;

    public static synchronized void register() {
        if (sPhoneStateReceiver == null) {
            sPhoneStateReceiver = new PhoneStateReceiver();
            ColorUtils.getContext().registerReceiver(sPhoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }
}
