/*
 * Controls audio playback through the shared action manager. preparePlay sets the URL and
 * registers the report listener, and stopPlay unregisters it, so playback events reach
 * OnPlayListener only between those two calls. isWorking is set by preparePlay and cleared by
 * stopPlay, by play completion or by an error.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlayHelper extends BaseHelper{

    /**
     * Completion and errors clear this flag without unregistering the listener, so stopPlay is
     * still needed to stop receiving events.
     */
    AtomicBoolean isWorking = new AtomicBoolean(false);

    public AudioPlayHelper(HelperOwnerBehavior helperOwner) {
        super(helperOwner);
    }

    /**
     * The listener is registered before the URL is sent, so events raised while the URL is being
     * set are not missed.
     */
    public void preparePlay(String url) {
        isWorking.compareAndSet(false, true);
        registerReportListener(ActionDefine.ABILITY_AUDIO_PLAY, listener);
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_SET_URL, url);
    }

    /**
     * Intended to follow preparePlay. It only sends the start event and does not touch isWorking.
     */
    public void starPlay() {
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_START, null);
    }

    /**
     * isWorking stays true while playback is paused.
     */
    public void pausePlay() {
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_PAUSE, null);
    }

    /**
     * The listener is unregistered before the stop event is sent, so events caused by stopping are
     * not delivered.
     */
    public void stopPlay() {
        isWorking.compareAndSet(true, false);
        unregisterReportListener(ActionDefine.ABILITY_AUDIO_PLAY, listener);
        send(ActionDefine.ABILITY_AUDIO_PLAY, ActionDefine.EVENT_AUDIO_PLAY_STOP, null);
    }
    public boolean isWorking() {
        return isWorking.get();
    }

    OnActionListener listener = new OnActionListener() {

        @Override
        public void onAction(String ability, String abilityName, String event, Object data) {
            if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_BEGIN.equals(event)) {
                if (onPlayListener != null) {
                    onPlayListener.onPlayBegin();
                }
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PREPARED.equals(event)) {
                if (onPlayListener != null) {
                    // The unboxing cast requires the prepared event to carry a Long, and null or
                    // another type would throw.
                    onPlayListener.onPrepared((long) data);
                }
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_STATE_CHANGED.equals(event)) {
                if (onPlayListener != null) {
                    onPlayListener.onStateChanged((String) data);
                }
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS.equals(event)) {
                if (onPlayListener != null) {
                    onPlayListener.onBufferingProgress();
                }
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS.equals(event)) {
                if (onPlayListener != null) {
                    onPlayListener.onPlayingProgress();
                }
            } else if (ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE.equals(event)) {
                // Completion clears isWorking, but the listener stays registered until stopPlay.
                isWorking.compareAndSet(true, false);
                if (onPlayListener != null) {
                    onPlayListener.onPlayComplete();
                }
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                isWorking.compareAndSet(true, false);
                if (onPlayListener != null) {
                    onPlayListener.onPlayError((Error)data);
                }
            }
        }
    };

    OnPlayListener onPlayListener;

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public interface OnPlayListener {
        void onPlayBegin();
        void onPrepared(long mediaPlayer);
        void onStateChanged(String state);
        void onBufferingProgress();
        void onPlayingProgress();
        void onPlayComplete();
        void onPlayError(Error error);
    }


}
