/*
 * Adapts the generic onEvent entry point to an ASR driver. Incoming event names are matched
 * against ActionDefine constants and routed to the abstract start, sub, stop and
 * getExternalAudioStream hooks that a subclass implements. The protected dispatch helpers send
 * recognition progress back through the ActionManager singleton, each report tagged with the ASR
 * ability and this driver's getName(). Subclasses supply only the hooks and call the helpers as
 * their engine produces events.
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;

public abstract class ASRActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_ASR};
    }

    /**
     * Each constant is the receiver of equals, so a null event matches nothing and falls through.
     * Only the external stream request returns a value; every other event, known or unknown,
     * yields null.
     */
    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_ASR_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_ASR_SUB.equals(event)) {
            sub();
        } else if (ActionDefine.EVENT_ASR_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM.equals(event)) {
            return getExternalAudioStream();
        }
        return null;
    }

    protected abstract void start();


    protected abstract void stop();


    protected abstract void sub();


    protected abstract OutputStream getExternalAudioStream();


    protected void dispatchOnRecognizeBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_RECOGNIZE_BEGIN, null);
    }

    protected void dispatchOnSpeechBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_SPEECH_BEGIN, null);
    }

    protected void dispatchOnSpeechEnd() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_SPEECH_END, null);
    }

    /**
     * The int volume is boxed to an Integer as the report payload.
     */
    protected void dispatchOnVolume(int volume) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_VOLUME, volume);
    }

    protected void dispatchOnRecognizePartial(String json) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_RECOGNIZE_PARTIAL, json);
    }

    protected void dispatchOnRecognizeResult(String json) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ASR_ON_RECOGNIZE_RESULT, json);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_ASR, getName(),
                ActionDefine.EVENT_ON_ERROR, error);
    }
}
