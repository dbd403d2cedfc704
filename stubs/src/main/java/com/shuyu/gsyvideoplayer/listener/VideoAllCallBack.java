// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: what a player
// tells its screen about one video.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
