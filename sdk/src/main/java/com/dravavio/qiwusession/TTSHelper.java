/*
 * Drives the TTS ability through BaseHelper: beginTTS registers the report listener and sends a
 * start event carrying the text, and cancelTTSPlay unregisters it and sends a stop event. Incoming
 * events are matched by name and forwarded to the single OnTTSListener. isWorking is set by a
 * start and cleared by a result, an error or a cancel.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTSHelper extends BaseHelper {

    OnTTSListener onTTSListener;
    AtomicBoolean isWorking = new AtomicBoolean(false);

    public TTSHelper(HelperOwnerBehavior behavior) {
        super(behavior);
    }

    OnActionListener listener = new OnActionListener() {

        @Override
        public void onAction(String ability, String action, String event, Object object) {

            if (ActionDefine.EVENT_TTS_ON_SYNTHESIS_BEGIN.equals(event)) {

                if (onTTSListener != null) {
                    onTTSListener.onSynthesisBegin();
                }
            } else if (ActionDefine.EVENT_TTS_ON_SYNTHESIS_RESULT.equals(event)) {

                // Cleared before forwarding, so the listener already sees isWorking as false when
                // it gets the result.
                isWorking.compareAndSet(true,false);
                if (onTTSListener != null) {
                    // The event payload is cast to String here and to Error for errors; a payload
                    // of another type throws ClassCastException.
                    onTTSListener.onSynthesisResult((String)object);
                }
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)){

                isWorking.compareAndSet(true,false);
                if (onTTSListener != null) {
                    onTTSListener.onSynthesisError((com.dravavio.qiwuentity.Error) object);
                }
            }
        }
    };


    public void beginTTS(String text) {
        isWorking.compareAndSet(false,true);
        // Registration happens on every begin and is undone only by cancelTTSPlay.
        registerReportListener(ActionDefine.ABILITY_TTS, listener);
        send(ActionDefine.ABILITY_TTS, ActionDefine.EVENT_TTS_START, text);
    }

    public void cancelTTSPlay() {
        isWorking.compareAndSet(true,false);
        unregisterReportListener(ActionDefine.ABILITY_TTS, listener);
        send(ActionDefine.ABILITY_TTS, ActionDefine.EVENT_TTS_STOP, null);
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    public void setOnTTSListener(OnTTSListener onTTSListener) {
        this.onTTSListener = onTTSListener;
    }

    public interface OnTTSListener {
        void onSynthesisBegin();
        void onSynthesisResult(String url);
        void onSynthesisError(com.dravavio.qiwuentity.Error error);
    }
}
