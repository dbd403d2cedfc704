/*
 * Keeps one video manager per string key in a static map and creates it on the first request, so
 * separate players do not share playback state. Both methods lock on the class, so callers on
 * different threads get the same manager for a key.
 */
package com.renberia.watch.manager;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One video manager per player key, so that several players can play at once.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sMap = new HashMap<>();

    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    public static synchronized void releaseAllVideos(String key) {
        CustomManager manager = sMap.get(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }
}
