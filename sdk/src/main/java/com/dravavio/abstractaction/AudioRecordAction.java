/*
 * Adapts an audio recorder: onEvent maps start and stop events to two abstract hooks and ignores
 * all others. Recording has no message ID, so errors are sent with ActionManager.report under this
 * action's ability and name rather than through receive. Key strings for format, channel and
 * sample rate are published as constants.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.InputPipeline;

public abstract class AudioRecordAction extends Action {

    public static final String QIWU_AUDIO_RECORD_FORMAT = "/QiWu/AudioRecord/Format";
    public static final String QIWU_AUDIO_RECORD_CHANNEL = "/QiWu/AudioRecord/Channel";
    public static final String QIWU_AUDIO_RECORD_SAMPLE_RATE = "/QiWu/AudioRecord/SampleRate";


    @Override
    public Object onEvent(String event, Object data, String id) {
        if (EngineActionConstants.EVENT_AUDIO_RECORD_START.equals(event)) {
            start();
        } else if (EngineActionConstants.EVENT_AUDIO_RECORD_STOP.equals(event)) {
            stop();
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_AUDIO_RECORD;
    }

    @Override
    public InputPipeline createInputPipeline() {
        return null;
    }

    protected abstract void start();

    protected abstract void stop();

    protected void dispatchOnError(String errorCategory,
                                   String errorCode,
                                   String errorMessage,
                                   String errorReason) {
        // The data is a four-string array ordered category, code, message, reason; receivers read
        // it by position.
        ActionManager.getInstance().report(getAbility(), getName(), EngineActionConstants.EVENT_ON_ERROR, new String[]{errorCategory, errorCode, errorMessage, errorReason});
    }
}
