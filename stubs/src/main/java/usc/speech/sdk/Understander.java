// Stand-in for the Unisound speech SDK (usc.speech.sdk, not served): recognition from the microphone.
// startListening reports recording prepared/start, volume, recording stop, what the user said
// (standin.speech.SpeechInput.takeRecognizedText) as a partial net_asr result, then recognition end.
package usc.speech.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import standin.speech.SpeechInput;

public class Understander {
    static final int EVENT_RECORDING_START = 1101;
    static final int EVENT_RECORDING_STOP = 1102;
    static final int EVENT_RECOGNITION_END = 1107;
    static final int EVENT_VOLUME_CHANGE = 1122;
    static final int EVENT_RECORDING_PREPARED = 1131;
    static final int RESULT_NET_ASR = 1201;
    static final int OPTION_VOLUME = 1045;
    static final int ERROR_RECORDING = -61001;
    private static final int SAMPLE_RATE = 16000;

    private final Map<Integer, Object> options = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnderstanderListener listener;
    private volatile Thread session;
    private volatile boolean stopRequested;

    public Understander(Context context, String appKey, String secret) {
        options.put(OPTION_VOLUME, 0);
    }

    public void setOption(int key, Object value) {
        synchronized (options) {
            options.put(key, value);
        }
    }

    public Object getOption(int key) {
        synchronized (options) {
            return options.get(key);
        }
    }

    public void setListener(UnderstanderListener listener) {
        this.listener = listener;
    }

    /**
     * Only the microphone is offered; any source given here is ignored.
     */
    public void setAudioSource(Object audioSource) {
    }

    public void startListening() {
        cancel();
        stopRequested = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                event(EVENT_RECORDING_PREPARED);
                event(EVENT_RECORDING_START);
                int read = SpeechInput.recordUtterance(SAMPLE_RATE, new SpeechInput.Sink() {
                    @Override
                    public boolean onAudio(byte[] data, int offset, int length) {
                        setOption(OPTION_VOLUME, SpeechInput.level(data, offset, length));
                        event(EVENT_VOLUME_CHANGE);
                        return session == self && !stopRequested;
                    }
                });
                if (session != self) {
                    return;
                }
                session = null;
                if (read < 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(ERROR_RECORDING, "录音失败");
                        }
                    });
                    return;
                }
                event(EVENT_RECORDING_STOP);
                final String json = resultJson(SpeechInput.takeRecognizedText());
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(RESULT_NET_ASR, json);
                    }
                });
                event(EVENT_RECOGNITION_END);
            }
        }, "Understander");
        session = thread;
        thread.start();
    }

    /**
     * Ends the recording; the result follows.
     */
    public void stopListening() {
        stopRequested = true;
    }

    public void cancel() {
        Thread running = session;
        session = null;
        if (running != null) {
            running.interrupt();
        }
    }

    private void event(final int type) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(type, 0);
            }
        });
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            handler.post(runnable);
        }
    }

    private static String resultJson(String text) {
        try {
            return new JSONObject().put("net_asr", new JSONArray().put(new JSONObject()
                    .put("engine_mode", "net").put("result_type", "partial").put("last_result", "true")
                    .put("recognition_result", text).put("returnCode", "0"))).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
