/*
 * Plays audio from a URL with Android MediaPlayer objects kept in a TreeMap keyed by audio session
 * id. prepare registers a player, wires its listeners to the superclass dispatch methods tagged
 * with receiveId, and starts asynchronous preparation. start, pause, seekTo and setVolume act on
 * the lowest session id, and stop removes and releases that player. Each release follows a removal
 * from the map, so a player is released once.
 */
package com.dravavio.mediaplayeraction;

import android.media.MediaPlayer;

import com.dravavio.abstractaction.AudioPlayAction;
import com.dravavio.action.InputPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MediaPlayerAction extends AudioPlayAction {

    /**
     * Puts and removals are synchronized on this map. TreeMap ordering makes the first entry the
     * lowest session id.
     */
    final private Map<Integer, MediaPlayer> mediaPlayerMap = new TreeMap<>();

    @Override
    public void init() {

    }

    @Override
    protected void prepare(String url, String receiveId) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        final int id = mediaPlayer.getAudioSessionId();
        //回调onError及onCompletion时需要为true，并删除sessionId
        final Supplier<Boolean> containWithRemoveId = new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                synchronized (mediaPlayerMap) {
                    if (mediaPlayerMap.containsKey(id)) {
                        mediaPlayerMap.remove(id);
                        return true;
                    }
                }
                return false;
            }
        };

        // Registered before setDataSource so that on failure the catch block can find, remove and
        // release the player.
        synchronized (mediaPlayerMap) {
            mediaPlayerMap.put(id, mediaPlayer);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (containWithRemoveId.get()) {
                        mediaPlayer.release();
                        dispatchOnError(receiveId, String.format("播放错误(%s)", what), null, getName(), String.valueOf(what));
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not follow it
                    // with an onCompletion call.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Events from a player that was already removed are dropped.
                    if (mediaPlayerMap.containsKey(id)) {
                        dispatchOnPrepared(receiveId, mediaPlayer.getDuration());
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer player, int percent) {
                    if (mediaPlayerMap.containsKey(id)) {
                        // Turns the 0 to 100 percent into a fraction; for example, 45 becomes
                        // 0.45.
                        dispatchOnBufferingProgress(receiveId, percent / 100f);
                    }
                }
            });
            //回调表示播放完，释放资源
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (containWithRemoveId.get()) {
                        mediaPlayer.release();
                        dispatchOnPlayComplete(receiveId);
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (containWithRemoveId.get()) {
                mediaPlayer.release();
                dispatchOnError(receiveId, "音频资源获取失败，请检查", null, getName(), e.getMessage());
            }
        }
    }

    @Override
    protected void start() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        final MediaPlayer mp = getFirstEntry(mediaPlayerMap).getValue();
        mp.start();
    }

    @Override
    protected void pause() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        final MediaPlayer mp = getFirstEntry(mediaPlayerMap).getValue();
        mp.pause();
    }

    @Override
    protected void stop() {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        MediaPlayer mediaPlayer = null;
        // Checked again under the lock, since a callback may remove the last player after the
        // first check.
        synchronized (mediaPlayerMap) {
            if (!mediaPlayerMap.isEmpty()) {
                mediaPlayer = mediaPlayerMap.remove(getFirstEntry(mediaPlayerMap).getKey());
            }
        }
        if (mediaPlayer != null) {
            // The player is already out of the map, so its completion or error callbacks will not
            // release it again.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }

    }

    @Override
    protected void seekTo(long millis) {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        final MediaPlayer mp = getFirstEntry(mediaPlayerMap).getValue();
        // The long is narrowed to the int that MediaPlayer.seekTo takes, and values above
        // Integer.MAX_VALUE wrap.
        mp.seekTo((int) millis);
    }

    @Override
    protected void setVolume(float volume) {
        if (mediaPlayerMap.isEmpty()) {
            return;
        }
        final MediaPlayer mp = getFirstEntry(mediaPlayerMap).getValue();
        mp.setVolume(volume, volume);
    }

    //Map第一项
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        // Copies the entries to a list and takes index 0, which is the lowest key of a TreeMap.
        // Null or empty input yields null.
        Map.Entry<K, V> entry = null;
        if (map != null && !map.isEmpty()) {
            List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
            entry = list.get(0);
        }
        return entry;
    }

    public interface Supplier<T> {
        T get();
    }

    @Override
    public String getName() {
        return "MediaPlayer";
    }

    @Override
    public InputPipeline createInputPipeline() {
        return null;
    }
}
