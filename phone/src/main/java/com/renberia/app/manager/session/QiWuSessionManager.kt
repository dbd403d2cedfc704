/*
 * Implements the session interface, keeping one listener set through startSession(listener) and a
 * duplicate-free listener list. Each instance also starts its own background thread and keeps a
 * Handler bound to its looper.
 */
package com.renberia.app.manager.session

import android.os.Handler
import android.os.HandlerThread

class QiWuSessionManager: IQiWuSessionManager {
    var sessionListener: SessionListener? = null
    var sessionListeners: ArrayList<SessionListener> = ArrayList()
    val handler: Handler

    init {
        // The thread must be started before its looper is read to build the Handler.
        val thread = HandlerThread("session_task")
        thread.start()
        handler = Handler(thread.looper)
    }

    override fun startSession(sessionListener: SessionListener) {
        this.sessionListener = sessionListener
    }

    override fun addSessionListener(sessionListener: SessionListener) {
        // Duplicates are skipped, so a listener added twice is stored once and one remove call
        // drops it.
        if (!sessionListeners.contains(sessionListener)){
            sessionListeners.add(sessionListener)
        }
    }

    override fun removeSessionListener(sessionListener: SessionListener) {
        sessionListeners.remove(sessionListener)
    }

    private fun realStartSession(){

    }

    override fun startSession() {
    }

    override fun startSession(text: String) {
    }

    override fun stopAsr() {
    }

    override fun stopSession() {
    }
}
