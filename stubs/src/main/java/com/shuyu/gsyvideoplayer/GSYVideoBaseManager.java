// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a manager that
// plays one video at a time with the engine PlayerFactory makes, for the player view listening to it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoBaseManager implements GSYVideoViewBridge {

    private Context context;
    private IPlayerManager player;
    /**
     * A single listener is held by a strong reference here, whereas GSYVideoPlayer keeps the
     * current and the last listener as weak references.
     */
    private GSYMediaPlayerListener listener;
    private Surface surface;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public GSYMediaPlayerListener getListener() {
        return listener;
    }

    @Override
    public void prepare(String url, boolean looping) {
        releasePlayer();
        player = PlayerFactory.getPlayManager();
        final IPlayerManager current = player;
        player.initVideoPlayer(context, url, looping, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (current == player && listener != null) listener.onPrepared();
            }

            @Override
            public void onCompletion() {
                if (current == player && listener != null) listener.onAutoCompletion();
            }

            @Override
            public void onError(int what, int extra) {
                if (current == player && listener != null) listener.onError(what, extra);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (current == player && listener != null) listener.onVideoSizeChanged(width, height);
            }
        });
        if (surface != null) player.showDisplay(surface);
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (player != null) player.showDisplay(surface);
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void releaseMediaPlayer() {
        releasePlayer();
        GSYMediaPlayerListener owner = listener;
        listener = null;
        if (owner != null) owner.onVideoReset();
    }

    private void releasePlayer() {
        if (player != null) player.release();
        player = null;
    }
}
