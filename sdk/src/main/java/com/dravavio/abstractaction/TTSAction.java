/*
 * Adapts speech synthesis. A start event carries the text to speak and a message ID, which the
 * subclass passes back to the dispatch helpers. The result helper and the error helper both send
 * their event and then close the message with receiveComplete.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.InputPipeline;

public abstract class TTSAction extends Action {


    @Override
    public Object onEvent(String event, Object data, String id) {
        if (EngineActionConstants.EVENT_TTS_START.equals(event)) {
            // data must be a String or null; any other type throws ClassCastException here.
            start((String) data, id);
        } else if (EngineActionConstants.EVENT_TTS_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_TTS;
    }

    @Override
    public InputPipeline createInputPipeline() {
        return null;
    }

    protected abstract void start(String text, String id);

    protected abstract void stop();

    protected void dispatchOnSynthesisResult(String messageID, String result) {
        // The result is sent before receiveComplete, so it arrives while the message ID is still
        // open.
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_TTS_ON_SYNTHESIS_RESULT, result);
        ActionManager.getInstance().receiveComplete(messageID);
    }

    protected void dispatchOnSynthesisError(String messageID,
                                            String errorCode,
                                            String errorMessage,
                                            String errorReason,
                                            String errorCategory) {
        // The error array is ordered code, message, reason, category, matching ASRAction.
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_ON_ERROR, new String[]{errorCode, errorMessage, errorReason, errorCategory});
        ActionManager.getInstance().receiveComplete(messageID);
    }


}
