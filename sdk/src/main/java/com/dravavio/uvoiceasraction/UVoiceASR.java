/*
 * Streams audio to a WebSocket speech recognition service and reports partial text, a final result
 * or an error. start queues a session task on a single thread, keyed in futureMap by a rising id.
 * The task connects if needed, installs listeners, sends req_start, then moves audio from
 * writeAudio through byteTransition to the socket in binary frames. Cancelling the session's
 * future interrupts that loop, which sends req_stop and resets the buffer. Removing the id from
 * futureMap is the claim that lets one terminal callback through.
 */
package com.dravavio.uvoiceasraction;

import com.dravavio.websocket.WebSocketKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UVoiceASR {

    /**
     * Static, so ids are unique across instances; the first is 1.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);

    private final WebSocketKit webSocketKit = new WebSocketKit();
    /**
     * True only while a session streams; writeAudio drops audio at other times instead of
     * buffering it.
     */
    private final AtomicBoolean enableWriteAudio = new AtomicBoolean(false);
    /**
     * Twice the 2560-byte chunk the session loop reads, so writers can queue up to two chunks
     * before blocking.
     */
    private final ByteTransition byteTransition = new ByteTransition(2560 * 2);
    /**
     * One thread, so queued sessions run one after another.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Keys are ordered as numbers, so "9" sorts before "10".
     */
    private final Map<String, Future<?>> futureMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Keys must parse as integers, which ids from nextID always do.
            return Integer.valueOf(a).compareTo(Integer.valueOf(b));
        }
    });

    /**
     * Read when a session task runs, not when start is called; only the cid and sid keys are used,
     * each cast to String.
     */
    private Map<String, Object> mMap;

    public Map<String, Object> getMap() {
        return mMap;
    }

    public void setMap(Map<String, Object> mMap) {
        this.mMap = mMap;
    }

    private String address;

    public UVoiceASR(String address) {
        this.address = address;
    }

    /**
     * The put happens under the futureMap lock, so the task's locked lookups of its id wait until
     * its future is stored.
     */
    public void start(final OnASRListener onASRListener) {
        final String id = String.valueOf(nextID());
        synchronized (futureMap) {
            futureMap.put(id, executorService.submit(new Runnable() {
                @Override
                public void run() {

                    final Map<String, Object> urlParam = new HashMap<>();

                    // A missing cid falls back to a fixed test value and a missing sid to the
                    // current time in milliseconds, so every request carries both.
                    if (mMap != null && mMap.get("cid") != null) {
                        urlParam.put("cid", (String)mMap.get("cid"));
                    } else {
                        urlParam.put("cid", "TestCid");
                    }

                    if (mMap != null && mMap.get("sid") != null) {
                        urlParam.put("sid", (String)mMap.get("sid"));
                    } else {
                        urlParam.put("sid", System.currentTimeMillis());
                    }
                    urlParam.put("samplerate", 16000);
                    urlParam.put("vad", 2);
                    urlParam.put("encode", 0);
                    urlParam.put("format", 1);

                    // Connects only when not already connected, blocking through Getting until the
                    // connect callback reports; on interrupt it disconnects, and the isConnected
                    // check below then picks the branch.
                    if (!webSocketKit.isConnected(address)) {
                        try {
                            new Getting<Boolean>() {
                                @Override
                                public void onAsyncWork() {
                                    webSocketKit.connect(address, new HashMap<String, Object>(), urlParam, new WebSocketKit.Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            complete(aBoolean);
                                        }
                                    });
                                }
                            }.get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            webSocketKit.disConnect(address);
                        }
                    }

                    if (webSocketKit.isConnected(address)) {

                        // Set on a connection error, so shutdown skips sending req_stop on that
                        // connection.
                        final AtomicBoolean endByRemote = new AtomicBoolean(false);
                        // Every terminal callback passes through containWithRemoveIdAndCancel, so
                        // a session reports at most one result or error, and only while its id is
                        // registered; a null reason becomes a fixed message.
                        webSocketKit.setOnConnectErrorListener(new WebSocketKit.OnConnectErrorListener() {
                            @Override
                            public void onConnectError(String ex, final String reason, final int code) {
                                endByRemote.set(true);
                                if (containWithRemoveIdAndCancel()) {
                                    onASRListener.onError(reason == null ? "网络异常" : reason, code);
                                }
                            }
                        });

                        webSocketKit.setOnReceiveTextListener(new WebSocketKit.OnReceiveTextListener() {
                            @Override
                            public void onReceiveText(String ex, String text) {
                                // A recog_partial frame goes out as partial text while the id is
                                // registered, a recog frame as the final result, and a vad frame
                                // with status no_speech as error -1; all others, including
                                // unparsable text, are ignored.
                                final ASRResult asrResult = ASRResult.fromJson(text);
                                if (asrResult.isTextResult()) {
                                    if (asrResult.isLast()) {
                                        if (containWithRemoveIdAndCancel()) {
                                            onASRListener.onResult(asrResult.getText());
                                        }
                                    } else {
                                        if (futureMap.containsKey(id)) {
                                            onASRListener.onPartial(asrResult.getText());
                                        }
                                    }
                                } else if (asrResult.isVadResult()) {
                                    if ("no_speech".equals(asrResult.status)) {
                                        if (containWithRemoveIdAndCancel()) {
                                            onASRListener.onError("未检测到人声", -1);
                                        }
                                    }
                                }
                            }
                        });
                        // Audio is accepted only from here on, after the listeners are in place
                        // and just before req_start.
                        enableWriteAudio.set(true);
                        webSocketKit.sendText(address, "req_start", new WebSocketKit.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {

                            }
                        });
                        try {
                            byte[] bytes = new byte[2560];
                            // The loop has no exit condition: cancel(true) interrupts this thread,
                            // and the blocking read throws.
                            while (true) {
                                final int len = byteTransition.read(bytes, 0, bytes.length);
                                webSocketKit.sendOctet(address, bytes, 0, len, new WebSocketKit.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {

                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            // Stops the server side unless it ended the session itself, stops
                            // accepting audio, then resets the buffer so a writer blocked on a
                            // full buffer returns and leftover bytes don't reach the next session.
                            e.printStackTrace();
                            if (!endByRemote.get()) {
                                webSocketKit.sendText(address, "req_stop", new WebSocketKit.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {

                                    }
                                });
                            }
                            enableWriteAudio.set(false);
                            byteTransition.reset();
                        }
                    } else {
                        // Connection failed: the id is removed without cancelling, since this task
                        // is finishing anyway, and the error is reported once.
                        if (containWithRemoveId()) {
                            onASRListener.onError("连接失败", -1);
                        }
                    }
                }

                // Checks and removes under the lock, so only the first caller for an id gets true.
                private boolean containWithRemoveId() {
                    synchronized (futureMap) {
                        if (futureMap.containsKey(id)) {
                            futureMap.remove(id);
                            return true;
                        }
                        return false;
                    }
                }

                // Also cancels the session's future with interruption, which ends the streaming
                // loop if it is running.
                private boolean containWithRemoveIdAndCancel() {
                    synchronized (futureMap) {
                        if (futureMap.containsKey(id)) {
                            Future future = futureMap.remove(id);
                            if (future != null) {
                                future.cancel(true);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }));
        }
    }

    /**
     * Ends the oldest registered session. Its id is removed before cancelling, so its later
     * callbacks find no id and report nothing; the unlocked isEmpty check only saves taking the
     * lock.
     */
    public void stop() {
        if (!futureMap.isEmpty()) {
            synchronized (futureMap) {
                if (!futureMap.isEmpty()) {
                    Future future = futureMap.remove(getFirstEntry(futureMap).getKey());
                    if (future != null) {
                        future.cancel(true);
                    }
                }
            }
        }
    }

    /**
     * Cancels the oldest session but keeps its id, so streaming stops and req_stop is sent while a
     * final result or error can still be reported; the next stop or sub targets the same entry.
     */
    public void sub() {
        if (!futureMap.isEmpty()) {
            Future future = futureMap.get(getFirstEntry(futureMap).getKey());
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    /**
     * May block while the buffer is full; does nothing unless a session is streaming.
     */
    public void writeAudio(byte[] b, int off, int len) throws InterruptedException {
        if (enableWriteAudio.get()) {
            byteTransition.write(b, off, len);
        }
    }

    public interface OnASRListener {

        void onError(String error, int errorCode);

        void onPartial(String content);

        void onResult(String content);
    }

    /**
     * With the numeric TreeMap this is the lowest id, the oldest session still registered; null
     * for a null or empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map != null && !map.isEmpty()) {
            List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
            if (!entries.isEmpty()) {
                return entries.get(0);
            }
        }
        return null;
    }

    private static class ASRResult {

        String type;
        String status;
        List<hypotheses> _hypotheses;

        boolean isVadResult() {
            return "vad".equals(type);
        }

        boolean isTextResult() {
            final List<String> types = Arrays.asList("recog_partial", "recog");
            return types.contains(type);
        }

        boolean isLast() {
            return "recog".equals(type);
        }

        /**
         * Sentence of the first hypothesis, or an empty string when there is none.
         */
        String getText() {
            try {
                return _hypotheses.get(0)._sentence;
            } catch (RuntimeException e) {
                return "";
            }
        }

        private static class hypotheses {

            String _sentence;

            public hypotheses(String _sentence) {
                this._sentence = _sentence;
            }
        }

        /**
         * Missing fields become empty strings through optString; for invalid JSON the error is
         * printed and type stays null, so neither isTextResult nor isVadResult holds.
         */
        private static ASRResult fromJson(String jsonString) {
            final ASRResult asrResult = new ASRResult();
            asrResult._hypotheses = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                asrResult.type = jsonObject.optString("type");
                asrResult.status = jsonObject.optString("status");

                if (jsonObject.has("_hypotheses")) {
                    final JSONArray jsonArray = jsonObject.optJSONArray("_hypotheses");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject hypothesisJson = jsonArray.optJSONObject(i);
                            asrResult._hypotheses.add(new hypotheses(hypothesisJson.optString("_sentence")));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return asrResult;
        }
    }

    private static int nextID() {
        return ID.incrementAndGet();
    }
}
