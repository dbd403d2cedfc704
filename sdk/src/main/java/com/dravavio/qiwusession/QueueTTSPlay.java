/*
 * Plays a list of items one after another on a background thread; each item is either a URL played
 * as given or text that is first synthesized into a URL. Each queue run gets a random UUID key in
 * queueThreadMap, and its worker keeps going only while that key is present. inTTS and inAudioPlay
 * turn the callback-based TTSHelper and AudioPlayHelper into blocking calls using a one-count
 * latch, and forward every callback to the optional listeners. Interrupting the worker thread
 * releases whichever wait is in progress.
 */
package com.dravavio.qiwusession;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class QueueTTSPlay {
    /**
     * Item type tags checked by the worker; any type other than TTS_TYPE_TEXT is handed to
     * playback as a URL.
     */
    public static int TTS_TYPE_URL = 0;
    public static int TTS_TYPE_TEXT = 1;

    /**
     * Maps each running queue's UUID to its worker thread; puts and removes happen under a lock on
     * the map itself, and a missing key tells that worker to stop.
     */
    final Map<String, Thread> queueThreadMap = new HashMap<>();
    private TTSHelper ttsHelper;
    private AudioPlayHelper audioPlayHelper;
    /**
     * Optional outside listeners; the helper callbacks are forwarded to them after the waiting
     * thread's result has been recorded.
     */
    TTSHelper.OnTTSListener onTTSListener;
    AudioPlayHelper.OnPlayListener onPlayListener;

    public QueueTTSPlay(BaseHelper.HelperOwnerBehavior helperOwnerBehavior) {
        this.ttsHelper = new TTSHelper(helperOwnerBehavior);
        this.audioPlayHelper = new AudioPlayHelper(helperOwnerBehavior);
    }

    public void beginQueueTTSPlay(final List<Pair<Integer, String>> list, final OnQueueTTSPlayListener onQueueTTSPlayListener) {
        final String uuid = UUID.randomUUID().toString();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                onQueueTTSPlayListener.onQueueTTSPlayBegin(list);
                // The key is checked before each item, so a cancel takes effect between items;
                // with an empty list the body never runs and completion is reported at once.
                for (int i = 0 ;i < list.size();i++) {
                    if (!queueThreadMap.containsKey(uuid)) {
                        break;
                    }
                    try {
                        int type = list.get(i).first;
                        String text = list.get(i).second;
                        onQueueTTSPlayListener.onIndexTTSPlayBegin(i, type, text);
                        // Example: a pair of type 1 is synthesized and the returned URL is played,
                        // while a pair of type 0 passes its string straight to inAudioPlay.
                        if (type == TTS_TYPE_TEXT) {
                            Pair<String, com.dravavio.qiwuentity.Error> result = inTTS(text);
                            // A failed or interrupted synthesis plays an empty source
                            text = result == null || result.second != null ? "" : result.first;
                        }
                        inAudioPlay(text);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (queueThreadMap.containsKey(uuid)) {
                    synchronized (queueThreadMap) {
                        // Checked again inside the lock so removal and onQueueTTSPlayComplete
                        // happen only if cancelQueueTTSPlay has not already removed the key; a
                        // cancelled run never reports completion.
                        if (queueThreadMap.containsKey(uuid)) {
                            queueThreadMap.remove(uuid);
                            onQueueTTSPlayListener.onQueueTTSPlayComplete();
                        }
                    }
                }
            }
        };
        Thread thread = new Thread(runnable);
        // The thread is registered before it starts so the worker's first containsKey check finds
        // its own key.
        synchronized (queueThreadMap) {
            queueThreadMap.put(uuid,thread);
        }
        thread.start();
    }

    // Blocks until synthesis yields a result or an error
    private Pair<String,com.dravavio.qiwuentity.Error> inTTS(String text) throws InterruptedException {
        // A one-element array lets the anonymous listener hand its result to the waiting thread.
        final Pair<String,com.dravavio.qiwuentity.Error>[] result = new Pair[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // The listener is replaced on every call, so TTSHelper reports only to the item
            // currently being synthesized.
            ttsHelper.setOnTTSListener(new TTSHelper.OnTTSListener() {
                @Override
                public void onSynthesisBegin() {
                    if (onTTSListener != null) {
                        onTTSListener.onSynthesisBegin();
                    }
                }

                @Override
                public void onSynthesisResult(String url) {
                    // Stored before countDown so the waiting thread sees the value once await
                    // returns.
                    result[0] = new Pair(url, null);
                    countDownLatch.countDown();
                    if (onTTSListener != null) {
                        onTTSListener.onSynthesisResult(url);
                    }
                }

                @Override
                public void onSynthesisError(com.dravavio.qiwuentity.Error error) {
                    result[0] = new Pair(null, error);
                    countDownLatch.countDown();
                    if (onTTSListener != null) {
                        onTTSListener.onSynthesisError(error);
                    }
                }
            });
            ttsHelper.beginTTS(text);
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Detaching the listener before cancelling stops late callbacks of the abandoned
            // synthesis from reaching this latch or the outside listener.
            ttsHelper.setOnTTSListener(null);
            ttsHelper.cancelTTSPlay();
        }
        // Null if interrupted before any callback, otherwise a pair holding either the URL or the
        // error.
        return result[0];
    }

    // Blocks until playback completes or fails
    private com.dravavio.qiwuentity.Error inAudioPlay(String url) throws InterruptedException {
        final com.dravavio.qiwuentity.Error[] result = new com.dravavio.qiwuentity.Error[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            audioPlayHelper.setOnPlayListener(new AudioPlayHelper.OnPlayListener() {
                @Override
                public void onPlayBegin() {
                    if (onPlayListener != null) {
                        onPlayListener.onPlayBegin();
                    }
                }

                @Override
                public void onPrepared(long duration) {
                    // Playback starts as soon as preparation finishes, so preparePlay alone is
                    // enough to play the source through.
                    audioPlayHelper.starPlay();
                    if (onPlayListener != null) {
                        onPlayListener.onPrepared(duration);
                    }
                }

                @Override
                public void onStateChanged(String state) {
                    if (onPlayListener != null) {
                        onPlayListener.onStateChanged(state);
                    }
                }

                @Override
                public void onBufferingProgress() {
                    if (onPlayListener != null) {
                        onPlayListener.onBufferingProgress();
                    }
                }

                @Override
                public void onPlayingProgress() {
                    if (onPlayListener != null) {
                        onPlayListener.onPlayingProgress();
                    }
                }

                @Override
                public void onPlayComplete() {
                    result[0] = null;
                    countDownLatch.countDown();
                    if (onPlayListener != null) {
                        onPlayListener.onPlayComplete();
                    }
                }

                @Override
                public void onPlayError(com.dravavio.qiwuentity.Error error) {
                    result[0] = error;
                    countDownLatch.countDown();
                    if (onPlayListener != null) {
                        onPlayListener.onPlayError(error);
                    }
                }
            });
            audioPlayHelper.preparePlay(url);
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            audioPlayHelper.setOnPlayListener(null);
            audioPlayHelper.stopPlay();
        }
        // Null after normal completion or an interrupt, otherwise the play error; the worker loop
        // ignores the value either way.
        return result[0];
    }

    public boolean isWorking() {
        return !queueThreadMap.isEmpty();
    }

    /**
     * Removing the key and interrupting ends the run: the current wait is released and the loop
     * stops at its next key check without calling onQueueTTSPlayComplete.
     */
    public void cancelQueueTTSPlay() {
        if (queueThreadMap.isEmpty()) {
            return;
        }
        synchronized (queueThreadMap) {
            if (!queueThreadMap.isEmpty()) {
                Map.Entry<String,Thread> entry = getFirstEntry(queueThreadMap);
                queueThreadMap.remove(entry.getKey()).interrupt();
            }
        }
    }

    /**
     * Interrupts without removing the key, so only the current item is abandoned and the queue
     * continues with the next one.
     */
    public void stopCurrentPlay() {
        synchronized (queueThreadMap) {
            if (queueThreadMap.isEmpty()) {
                return ;
            }
            Map.Entry<String,Thread> entry = getFirstEntry(queueThreadMap);
            queueThreadMap.get(entry.getKey()).interrupt();
        }
    }

    public void setOnTTSListener(TTSHelper.OnTTSListener onTTSListener) {
        this.onTTSListener = onTTSListener;
    }

    public void setOnPlayListener(AudioPlayHelper.OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * Copies the entries into a list and returns the first in the map's iteration order, or null
     * for a null or empty map.
     */
    private <K,V> Map.Entry<K,V> getFirstEntry(Map<K,V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K,V>> mapEntryList = new ArrayList<>(map.entrySet());
        return mapEntryList.get(0);
    }

    /**
     * Every callback runs on the worker thread, not on the thread that called beginQueueTTSPlay.
     */
    public interface OnQueueTTSPlayListener {
        void onQueueTTSPlayBegin(List<Pair<Integer, String>> list);

        void onIndexTTSPlayBegin(int index, int type, String text);

        void onQueueTTSPlayComplete();
    }
}
