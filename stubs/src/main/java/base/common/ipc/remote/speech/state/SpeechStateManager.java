// Stand-in for the watch speech daemon's state (base.common.ipc.remote.speech.state, not served): whether
// speech is ready; setSpeechReady(true) tells every listener.
package base.common.ipc.remote.speech.state;

import base.common.ipc.listener.SpeechReadyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SpeechStateManager {

    private static final SpeechStateManager INSTANCE = new SpeechStateManager();
    private final List<SpeechReadyListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean speechReady;

    public static SpeechStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SpeechReadyListener listener) {
        listeners.add(listener);
        if (speechReady) listener.onSpeechReady();
    }

    public boolean isSpeechReady() {
        return speechReady;
    }

    public void setSpeechReady(boolean ready) {
        speechReady = ready;
        if (ready) {
            for (SpeechReadyListener listener : listeners) listener.onSpeechReady();
        }
    }
}
