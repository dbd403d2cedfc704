/*
 * Turns generic onEvent calls into a playback driver's set-URL, start, pause, stop and seek hooks.
 * It gives subclasses helpers that report prepared, state, buffering, progress, completion and
 * error events to the ActionManager singleton, under the audio-play ability and getName().
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

public abstract class AudioPlayActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_AUDIO_PLAY};
    }

    /**
     * No branch returns a value, so every event yields null, and a null or unknown event does
     * nothing.
     */
    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_AUDIO_PLAY_SET_URL.equals(event)) {
            // The payload is cast without a check, so a non-String payload throws
            // ClassCastException here.
            setUrl((String) data);
        } else if (ActionDefine.EVENT_AUDIO_PLAY_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_PAUSE.equals(event)) {
            pause();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_AUDIO_PLAY_SEEK_TO.equals(event)) {
            // The Long cast is unboxed into the long parameter, so a null payload throws
            // NullPointerException and an Integer payload throws ClassCastException.
            seekTo((Long) data);
        }
        return null;
    }

    protected abstract void setUrl(String url);

    protected abstract void start();

    protected abstract void pause();

    protected abstract void stop();

    protected abstract void seekTo(long position);

    protected void dispatchOnPlayBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_BEGIN, null);
    }

    /**
     * The long duration here, and the float and long values in the progress helpers below, are
     * boxed into the report payload.
     */
    protected void dispatchOnPrepared(long duration) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_PREPARED, duration);
    }

    protected void dispatchOnStateChanged(String state) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_STATE_CHANGED, state);
    }

    protected void dispatchOnBufferingProgress(float progress) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS, progress);
    }

    protected void dispatchOnPlayingProgress(long position) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS, position);
    }

    protected void dispatchOnPlayComplete() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE, null);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_PLAY, getName(),
                ActionDefine.EVENT_ON_ERROR, error);
    }
}
