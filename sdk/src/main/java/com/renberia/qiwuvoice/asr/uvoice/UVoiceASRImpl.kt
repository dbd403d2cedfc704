/*
 * Connects the IASRImpl contract to a UVoiceASR client. init prepares the recorder on the shared
 * voice thread and streams each recorded chunk into the client. startAsr starts recording and
 * recognition. It passes partial text straight through, and sends final text or errors on the main
 * thread. After a result or error, stopRecordTask stops recording one second later, and the next
 * startAsr removes it from the voice thread. startAsr does nothing with the client until init's
 * posted task has assigned it.
 */
package com.renberia.qiwuvoice.asr.uvoice

import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.Global
import com.renberia.lib.module.recorder.AudioRecordManager2
import com.renberia.lib.module.recorder.IAudioSource
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.IASRImpl
import com.renberia.qiwuvoice.asr.IAsrListener
import com.renberia.qiwuvoice.asr.VoiceThreadTask
import com.dravavio.uvoiceasraction.UVoiceASR

class UVoiceASRImpl : IASRImpl {

    companion object {
        /**
         * Single shared instance, so listener and client state are common to all callers of
         * getInstance.
         */
        private val instance = UVoiceASRImpl()

        fun getInstance(): UVoiceASRImpl {
            return instance
        }
    }

    val TAG = "UVoiceASRImpl"

    /**
     * Read only when init creates the client, so a later change does not affect an existing
     * client.
     */
    var serverUrl: String = "ws://asr.example/asr2"
    var iAsrListener: IAsrListener? = null
    var uVoiceASR: UVoiceASR? = null


    override fun init(asrConfigBean: ASRConfigBean) {
        // The client is assigned later on the voice thread, so it stays null until the posted task
        // has run.
        if (uVoiceASR == null) {

         VoiceThreadTask.getInstance().post {

             // If recorder init fails, no client or recording listener is created and uVoiceASR
             // stays null.
             if (AudioRecordManager2.getInstance().init()){
                 uVoiceASR = UVoiceASR(serverUrl)

                 AudioRecordManager2.getInstance().addListener(object : AudioRecordManager2.RecordStreamListener {
                     override fun onRecording(audiodata: ByteArray, offset: Int, length: Int) {
                         uVoiceASR?.writeAudio(audiodata, offset, length)
                     }

                     override fun finishRecord() {
                     }

                 })
             }
         }
        }
    }

    override fun setAudioSource(audioSource: IAudioSource?) {}

    override fun setAsrListener(iAsrListener: IAsrListener) {
        this.iAsrListener = iAsrListener
    }

    override fun startAsr() {
        LogUtils.i(TAG, "startAsr：$uVoiceASR")
        VoiceThreadTask.getInstance().post {
           // Cancels a delayed stop left from an earlier result or error, so it cannot stop the
           // recording started here.
           VoiceThreadTask.getInstance().removeCallbacks(stopRecordTask)
        }
        AudioRecordManager2.getInstance().start()

        uVoiceASR?.let {
            it.start(object : UVoiceASR.OnASRListener {
                override fun onPartial(text: String) {
                    LogUtils.i(TAG, "onPartial$text")
                    iAsrListener?.onPartialText(text)
                }

                override fun onResult(result: String) {
                    LogUtils.i(TAG, "onResult$result")
                    // Recording continues for 1000 ms after the final result before stopRecordTask
                    // stops it.
                    VoiceThreadTask.getInstance().postDelayed(stopRecordTask, 1000)
                    // Final text and errors are delivered on the main thread, while onPartial
                    // calls the listener directly.
                    Global.getMainThreadHandler().post {
                        iAsrListener?.onFinishText(result)
                    }
                }

                override fun onError(info: String, code: Int) {
                    LogUtils.i(TAG, "onError$info")
                    VoiceThreadTask.getInstance().postDelayed(stopRecordTask, 1000)
                    Global.getMainThreadHandler().post {
                        iAsrListener?.onFinishError(code, info)
                    }
                }

            })
        }
    }

    override fun setVadBack(time: Long) {

    }

    override fun stopAsr() {
        LogUtils.i(TAG, "stopAsr")
        uVoiceASR?.let {
            // stopAsr calls sub, whereas cancelAsr and release call stop.
            it.sub()
        }

        VoiceThreadTask.getInstance().post {
            AudioRecordManager2.getInstance().stop()
        }

    }

    override fun cancelAsr() {
        LogUtils.i(TAG, "cancelAsr")
        uVoiceASR?.let {
            it.stop()
        }

        VoiceThreadTask.getInstance().post {
            AudioRecordManager2.getInstance().stop()
        }

    }

    override fun release(): Int {
        uVoiceASR?.let {
            it.stop()
        }
        return 0
    }

    override fun isRecognize(): Boolean {
        return false
    }

    // Stops recording once a result or error arrives; cancelled again when a new recognition starts
    private val stopRecordTask = Runnable {
        try {
            AudioRecordManager2.getInstance().stop()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
