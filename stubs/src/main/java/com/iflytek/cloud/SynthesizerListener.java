// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): synthesis callbacks.
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    /**
     * @param error null when the audio was written
     */
    void onCompleted(SpeechError error);
}
