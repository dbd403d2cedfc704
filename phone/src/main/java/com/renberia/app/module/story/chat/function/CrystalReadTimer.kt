/*
 * Measures how long the lifecycle owner stays resumed and reports those seconds to the engagement
 * API. The counter restarts from zero on each ON_RESUME and stops on ON_PAUSE, and the paused
 * total is uploaded. While the counter runs, its listener stores the running total in seconds
 * under the "CrystalReadTimer" preferences key. On construction, a background task reads that key
 * and uploads it if it is positive. A successful upload resets the counter and sets the stored
 * value to zero. A failed upload leaves the stored value untouched.
 */
package com.renberia.app.module.story.chat.function

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread

//记录晶体阅读时长
class CrystalReadTimer(lifecycleOwner: LifecycleOwner):LifecycleEventObserver {
    val TAG = "CrystalReadTimer"
    var onlineTimeCount = OnlineTimeManager.OnlineTimeCount()

    init {
        // addObserver replays events up to the owner's current state, so an owner that is already
        // resumed starts the counter right away.
        lifecycleOwner.lifecycle.addObserver(this)
        onlineTimeCount.setOnlineTimeListener { minute, second ->
            SPUtils.getInstance().put("CrystalReadTimer",minute*60+second)
        }
        // Runs off the calling thread; a positive value is one that no successful upload has
        // cleared yet.
        BackgroundWorkThread.getInstance().post {
            val readTime = SPUtils.getInstance().getInt("CrystalReadTimer")
            if (readTime>0) {
                updateReadTime(readTime)
            }
        }
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME){
            LogUtils.i(TAG, "onStateChanged")
            // Resetting before starting makes each resumed period count from zero and not add to
            // the last one.
            onlineTimeCount.resetTime()
            onlineTimeCount.setDelay(1)
            onlineTimeCount.startTime()
        }
        if (event == Lifecycle.Event.ON_PAUSE){//暂停了 记录下阅读时长
            onlineTimeCount.stop()
            // There is no positive check here, unlike the start-up path, so a period of zero
            // seconds is still uploaded.
            val readTime = onlineTimeCount.getCurrentSecond().toInt()
            updateReadTime(readTime)
        }
    }

    /**
     * Shared by the start-up path and the pause path; only the success branch clears the counter
     * and the stored key.
     */
    private fun updateReadTime(readTime: Int){
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).reportWorkUseTime(
            readTime,object : APICallback<Void> {
                override fun onSuccess(data: Void?) {
                    LogUtils.i(TAG,"阅读时长上传成功 $readTime" )
                    onlineTimeCount.resetTime()
                    // Zeroing the key keeps the next construction from uploading the same seconds
                    // again.
                    SPUtils.getInstance().put("CrystalReadTimer",0)
                }

                override fun onError(info: ErrorInfo?) {
                    LogUtils.i(TAG,"阅读时长上传失败 $readTime" )
                }
            }
        )
    }
}
