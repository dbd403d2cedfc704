/*
 * Routes speech synthesis start and stop events from onEvent to the abstract start(text) and stop
 * hooks. Subclasses report synthesis begin, results and errors to the ActionManager singleton
 * under the TTS ability and getName().
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

public abstract class TTSActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_TTS};
    }

    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_TTS_START.equals(event)) {
            // The payload is cast to String without a check. A wrong type throws
            // ClassCastException, while a null payload reaches start as null.
            String text = (String) data;
            start(text);
        } else if (ActionDefine.EVENT_TTS_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    protected abstract void start(String text);

    protected abstract void stop();

    protected void dispatchOnSynthesisBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_TTS, getName(),
                ActionDefine.EVENT_TTS_ON_SYNTHESIS_BEGIN, null);
    }

    protected void dispatchOnSynthesisResult(String json) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_TTS, getName(),
                ActionDefine.EVENT_TTS_ON_SYNTHESIS_RESULT, json);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_TTS, getName(),
                ActionDefine.EVENT_ON_ERROR, error);
    }
}
