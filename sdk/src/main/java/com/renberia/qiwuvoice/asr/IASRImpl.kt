/*
 * Contract shared by the recognition engines and the manager: configure, attach audio and
 * listener, start, stop or cancel, then release.
 */
package com.renberia.qiwuvoice.asr

import com.renberia.lib.module.recorder.IAudioSource

interface IASRImpl {
    fun init(asrConfigBean: ASRConfigBean)
    fun setAudioSource(audioSource: IAudioSource?)
    fun setAsrListener(iAsrListener: IAsrListener)
    fun isRecognize(): Boolean
    fun setVadBack(time: Long)
    fun startAsr()
    fun cancelAsr()
    fun stopAsr()
    fun release(): Int
}
