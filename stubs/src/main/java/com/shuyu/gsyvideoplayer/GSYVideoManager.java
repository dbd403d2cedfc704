// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the manager the
// player views share unless they name their own.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static GSYVideoManager instance;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }
}
