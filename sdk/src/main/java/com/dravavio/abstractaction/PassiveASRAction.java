/*
 * Adapts passive recognition. onEvent maps the listener start and stop events and the trigger
 * start, sub and stop events onto five abstract hooks. Subclasses announce what happens through
 * the dispatch helpers. Unlike ASRAction, no message ID is involved: each helper reports through
 * ActionManager.report with this action's ability and name. None of the helpers calls
 * receiveComplete.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.InputPipeline;
import com.dravavio.action.OutputPipeline;

public abstract class PassiveASRAction extends Action {


    @Override
    public Object onEvent(String event, Object data, String id) {
        // Unmatched events, including null, fall through, and the method returns null for every
        // event.
        if (EngineActionConstants.EVENT_PASSIVE_ASR_START_LISTENER.equals(event)) {
            startListener();
        } else if (EngineActionConstants.EVENT_PASSIVE_ASR_STOP_LISTENER.equals(event)) {
            stopListener();
        } else if (EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_START.equals(event)) {
            triggerStart();
        } else if (EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_SUB.equals(event)) {
            triggerSub();
        } else if (EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_STOP.equals(event)) {
            triggerStop();
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_PASSIVE_ASR;
    }

    @Override
    public InputPipeline createInputPipeline() {
        return null;
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        return null;
    }

    protected void dispatchOnStart() {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_PASSIVE_ASR_ON_START, null);
    }

    protected void dispatchOnSpeechBegin() {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_PASSIVE_ASR_ON_SPEECH_BEGIN, null);
    }

    protected void dispatchOnVolume(int volume) {
        // The int volume is boxed to an Integer to serve as event data.
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_PASSIVE_ASR_ON_VOLUME, volume);
    }

    protected void dispatchOnSpeechEnd() {
        // Uses the ASR constant, whose value equals the passive speech-end string. The partial and
        // result helpers below rely on the same equality.
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ASR_ON_SPEECH_END, null);
    }

    protected void dispatchOnRecognizePartial(String result) {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_PARTIAL, result);
    }

    protected void dispatchOnRecognizeResult(String result) {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_RESULT, result);
    }


    protected void dispatchOnSub() {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_PASSIVE_ASR_ON_SUB, null);
    }

    protected void dispatchOnStop() {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_PASSIVE_ASR_ON_STOP, null);
    }

    protected abstract void startListener();

    protected abstract void stopListener();

    protected abstract void triggerStart();

    protected abstract void triggerSub();

    protected abstract void triggerStop();

    /**
     * Error data is a four-string array ordered category, code, message, reason. This matches
     * AudioRecordAction but not ASRAction.
     */
    protected void dispatchOnRecognizeError(String errorCategory,
                                            String errorCode,
                                            String errorMessage,
                                            String errorReason) {
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ON_ERROR, new String[]{errorCategory, errorCode, errorMessage, errorReason});
    }

}
