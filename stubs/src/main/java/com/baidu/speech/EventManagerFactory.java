// Stand-in for the Baidu speech SDK (com.baidu.speech, not served). Only the wake-up engine "wp" is
// offered: wp.start loads the wake words from "kws-file" (UTF-8 text, one word a line; assets:/// names
// an asset), reads audio from "infile" (a static method giving an InputStream) or the microphone, and
// after each utterance reports wp.data when the text set through
// standin.speech.SpeechInput.setRecognizedText holds a wake word; wp.stop ends it with wp.exit.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.speech.SpeechInput;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        // Any name other than "wp" throws here, unlike the Baidu speech SDK, which also creates
        // the recognition engine for "asr".
        if (!"wp".equals(name)) {
            throw new IllegalArgumentException("engine " + name + " is not offered");
        }
        return new WakeupEngine(context);
    }

    private static class WakeupEngine implements EventManager {
        private static final int SAMPLE_RATE = 16000;
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private volatile Thread worker;

        WakeupEngine(Context context) {
            this.context = context;
        }

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("wp.start".equals(name)) {
                start(params);
            } else if ("wp.stop".equals(name)) {
                Thread running = worker;
                worker = null;
                if (running != null) {
                    running.interrupt();
                    event("wp.exit", "{}");
                }
            }
        }

        private void start(String params) {
            if (worker != null) {
                return;
            }
            final List<String> words;
            final InputStream audio;
            try {
                JSONObject json = new JSONObject(params == null ? "{}" : params);
                // The stub reads "kws-file" as plain text wake words and matches them against
                // recognized text, whereas the Baidu SDK expects a binary wake-up model file there
                // and spots the words in the audio itself.
                words = readWords(json.optString("kws-file"));
                audio = json.has("infile") ? openInfile(json.getString("infile")) : null;
            } catch (JSONException | IOException | ReflectiveOperationException e) {
                event("wp.error", "{\"errorCode\":11002,\"desc\":\"" + e.getClass().getSimpleName() + "\"}");
                return;
            }
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    listen(words, audio);
                }
            }, "wp");
            worker = thread;
            event("wp.ready", "{}");
            thread.start();
        }

        private void listen(List<String> words, InputStream audio) {
            String lastWoken = null;
            byte[] buffer = new byte[1280];
            while (worker == Thread.currentThread()) {
                int total;
                if (audio != null) {
                    total = 0;
                    while (total < SpeechInput.utteranceBytes(SAMPLE_RATE) && worker == Thread.currentThread()) {
                        try {
                            int read = audio.read(buffer, 0, buffer.length);
                            if (read < 0) {
                                return;
                            }
                            total += read;
                        } catch (IOException e) {
                            return;
                        }
                    }
                } else {
                    total = SpeechInput.recordUtterance(SAMPLE_RATE, new SpeechInput.Sink() {
                        @Override
                        public boolean onAudio(byte[] data, int off, int len) {
                            return worker == Thread.currentThread();
                        }
                    });
                    if (total < 0) {
                        event("wp.error", "{\"errorCode\":1,\"desc\":\"audio record failed\"}");
                        worker = null;
                        return;
                    }
                }
                if (worker != Thread.currentThread()) {
                    return;
                }
                String text = SpeechInput.getRecognizedText();
                String word = null;
                for (String w : words) {
                    if (text.contains(w)) {
                        word = w;
                        break;
                    }
                }
                if (word != null && !text.equals(lastWoken)) {
                    lastWoken = text;
                    try {
                        event("wp.data", new JSONObject().put("errorCode", 0).put("word", word).toString());
                    } catch (JSONException ignore) {
                    }
                } else if (word == null) {
                    lastWoken = null;
                }
            }
        }

        private List<String> readWords(String kwsFile) throws IOException {
            InputStream in;
            if (kwsFile.startsWith("assets:///")) {
                String asset = kwsFile.substring("assets:///".length());
                try {
                    in = context.getAssets().open(asset);
                } catch (IOException e) {
                    in = EventManagerFactory.class.getClassLoader().getResourceAsStream("assets/" + asset);
                    if (in == null) {
                        throw e;
                    }
                }
            } else {
                in = new FileInputStream(kwsFile);
            }
            List<String> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim());
                    }
                }
            }
            return words;
        }

        /**
         * "#com.example.Holder.getStream()" names a static method giving the audio stream.
         */
        private InputStream openInfile(String infile) throws ReflectiveOperationException {
            String reference = infile.replace("#", "").replace("()", "");
            int dot = reference.lastIndexOf('.');
            Class<?> holder = Class.forName(reference.substring(0, dot), true, context.getClassLoader());
            return (InputStream) holder.getMethod(reference.substring(dot + 1)).invoke(null);
        }

        private void event(final String name, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onEvent(name, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
