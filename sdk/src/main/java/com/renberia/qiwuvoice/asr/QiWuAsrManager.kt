/*
 * Process-wide facade that forwards every recognition call to one selected engine, which changeAsr
 * picks or init defaults. Each call reaches only the engine that is current at call time. A
 * listener or audio source set before a switch therefore stays on the old engine and must be set
 * again. Until an engine exists every call does nothing, isRecognize reports false and release
 * returns -1.
 */
package com.renberia.qiwuvoice.asr

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.module.recorder.IAudioSource
import com.renberia.qiwuvoice.asr.iflytek.IflytekASRImpl
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl

class QiWuAsrManager : IASRImpl {

    companion object {
        private val instance = QiWuAsrManager()
        fun getInstance() = instance
    }

    val TAG = "QiWuAsrManager"

    /**
     * Read only by changeAsr, which inits the new engine with a fresh ASRConfigBean when this is
     * null; init does not store its argument here.
     */
    var asrConfigBean: ASRConfigBean? = null

    private var iASRImpl: IASRImpl? = null
    /**
     * Starts empty, so the first non-empty id always causes a switch.
     */
    private var currentAsrId: String = ""

    fun changeAsr(asrId: String?) {
        LogUtils.i(TAG, "changeAsr:" + asrId);
        // Null, empty or unchanged ids are ignored, so repeating the current id neither swaps nor
        // re-inits the engine.
        if (asrId != null && !TextUtils.isEmpty(asrId) && currentAsrId != asrId) {
            LogUtils.i(TAG, "changeAsr2:" + asrId);
            currentAsrId = asrId
            // Only the exact id xunfei selects the Iflytek engine; any other non-empty id, unknown
            // ones included, selects UVoice.
            if (asrId == "xunfei") {
                iASRImpl = IflytekASRImpl.getInstance()
            } else {
                iASRImpl = UVoiceASRImpl.getInstance()
            }
            if (asrConfigBean == null) {
                iASRImpl?.init(ASRConfigBean())

            } else {
                iASRImpl?.init(asrConfigBean!!)
            }
        }
    }

    override fun init(asrConfigBean: ASRConfigBean) {
        // Does nothing once changeAsr has chosen an engine, so this config is then ignored.
        if (iASRImpl == null) {
            iASRImpl = UVoiceASRImpl.getInstance()
            iASRImpl!!.init(asrConfigBean)
        }
    }

    override fun setAudioSource(audioSource: IAudioSource?) {
        iASRImpl?.setAudioSource(audioSource)
    }

    override fun setAsrListener(iAsrListener: IAsrListener) {
        iASRImpl?.setAsrListener(iAsrListener)
    }

    override fun isRecognize(): Boolean {
        return iASRImpl?.isRecognize() == true
    }

    override fun setVadBack(time: Long) {
        iASRImpl?.setVadBack(time)
    }

    override fun startAsr() {
        iASRImpl?.startAsr()
    }

    override fun cancelAsr() {
        iASRImpl?.cancelAsr()
    }

    override fun stopAsr() {
        iASRImpl?.stopAsr()
    }

    override fun release(): Int {
        return iASRImpl?.release() ?: -1
    }


}
