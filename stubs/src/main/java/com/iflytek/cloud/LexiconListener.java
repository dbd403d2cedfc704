// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): lexicon upload callback.
package com.iflytek.cloud;

public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
