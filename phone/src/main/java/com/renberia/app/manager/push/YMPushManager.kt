/*
 * Holds the push agent set by init, and registers one receiver for the vendor-channel click
 * actions defined on MfrMessageActivity. Each such broadcast starts LaunchActivity with the
 * message body. The receiver is kept in clickReceiver, so later setPushFactory calls do nothing.
 * The private constructor makes getInstance's lazy instance the only one.
 */
package com.renberia.app.manager.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.module.LaunchActivity
import com.renberia.app.receiver.MfrMessageActivity
import com.umeng.message.PushAgent

/**
 * 友盟推送: sets up the push agent, and opens the app when a vendor-channel notification is tapped
 * (MfrMessageActivity resends the tap as a broadcast).
 */
class YMPushManager private constructor() {

    companion object {
        private const val TAG = "YMPushManager"
        private val pushManager by lazy { YMPushManager() }

        @JvmStatic
        fun getInstance(): YMPushManager = pushManager
    }

    private var pushAgent: PushAgent? = null
    private var clickReceiver: BroadcastReceiver? = null

    fun init(context: Context) {
        pushAgent = PushAgent.getInstance(context)
    }

    fun setPushFactory(context: Context) {
        if (clickReceiver != null) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val body = intent.getStringExtra(MfrMessageActivity.KEY_BODY)
                LogUtils.i(TAG, "push click: ${intent.action} $body")
                val launch = Intent(context, LaunchActivity::class.java)
                // NEW_TASK is needed because the receiver's context is not an Activity.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Forwarded under the same key, so the body, which may be null, reaches
                // LaunchActivity unchanged.
                launch.putExtra(MfrMessageActivity.KEY_BODY, body)
                context.startActivity(launch)
            }
        }
        val filter = IntentFilter()
        listOf(
            MfrMessageActivity.ACTION_CHANNEL_XIAOMI, MfrMessageActivity.ACTION_CHANNEL_MEIZU,
            MfrMessageActivity.ACTION_CHANNEL_VIVO, MfrMessageActivity.ACTION_CHANNEL_HONOR,
            MfrMessageActivity.ACTION_CHANNEL_HUAWEI, MfrMessageActivity.ACTION_CHANNEL_OPPO
        ).forEach { filter.addAction(it) }
        // Registered on the application context, so the receiver outlives the component that
        // called this.
        val appContext = context.applicationContext
        // From API 33, the export flag can be given. RECEIVER_NOT_EXPORTED means only broadcasts
        // from this app are delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
        clickReceiver = receiver
    }
}
