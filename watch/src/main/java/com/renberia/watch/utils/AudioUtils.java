/*
 * Mutes and unmutes the media stream through the system AudioManager, using adjustStreamVolume
 * with ADJUST_MUTE or ADJUST_UNMUTE on API 23 and above and setStreamMute on older releases.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioUtils {
    public static void mute(Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Flag 0 means the change is made without showing volume UI or playing a sound.
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public static void unMute(Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE, 0);
        } else {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            // The microphone mute is cleared only on the pre-M path.
            mAudioManager.setMicrophoneMute(false);
        }
    }

}
