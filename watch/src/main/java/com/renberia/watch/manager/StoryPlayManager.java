/*
 * Wraps one XMediaPlayer behind a lazily created singleton that plays raw resources, paths or
 * URLs, manages audio focus and reports playback to listeners. Every play overload requests focus,
 * releases the current player and has ensurePlayer build a fresh one with this object as its
 * prepared, completion, buffering and error listener, then prepares it asynchronously. onPrepared
 * starts playback only if focus is granted again. onCompletion and onError release the player and
 * focus before broadcasting the final state with the played VoiceEntity. mState backs getState and
 * isPaused, while sendState pushes state codes to OnPlayStateListener instances.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Module: 播放器封装
 */
public class StoryPlayManager implements MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {


    private static final String TAG = "StoryPlayManager";
    private Context mContext;    //  上下文
    /**
     * Only its getter and setter use it; nothing else in this file reads it.
     */
    public int mRingerMode = AudioManager.RINGER_MODE_NORMAL;

    /**
     * addOnPlayStateListener skips an entry that contains() already finds by equals.
     */
    private List<OnPlayStateListener> mOnPlayStateListeners = new ArrayList<>();

    private static StoryPlayManager sManager = null;
    /**
     * Null after release() until the next play call, so callers of getPlayer must check for null.
     */
    public XMediaPlayer mPlayer;

    /**
     * The player made here has no listeners attached; the first play call releases it before
     * ensurePlayer builds one that does.
     */
    private StoryPlayManager(Context context) {
        mContext = context;
        mPlayer = new XMediaPlayer();
    }

    /**
     * Set only by the play overload that takes it and never cleared, so it also receives
     * completion and buffering events from later plays started through the other overloads.
     */
    public onSingleCompletionListener onSingleCompletionListener;

    public interface onSingleCompletionListener {
        void onCompleteListener();

        void onBufferingUpdateListener(int percent);

    }

