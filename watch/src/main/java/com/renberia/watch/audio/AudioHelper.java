package com.renberia.watch.audio;

import android.content.Context;
import android.media.AudioManager;

import com.renberia.watch.utils.ColorUtils;

/**
 * The media volume, which the older screens show as muted or not.
 */
public class AudioHelper {

    private static final AudioHelper INSTANCE = new AudioHelper();

    public static AudioHelper getInstance() {
        return INSTANCE;
    }

    public int getVolume() {
        AudioManager manager = (AudioManager) ColorUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
        return manager == null ? 0 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
