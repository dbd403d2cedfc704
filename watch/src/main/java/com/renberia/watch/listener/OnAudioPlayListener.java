/*
 * Callback for audio playback start and completion events.
 */
package com.renberia.watch.listener;

import android.media.MediaPlayer;

/**
 * 播放状态监听器
 */

public interface OnAudioPlayListener {

    void onStart(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);
}
