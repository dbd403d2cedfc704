/*
 * Adapts the SbcSpeechRecognizer engine to the BaseVoiceDiscern interface. initASR starts the
 * engine with a state callback, whose initSuccess marks the engine ready. WakeUpQuit starts an
 * interaction when the engine is ready and otherwise ends the session at once with an empty
 * result. During a session, text from onContextInput accumulates in partialResult.
 * onRecognitionEnd or stop then posts finalOperation, which delivers the collected text once and
 * clears it.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.text.TextUtils;

import b.b.a.a_2;

import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.listener.VoiceDiscernListener;

public class TianqingVoiceManager extends BaseVoiceDiscern {
    private final String TAG = TianqingVoiceManager.class.getSimpleName();
    private VoiceDiscernListener asrListener;
    /**
     * onListeningStart leads to onReady only while a session is running, and onRecognitionEnd ends
     * the session through finalOperation.
     */
    private SbcSpeechRecognizer.SbcSpeechStateCallback mSbcSpeechRecognizer = new SbcSpeechRecognizer.SbcSpeechStateCallback() {
        @Override
        public void initSuccess() {
            LogUtil.debug(TAG, "initSuccess");
            initSuccess = true;
        }

        @Override
        public void onListeningStart() {
            LogUtil.debug(TAG, "onListeningStart");
            onListeningReady();
        }

        @Override
        public void onListeningEnd() {
            LogUtil.debug(TAG, "onListeningEnd");
        }

        @Override
        public void onRecognitionStart() {
            LogUtil.debug(TAG, "onRecognitionStart");
        }

        @Override
        public void onRecognitionEnd() {
            LogUtil.debug(TAG, "onRecognitionEnd");
            finalOperation();
        }

        @Override
        public void onContextInput(String string) {
            updateRecognitionResult(string);
            LogUtil.debug(TAG, "onContextInput" + string);
        }

        @Override
        public void onContextOutput(String string) {
            LogUtil.debug(TAG, "onContextOutput" + string);
        }
    };

    /**
     * Concatenates every input of a session, so "hel" followed by "lo" gives "hello". It is
     * cleared only in finalOperation's runnable.
     */
    private String partialResult = "";
    /**
     * True from startListening, or from WakeUpQuit when the engine is not ready, until
     * finalOperation's runnable runs.
     */
    private boolean duringRecognition = false;
    private boolean initSuccess = false;

    public static TianqingVoiceManager getInstance() {
        return TianqingVoiceManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static TianqingVoiceManager instance = new TianqingVoiceManager();
    }

    @Override
    public void initWakeUp(Context context, VoiceDiscernListener listener) {

    }

    @Override
    public void initASR(Context context, VoiceDiscernListener listener) {
        LogUtil.debug(TAG, "initASR");
        asrListener = listener;

        SbcSpeechRecognizer.getInstance().initEngine(ProjectApplication.getInstance(), mSbcSpeechRecognizer);
    }

    @Override
    public void wakeup() {

    }

    @Override
    public void dormant(boolean result) {

    }

    @Override
    public void start() {
    }

    @Override
    public void WakeUpQuit() {
        if (initSuccess){
            startListening();
        }else {
            // Setting the flag lets the posted runnable pass its check and report the empty text
            // as onFinish(-1).
            duringRecognition = true;
            finalOperation();
        }

    }

    @Override
    public void start(boolean closeWakeUpBeep) {
    }

    @Override
    public boolean isRecording() {
        LogUtil.debug(TAG, "isRecording" + duringRecognition);
        return duringRecognition;
    }

    @Override
    public void stop() {
        LogUtil.debug(TAG, "stop");
        SbcSpeechRecognizer.getInstance().stopInteraction();

        finalOperation();
    }

    /**
     * Unlike stop, this does not call finalOperation, so the session stays open until
     * onRecognitionEnd or stop ends it.
     */
    @Override
    public void cancel() {
        LogUtil.debug(TAG, "cancel");
        SbcSpeechRecognizer.getInstance().stopInteraction();
    }

    @Override
    public void destroy() {
    }

    private void startListening() {
        LogUtil.debug(TAG, "startListening");
        // A repeated WakeUpQuit during a running session does not start a second interaction.
        if (!duringRecognition) {
            duringRecognition = true;
            SbcSpeechRecognizer.getInstance().startInteraction();

        }

    }

    private void onListeningReady() {
        LogUtil.debug(TAG, "onListeningReady");
        if (duringRecognition) {
            if (asrListener != null) {
                asrListener.onReady();
            }
        }


    }


    private void returnRecognitionResult(String msg) {
        LogUtil.debug(TAG, "returnRecognitionResult" + msg);

        if (asrListener == null) {
            return;
        }
        LogUtil.debug(TAG, "waitingRecognitionResult onFinalResult:" + msg);
        if (TextUtils.isEmpty(msg)) {
            asrListener.onPartial(msg);
            asrListener.onFinish(-1);
        } else {
            asrListener.onPartial(msg);
            asrListener.onFinish(0);
        }

    }

    private void updateRecognitionResult(String msg) {
        // Text arriving outside a session or before initSuccess is dropped.
        if (duringRecognition) {
            if (initSuccess) {
                partialResult += msg;
            }
        }

    }


    // Delivers the collected text on the main thread and ends the session
    private void finalOperation() {


        a_2.a().post(new Runnable() {
            @Override
            public void run() {
                // Because the flag is checked inside the runnable, stop followed by
                // onRecognitionEnd delivers the result only once, and the second runnable finds
                // the flag false.
                if (duringRecognition) {
                    duringRecognition = false;
                    returnRecognitionResult(partialResult);
                    partialResult = "";
                }
            }
        });

    }

}
