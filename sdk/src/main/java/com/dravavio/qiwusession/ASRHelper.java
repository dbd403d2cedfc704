/*
 * Drives speech recognition through the shared action manager. beginASR sends the start event and
 * connects the ASR ability's external audio stream to AudioRecordManager, so recorded audio flows
 * into the recognizer. Recognition events arrive at one report listener, which is registered for
 * the helper's whole lifetime and forwards them to an optional OnASRListener. A final result, an
 * error or cancelASR each clear isWorking and disconnect the stream, which lets recording stop
 * once no other stream remains.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class ASRHelper extends BaseHelper {

    /**
     * True from beginASR until a result, an error or cancelASR.
     */
    AtomicBoolean isWorking = new AtomicBoolean(false);

    public ASRHelper(HelperOwnerBehavior helperOwner) {
        super(helperOwner);
        // The listener field initializer has already run at this point, so a non-null listener is
        // registered. The listener is never unregistered.
        registerReportListener(ActionDefine.ABILITY_ASR, listener);
    }

    /**
     * The start event is sent before the stream is connected, so recording begins only after the
     * recognizer has been told to start.
     */
    public void beginASR() {
        isWorking.compareAndSet(false, true);
        send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_START, null);
        // Connecting the first stream makes AudioRecordManager start recording.
        AudioRecordManager.getInstance().connectStream(getExternalStream());
    }

    public void subASR() {
        send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_SUB, null);
    }

    public void cancelASR() {
        // The stream is removed only if getExternalStream returns an object equal to the one that
        // was connected, because AudioRecordManager keeps streams in a hash set.
        isWorking.compareAndSet(true, false);
        send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_STOP, null);
        AudioRecordManager.getInstance().disconnectStream(getExternalStream());
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    OnActionListener listener = new OnActionListener() {

        @Override
        public void onAction(String ability, String eventAbilityName, String event, Object data) {
            if (ActionDefine.EVENT_ASR_ON_RECOGNIZE_BEGIN.equals(event)) {
                if (onASRListener != null) {
                    onASRListener.onRecognizeBegin();
                }
            } else if (ActionDefine.EVENT_ASR_ON_SPEECH_BEGIN.equals(event)) {
                if (onASRListener != null) {
                    onASRListener.onSpeechBegin();
                }
            } else if (ActionDefine.EVENT_ASR_ON_SPEECH_END.equals(event)) {
                if (onASRListener != null) {
                    onASRListener.onSpeechEnd();
                }
            } else if (ActionDefine.EVENT_ASR_ON_VOLUME.equals(event)) {
                if (onASRListener != null) {
                    // The cast requires the volume event to carry an Integer, and a null value
                    // would throw here.
                    onASRListener.onVolumeChanged((int)data);
                }
            } else if (ActionDefine.EVENT_ASR_ON_RECOGNIZE_PARTIAL.equals(event)) {
                if (onASRListener != null) {
                    onASRListener.onRecognizePartial((String) data);
                }
            } else if (ActionDefine.EVENT_ASR_ON_RECOGNIZE_RESULT.equals(event)) {
                // A final result ends the session just as cancelASR does, but no stop event is
                // sent to the ASR ability.
                isWorking.compareAndSet(true, false);
                AudioRecordManager.getInstance().disconnectStream(getExternalStream());
                if (onASRListener != null) {
                    onASRListener.onRecognizeResult((String) data);
                }
            } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                // Errors also release the audio stream. Listeners receive the error only if one is
                // set, but the cleanup runs either way.
                isWorking.compareAndSet(true, false);
                AudioRecordManager.getInstance().disconnectStream(getExternalStream());
                if (onASRListener != null) {
                    Error error = (Error) data;
                    onASRListener.onRecognizeError(error);
                }
            }
        }
    };

    OnASRListener onASRListener;

    public void setOnASRListener(OnASRListener onASRListener) {
        this.onASRListener = onASRListener;
    }

    public interface OnASRListener {
        void onRecognizeBegin();
        void onSpeechBegin();
        void onSpeechEnd();
        void onVolumeChanged(int volume);
        void onRecognizePartial(String partialResult);
        void onRecognizeResult(String text);
        void onRecognizeError(Error e);
    }

    /**
     * A new request goes to the ASR ability on every call, and the returned object is the one that
     * gets connected to or removed from the recording fan-out.
     */
    public OutputStream getExternalStream() {
        return (OutputStream) send(ActionDefine.ABILITY_ASR, ActionDefine.EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM, null);
    }
}
