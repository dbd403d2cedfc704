/*
 * Plays voice clips through one shared media player and reports playback events to registered
 * listeners. A single lazily created instance owns the player. Playing releases the old player,
 * builds a new one with this class as its prepared, completion, buffering and error callback, sets
 * the source and prepares asynchronously. Playback actually starts in onPrepared once audio focus
 * is granted, and ends in onCompletion or onError, which release the player and focus, notify
 * listeners and fire the one-shot completion callback. The user's mode picks the volume.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dravavio.comm.util.LogUtils;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.User;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.ColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PlayManager implements
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener {
    private static final String TAG = "PlayManager";
    /**
     * Marker for int state and level values; it lists no allowed values, so the compiler does not
     * check what is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State{}
    /**
     * Priority levels and voice-kind codes, separate from the STATE_ values. Some pairs share a
     * number (LEVEL_ASR and LEVEL_ALOUD are both 199, LEVEL_JIAOYOU_LOAD and LEVEL_JIAOYOU are
     * both 202), so comparing values cannot tell them apart.
     */
    public static final int LEVEL_AI                = 99;
    public static final int LEVEL_AGAIN             = 98;
    public static final int LEVEL_ASR               = 199;
    public static final int LEVEL_ALOUD             = 199;
    public static final int WELCOME_VOICE           = 200;
    public static final int STORY_VOICE             = 201;
    public static final int GUIDE_VOICE             = 198;
    public static final int SKIP_GUIDE_VOICE        = 204;
    public static final int LEVEL_JIAOYOU_LOAD      = 202;
    public static final int LEVEL_JIAOYOU_END       = 203;
    public static final int LEVEL_GUIDE             = 55;
    public static final int LEVEL_TONE              = 57;
    public static final int LEVEL_NONE              = 58;
    public static final int LEVEL_JIAOYOU           = 202;
    public static final int ANIMATION_VOICE_PLAYED  = 888;
    /**
     * Player state codes. STATE_STOPPED_STORY and STATE_STARTED_STORY are only passed to sendState
     * here and are never stored in mState.
     */
    public static final int STATE_ERROR        = -1;
    public static final int STATE_IDLE         = 0;
    public static final int STATE_INITIALIZED  = 1;
    public static final int STATE_PREPARING    = 2;
    public static final int STATE_PREPARED     = 3;
    public static final int STATE_STARTED      = 4;
    public static final int STATE_PAUSED       = 5;
    public static final int STATE_STOPPED      = 6;
    public static final int STATE_COMPLETED    = 7;
    public static final int STATE_RELEASED     = 8;
    public static final int STATE_STOPPED_STORY = 9;
    public static final int STATE_STARTED_STORY = 10;
    public static final int STATE_PROGRESS_STORY= 11;


    private Context mContext;
    /**
     * Only stored and returned by its accessors; nothing in this class reads it during playback.
     */
    public int mRingerMode = AudioManager.RINGER_MODE_NORMAL;
    public XMediaPlayer mPlayer;
    /**
     * Every sendState call reaches these listeners in registration order, and adding the same
     * listener twice is ignored.
     */
    private List<OnPlayStateListener> mOnPlayStateListeners = new ArrayList<>();
    public interface OnPlayStateListener {
        void onState(@State int state, VoiceEntity voiceEntity);
    }
    public void addOnPlayStateListener (OnPlayStateListener listener) {
        if (!mOnPlayStateListeners.contains(listener)) {
            mOnPlayStateListeners.add(listener);
        }
    }
    public void removeOnPlayStateListener (OnPlayStateListener listener) {
        if (mOnPlayStateListeners.contains(listener)) {
            mOnPlayStateListeners.remove(listener);
        }
    }
    /**
     * Only IDLE, STARTED and PAUSED are ever written, so getState never reports completion, stop
     * or error.
     */
    private int mState = STATE_IDLE;
    private static PlayManager sManager = null;

    /**
     * The player made here has no callbacks registered. Any play that proceeds releases it first
     * and replaces it through ensurePlayer, which does register them.
     */
    private PlayManager(Context context) {
        mContext = context;
        mPlayer = new XMediaPlayer();
    }

    /**
     * Synchronized so that concurrent first calls create one instance, built on the application
     * context.
     */
    public static synchronized PlayManager getInstance() {
        if (sManager == null) {
            sManager = new PlayManager(ColorUtils.getApp().getApplicationContext());
        }
        return sManager;
    }


    /**
     * Applies the user's mode to the current player: full volume for NORMAL, silence for MUTE, and
     * no change for any other mode. Failures are only printed.
     */
    public void setMode() {
        try {
            if(getInstance().getPlayer()!=null)
            {
                switch (User.get().getMode()) {
                    case NORMAL:
                        getInstance().getPlayer().setVolume(1.0f,1.0f);
                        break;
                    case MUTE:
                        getInstance().getPlayer().setVolume(0f,0f);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts only when focus is granted and, unlike start(), sends no event to listeners.
     */
    public void resume() {
        if (mPlayer != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestAudioFocus()) {
            mPlayer.start();
            setState(STATE_STARTED);
        }
    }

    /**
     * Abandons focus, pauses and records PAUSED, then sends STATE_STOPPED_STORY with a null
     * entity, so listeners must accept null.
     */
    public void pause() {
        pause(true);
        setState(STATE_PAUSED);
        sendState(STATE_STOPPED_STORY,null);
    }

    /**
     * The flag decides whether focus is abandoned. The focus-loss callback passes false, so it
     * pauses without abandoning focus or changing mState, and isPaused stays false afterwards.
     */
    private void pause(boolean isPausedByUser) {
        if (isPausedByUser) {
            releaseAudioFocus();
        }
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Plays a packaged raw resource only in NORMAL mode; in any other mode only focus is requested
     * and the current player is kept. The priority rides in a fresh VoiceEntity, so later listener
     * events carry it.
     */
    public void play(int rawId,int priority) {
        int result = requestAudioFocus();
        switch (User.get().getMode()){
            case NORMAL:
                try {
                    release();
                    ensurePlayer();
                    mPlayer.setVoiceEntity(new VoiceEntity()
                            .setPriority(priority));
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Builds an android.resource URI from the app package and the numeric resource
                    // id.
                    mPlayer.setDataSource(ColorUtils.getApp(), Uri.parse("android.resource://com.renberia.watch/raw/" + rawId));
                    mPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * A non-empty local uri wins; otherwise the remote audio URL is used. When both are empty the
     * new player is never prepared, so no start, completion or listener event follows.
     */
    public void play(VoiceEntity voiceEntity) {
        int result = requestAudioFocus();
        try {
            release();
            ensurePlayer();
            mPlayer.setVoiceEntity(voiceEntity);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (TextUtils.isEmpty(voiceEntity.getUri())) {
                LogUtil.d("PlayManager url播放 = " + voiceEntity.getAudioUrl());
                if(!TextUtils.isEmpty(voiceEntity.getAudioUrl())){
                    mPlayer.setDataSource(AppConfig.getContext(), Uri.parse(voiceEntity.getAudioUrl()));
                    mPlayer.prepareAsync();
                }

            } else {
                mPlayer.setDataSource(voiceEntity.getUri());
                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the one-shot callback before playing. play(VoiceEntity) leaves that field alone, so
     * the callback lasts until onCompletion clears it.
     */
    public void playCallback(VoiceEntity voiceEntity, onSingleCompletionListener onSingleCompletionListener) {
        this.onSingleCompletionListener = onSingleCompletionListener;
        play(voiceEntity);
    }


    /**
     * Like playCallback, but always uses the entity's uri, with no audio URL fallback and no empty
     * check.
     */
    public void play(VoiceEntity voiceEntity,onSingleCompletionListener onSingleCompletionListener) {
        LogUtils.log("GUIDE_TEST","voice"+ Log.getStackTraceString(new Throwable()));
        int result = requestAudioFocus();
        try {
            this.onSingleCompletionListener=onSingleCompletionListener;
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
     * Stops only a playing player and keeps it allocated; state, focus and listeners are
     * untouched.
     */
    public void stop() {
        LogUtil.d("PlayManager stop");
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Starts without requesting focus, records STARTED and sends STATE_STARTED_STORY with a null
     * entity.
     */
    public void start(){
        if (mPlayer == null) {
            return;
        }
        mPlayer.start();
        setState(STATE_STARTED);
        sendState(STATE_STARTED_STORY,null);
    }

    /**
     * Afterwards mPlayer stays null until ensurePlayer runs. If releasing throws, the field keeps
     * the old player.
     */
    public void release() {

        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 2500 ms gives 2. Returns 0
     * when no player exists.
     */
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration() / 1000;
        }
        return 0;
    }

    /**
     * Resets the recorded state to IDLE and registers this class for the new player's callbacks.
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
            return null != mPlayer && mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPaused() {
        return getState() == STATE_PAUSED;
    }

    /**
     * Asks for focus on the music stream: a permanent gain under either AppConfig version check, a
     * transient gain otherwise. onPrepared asks again and starts only on a grant.
     */
    public int requestAudioFocus() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (AppConfig.isAuDiVersion() ||
                AppConfig.isPorscheVersion()) {
            return am.requestAudioFocus(mAfListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } else {

            return am.requestAudioFocus(mAfListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public int releaseAudioFocus() {
        AudioManager audioManager =
                (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Log.v(TAG, "releaseAudioFocus by ");
        return audioManager.abandonAudioFocus(mAfListener);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Runs after prepareAsync. With focus granted it applies the mode volume, starts, records
     * STARTED and sends that state with the entity; without focus the player stays prepared and
     * not started.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("chen","onPreparedTT: 100");
            int result = requestAudioFocus();
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
                try {
                    switch (User.get().getMode()) {
                        case NORMAL:
                            mp.setVolume(1.0f, 1.0f);
                            break;
                        case MUTE:
                            mp.setVolume(0f, 0f);
                            break;
                    }
                    XMediaPlayer player = (XMediaPlayer) mp;
                    player.start();
                    setState(STATE_STARTED);
                    if (player.getVoiceEntity() != null) {
                        sendState(mState, player.getVoiceEntity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Releases the player and focus, sends STATE_COMPLETED when an entity is attached, then fires
     * the one-shot callback once and clears it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("chen","onPreparedTT: 200");
        try {
            XMediaPlayer player = (XMediaPlayer) mp;
            release();
            releaseAudioFocus();
            if (player.getVoiceEntity() != null) {
                sendState(STATE_COMPLETED, player.getVoiceEntity());
            }
            if(onSingleCompletionListener !=null){
                onSingleCompletionListener.onCompleteListener();
                onSingleCompletionListener =null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i("chen","onPreparedTT: 300");
        if(onSingleCompletionListener!=null){
            onSingleCompletionListener.onBufferingUpdateListener(percent);
        }

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not call onCompletion itself.
     * With an entity attached, listeners get STATE_ERROR and then the explicit onCompletion call
     * sends STATE_COMPLETED and fires the one-shot callback. Without an entity neither happens.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("chen","onPreparedTT: 400");
        XMediaPlayer player = (XMediaPlayer) mp;
        release();
        releaseAudioFocus();
        if (player.getVoiceEntity() != null) {
            sendState(STATE_ERROR, player.getVoiceEntity());
            onCompletion(mp);
        }
        return true;
    }

    public int getRingerMode() {
        return mRingerMode;
    }

    public void setRingerMode(int ringerMode) {
        this.mRingerMode = ringerMode;
    }

    public XMediaPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * On permanent or transient loss, a playing player is paused while focus stays held. Other
     * focus changes, including a regain, do not resume playback.
     */
    private AudioManager.OnAudioFocusChangeListener mAfListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    LogUtil.d("AudioFocusChange : " + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        if (PlayManager.this.isPlaying()) {
                            PlayManager.this.pause(false);
                        }
                    }
                }
            };


    private void setState(@State int state) {
        mState = state;
    }

    @State
    public int getState() {
        return mState;
    }

    public void sendState(@State int state, VoiceEntity entity){
        for(OnPlayStateListener listener : mOnPlayStateListeners){
            listener.onState(state,entity);
        }
    }

    /**
     * One-shot callback for the next playback, set by playCallback or the two-argument play and
     * cleared in onCompletion after it fires.
     */
    public onSingleCompletionListener onSingleCompletionListener;
    public interface onSingleCompletionListener {
        void onCompleteListener();
        void onBufferingUpdateListener(int percent);
    }
}
