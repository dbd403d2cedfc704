/*
 * Runs one recognition session at a time on top of the shared StreamingTranscribe2, feeding
 * microphone audio from RecordComponent into it through a push-mode AudioIo. The first init call
 * runs SYangInit, which wires recorder, buffer and transcriber together and routes partial and
 * final results to the SpeechListener. startListening starts the transcriber and the recorder and
 * arms a 5 s no-voice timer, which any partial result cancels. The session ends in finalResult,
 * reached either from the transcriber's onFinish or from the timer; it reports the text and resets
 * state. cancel keeps that final text from reaching the listener but the session still ends the
 * same way.
 */
package com.renberia.watch.manager;

import com.renberia.watch.record.RecordComponent;
import com.renberia.watch.util.audio.AudioIo;
import com.renberia.watch.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SyangSpeechRecognizer {
    private final String TAG = SyangSpeechRecognizer.class.getSimpleName();
    /**
     * After the first init, later calls are ignored, including any different listener they pass.
     */
    private boolean initOnce = false;
    private SpeechListener mSpeechListener;
    /**
     * Set by cancel so the next finalResult skips the listener. finalOperation resets it.
     */
    private boolean mCurrentCancel = false;
    /**
     * 监听到一句话结束之后，等待最终识别结果的时间
     */
    private final int WAIT_RESULT_TIMEOUT = 2000;
    /**
     * 没有人说话的超时时间
     */
    private final int NO_VOICE_INPUT_TIMEOUT = 5000;

    /**
     * True from startListening until finalOperation. stopListening and cancel leave it set, so a
     * session ends only when finalResult runs.
     */
    private boolean duringRecognition = false;
    /**
     * Holds the latest partial text, which a timer delivers as the final result if nothing else
     * ends the session first.
     */
    private String returnWords = "";

    final StreamingTranscribe2 mStreamingTranscribe;
    RecordComponent mRecordComponent;
    Timer autoStopTimer;

    public static SyangSpeechRecognizer getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SyangSpeechRecognizer instance = new SyangSpeechRecognizer();
    }

    public SyangSpeechRecognizer() {
        mStreamingTranscribe = StreamingTranscribe2.getInstance();
        mRecordComponent = new RecordComponent();
    }

    public void init(SpeechListener speechListener) {
        if (!initOnce) {
            initOnce = true;
            mSpeechListener = speechListener;
            SYangInit();
        }
    }

    public void startListening() {
        LogUtil.debug(TAG,"startListening");
        // A start request during a running session is ignored.
        if (!isInRecognition()) {
            setDuringRecognition(true);
            mStreamingTranscribe.start();
            mRecordComponent.start();
            speechTimeoutCheck();
        }
    }

    public void stopListening() {

        if (isInRecognition()) {
            LogUtil.debug(TAG,"stopListening");
            mStreamingTranscribe.stop();
            mRecordComponent.stop();
        }
    }

    public void cancel() {
        LogUtil.debug(TAG,"cancel");
        if (isInRecognition()) {
            mCurrentCancel = true;
            mRecordComponent.stop();
            mStreamingTranscribe.stop();
        }
    }

    public boolean isRecording() {
        return mRecordComponent.isRecording();
    }

    public interface SpeechListener {
        void onResult(String result, boolean isFinal);
    }

    private boolean isInRecognition() {
        return duringRecognition;
    }

    private void setDuringRecognition(boolean inRecognition) {
        duringRecognition = inRecognition;
    }

    public void setServerUrl(String url) {
        mStreamingTranscribe.setServerUrl(url);
    }

    public void setModelName(String name) {
        mStreamingTranscribe.setModelName(name);
    }


    /**
     * Each partial cancels the pending timer, so after speech is heard the session ends only
     * through the transcriber's onFinish. This happens only when a listener is set.
     */
    private void partialResult(final String result) {
        returnWords = result;
        if (mSpeechListener != null) {
            mSpeechListener.onResult(result, false);
            receivePatial();
        }

    }


    /**
     * Synchronized because both timer threads and the transcriber's callback call it. Once
     * finalOperation clears the flag, a second call does nothing. For example, if the timer
     * delivers "abc" and onFinish arrives afterwards, the listener sees only "abc".
     */
    private synchronized void finalResult(final String result) {
        if (mSpeechListener != null && isInRecognition()) {
            if (!mCurrentCancel) {
                mSpeechListener.onResult(result, true);
            }
            finalOperation();
        }
    }

    private void receivePatial() {
        if (autoStopTimer != null)
            autoStopTimer.cancel();
    }


    /**
     * Resetting mCurrentCancel here lets the next session report normally after a cancel.
     */
    private void finalOperation() {
        setDuringRecognition(false);
        returnWords = "";
        mRecordComponent.stop();
        mStreamingTranscribe.stop();
        mCurrentCancel = false;
    }

    private void waitFinalResult() {
        if (autoStopTimer != null) {
            autoStopTimer.cancel();
        }
        autoStopTimer = new Timer();
        autoStopTimer.schedule(new TimerTask() {
            public void run() {

                if (isInRecognition()) {
                    LogUtil.debug(TAG, "stopRecorder timer" + returnWords);
                    finalResult(returnWords);
                } else {
                    LogUtil.debug(TAG, "autoStopTask ");
                }
            }
        }, WAIT_RESULT_TIMEOUT);
    }

    /**
     * Replaces any earlier timer. After 5000 ms, if the session is still running, returnWords is
     * delivered as final, which is "" if no partial arrived.
     */
    private void speechTimeoutCheck() {
        if (autoStopTimer != null) {
            autoStopTimer.cancel();
        }
        autoStopTimer = new Timer();
        autoStopTimer.schedule(new TimerTask() {
            public void run() {

                if (isInRecognition()) {
                    LogUtil.debug(TAG, "speechTimeoutCheck = " + returnWords);
                    finalResult(returnWords);
                }
            }
        },  NO_VOICE_INPUT_TIMEOUT);
    }

    private void SYangInit() {
        LogUtil.debug(TAG, "SYangInit");
        // The recorder writes into this buffer and the transcriber reads from it. It is made
        // running and active before open and stays that way for the recognizer's lifetime.
        final AudioIo ioConverter = new AudioIo(AudioIo.MODE_PUSH);
        ioConverter.setRunning(true);
        ioConverter.setActive(true);
        ioConverter.open();


        mStreamingTranscribe.setAudioProvider(new StreamingTranscribe2.IAudioProvider() {
            @Override
            public int readBytes(byte[] dst, int offset, int size) throws InterruptedException {
                return ioConverter.read(dst, offset, size);
            }
        });


        mStreamingTranscribe.init(new StreamingTranscribe2.AsrListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onVolume(int vol) {

            }

            @Override
            public void onTalkStart() {
            }

            @Override
            public void onTalkEnd() {
            }

            @Override
            public void onFinish(int result, String message) {
                LogUtil.debug(TAG, "onFinish" + message);
                // Code 0 passes the text through, -1 from a stream error becomes an empty final
                // result, and any other code is ignored.
                if (result == 0) {
                    finalResult(message);
                } else if (result == -1) {
                    finalResult("");
                }
            }

            @Override
            public void onPartial(String message) {
                LogUtil.debug(TAG, "onPartial" + message);
                partialResult(message);
            }
        });
        mRecordComponent.setRecordListener(new RecordComponent.RecordListener() {
            @Override
            public void onRecording(byte[] data, int offset, int length) throws InterruptedException {
                ioConverter.write(data, offset, length);
            }
        });

        mRecordComponent.open();
    }
}
