/*
 * Watches call-state broadcasts and pauses the shared PlayManager while a call rings or is in
 * progress. The state is read from TelephonyManager.getCallState() when the broadcast arrives, not
 * from the intent, and the caller number is only logged.
 */
package com.renberia.watch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dravavio.comm.util.LogUtils;
import com.renberia.watch.manager.PlayManager;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            //获取电话管理器
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //获取状态
            int state = manager.getCallState();
            // May be absent from the intent; the log lines then show the text null after the
            // message.
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            switch (state) {
                //空闲状态
                case TelephonyManager.CALL_STATE_IDLE:
                    // The idle state only logs; nothing in this receiver resumes playback after a
                    // call ends.
                    LogUtils.debug("test", "通话结束了" + incomingNumber);
                    break;
                //接收到电话的状态
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.debug("test", "有电话进来了" + incomingNumber);
                    PlayManager.getInstance().pause();
                    break;
                //摘机状态
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtils.debug("test", "通话中" + incomingNumber);
                    PlayManager.getInstance().pause();
                    break;
            }
        }
    }

}
