/*
 * Single shared background thread, named voice_task, on which posted runnables run one at a time
 * in post order, optionally after a delay. removeCallbacks drops pending posts of that exact
 * Runnable instance.
 */
package com.renberia.qiwuvoice.asr

import android.os.Handler
import android.os.HandlerThread

class VoiceThreadTask {

    companion object {
        private val instance = VoiceThreadTask()
        fun getInstance() = instance
    }

    private val handler: Handler

    init {
        val handlerThread = HandlerThread("voice_task")
        // The thread must be started before its looper is read to build the Handler.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }


}
