/*
 * Maps the "start" and "stop" protocol events onto two abstract hooks and reports errors through
 * ActionManager.report without a message ID. getAbility is not overridden here, so the ability in
 * error reports is whatever the subclass or base class returns.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;

public abstract class StreamProtocolAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String id) {
        if (EngineActionConstants.PROTOCOL_EVENT_START.equals(event)) {
            start();
        } else if (EngineActionConstants.PROTOCOL_EVENT_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    protected abstract void start();

    protected abstract void stop();

    protected void dispatchOnError(String errorCategory,
                                   String errorCode,
                                   String errorMessage,
                                   String errorReason) {
        // The array order is category, code, message, reason.
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ON_ERROR, new String[]{errorCategory, errorCode, errorMessage, errorReason});
    }
}
