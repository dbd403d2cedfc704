/*
 * Synthesizes text into a wav file in the app cache and reports the file's absolute path under the
 * request id. init configures one synthesizer with wav output, start writes each request to a new
 * numbered file, and stop calls stopSpeaking on the synthesizer.
 */
package com.dravavio.iflytekaction;

import com.dravavio.abstractaction.TTSAction;
import com.dravavio.action.ActionManager;
import com.dravavio.action.OutputPipeline;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 科大讯飞语音合成：文本合成为缓存目录中的wav文件，结果为文件路径
 */
public class IflytekTTSAction extends TTSAction {

    /**
     * Static and shared by all instances, so file names are tts/1.wav, tts/2.wav and so on within
     * one process; numbering starts again at 1 in a new process.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    private SpeechSynthesizer speechSynthesizer;

    @Override
    public void init() {
        IflytekUtils.init();
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(ActionManager.getInstance().getContext(), new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });
        speechSynthesizer.setParameter("audio_format", "wav");
    }

    @Override
    protected void start(String text, final String id) {
        final File file = new File(ActionManager.getInstance().getContext().getCacheDir(), "tts" + File.separator + ID.incrementAndGet() + ".wav");
        speechSynthesizer.synthesizeToUri(text, file.getAbsolutePath(), new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // A null error means the file is complete, and its path becomes the result;
                // otherwise the SDK's description and code are reported.
                if (speechError == null) {
                    dispatchOnSynthesisResult(id, file.getAbsolutePath());
                } else {
                    dispatchOnSynthesisError(id, speechError.getErrorDescription(), null, getName(), String.valueOf(speechError.getErrorCode()));
                }
            }
        });
    }

    @Override
    protected void stop() {
        speechSynthesizer.stopSpeaking();
    }

    @Override
    public String getName() {
        return "IflytekTTS";
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        // There is no output pipeline, so the result reaches callers only as the file path.
        return null;
    }
}
