/*
 * Speech recognition callbacks matching OnASRListener's, with added onStart, onStop and onSub
 * notifications around them.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnPassiveASRListener {
    void onStart();

    void onStop();

    void onSub();

    void onSpeechBegin();

    void onVolumeChanged(int volume);

    void onSpeechEnd();

    void onRecognizePartial(String text);

    void onRecognizeResult(String text);

    void onRecognizeError(ErrorInfo errorInfo);
}
