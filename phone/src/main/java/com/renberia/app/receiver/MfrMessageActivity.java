/*
 * Handles taps on notifications that arrive through phone-vendor push channels and rebroadcasts
 * each message inside the app. UmengNotifyClick receives the launching or new intent and calls
 * onMessage with the parsed UMessage. onMessage packs the raw body and the extras into a Bundle
 * and sends them as an in-app broadcast.
 */
package com.renberia.app.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renberia.app.R;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;

/**
 * 厂商通道通知点击处理，将消息内容以广播转发
 */
public class MfrMessageActivity extends UmengNotifyClickActivity {
    public static final String KEY_BODY = "Body";
    public static final String KEY_EXTRAS = "Extras";
    // receiver
    public static final String ACTION_CHANNEL_XIAOMI = "com.dravavio.push.UmXiaomiPushBehavior";
    public static final String ACTION_CHANNEL_MEIZU = "com.dravavio.push.UmMeizuPushBehavior";
    public static final String ACTION_CHANNEL_VIVO = "com.dravavio.push.UmVivoPushBehavior";
    public static final String ACTION_CHANNEL_HONOR = "com.dravavio.push.UmHonorPushBehavior";
    public static final String ACTION_CHANNEL_HUAWEI = "com.dravavio.push.UmHuaweiPushBehavior";
    public static final String ACTION_CHANNEL_OPPO = "com.dravavio.push.UmOppoPushBehavior";

    /**
     * Shared by onCreate and onNewIntent, so a tap seen by either path reaches the same onMessage.
     */
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            String body = msg.getRaw().toString();
            Log.d("MfrMessageActivity", "body: " + body);
            Intent intent = new Intent();
            // The action is the Xiaomi constant whichever vendor delivered the message, so a
            // receiver filtering on that one action gets every tap.
            intent.setAction(ACTION_CHANNEL_XIAOMI);
            // Setting the package keeps the broadcast inside this app.
            intent.setPackage(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString(KEY_BODY, body);
            // getExtra's result must be Serializable at runtime, or this cast throws
            // ClassCastException.
            bundle.putSerializable(KEY_EXTRAS, (Serializable) msg.getExtra());
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfr_message_layout);
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tap that reuses an existing instance arrives here instead of onCreate, so it is
        // forwarded too.
        mNotificationClick.onNewIntent(intent);
    }
}
