// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the manager a
// player view plays its video through.
package com.shuyu.gsyvideoplayer.video.base;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {

    void setListener(GSYMediaPlayerListener listener);

    GSYMediaPlayerListener getListener();

    void prepare(String url, boolean looping);

    void setDisplay(Surface surface);

    void start();

    void pause();

    void seekTo(long position);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void releaseMediaPlayer();
}
