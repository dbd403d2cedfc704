/*
 * Sends text-to-speech start and stop commands for the TTS ability. Each start call carries its
 * own listener, which turns the reply into either synthesized data or an ErrorInfo.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

class TTSActionMapping extends BaseActionMapping {
    
    public TTSActionMapping() {
        super(EngineActionConstants.ABILITY_TTS);
    }
    
    public void start(final String data, final OnTTSListener onTTSListener) {
        // The listener is tied to this send, so each synthesis request has its own reply handler;
        // a null listener just drops the reply.
        send(EngineActionConstants.EVENT_TTS_START, data, new OnActionListener() {
            @Override
            public void onAction(String componentName, String action, String event, Object extraData) {
                if (EngineActionConstants.EVENT_TTS_ON_SYNTHESIS_RESULT.equals(event)) {
                    if (null != onTTSListener) {
                        onTTSListener.onSynthesisResult((String) extraData);
                    }
                } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
                    if (null != onTTSListener) {
                        onTTSListener.onSynthesisError(Utils.convertToErrorInfo(extraData));
                    }
                }
            }
        });
    }
    
    public void stop() {
        // Stop carries no payload and no listener, so its outcome is not reported back.
        send(EngineActionConstants.EVENT_TTS_STOP, null);
    }
}
