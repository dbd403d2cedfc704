/*
 * Connects wakeup commands from onEvent to the abstract start, stop and getExternalAudioStream
 * hooks. It gives subclasses helpers that report wake begin, wake result, wake end and errors to
 * the ActionManager singleton, tagged with the wakeup ability and getName().
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;

public abstract class WakeupActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_WAKEUP};
    }

    /**
     * The external stream request is the only event that returns a value, the OutputStream
     * supplied by the subclass. Start, stop, null and unknown events return null.
     */
    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_WAKEUP_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_WAKEUP_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM.equals(event)) {
            return getExternalAudioStream();
        }
        return null;
    }

    protected abstract void start();

    protected abstract void stop();

    protected abstract OutputStream getExternalAudioStream();

    protected void dispatchOnWakeBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(),
                ActionDefine.EVENT_WAKEUP_ON_WAKE_BEGIN, null);
    }

    /**
     * The json string is passed unchanged as the report payload.
     */
    protected void dispatchOnWakeResult(String json) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(),
                ActionDefine.EVENT_WAKEUP_ON_WAKE_RESULT, json);
    }

    protected void dispatchOnWakeEnd() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(),
                ActionDefine.EVENT_WAKEUP_ON_WAKE_END, null);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_WAKEUP, getName(),
                ActionDefine.EVENT_ON_ERROR, error);
    }
}
