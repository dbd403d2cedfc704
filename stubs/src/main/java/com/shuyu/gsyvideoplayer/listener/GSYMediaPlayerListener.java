// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: what a video
// manager tells the player view that owns the video.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    /** The video was taken away (released) while this view owned it. */
    void onVideoReset();
}
