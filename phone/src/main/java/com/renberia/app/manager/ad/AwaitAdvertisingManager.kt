/*
 * Shows a standby ad dialog when the app comes back after staying in the background for a
 * configured time. Going to the background posts a delayed main-thread task that sets a flag;
 * returning cancels the task, shows the dialog if the flag and the ad setting allow, and clears
 * the flag.
 */
package com.renberia.app.manager.ad

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.renberia.app.manager.config.AppConfigManager

class AwaitAdvertisingManager {
    companion object {
        val instance by lazy { AwaitAdvertisingManager() }
    }

    private var isOpenAwaitAd = false
    /**
     * Milliseconds; the default 600000 is ten minutes, replaced by config in init.
     */
    private var backgroundTime = 10 * 60 * 1000L
    private var isOpenAd = true

    fun init() {
        backgroundTime = AppConfigManager.getInstance().showSplashBackgroundTime
        isOpenAd = AppConfigManager.getInstance().isOpenStandbyAD
        LogUtils.i("AdvertisingManager init backgroundTime:${backgroundTime}  isOpenAd:${isOpenAd}")
        // Unregistering first stops repeated init calls from adding the listener twice.
        AppUtils.unregisterAppStatusChangedListener(appStatusListener)
        AppUtils.registerAppStatusChangedListener(appStatusListener)
    }

    private val appStatusListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) = resumeApp(activity)
        override fun onBackground(activity: Activity) = pauseApp()
    }

    fun resumeApp(activity: Activity) {
        // Returning before backgroundTime elapses cancels the task, so the flag stays false.
        ThreadUtils.getMainHandler().removeCallbacks(awaitAdTask)
        LogUtils.i("AdvertisingManager resumeActivity isOpenAwaitAd：$isOpenAwaitAd isOpenAd:${isOpenAd}")
        if (isOpenAwaitAd && isOpenAd) {
            isOpenAwaitAd = false
            StandbyADDialog(activity).show()
        }
        // Cleared even when ads are off, so a stale flag cannot show the dialog on a later return.
        isOpenAwaitAd = false
    }

    fun pauseApp() {
        LogUtils.i("AdvertisingManager pauseActivity")
        ThreadUtils.getMainHandler().postDelayed(awaitAdTask, backgroundTime)
    }

    private val awaitAdTask: Runnable = Runnable {
        isOpenAwaitAd = true
        LogUtils.i("AdvertisingManager awaitAdTask isOpenAwaitAd：$isOpenAwaitAd")
    }
}