    public void addOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        if (!mOnPlayStateListeners.contains(onPlayStateListener)) {
            mOnPlayStateListeners.add(onPlayStateListener);
        }
    }

    public void removeOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        if (mOnPlayStateListeners.contains(onPlayStateListener)) {
            mOnPlayStateListeners.remove(onPlayStateListener);
        }
    }

    public interface OnPlayStateListener {
        void onState(int state, VoiceEntity voiceEntity);
    }


    /**
     * Synchronized so that concurrent first calls build one instance; it keeps the application
     * context rather than a caller's context.
     */
    public static synchronized StoryPlayManager getInstance() {
        if (null == sManager) {
            sManager = new StoryPlayManager(ColorUtils.getApp().getApplicationContext());
        }
        return sManager;
    }

    /**
     * Priority values stored in VoiceEntity. They are not unique: LEVEL_ALOUD and LEVEL_ASR are
     * both 199, and LEVEL_JIAOYOU_LOAD and LEVEL_JIAOYOU are both 202, so those pairs cannot be
     * told apart by value.
     */
    public final static int LEVEL_NONE = 58;        //  静音计划音
    public final static int LEVEL_AI = 99;        //  AI互动
    public final static int LEVEL_AGAIN = 98;        //  突发性播放
    public final static int LEVEL_TONE = 57;         //  蜂鸣
    public final static int LEVEL_GUIDE = 55;        //  用户指引语，或是其他
    public final static int LEVEL_ALOUD = 199;        //  大声播放
    public final static int LEVEL_ASR = 199;        //  语滴输入的音频反馈
    public final static int LEVEL_JIAOYOU_LOAD = 202;        //  交友
    public final static int LEVEL_JIAOYOU = 202;        //  交友
    public final static int LEVEL_JIAOYOU_END = 203;        //  交友
    public final static int GUIDE_VOICE = 198;        //  语音引导
    public final static int WELCOME_VOICE = 200;      //  欢迎语
    public final static int STORY_VOICE = 201;      //  故事音频


    //  根据当前用户的设置，设置音量
    public void setMode() {
        // getInstance() is this same object. A null player, or a mode other than NORMAL or MUTE,
        // leaves the volume unchanged.
        if (getInstance().getPlayer() != null) {
            switch (User.get().getMode()) {
                case NORMAL:
                    getInstance().getPlayer().setVolume(1.0f, 1.0f);
                    break;

                case MUTE:
                    getInstance().getPlayer().setVolume(0.0f, 0.0f);
                    break;
            }
        }
    }

    /**
     * Marker on setState's parameter with SOURCE retention and no members, so nothing checks the
     * value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_RELEASED = 8;
    /**
     * The three story codes are never stored in mState; pause and start send the first two through
     * sendState with a null entity.
     */
    public static final int STATE_STOPPED_STORY = 9;
    public static final int STATE_STARTED_STORY = 10;
    public static final int STATE_PROGRESS_STORY = 11;


    /**
     * Set to STATE_IDLE on a new player, STATE_STARTED on start, resume or prepare, and
     * STATE_PAUSED on a user pause. Completion, error, stop and focus-loss pauses leave it
     * unchanged.
     */
    private int mState = STATE_IDLE;


    public void resume() {
        // If focus is refused, nothing happens and mState keeps its value.
        if (null != mPlayer && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestAudioFocus()) {
            mPlayer.start();
            setState(STATE_STARTED);
        }
    }

    public void pause() {
        pause(true);
        setState(STATE_PAUSED);
        sendState(STATE_STOPPED_STORY, null);
    }

    /**
     * With false, as used on focus loss, focus stays requested and neither mState nor the
     * listeners are updated, so isPaused() does not report that pause.
     */
    private void pause(boolean isPausedByUser) {
        if (isPausedByUser) {
            releaseAudioFocus();
        }
        if (null != mPlayer) {
            mPlayer.pause();
        }
    }

    /**
     * 获取当前播放器状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 重新设置播放器状态
     */
    private void setState(@State int state) {
        mState = state;
    }

    /**
     * voice is a raw resource id appended to an android.resource URI for this package. In MUTE or
     * any other mode, focus is still requested, but the current player is neither released nor
     * replaced.
     */
    public void play(int voice, int priority) {
        requestAudioFocus();
        switch (User.get().getMode()) {
            case NORMAL:
                try {
                    // release() nulls mPlayer, so ensurePlayer always builds a new player with
                    // listeners attached.
                    release();
                    ensurePlayer();
                    mPlayer.setVoiceEntity(new VoiceEntity().setPriority(priority));
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setDataSource(ColorUtils.getApp(), Uri.parse("android.resource://com.renberia.watch/raw/" + voice));
                    mPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MUTE:
                break;
            default:
                break;
        }

    }

    public void play(VoiceEntity voiceEntity) {
        requestAudioFocus();
        try {
            release();
            ensurePlayer();
            mPlayer.setVoiceEntity(voiceEntity);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            LogUtil.debug("StoryPlayManager play =" + voiceEntity.getUri());
            // A null or empty uri falls back to getAudioUrl parsed as a Uri; otherwise the uri is
            // passed on as a plain path or URL string.
            if (TextUtils.isEmpty(voiceEntity.getUri())) {
                LogUtil.debug("StoryPlayManagerurl播放");
                mPlayer.setDataSource(AppConfig.getContext(), Uri.parse(voiceEntity.getAudioUrl()));
            } else {
                mPlayer.setDataSource(voiceEntity.getUri());
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Any exception, including a null voiceEntity reaching getUri, is printed and leaves
            // the new player unprepared, so no callback follows.
            e.printStackTrace();
        }

    }

    public void play(VoiceEntity voiceEntity, onSingleCompletionListener onSingleCompletionListener) {
        LogUtil.debug("StoryPlayManager VoiceEntity play =" + voiceEntity.getUri());
        requestAudioFocus();
        try {
            // The listener is stored before release, so it is in place for this play's callbacks.
            // Unlike the other overload, an empty uri has no getAudioUrl fallback.
            this.onSingleCompletionListener = onSingleCompletionListener;
            release();
            ensurePlayer();
            mPlayer.setVoiceEntity(voiceEntity);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(voiceEntity.getUri());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops without changing mState, abandoning focus or notifying listeners; the player must be
     * prepared again before start can play it.
     */
    public void stop() {
        if (null != mPlayer) {
            mPlayer.stop();
        }
    }

    public void start() {
        if (null != mPlayer) {
            mPlayer.start();
            setState(STATE_STARTED);
            sendState(STATE_STARTED_STORY, null);
        }
    }


    public void release() {
        if (null != mPlayer) {
            try {
                // stop() throws IllegalStateException in states that do not allow it, such as
                // idle. Catching it lets release() and the null assignment still run.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void reset() {
        if (null != mPlayer) {
            mPlayer.reset();
        }
    }

    public int getDuration() {
        if (null != mPlayer) {
            // Integer division turns milliseconds into whole seconds, so 125900 ms gives 125;
            // MediaPlayer's -1 for an unknown duration becomes 0.
            return mPlayer.getDuration() / 1000;
        }
        return 0;
    }


    /**
     * Builds a player only when none exists. Since every play calls release() first, each play
     * gets a new player and mState goes back to STATE_IDLE.
     */
    private void ensurePlayer() {
        if (mPlayer == null) {
            mPlayer = new XMediaPlayer();
            setState(STATE_IDLE);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnErrorListener(this);
        }
    }


    public boolean isPlaying() {
        try {
            // isPlaying() can throw in an invalid player state; the exception is printed and
            // reported as not playing.
            return mPlayer != null && mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPaused() {
        return getState() == STATE_PAUSED;
    }

    /**
     * 监听音频焦点变化事件, 监听音频焦点只能监听到所有播放器公用的焦点的变化, 单独使用播放器的话是监听不到该焦点的变化的
     *
     * @return 获取音频焦点的结果, 若成功则回调AudioManager.AUDIOFOCUS_REQUEST_GRANTED
     */
    public int requestAudioFocus() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Log.v(TAG, "requestAudioFocus by ");
        // Versions matched here ask for lasting focus, and all others ask for transient focus.
        // Both use mAfListener, which releaseAudioFocus must pass again to abandon that request.
        if (AppConfig.isAuDiVersion() || AppConfig.isPorscheVersion()) {
            return audioManager.requestAudioFocus(mAfListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        return audioManager.requestAudioFocus(mAfListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 放弃音频焦点的监听
     *
     * @return 若正常执行则回调AudioManager.AUDIOFOCUS_REQUEST_GRANTED
     */
    public int releaseAudioFocus() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Log.v(TAG, "releaseAudioFocus by ");
        return audioManager.abandonAudioFocus(mAfListener);
    }

    private AudioManager.OnAudioFocusChangeListener mAfListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.debug("AudioFocusChange : " + focusChange);
            // Gain does not resume playback, and ducking is ignored. Full or transient loss pauses
            // through pause(false), which keeps focus and leaves mState unchanged.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        pause(false);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;

            }
        }
    };


    public XMediaPlayer getPlayer() {
        return mPlayer;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Focus is requested a second time; if it is refused, the prepared player stays unstarted
        // and no state is sent.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestAudioFocus()) {

            switch (User.get().getMode()) {
                case NORMAL:
                    mp.setVolume(1.0f, 1.0f);
                    break;

                case MUTE:
                    mp.setVolume(0.0f, 0.0f);
                    break;
            }
            // The cast holds because ensurePlayer registers this listener only on XMediaPlayer
            // instances.
            XMediaPlayer xmp = (XMediaPlayer) mp;
            xmp.start();
            setState(STATE_STARTED);
            // Listeners receive mState, which has just been set to STATE_STARTED (4), and only
            // when the player carries an entity.
            if (xmp.getVoiceEntity() != null) {
                //  准备就绪
                sendState(mState, xmp.getVoiceEntity());
            }
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            XMediaPlayer xmp = (XMediaPlayer) mp;
            // release() nulls mPlayer, so the entity is read from the callback's own player
            // object; focus is abandoned before listeners hear STATE_COMPLETED.
            release();
            releaseAudioFocus();
            if (xmp.getVoiceEntity() != null) {
                sendState(STATE_COMPLETED, xmp.getVoiceEntity());
            }
            LogUtil.debug("PlayonCompletion");
            if (null != onSingleCompletionListener) onSingleCompletionListener.onCompleteListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (null != onSingleCompletionListener)
            onSingleCompletionListener.onBufferingUpdateListener(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        XMediaPlayer xmp = (XMediaPlayer) mp;
        release();
        releaseAudioFocus();
        LogUtil.debug("PlayonError");
        if (xmp.getVoiceEntity() != null) {
            sendState(STATE_ERROR, xmp.getVoiceEntity());
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }


    public int getRingerMode() {
        return mRingerMode;
    }

    public void setRingerMode(int ringerMode) {
        mRingerMode = ringerMode;
    }

    public void sendState(int state, VoiceEntity voiceEntity) {
        // The list is iterated directly, so an onState call must not add or remove listeners, or
        // the ArrayList iterator throws ConcurrentModificationException.
        for (OnPlayStateListener onPlayStateListener : mOnPlayStateListeners) {
            onPlayStateListener.onState(state, voiceEntity);
        }
    }
}
