/*
 * Declares a static instance field and a private setState(int, VoiceEntity).
 */
package com.renberia.watch.manager;

import com.renberia.watch.entity.VoiceEntity;

public class SpeechVoiceManager {
    static SpeechVoiceManager instance;

    private void setState(int state, VoiceEntity voiceEntity)
    {

    }
}
