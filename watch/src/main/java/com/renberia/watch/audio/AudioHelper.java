package com.renberia.watch.audio;

import com.renberia.watch.manager.SystemManager;

/**
 * The media volume as DialogueActivity and StoryActivity read it: SystemManager under their name.
 */
public class AudioHelper extends SystemManager {

    private static final AudioHelper instance = new AudioHelper();

    public static AudioHelper getInstance() {
        return instance;
    }
}
