/*
 * Receives the outcome of a speech synthesis request: a result string or an ErrorInfo.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnTTSListener {
    /**
     * @param result 合成的可播放音频地址
     */
    void onSynthesisResult(String result);

    void onSynthesisError(ErrorInfo errorInfo);
}
