/*
 * Plays one audio path at a time through a single reused MediaPlayer. init resets the player and
 * prepares it asynchronously, starting playback once prepared and reporting completion to an
 * optional callback. start and pause act on the same player, and destroy releases it. Calls before
 * init or after destroy find no player and do nothing.
 */
package com.renberia.watch.helper;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

/**
 * des :    播放音频 不建议使用
 */
@Deprecated
public class MediaPlayerHelper {

    private MediaPlayer mMediaPlayer;

    /**
     * Any exception from setting the source or preparing is printed and swallowed, so a bad path
     * leaves the caller with no failure report.
     */
    public void init(String path, @Nullable CallBack callBack) {
        try {
            if (mMediaPlayer == null)
                mMediaPlayer = new MediaPlayer();
            // Reset returns a reused player to its idle state so a new data source can be set.
            mMediaPlayer.reset();
            final MediaPlayer mediaPlayer = mMediaPlayer;
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callBack != null)
                        callBack.onCompletion();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mMediaPlayer != null)
            mMediaPlayer.start();
    }

    public void pause() {
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.release();
            // Clearing the field makes the next init build a new player instead of touching the
            // released one.
            mMediaPlayer = null;
        }
    }

    public interface CallBack {
        void onCompletion();
    }

}
