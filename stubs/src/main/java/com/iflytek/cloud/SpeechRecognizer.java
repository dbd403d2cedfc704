// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): the recognizer. Audio comes from
// writeAudio (audio_source -1) or the microphone; after one utterance, or stopListening, it reports
// the text set through standin.speech.SpeechInput.setRecognizedText, or "no speech" when that is empty.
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
                        current.finish();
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
            current.finish();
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
        Thread recorder;

        Session(RecognizerListener listener, int utteranceBytes) {
            this.listener = listener;
            this.utteranceBytes = utteranceBytes;
        }

        void feed(byte[] data, int offset, int length) {
            final boolean first;
            synchronized (this) {
                if (session != this) {
                    return;
                }
                first = !began;
                began = true;
                received += length;
            }
            final int volume = SpeechInput.level(data, offset, length) * 30 / 100;
            final byte[] copy = new byte[length];
            System.arraycopy(data, offset, copy, 0, length);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (first) {
                        listener.onBeginOfSpeech();
                    }
                    listener.onVolumeChanged(volume, copy);
                }
            });
            if (received >= utteranceBytes) {
                finish();
            }
        }

        void finish() {
            if (!end()) {
                return;
            }
            final String text = SpeechInput.getRecognizedText();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEndOfSpeech();
                    if (text.isEmpty()) {
                        listener.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
                    } else {
                        listener.onResult(new RecognizerResult(resultJson(text)), true);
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
     * The last (and only) piece of a dictation result: {"sn":1,"ls":true,"pgs":"apd","ws":[{"cw":[{"w":...}]}]}
     */
    private static String resultJson(String text) {
        try {
            JSONArray ws = new JSONArray().put(new JSONObject().put("bg", 0)
                    .put("cw", new JSONArray().put(new JSONObject().put("w", text).put("sc", 0))));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("pgs", "apd").put("ws", ws).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
