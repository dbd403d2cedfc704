/*
 * Receives speech recognition events: speech start, volume changes, speech end, partial and final
 * text, or an error.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnASRListener {
    void onSpeechBegin();

    void onVolumeChanged(int volume);

    void onSpeechEnd();

    void onRecognizePartial(String text);

    void onRecognizeResult(String text);

    void onRecognizeError(ErrorInfo errorInfo);
}
