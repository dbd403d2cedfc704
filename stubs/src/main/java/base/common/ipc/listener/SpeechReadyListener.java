// Stand-in for the watch speech daemon's ready listener (base.common.ipc.listener, not served).
package base.common.ipc.listener;

public interface SpeechReadyListener {
    void onSpeechReady();
}
