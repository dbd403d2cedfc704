/*
 * Connects the passive speech-recognition ability to an OnPassiveASRListener. The constructor
 * registers one report listener that turns incoming event names into typed listener calls. The
 * five public methods send control events with no payload. Callers start or stop listening and
 * trigger the start, sub and stop steps, and every reply from the engine arrives through that
 * single report listener.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

/**
 * 被动语音识别
 */
class PassiveASRActionMapping extends BaseActionMapping {

    public PassiveASRActionMapping(final OnPassiveASRListener onPassiveASRListener) {
        // Passes the passive ASR ability name to the base mapping before any listener is
        // registered.
        super(EngineActionConstants.ABILITY_PASSIVE_ASR);
        
        // Reports are matched by event name only; componentName and action are never consulted,
        // and an event that matches no branch is dropped. Each branch checks for a null listener,
        // so passing null silences all callbacks.
        registerReportListener(new OnActionListener() {
            @Override
            public void onAction(String componentName, String action, String event, Object extraData) {
                if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_START.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onStart();
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_STOP.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onStop();
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_SUB.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onSub();
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_SPEECH_BEGIN.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onSpeechBegin();
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_SPEECH_END.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onSpeechEnd();
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_VOLUME.equals(event)) {
                    if (null != onPassiveASRListener) {
                        // The volume event must carry an Integer, which is unboxed into the int
                        // parameter, so a null or non-Integer payload throws here.
                        onPassiveASRListener.onVolumeChanged((Integer) extraData);
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_RECOGNIZE_PARTIAL.equals(event)) {
                    if (null != onPassiveASRListener) {
                        // Partial and final results carry the recognized text as a String payload.
                        onPassiveASRListener.onRecognizePartial((String) extraData);
                    }
                } else if (EngineActionConstants.EVENT_PASSIVE_ASR_ON_RECOGNIZE_RESULT.equals(event)) {
                    if (null != onPassiveASRListener) {
                        onPassiveASRListener.onRecognizeResult((String) extraData);
                    }
                } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
                    if (null != onPassiveASRListener) {
                        // Error payloads are arrays, and an ErrorInfo is built from their first
                        // four elements.
                        onPassiveASRListener.onRecognizeError(Utils.convertToErrorInfo(extraData));
                    }
                }
            }
        });
    }
    
    /**
     * 开启语音监听
     */
    public void startListener() {
        // Control commands carry no payload; what listening produces comes back later through the
        // report listener registered in the constructor.
        send(EngineActionConstants.EVENT_PASSIVE_ASR_START_LISTENER, null);
    }
    
    /**
     * 停止语音监听
     */
    public void stopListener() {
        send(EngineActionConstants.EVENT_PASSIVE_ASR_STOP_LISTENER, null);
    }
    
    /**
     * start
     */
    public void triggerStart() {
        send(EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_START, null);
    }
    
    /**
     * sub
     */
    public void triggerSub() {
        send(EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_SUB, null);
    }
    
    /**
     * stop
     */
    public void triggerStop() {
        send(EngineActionConstants.EVENT_PASSIVE_ASR_TRIGGER_STOP, null);
    }
}
