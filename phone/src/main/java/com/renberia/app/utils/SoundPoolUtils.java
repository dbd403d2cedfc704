/*
 * Plays a raw sound resource once, creating a new MediaPlayer for each call, and reports
 * completion to a callback. While a player is playing it is held in a shared static map keyed by
 * its audio session id. On completion the entry is removed, the player is reset and released, and
 * the consumer is told whether that cleanup happened.
 */
package com.renberia.app.utils;

import android.media.MediaPlayer;

import androidx.core.util.Consumer;

import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：播放音乐的工具类
 */

public class SoundPoolUtils {
    private static Map<Integer, MediaPlayer> mediaPlayerMap = new TreeMap<>();

    public static void playOnce(int soundId) {
        playOnce(soundId, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean t) {

            }
        });
    }

    public static void playOnce(int soundId, final Consumer<Boolean> consumer) {

        final MediaPlayer mediaPlayer = MediaPlayer.create(com.blankj.utilcode.util.Utils.getApp(), soundId);
        // MediaPlayer.create returns null when the resource cannot be prepared; in that case
        // nothing plays and the consumer is never called.
        if (mediaPlayer == null) {
            return;
        }

        final int id = mediaPlayer.getAudioSessionId();
        mediaPlayerMap.put(id, mediaPlayer);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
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
        mediaPlayer.start();
    }
}
