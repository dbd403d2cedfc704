/*
 * Reads and steps the device's music-stream volume through the application's AudioManager, which
 * is fetched anew on each call.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioManager;

import com.renberia.watch.App;

/**
 * The media volume (STREAM_MUSIC) of the device: read as a percent, raised or lowered one step.
 */
public class SystemManager {

    private static final SystemManager instance = new SystemManager();

    public static SystemManager getInstance() {
        return instance;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The media volume from 0 to 100.
     */
    public int getVolume() {
        AudioManager am = getAudioManager();
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero or negative maximum would make the division below fail, so 0 is reported instead.
        if (max <= 0) return 0;
        // Multiplying before dividing keeps integer division from rounding down to 0: volume 7 of
        // max 15 gives 700 / 15 = 46.
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void volumeIncrease() {
        // Moves the volume one platform step and plays the system's feedback sound.
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    public void volumeDecrease() {
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }
}
