/*
 * Drives the wakeup ability: start and stop events are sent through BaseHelper, and incoming
 * events are forwarded to one OnWakeUpListener. On wake begin the stream from getAudioStream is
 * connected to the AudioRecordManager singleton, and on wake end it is disconnected again. Other
 * event names are ignored.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;

import java.io.OutputStream;

public class WakeupHelper extends BaseHelper{
    OnWakeUpListener onWakeUpListener;
    private OnActionListener listener = new OnActionListener() {
        @Override
        public void onAction(String ability, String action, String event, Object object) {
            if (ActionDefine.EVENT_WAKEUP_ON_WAKE_BEGIN.equals(event)) {

                // The stream is connected before the listener is told of the start; getAudioStream
                // sends a fresh request on each call, so the stream connected here and the one
                // disconnected on wake end are fetched separately.
                AudioRecordManager.getInstance().connectStream(getAudioStream());
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeBegin();
                }
            } else if (ActionDefine.EVENT_WAKEUP_ON_WAKE_RESULT.equals(event)) {

                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeResult((String)object);
                }
            } else if (ActionDefine.EVENT_WAKEUP_ON_WAKE_END.equals(event)) {

                AudioRecordManager.getInstance().disconnectStream(getAudioStream());
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeEnd();
                }
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)){
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeError((com.dravavio.qiwuentity.Error) object);
                }
            }
        }
    };

    public WakeupHelper(HelperOwnerBehavior behavior) {
        super(behavior);
        // Registered once here rather than in beginWakeup, so wake events are received whether or
        // not beginWakeup has been called.
        registerReportListener(ActionDefine.ABILITY_WAKEUP,listener);
    }

    public void beginWakeup() {
        send(ActionDefine.ABILITY_WAKEUP,ActionDefine.EVENT_WAKEUP_START,null);
    }

    public void endWakeup() {
        send(ActionDefine.ABILITY_WAKEUP,ActionDefine.EVENT_WAKEUP_STOP,null);
    }

    public OutputStream getAudioStream() {
        // Returns whatever send yields for the stream request, cast to OutputStream.
        return (OutputStream) send(ActionDefine.ABILITY_WAKEUP,ActionDefine.EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM,null);
    }
    public void setOnWakeUpListener(OnWakeUpListener onWakeUpListener) {
        this.onWakeUpListener = onWakeUpListener;
    }

    public interface OnWakeUpListener {
        void onWakeBegin();
        void onWakeResult(String result);
        void onWakeEnd();
        void onWakeError(com.dravavio.qiwuentity.Error error);
    }

}
