package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.OutputPipeline;

public abstract class AudioPlayAction extends Action {

    /**
     * Unknown events are ignored and null is returned. Only prepare receives the message id, so
     * the subclass must keep it for later dispatches; the other commands get none.
     */
    @Override
    public Object onEvent(String event, Object data, String id) {
        if (EngineActionConstants.EVENT_AUDIO_PLAY_PREPARE.equals(event)) {
            prepare((String) data, id);
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_START.equals(event)) {
            start();
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_PAUSE.equals(event)) {
            pause();
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_STOP.equals(event)) {
            stop();
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_SEEK_TO.equals(event)) {
            // data must be a boxed Long. A null throws NullPointerException on unboxing, and an
            // Integer throws ClassCastException.
            seekTo((Long) data);
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_SET_VOLUME.equals(event)) {
            // The same rule applies here: only a Float is accepted.
            setVolume((Float) data);
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_AUDIO_PLAY;
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        return null;
    }

    /**
     * Prepare audio stream.
     *
     * @param mixedAudioInput audio file provider, path or uri.
     * @param messageID       id the play results are dispatched with.
     */
    protected abstract void prepare(String mixedAudioInput, String messageID);

    /**
     * Start or resume audio playback.
     */
    protected abstract void start();

    /**
     * Pause audio playback.
     */
    protected abstract void pause();

    /**
     * Stop audio playback.
     */
    protected abstract void stop();

    /**
     * Seek audio playback to the target position.
     *
     * @param position target position
     */
    protected abstract void seekTo(long position);

    /**
     * Set audio player volume.
     *
     * @param volume target volume
     */
    protected abstract void setVolume(float volume);

    /**
     * dispatch prepared event with the audio duration.
     *
     * @param messageID enqueue side id
     * @param duration  audio play duration
     */
    protected void dispatchOnPrepared(String messageID, long duration) {
        // No dispatch method in this class calls receiveComplete, including play complete and
        // error, unlike ASRAction and TTSAction.
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_AUDIO_PLAY_ON_PREPARED, duration);
    }

    /**
     * dispatch onStateChanged event, e.g.
     * {@link EngineActionConstants#STATE_ON_PLAYING}/STATE_ON_READY/STATE_ON_BUFFERING.
     *
     * @param nowState now state, target state
     */
    protected void dispatchOnStateChanged(String messageID, String nowState) {
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_AUDIO_PLAY_ON_STATE_CHANGED, nowState);
    }

    /**
     * dispatch on buffering progress.
     *
     * @param bufferedPer buffered part of the stream
     */
    protected void dispatchOnBufferingProgress(String messageID, float bufferedPer) {
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS, bufferedPer);
    }

    /**
     * dispatch player progress.
     *
     * @param playingTime current playing time
     */
    protected void dispatchOnPlayingProgress(String messageID, long playingTime) {
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS, playingTime);
    }

    /**
     * dispatch event meaning play complete
     */
    protected void dispatchOnPlayComplete(String messageID) {
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE, null);
    }

    protected void dispatchOnError(String messageID,
                                   String errorCode,
                                   String errorMessage,
                                   String errorReason,
                                   String errorCategory) {
        // Payload order is code, message, reason, category, matching ASRAction and TTSAction.
        ActionManager.getInstance().receive(messageID,
                EngineActionConstants.EVENT_ON_ERROR,
                new String[]{errorCode, errorMessage, errorReason, errorCategory});
    }


}
