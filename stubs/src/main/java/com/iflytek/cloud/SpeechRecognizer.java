// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): the recognizer. Audio comes from
// writeAudio (audio_source -1) or the microphone; each listening takes what the user says
// (standin.speech.SpeechInput.takeRecognizedText), reports it as a partial result on the first audio
// and ends with the last result after one utterance, or stopListening; when the user said nothing,
// with "no speech" after a whole utterance and an empty last result after stopListening.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import standin.speech.SpeechInput;

public class SpeechRecognizer {

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Session session;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        synchronized (params) {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        synchronized (params) {
            return params.get(key);
        }
    }

    private int sampleRate() {
        try {
            return Integer.parseInt(getParameter("sample_rate"));
        } catch (RuntimeException e) {
            return 16000;
        }
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        final Session current = new Session(listener, SpeechInput.utteranceBytes(sampleRate()));
        session = current;
        if (!"-1".equals(getParameter("audio_source"))) {
            current.recorder = new Thread(new Runnable() {
                @Override
                public void run() {
                    int read = SpeechInput.recordUtterance(sampleRate(), new SpeechInput.Sink() {
                        @Override
                        public boolean onAudio(byte[] data, int offset, int length) {
                            current.feed(data, offset, length);
                            return session == current;
                        }
                    });
                    if (read < 0) {
                        current.fail(new SpeechError(SpeechError.ERROR_AUDIO_RECORD, "录音失败"));
                    } else {
                        current.finish(false);
                    }
                }
            }, "SpeechRecognizer");
            current.recorder.start();
        }
        return 0;
    }

    public int writeAudio(byte[] data, int offset, int length) {
        Session current = session;
        if (current != null) {
            current.feed(data, offset, length);
        }
        return 0;
    }

    /**
     * Ends the audio input; the result follows.
     */
    public void stopListening() {
        Session current = session;
        if (current != null) {
            current.finish(true);
        }
    }

    /**
     * Drops the session without a result.
     */
    public void cancel() {
        Session current = session;
        session = null;
        if (current != null && current.recorder != null) {
            current.recorder.interrupt();
        }
    }

    public boolean isListening() {
        return session != null;
    }

    public int updateLexicon(final String name, String content, final LexiconListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLexiconUpdated(name, null);
            }
        });
        return 0;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private class Session {
        final RecognizerListener listener;
        final int utteranceBytes;
        int received;
        boolean began;
        final String heard = SpeechInput.takeRecognizedText();
        Thread recorder;

        Session(RecognizerListener listener, int utteranceBytes) {
            this.listener = listener;
            this.utteranceBytes = utteranceBytes;
        }

        void feed(byte[] data, int offset, int length) {
            final int volume = SpeechInput.level(data, offset, length) * 30 / 100;
            final byte[] copy = new byte[length];
            System.arraycopy(data, offset, copy, 0, length);
            synchronized (this) {
                if (session != this) {
                    return;
                }
                final boolean first = !began;
                began = true;
                received += length;
                // posted under the lock, so the last result comes after it
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (first) {
                            listener.onBeginOfSpeech();
                            if (!heard.isEmpty()) {
                                listener.onResult(new RecognizerResult(resultJson(1, false, heard)), false);
                            }
                        }
                        listener.onVolumeChanged(volume, copy);
                    }
                });
            }
            if (received >= utteranceBytes) {
                finish(false);
            }
        }

        /**
         * @param stopped ended by stopListening rather than by the utterance's end
         */
        void finish(final boolean stopped) {
            if (!end()) {
                return;
            }
            // words that came in the partial result (on the first audio) are not repeated in the last piece
            final String last = began && !heard.isEmpty() ? resultJson(2, true, "") : resultJson(1, true, heard);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEndOfSpeech();
                    if (heard.isEmpty() && !stopped) {
                        listener.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
                    } else {
                        listener.onResult(new RecognizerResult(last), true);
                    }
                }
            });
        }

        void fail(final SpeechError error) {
            if (!end()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }

        private boolean end() {
            synchronized (this) {
                if (session != this) {
                    return false;
                }
                session = null;
            }
            if (recorder != null && recorder != Thread.currentThread()) {
                recorder.interrupt();
            }
            return true;
        }
    }

    /**
     * A piece of a dictation result: {"sn":1,"ls":false,"pgs":"apd","ws":[{"cw":[{"w":...}]}]}
     */
    private static String resultJson(int sn, boolean last, String text) {
        try {
            JSONArray ws = new JSONArray().put(new JSONObject().put("bg", 0)
                    .put("cw", new JSONArray().put(new JSONObject().put("w", text).put("sc", 0))));
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("pgs", "apd").put("ws", ws).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
