/*
 * Runs continuous recognition: while the listener is on, the recognizer opens a new session after
 * every final result or error. startListener and stopListener switch that loop with the listening
 * flag, and the trigger methods start, end or cancel a single session and report it. All sessions
 * share one RecognizerListener, which dispatches volume, speech begin/end, and partial or final
 * text.
 */
package com.dravavio.iflytekaction;

import android.os.Bundle;

import com.dravavio.abstractaction.PassiveASRAction;
import com.dravavio.action.ActionManager;
import com.dravavio.tool.json.JsonConverter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 常驻识别：开启监听后讯飞引擎用自己的录音持续识别，每得到一句结果就开始下一句
 */
public class IflytekPassiveASRAction extends PassiveASRAction {

    private SpeechRecognizer speechRecognizer;
    /**
     * Read in the listener callbacks to decide whether to open the next session; only
     * startListener and stopListener change it.
     */
    private boolean listening;

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            dispatchOnVolume(volume);
        }

        @Override
        public void onBeginOfSpeech() {
            dispatchOnSpeechBegin();
        }

        @Override
        public void onEndOfSpeech() {
            dispatchOnSpeechEnd();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each result is dispatched on its own, with no merging of segments across results;
            // final or partial follows the isLast argument.
            ASREntity entity = JsonConverter.fromJson(recognizerResult.getResultString(), ASREntity.class);
            if (isLast) {
                dispatchOnRecognizeResult(entity.getAllWs());
                if (listening) {
                    // The same listener is reused for the next session, which keeps the loop going
                    // until listening is cleared.
                    speechRecognizer.startListening(this);
                }
            } else {
                dispatchOnRecognizePartial(entity.getAllWs());
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            dispatchOnRecognizeError(speechError.getErrorDescription(), null, getName(), String.valueOf(speechError.getErrorCode()));
            // An error also restarts listening when the flag is set, so one failed session does
            // not end the loop.
            if (listening) {
                speechRecognizer.startListening(this);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    @Override
    public void init() {
        IflytekUtils.init();
        speechRecognizer = SpeechRecognizer.createRecognizer(ActionManager.getInstance().getContext(), new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });
        // Only the sample rate and text encoding are set; every other recognizer parameter keeps
        // its default.
        speechRecognizer.setParameter("sample_rate", "16000");
        speechRecognizer.setParameter("text_encoding", "utf-8");
    }

    @Override
    protected void startListener() {
        listening = true;
        speechRecognizer.startListening(recognizerListener);
    }

    @Override
    protected void stopListener() {
        // The flag is cleared before cancel, so a result or error that arrives afterwards does not
        // start a new session.
        listening = false;
        speechRecognizer.cancel();
    }

    @Override
    protected void triggerStart() {
        // Starts one session whether or not the listener loop is on; if listening is set, its
        // result still restarts the loop.
        speechRecognizer.startListening(recognizerListener);
        dispatchOnStart();
    }

    @Override
    protected void triggerSub() {
        speechRecognizer.stopListening();
        dispatchOnSub();
    }

    @Override
    protected void triggerStop() {
        speechRecognizer.cancel();
        dispatchOnStop();
    }

    @Override
    public String getName() {
        return "IflytekPassiveASR";
    }
}
