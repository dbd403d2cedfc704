/*
 * Plays audio from a URL with Android's MediaPlayer and turns player callbacks into the driver's
 * dispatch events on the main thread. setUrl creates a player and stores it in an
 * insertion-ordered map keyed by its audio session id. It then prepares the player asynchronously.
 * start, pause, seekTo and stop then act on the earliest-inserted player still in that map. Each
 * listener dispatches only while its id is still in the map, so a player that stop or completion
 * has removed no longer reports events. Removals happen under a lock on the map.
 */
package com.dravavio.iflytekaction;

import android.media.MediaPlayer;

import com.dravavio.abstractactiondriver.AudioPlayActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.qiwuentity.Error;
import com.dravavio.tool.threadknife.threadswitcher.ThreadSwitcher;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用android的MediaPlayer播放音频
 */
public class ClassicAudioPlay extends AudioPlayActionDriver {

    /**
     * Insertion order matters: getFirstValue returns the oldest entry, so controls reach the first
     * player created among those still registered. A key's presence is also the "still active"
     * flag that all four listeners check.
     */
    final Map<Integer, MediaPlayer> mediaPlayerMap = new LinkedHashMap<>();
    /**
     * Every dispatch in this class is posted through it, so listeners receive events on the main
     * thread.
     */
    ThreadSwitcher threadSwitcher = new ThreadSwitcher();

    @Override
    protected void setUrl(final String url) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // The id is captured once so the listeners can find this player's entry without calling
        // the player again, for example after it has been released.
        final int id = mediaPlayer.getAudioSessionId();
        mediaPlayerMap.put(mediaPlayer.getAudioSessionId(), mediaPlayer);
        try {
            // Play-begin is posted before the data source is set, so listeners see begin even when
            // setDataSource throws and an error follows.
            threadSwitcher.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchOnPlayBegin();
                }
            });
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, final int what, int extra) {
                    LogUtils.d(id, what);
                    if (mediaPlayerMap.containsKey(id)) {
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchOnError(new Error(String.format("播放错误(%s)", what), null, getName(), String.valueOf(what)));
                            }
                        });
                    }
                    // Returning false tells MediaPlayer the error was not handled, and it then
                    // calls the completion listener below, which removes and releases this player
                    // and dispatches play-complete.
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayerMap.containsKey(id)) {
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Duration of the prepared player in milliseconds.
                                dispatchOnPrepared(mediaPlayer.getDuration());
                            }
                        });
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, final int percent) {
                    if (mediaPlayerMap.containsKey(id)) {
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // MediaPlayer reports 0 to 100; this sends a fraction, e.g. 45
                                // becomes 0.45.
                                dispatchOnBufferingProgress(percent / 100f);
                            }
                        });
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayerMap.containsKey(id)) {
                        synchronized (mediaPlayerMap) {
                            // Checked again under the lock because stop may have removed the entry
                            // since the unlocked check.
                            if (mediaPlayerMap.containsKey(id)) {
                                mediaPlayerMap.remove(id);
                            }
                        }
                        mediaPlayer.release();
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchOnPlayComplete();
                            }
                        });
                    }
                }
            });
            // Returns at once; the prepared listener reports when this player can be started.
            mediaPlayer.prepareAsync();
        } catch (final IOException | IllegalStateException e) {
            e.printStackTrace();
            // A player that failed setup is dropped from the map so later start, pause or stop
            // calls don't reach a released player.
            synchronized (mediaPlayerMap) {
                mediaPlayerMap.remove(id);
            }
            mediaPlayer.release();
            threadSwitcher.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchOnError(new Error("播放错误", null, getName(), String.valueOf(e.getMessage())));
                }
            });
        }
    }


    @Override
    protected void start() {
        // With no registered player, the call does nothing.
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Map.Entry<Integer, MediaPlayer> entry = getFirstValue(mediaPlayerMap);
        entry.getValue().start();
    }

    @Override
    protected void pause() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Map.Entry<Integer, MediaPlayer> entry = getFirstValue(mediaPlayerMap);
        entry.getValue().pause();
    }

    @Override
    protected void stop() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = null;
        // Rechecked under the lock because the completion listener may have emptied the map after
        // the unlocked check.
        synchronized (mediaPlayerMap) {
            if (!mediaPlayerMap.isEmpty()) {
                Map.Entry<Integer, MediaPlayer> entry = getFirstValue(mediaPlayerMap);
                mediaPlayer = mediaPlayerMap.remove(entry.getKey());
            }
        }

        if (mediaPlayer != null) {
            // Stop and release run outside the lock, on the player that this call alone removed.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void seekTo(long msec) {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        Map.Entry<Integer, MediaPlayer> entry = getFirstValue(mediaPlayerMap);
        // MediaPlayer.seekTo takes int milliseconds, so the position is narrowed.
        entry.getValue().seekTo((int) msec);
    }

    @Override
    public String getName() {
        // Used as the source name in Error objects and when reporting init completion.
        return "ClassicAudioPlay";
    }

    @Override
    public void init() {
        // No setup is needed, so readiness is reported at once.
        ActionManager.getInstance().initComplete(getName());
    }

    /**
     * Copies all entries into a list to take the first in iteration order, which is insertion
     * order for a LinkedHashMap; returns null for a null or empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstValue(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K, V>> entryList = new ArrayList<>(map.entrySet());
        return entryList.get(0);
    }

}
