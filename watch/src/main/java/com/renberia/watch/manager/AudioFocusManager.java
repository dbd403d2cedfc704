/*
 * Asks the platform for lasting audio focus on the music stream through the application's
 * AudioManager and returns the platform's answer code; the listener ignores every later focus
 * change.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioManager;

import com.renberia.watch.App;

/**
 * Takes the audio focus for the app's voice output.
 */
public class AudioFocusManager {

    private static final AudioFocusManager instance = new AudioFocusManager();

    private final AudioManager.OnAudioFocusChangeListener mListener = focusChange -> {
    };

    public static AudioFocusManager getInstance() {
        return instance;
    }

    public int requestAudioFocus() {
        AudioManager am = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return am.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
}
