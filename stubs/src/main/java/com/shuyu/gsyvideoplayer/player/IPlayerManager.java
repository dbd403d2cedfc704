// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: one media
// player engine, as PlayerFactory makes them.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

public interface IPlayerManager {

    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    /** Starts preparing url; the listener hears when it is ready, done or failed. */
    void initVideoPlayer(Context context, String url, boolean looping, Listener listener);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void seekTo(long position);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void release();
}
