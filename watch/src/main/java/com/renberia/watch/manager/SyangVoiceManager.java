/*
 * Adapts SyangSpeechRecognizer to the BaseVoiceDiscern interface. initASR stores the listener,
 * creates a main-looper Handler and initialises the recognizer, so it must be called before
 * WakeUpQuit. WakeUpQuit checks the microphone with a test AudioRecord and, once recording is
 * possible, starts listening and calls onReady. Only final results are used: they are posted to
 * the main thread and turned into onPartial followed by onFinish(0) for text, or onFinish(-1) for
 * empty text. stop, cancel and isRecording delegate to the recognizer, and several overrides do
 * nothing.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.listener.VoiceDiscernListener;

public class SyangVoiceManager extends BaseVoiceDiscern {
    private final String TAG = SyangVoiceManager.class.getSimpleName();
    private VoiceDiscernListener asrListener;
    private Handler mainHandler;

    /**
     * Partial results are dropped. Final ones are posted to mainHandler because the recognizer
     * calls back from timer or stream threads.
     */
    private SyangSpeechRecognizer.SpeechListener speechListener = new SyangSpeechRecognizer.SpeechListener() {

        @Override
        public void onResult(final String result, boolean isFinal) {
            if (isFinal) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        returnRecognitionResult(result);
                    }
                });
            }
        }
    };
    /**
     * A test recorder, 16 kHz mono 16-bit PCM with a 16000-byte buffer, used only by
     * validateMicAvailability.
     */
    AudioRecord recorder = new AudioRecord(
            MediaRecorder.AudioSource.MIC
            , 16000
            , AudioFormat.CHANNEL_IN_MONO
            , AudioFormat.ENCODING_PCM_16BIT
            , 16000);
    Boolean available = false;

    public static SyangVoiceManager getInstance() {
        return SyangVoiceManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SyangVoiceManager instance = new SyangVoiceManager();
    }

    @Override
    public void initWakeUp(Context context, VoiceDiscernListener listener) {


    }

    @Override
    public void initASR(Context context, VoiceDiscernListener listener) {
        asrListener = listener;
        mainHandler = new Handler(Looper.getMainLooper());

        SyangSpeechRecognizer.getInstance().init(speechListener);
    }

    @Override
    public void wakeup() {

    }

    @Override
    public void dormant(boolean result) {

    }

    public void setServerUrl(String url) {
        SyangSpeechRecognizer.getInstance().setServerUrl(url);
    }

    public void setModelName(String name) {
        SyangSpeechRecognizer.getInstance().setModelName(name);
    }

    @Override
    public void start() {
    }

    @Override
    public void WakeUpQuit() {
        LogUtil.debug(TAG, "WakeUpQuit");
        WakeupQuitCheckMic();
    }

    @Override
    public void start(boolean closeWakeUpBeep) {
    }

    @Override
    public boolean isRecording() {
        return SyangSpeechRecognizer.getInstance().isRecording();
    }

    @Override
    public void stop() {
        SyangSpeechRecognizer.getInstance().stopListening();
    }

    @Override
    public void cancel() {
        SyangSpeechRecognizer.getInstance().cancel();
    }

    @Override
    public void destroy() {

    }

    private void startListening() {
        LogUtil.debug(TAG, "startListening");
        SyangSpeechRecognizer.getInstance().startListening();
        // onReady fires right after the start call returns, not when the stream reports readiness,
        // and it needs asrListener from initASR.
        asrListener.onReady();

    }

    // Retries every 200 ms until the microphone can be opened
    private void WakeupQuitCheckMic() {
        if (validateMicAvailability()) {
            startListening();
        } else {
            ColorUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WakeupQuitCheckMic();
                }
            }, 200);

        }

    }

    private void returnRecognitionResult(String msg) {

        if (asrListener == null) {
            return;
        }
        LogUtil.debug(TAG, "waitingRecognitionResult onFinalResult:" + msg);
        // This one fixed reply string is treated as empty, so it is reported as a failure.
        if ("哦。".equals(msg)) {
            msg = "";
        }
        // Null or empty text gives onPartial with that text and then onFinish(-1). Otherwise it
        // gives onPartial and then onFinish(0).
        if (TextUtils.isEmpty(msg)) {
            asrListener.onPartial(msg);
            asrListener.onFinish(-1);
        } else {
            asrListener.onPartial(msg);
            asrListener.onFinish(0);
        }

    }


    /**
     * If the recorder is not initialised, it is released and rebuilt once, and false is returned
     * if it still fails. Otherwise recording is started and stopped at once, and true is returned
     * only if the recording state was reached. The recorder is kept for the next check.
     */
    private boolean validateMicAvailability() {
        available = false;
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            recorder = new AudioRecord(
                    MediaRecorder.AudioSource.MIC
                    , 16000
                    , AudioFormat.CHANNEL_IN_MONO
                    , AudioFormat.ENCODING_PCM_16BIT
                    , 16000);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return available;
            }
        }
        recorder.startRecording();
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            available = true;
        }
        return available;
    }
}
