/*
 * Plays a raw resource once with a new MediaPlayer created from the app context. The player stays
 * in a static map keyed by its audio session id until playback completes; then it is released and
 * the caller's consumer is told whether it was still registered.
 */
package com.renberia.watch.utils;

import android.media.MediaPlayer;

import androidx.annotation.RawRes;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.TreeMap;

public class SoundPoolUtils {

    /**
     * Keeps a reference to each playing player until its completion callback removes it.
     */
    private static Map<Integer, MediaPlayer> mediaPlayerMap = new TreeMap<>();

    public static void playOnce(@RawRes int resId) {
        // Passes a consumer that does nothing, for callers that need no completion result.
        playOnce(resId, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    public static void playOnce(@RawRes int resId, Consumer<Boolean> consumer) {
        MediaPlayer mediaPlayer = MediaPlayer.create(Utils.getApp(), resId);
        int id = mediaPlayer.getAudioSessionId();
        mediaPlayerMap.put(id, mediaPlayer);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The consumer gets true after this player is removed and released, or false if
                // its id was no longer in the map.
                if (mediaPlayerMap.containsKey(id)) {
                    mediaPlayerMap.remove(id);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    consumer.accept(true);
                } else {
                    consumer.accept(false);
                }
            }
        });
        // Playback starts only after the listener is set, so completion is always reported.
        mediaPlayer.start();
    }


}
