/*
 * Gives every IAsrListener callback an empty body. A caller can subclass it and override only the
 * events it needs, such as final text or errors. Any callback it leaves alone is dropped without
 * effect.
 */
package com.renberia.qiwuvoice.asr

open class AbsAsrListener : IAsrListener {
    override fun onVolume(vol: Float) {

    }

    /**
     * 录音开始
     * **/
    override fun onRecordStart() {

    }

    /**
     * 录音结束
     * **/
    override fun onRecordStop() {

    }

    /**
     * 语音开通
     * **/
    override fun onSpeechBegin() {

    }

    /**
     * 语音结束
     * **/
    override fun onSpeechEnd() {

    }

    /**
     * 中间识别结果
     * **/
    override fun onPartialText(msg: String?) {

    }

    /**
     * 识别结束
     * **/
    override fun onArsStop() {

    }

    /**
     * 最终结果
     * **/
    override fun onFinishText(msg: String?) {

    }

    /**
     * 错误信息
     * **/
    override fun onFinishError(errCode: Int, msg: String?) {

    }
}
