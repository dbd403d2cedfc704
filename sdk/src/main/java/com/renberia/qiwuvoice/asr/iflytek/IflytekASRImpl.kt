/*
 * Drives the iFlytek SpeechRecognizer as one of the manager's engines. init creates and configures
 * the recognizer once. When an external audio source is set, startAsr opens it, and a pool task
 * feeds 512-byte reads into the recognizer while isStartReadAudio stays true. Recognizer callbacks
 * are relayed to the IAsrListener, with streamed results stitched into full text; a final result
 * or an error ends the read loop. release destroys the recognizer so the next init builds a new
 * one.
 */
package com.renberia.qiwuvoice.asr.iflytek

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.dravavio.iflytekaction.ASREntity as FRecogResult
import com.renberia.lib.Global
import com.renberia.lib.module.recorder.IAudioSource
import com.renberia.lib.utils.GsonUtil
import com.renberia.lib.utils.ThreadFactory
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.IASRImpl
import com.renberia.qiwuvoice.asr.IAsrListener
import java.util.LinkedList
import java.util.TreeMap

class IflytekASRImpl : IASRImpl {

    companion object {
        private val instance = IflytekASRImpl()
        fun getInstance() = instance
    }

    val isDebug = true
    val TAG = "IflytekASRImpl"

    val IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID" //讯飞appid
    var VAD_FRONT_TIMEOUT = 10000//VAD前端超时，前端点后静音超时时间ms
    var VAD_BACK_TIMEOUT = 1800//VAD后端超时，后端点后静音超时时间ms
    var NET_TIMEOUT = 10000//连接超时时间ms


    private var speechRecognizer: SpeechRecognizer? = null
    private var mIAudioSource: IAudioSource? = null
    private var mIAsrListener: IAsrListener? = null

    override fun init(asrConfigBean: ASRConfigBean) {
        // Runs only while no recognizer exists. The utility gets the app id before the recognizer
        // is created, and these parameters are applied only here. Later changes to the timeout
        // fields therefore need release and a new init, except vad_eos, which setVadBack sets
        // directly.
        if (speechRecognizer == null) {
            SpeechUtility.createUtility(Global.getContext(), "appid=" + IFLYTEK_APP_ID)
            speechRecognizer =
                SpeechRecognizer.createRecognizer(Global.getContext(), object : InitListener {
                    override fun onInit(p0: Int) {
                        LogUtils.i(TAG, "")
                        // Only logs the code; a non-zero value marks a failed set-up, but the
                        // listener is not told.
                        if (p0 != 0) {
                            LogUtils.i(TAG, "初始化失败:$p0")
                        } else {
                            LogUtils.i(TAG, "初始化成功")
                        }
                    }

                })

            speechRecognizer?.setParameter("appid", IFLYTEK_APP_ID)
            speechRecognizer?.setParameter("accent", "mandarin")

            speechRecognizer?.setParameter("vad_bos", "" + VAD_FRONT_TIMEOUT)
            speechRecognizer?.setParameter("vad_eos", "" + VAD_BACK_TIMEOUT)
            speechRecognizer?.setParameter("vad_enable", "1")
            speechRecognizer?.setParameter("text_encoding", "utf-8")
            speechRecognizer?.setParameter("sample_rate", "16000")
            speechRecognizer?.setParameter("timeout", "" + NET_TIMEOUT)
            speechRecognizer?.setParameter("asr_ptt", "1")
            speechRecognizer?.setParameter("dwa", "wpgs")
        }
    }

    override fun setAudioSource(audioSource: IAudioSource?) {
        // Ends any running read loop first so the old source is closed before the field points to
        // the new one; audio_source is set to -1 with a source and 1 without.
        stopReadAudio()
        mIAudioSource = audioSource
        if (audioSource != null) {
            speechRecognizer?.setParameter("audio_source", "-1")
        } else {
            speechRecognizer?.setParameter("audio_source", "1")
        }
    }

    override fun setAsrListener(iAsrListener: IAsrListener) {
        mIAsrListener = iAsrListener
    }


    override fun isRecognize(): Boolean {
        // Reflects the recognizer's listening state, not whether the read loop runs; false when no
        // recognizer exists.
        return speechRecognizer?.isListening == true
    }

    override fun setVadBack(time: Long) {
        // Changes vad_eos on the live recognizer only; VAD_BACK_TIMEOUT keeps its value, so a
        // recognizer rebuilt by release and init goes back to it.
        speechRecognizer?.setParameter("vad_eos", time.toString())
    }

    override fun startAsr() {
        LogUtils.i(TAG, "startAsr")
        // The read loop starts before listening; without an audio source startReadAudio does
        // nothing and only startListening runs.
        startReadAudio()
        speechRecognizer?.startListening(recognizerListener)
    }

    override fun cancelAsr() {
        // Calls cancel where stopAsr calls stopListening; both then end the read loop.
        speechRecognizer?.cancel()
        stopReadAudio()
    }

    override fun stopAsr() {
        speechRecognizer?.stopListening()
        stopReadAudio()
    }


    override fun release(): Int {
        // Always returns 0; clearing the field lets a later init create a fresh recognizer.
        stopReadAudio()
        speechRecognizer?.destroy()
        speechRecognizer = null
        return 0
    }

