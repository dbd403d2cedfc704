/*
 * Base class for wake-up actions. onEvent turns the start and stop events into calls to the
 * subclass's start and stop, ignores every other event and always returns null. Subclasses report
 * wake-ups and errors through dispatchOnWake and dispatchOnError. These go through
 * ActionManager.report to listeners registered for the wake-up ability, not to the listener of a
 * particular send.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.OutputPipeline;

/**
 * 唤醒：start/stop 控制，唤醒结果与错误按能力广播(report)
 */
public abstract class WakeupAction extends Action {

    @Override
    public Object onEvent(String event, Object data, String id) {
        if (EngineActionConstants.EVENT_WAKEUP_START.equals(event)) {
            start();
        } else if (EngineActionConstants.EVENT_WAKEUP_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_WAKEUP;
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        return null;
    }

    protected abstract void start();

    protected abstract void stop();

    protected void dispatchOnWake(String result) {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_WAKEUP_ON_WAKE, result);
    }

    protected void dispatchOnError(String errorCode,
                                   String errorMessage,
                                   String errorReason,
                                   String errorCategory) {
        // The four error fields go out as one String array in the order code, message, reason,
        // category.
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ON_ERROR, new String[]{errorCode, errorMessage, errorReason, errorCategory});
    }
}
