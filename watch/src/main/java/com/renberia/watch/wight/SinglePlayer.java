/*
 * Customizes a GSY standard video player so that each instance plays through its own
 * CustomManager, looked up by a key built from TAG, the play position and the play tag. Several
 * gesture and UI hooks are overridden with empty bodies, so the inherited double-tap,
 * surface-move, surface-up, click-toggle and progress-dialog handling does not run. Completion is
 * forwarded only to an optional listener, and both releaseVideos and destroy release videos by
 * this player's key.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renberia.watch.R;
import com.renberia.watch.manager.CustomManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class SinglePlayer extends StandardGSYVideoPlayer {

    private static final String  TAG = "SinglePlayer";

    private OnAutoCompletion onAutoCompletion;

    private OnClickUiToggle onClickUiToggle;

    public SinglePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SinglePlayer(Context context) {
        super(context);
    }

    public SinglePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // The thumbnail layout is made visible only in state -1, the normal state or the error
        // state, so the cover sits over the surface when nothing is playing.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // audio focus changes are ignored
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    @Override
    protected void dismissProgressDialog() {
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The key-specific manager gets the application context before it is returned as the
        // bridge the base player drives.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        CustomManager.releaseAllVideos(getKey());
    }


    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    @Override
    protected void touchSurfaceUp() {
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the base class to create the fullscreen player as a SinglePlayer; any
        // other type throws a ClassCastException here.
        SinglePlayer sampleCoverVideo = (SinglePlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SinglePlayer sampleCoverVideo = (SinglePlayer) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy hides its start button and drops the reference, so any later use
        // of mStartButton on that copy meets null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
    }

    @Override
    public void onAutoCompletion() {
        // Super is not called, so without a listener the end of playback triggers nothing here.
        if (onAutoCompletion != null) {
            onAutoCompletion.completion();
        }
    }

    public void setOnAutoCompletion(OnAutoCompletion onAutoCompletion) {
        this.onAutoCompletion = onAutoCompletion;
    }

    public void setOnClickUiToggle(OnClickUiToggle onClickUiToggle) {
        this.onClickUiToggle = onClickUiToggle;
    }

    public void destroy() {
        // This releases through the per-key CustomManager used by getGSYVideoManager.
        CustomManager.releaseAllVideos(getKey());
    }

    public interface OnAutoCompletion {
        void completion();
    }

    public interface OnClickUiToggle {
        void completion();
    }

    /**
     * 注意这里使用tag返回列表item位置和自定义的名字
     */
    public String getKey() {
        // Both checks only log; the key is still returned, so position 3 and tag list give
        // SinglePlayer3list.
        if (mPlayPosition == -22) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() " +
                    "******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() " +
                    "******* PlayTag never set. ********");
        }
        return TAG + mPlayPosition + mPlayTag;
    }
}
