/*
 * Keeps at most one android.media.MediaPlayer in player. play releases the current one, then
 * prepares a new one asynchronously and starts it when ready; completion, an error or a failed
 * setup releases it and reports succeed or error to the listener. release clears player only if it
 * still holds the released player, so a late callback from an older player leaves a newer one in
 * place.
 */
package com.renberia.lib.module.media;

import android.content.Context;
import android.net.Uri;

/**
 * Plays one sound at a time over Android's MediaPlayer; a new play stops the one before.
 */
public class MediaPlayer implements IMediaPlayer {

    public interface OnCompletionListener extends OnMediaPlayerCallBackListener {
    }

    private android.media.MediaPlayer player;

    @Override
    public synchronized void play(Context context, Uri uri, final OnMediaPlayerCallBackListener listener) {
        // A sound stopped here is released without telling its listener.
        cancel();
        final android.media.MediaPlayer mediaPlayer = new android.media.MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(android.media.MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> {
            release(mediaPlayer);
            if (listener != null) listener.onCompletion(OnMediaPlayerCallBackListener.succeed);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release(mediaPlayer);
            if (listener != null) listener.onCompletion(OnMediaPlayerCallBackListener.error);
            // Returning true marks the error as handled, so the completion callback does not also
            // fire and report succeed.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release(mediaPlayer);
            if (listener != null) listener.onCompletion(OnMediaPlayerCallBackListener.error);
        }
    }

    @Override
    public synchronized void cancel() {
        if (player != null) release(player);
    }

    private synchronized void release(android.media.MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) player = null;
    }
}
