/*
 * Callbacks an engine raises during recognition: volume, recording and speech boundaries, partial
 * and final text, and errors. Some of them, such as the recording events, can arrive on worker
 * threads.
 */
package com.renberia.qiwuvoice.asr

interface IAsrListener {
    /**
     * 录音音量回调
     * **/
    fun onVolume(vol: Float)

    /**
     * 录音开始
     * **/
    fun onRecordStart()

    /**
     * 录音结束
     * **/
    fun onRecordStop()

    /**
     * 语音开通
     * **/
    fun onSpeechBegin()

    /**
     * 语音结束
     * **/
    fun onSpeechEnd()

    /**
     * 中间识别结果
     * **/
    fun onPartialText(msg: String?)

    /**
     * 识别结束
     * **/
    fun onArsStop()

    /**
     * 最终结果
     * **/
    fun onFinishText(msg: String?)

    /**
     * 错误信息
     * **/
    fun onFinishError(errCode: Int, msg: String?)
}
