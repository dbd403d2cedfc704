// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a player view.
// It shows its layout (getLayoutId) and finds there the views named start, thumb and
// surface_container, making the ones the layout lacks; the video plays through the manager
// getGSYVideoManager gives, onto a TextureView in the surface container.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected String mUrl;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected VideoAllCallBack mVideoAllCallBack;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    private TextureView textureView;
    private int videoWidth;
    private int videoHeight;
    private float seekStartX = -1;
    private long seekTo = -1;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * This stub ignores fullFlag, so a copy built through this constructor is set up like any
     * other player; in GSYVideoPlayer the flag marks the view as the full-screen one.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This stub gives 0, so StandardGSYVideoPlayer inflates nothing here and init builds bare
     * views, whereas GSYVideoPlayer's StandardGSYVideoPlayer supplies its own standard layout.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mTextureViewContainer = find("surface_container");
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mThumbImageViewLayout = find("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mStartButton = find("start");
        if (mStartButton == null) {
            TextView start = new TextView(context);
            start.setTextSize(24);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mStartButton = start;
        }
        mStartButton.setOnClickListener(v -> clickStartIcon());
        final GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 != null) touchSurfaceMove(e2.getX() - e1.getX(), e2.getY() - e1.getY(), e2.getY());
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) touchSurfaceUp();
            return true;
        });
        updateStartImage();
    }

    private <V extends View> V find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext());
        return GSYVideoManager.instance();
    }

    /** Called before a new video starts: frees the videos this player shares its manager with. */
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * This stub ignores cacheWithPlay and title and always returns true; in GSYVideoPlayer they
     * turn on caching while playing and set the shown title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        releaseVideos();
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setListener(this);
        addTextureView();
        manager.prepare(mUrl, false);
        setState(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl);
    }

    private void addTextureView() {
        mTextureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (getGSYVideoManager().getListener() == GSYBaseVideoPlayer.this) getGSYVideoManager().setDisplay(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mTextureViewContainer.addView(textureView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fitTexture();
    }

    /** Keeps the video's proportions inside the container unless the show type stretches it. */
    private void fitTexture() {
        if (textureView == null || videoWidth == 0 || videoHeight == 0) return;
        int width = mTextureViewContainer.getWidth(), height = mTextureViewContainer.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_MATCH_FULL || width == 0 || height == 0) {
            params.width = params.height = LayoutParams.MATCH_PARENT;
        } else if (width * videoHeight > height * videoWidth) {
            params.height = height;
            params.width = height * videoWidth / videoHeight;
        } else {
            params.width = width;
            params.height = width * videoHeight / videoWidth;
        }
        textureView.setLayoutParams(params);
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        getGSYVideoManager().pause();
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        getGSYVideoManager().start();
        setState(CURRENT_STATE_PLAYING);
    }

    /** Frees the video this view is playing. */
    public void release() {
        if (getGSYVideoManager().getListener() == this) getGSYVideoManager().releaseMediaPlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    protected void setState(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE;
            mThumbImageViewLayout.setVisibility(idle ? VISIBLE : INVISIBLE);
        }
        updateStartImage();
    }

    /** Shows in the start button what a tap on it does next. */
    protected void updateStartImage() {
        if (mStartButton instanceof TextView) {
            ((TextView) mStartButton).setText(mCurrentState == CURRENT_STATE_PLAYING ? "\u23F8" : "\u25B6");
        }
    }

    /**
     * This stub has an empty body and shows no seek dialog, whereas GSYVideoPlayer's standard
     * player closes the progress dialog it shows during a drag seek.
     */
    protected void dismissProgressDialog() {
    }

    /** A tap on the picture shows or hides the start button. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mStartButton != null) mStartButton.setVisibility(mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    /** A drag across the picture picks a new position, in proportion to the player's width. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // This stub ignores deltaY and y, so a drag only seeks; GSYVideoPlayer also turns vertical
        // drags into volume and brightness changes.
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.getDuration() <= 0 || getWidth() == 0) return;
        if (seekStartX < 0) seekStartX = manager.getCurrentPosition();
        seekTo = Math.max(0, Math.min(manager.getDuration(), (long) (seekStartX + deltaX / getWidth() * manager.getDuration())));
    }

    protected void touchSurfaceUp() {
        if (seekTo >= 0) getGSYVideoManager().seekTo(seekTo);
        seekTo = -1;
        seekStartX = -1;
        dismissProgressDialog();
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        getGSYVideoManager().start();
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl);
    }

    @Override
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl);
    }

    @Override
    public void onError(int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitTexture();
    }

    @Override
    public void onVideoReset() {
        setState(CURRENT_STATE_NORMAL);
    }

    /** A copy of this player over the whole activity, now playing the video. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub ignores actionBar and statusBar, whereas GSYVideoPlayer hides the action bar
        // and status bar as these flags ask before going full screen.
        return copyInto(context, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A copy of this player of the given size at the bottom end of the activity, now playing the video. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copyInto(getContext(), new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    private GSYBaseVideoPlayer copyInto(Context context, FrameLayout.LayoutParams params) {
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass(), e);
        }
        copy.mUrl = mUrl;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        content.addView(copy, params);
        GSYVideoViewBridge manager = copy.getGSYVideoManager();
        if (manager.getListener() == this) {
            manager.setListener(copy);
            copy.addTextureView();
            copy.setState(mCurrentState);
        }
        return copy;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }
}