    private val recognizerListener = object : RecognizerListener {
        override fun onVolumeChanged(i: Int, bytes: ByteArray?) {
            if (mIAsrListener != null) {
                // The integer volume level is passed on as a float; the audio bytes are not
                // forwarded.
                mIAsrListener?.onVolume((i).toFloat())
            }
        }

        override fun onBeginOfSpeech() {
            if (mIAsrListener != null) {
                mIAsrListener?.onSpeechBegin()
            }
        }

        override fun onEndOfSpeech() {
            if (mIAsrListener != null) {
                mIAsrListener?.onSpeechEnd()
            }
        }

        // Streamed partial results keyed by sentence number, used to rebuild the full text
        private var historyMap = TreeMap<Int, FRecogResult?>()

        // The boolean b is not read; the end of a session is judged from isLs in the parsed
        // result.
        override fun onResult(recognizerResult: RecognizerResult?, b: Boolean) {
            if (recognizerResult != null && !TextUtils.isEmpty(recognizerResult.resultString)) {
                LogUtils.d("onResult:$recognizerResult")
                var entityResult =
                    GsonUtil.fromJson(recognizerResult.resultString, FRecogResult::class.java)
                // An sn of 1 or less starts a new utterance, so older entries are dropped first; a
                // repeated sn overwrites its earlier entry.
                if (entityResult.sn <= 1) {
                    historyMap.clear()
                }
                historyMap[entityResult.sn] = entityResult
                // On the last result the spliced text goes out as final, the history is cleared
                // for the next session and the read loop stops; otherwise the text so far goes out
                // as partial.
                if (entityResult?.isLs == true) {
                    if (mIAsrListener != null) {
                        mIAsrListener?.onFinishText(
                            splicingVoiceEntity(historyMap)?.allWs
                        )
                    }
                    historyMap.clear()
                    stopReadAudio()

                } else {
                    if (mIAsrListener != null) {
                        mIAsrListener?.onPartialText(
                            splicingVoiceEntity(historyMap)?.allWs
                        )
                    }

                }
            }

        }

        override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
        }


        override fun onError(speechError: SpeechError?) {
            // The read loop stops even when speechError is null; the listener hears of it only
            // when an error object exists.
            LogUtils.d("onError:" + speechError?.toString())
            stopReadAudio()
            if (speechError != null) {
                var errCode = speechError.errorCode
                if (mIAsrListener != null) {
                    mIAsrListener?.onFinishError(errCode, speechError.errorDescription)
                }
            }
        }

        // Starts from the highest key, which the TreeMap keeps last, and lets the recursion fill
        // ws oldest first; the map is never empty here because onResult stores before splicing.
        private fun splicingVoiceEntity(map: Map<Int, FRecogResult?>): FRecogResult? {
            val voiceEntity = FRecogResult()
            voiceEntity.ws = LinkedList()
            recursiveSplicingVoiceEntity(
                voiceEntity,
                LinkedList(map.keys).last(),
                map
            )
            return voiceEntity
        }

        // "rpl" results replace the range starting at rg[0], so skip back past it
        private fun recursiveSplicingVoiceEntity(
            voiceEntity: FRecogResult,
            sn: Int,
            map: Map<Int, FRecogResult?>
        ) {
            // Recursion runs before the append, so the earliest surviving entry is added first.
            // Example: sn 1 and 2 are plain and sn 3 is rpl with rg[0] = 2. From 3 it jumps to 1,
            // then 0 stops it. The result is ws of 1 then 3, with 2 dropped. Every visited sn must
            // be present, or map[sn]!! throws.
            if (sn <= 0) return

            val entity = map[sn]!!
            if ("rpl" == entity.pgs) {
                recursiveSplicingVoiceEntity(voiceEntity, entity.rg[0] - 1, map)
            } else {
                recursiveSplicingVoiceEntity(voiceEntity, entity.sn - 1, map)
            }

            voiceEntity.ws.addAll(entity.ws)
        }

    }

    //================================================//
    private var isStartReadAudio: Boolean = false
    /**
     * Serves as both the buffer size and the length asked of readData, so each writeAudio call
     * carries at most 512 bytes.
     */
    private val bufferSizeInBytes = 512
    private fun startReadAudio() {
        // The flag is set before the task is submitted so the loop sees true on its first check;
        // with no source nothing opens and no task runs.
        if (mIAudioSource != null) {
            mIAudioSource?.openAudioIn()
            isStartReadAudio = true
            ThreadFactory.getNormaPool().execute(readAudioTask)
        }
    }

    private fun stopReadAudio() {
        // Acts only when a source exists and the loop is marked running, so repeated calls such as
        // cancel then release close the source once; clearing the flag is what ends the loop in
        // readAudioTask.
        if (mIAudioSource != null) {
            if (isStartReadAudio) {
                mIAudioSource?.closeAudioIn()
                ThreadFactory.getNormaPool().remove(readAudioTask)
                isStartReadAudio = false
            }
        }
    }


    var readAudioTask = Runnable {
        // Runs on a pool thread, so onRecordStart and onRecordStop reach the listener off the
        // caller's thread; if the source is null when the task runs, both callbacks are skipped.
        if (mIAudioSource != null) {
            val buffer = ByteArray(bufferSizeInBytes)

            if (isDebug) {
                LogUtils.i(TAG, "start read")
            }
            if (mIAsrListener != null) {
                mIAsrListener?.onRecordStart()
            }
            // Runs until stopReadAudio clears the flag; only the bytes read are written, and a read
            // returning 0 or less writes nothing.
            while (isStartReadAudio) {
                val length = mIAudioSource!!.readData(buffer, bufferSizeInBytes)
                if (length > 0) {
                    speechRecognizer?.writeAudio(buffer, 0, length)
                }
            }

            if (isDebug) {
                LogUtils.i(TAG, "stop read")
            }
            // Fires after the loop exits, that is after a stop, cancel, source change, error or
            // final result.
            if (mIAsrListener != null) {
                mIAsrListener?.onRecordStop()
            }
        }
    }

}
