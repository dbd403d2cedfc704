// Stand-in for the watch speech daemon's state (base.common.ipc.remote.speech.state, not served): whether
// speech is ready. No daemon runs here, so speech is never ready and no listener is told.
package base.common.ipc.remote.speech.state;

import base.common.ipc.listener.SpeechReadyListener;

public final class SpeechStateManager {

    private static final SpeechStateManager INSTANCE = new SpeechStateManager();

    public static SpeechStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SpeechReadyListener listener) {
    }

    public boolean isSpeechReady() {
        return false;
    }
}
