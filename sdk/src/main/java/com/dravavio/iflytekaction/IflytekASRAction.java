/*
 * Streams audio from the input pipeline into a cloud recognizer and turns its segmented results
 * into partial and final text for one request id. init configures the recognizer once, and start
 * opens a session whose listener forwards volume, speech begin/end and errors under that id. In
 * results, segments are kept per session in a map keyed by sn, with a replacement segment removing
 * the range it replaces, so the dispatched text is always the whole utterance so far.
 * updateLexicon uploads user words and reports success or error under its own id.
 */
package com.dravavio.iflytekaction;

import android.os.Bundle;
import android.text.TextUtils;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.action.ActionManager;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.json.JsonConverter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.util.UserWords;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 科大讯飞语音识别，音频由输入管道写入
 */
public class IflytekASRAction extends ASRAction {

    private SpeechRecognizer speechRecognizer;

    @Override
    public void init() {
        // IflytekUtils.init runs before the recognizer is created.
        IflytekUtils.init();
        speechRecognizer = SpeechRecognizer.createRecognizer(ActionManager.getInstance().getContext(), new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });
        // Front and back VAD timeouts come from the registry in milliseconds, with defaults of
        // 10000 and 1800.
        speechRecognizer.setParameter("vad_bos", String.valueOf(RegistryManager.getInstance().getInt(QIWU_ASR_VAD_FRONT_TIME_OUT, 10000)));
        speechRecognizer.setParameter("vad_eos", String.valueOf(RegistryManager.getInstance().getInt(QIWU_ASR_VAD_BACK_TIME_OUT, 1800)));
        speechRecognizer.setParameter("vad_enable", "1");
        speechRecognizer.setParameter("text_encoding", "utf-8");
        speechRecognizer.setParameter("sample_rate", "16000");
        // The registry boolean, default true, maps to the strings 1 and 0.
        speechRecognizer.setParameter("asr_ptt", RegistryManager.getInstance().getBoolean(QIWU_ASR_ENABLE_PTT, true) ? "1" : "0");
        // Makes results arrive as numbered segments with apd or rpl, which is the form onResult
        // merges.
        speechRecognizer.setParameter("dwa", "wpgs");
        speechRecognizer.setParameter("audio_source", "-1");
    }

    @Override
    protected void start(final String id, Object params) {
        speechRecognizer.startListening(new RecognizerListener() {
            // 本次会话按sn缓存的识别结果
            final Map<Integer, ASREntity> historyMap = new TreeMap<>();

            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                dispatchOnVolume(id, volume);
            }

            @Override
            public void onBeginOfSpeech() {
                dispatchOnSpeechBegin(id);
            }

            @Override
            public void onEndOfSpeech() {
                dispatchOnSpeechEnd(id);
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Empty results are skipped without dispatching anything.
                if (recognizerResult == null || TextUtils.isEmpty(recognizerResult.getResultString())) {
                    return;
                }
                ASREntity entity = JsonConverter.fromJson(recognizerResult.getResultString(), ASREntity.class);
                // rpl 替换 rg 范围内的段
                if ("rpl".equals(entity.getPgs()) && entity.getRg() != null) {
                    // Example: sn 1 gives 今天 and sn 2 gives 天气, making 今天天气; then sn 3 arrives as
                    // rpl with rg [2, 2] and text 天气好, so sn 2 is removed, sn 3 is added, and the
                    // text becomes 今天天气好.
                    for (int sn = entity.getRg()[0]; sn <= entity.getRg()[1]; sn++) {
                        historyMap.remove(sn);
                    }
                }
                historyMap.put(entity.getSn(), entity);
                StringBuilder text = new StringBuilder();
                for (ASREntity piece : historyMap.values()) {
                    text.append(piece.getAllWs());
                }
                // Final or partial is chosen by the segment's ls field, not by the isLast
                // argument.
                if (entity.isLs()) {
                    dispatchOnRecognizeResult(id, text.toString());
                } else {
                    dispatchOnRecognizePartial(id, text.toString());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                dispatchOnRecognizeError(id, speechError.getErrorDescription(), null, getName(), String.valueOf(speechError.getErrorCode()));
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }

    @Override
    protected void sub() {
        // Ends the session with stopListening, while stop uses cancel.
        speechRecognizer.stopListening();
    }

    @Override
    protected void stop() {
        speechRecognizer.cancel();
    }

    @Override
    protected void updateLexicon(Map<String, List<String>> map, final String id) {
        UserWords userWords = new UserWords();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // Each word list is copied into a new ArrayList before being handed to UserWords.
            userWords.putWords(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        // The engine type is set to cloud before every lexicon upload.
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.updateLexicon("userword", userWords.toString(), new LexiconListener() {
            @Override
            public void onLexiconUpdated(String s, SpeechError speechError) {
                // A null error means success; otherwise the SDK's description and code are passed
                // on.
                if (speechError == null) {
                    dispatchOnUpdateLexiconSuccess(id);
                } else {
                    dispatchOnUpdateLexiconError(id, speechError.getErrorDescription(), null, getName(), String.valueOf(speechError.getErrorCode()));
                }
            }
        });
    }

    @Override
    public String getName() {
        return IflytekASR.IflytekASRID;
    }

    @Override
    public InputPipeline createInputPipeline() {
        return new InputPipeline() {
            @Override
            public void onInput(ByteWrapper byteWrapper) {
                // Audio arriving while no session is listening is dropped instead of written.
                if (speechRecognizer.isListening()) {
                    speechRecognizer.writeAudio(byteWrapper.bytes, byteWrapper.offset, byteWrapper.length);
                }
            }
        };
    }
}
