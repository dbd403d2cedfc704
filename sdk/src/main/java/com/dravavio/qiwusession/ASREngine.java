/*
 * Runs one recognition session on ASRActionMapping and ties it to microphone audio. Starting
 * connects the ASR provider's input pipeline to the shared AudioProvider, and speech end, a final
 * result, an error, sub or stop disconnect it again. A boolean guard keeps connect and disconnect
 * paired. isWorking tracks the session from start until a result, an error or stop.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.InputPipeline;
import com.dravavio.qiwuservice.ErrorInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ASREngine {
    private Map<String, Object> mMap;
    ASRActionMapping asrActionMapping = new ASRActionMapping();
    /**
     * Set on start and cleared only by a final result, an error or stop; speech end and sub leave
     * it true.
     */
    AtomicBoolean isWorking=new AtomicBoolean(false);
    /**
     * Records whether the pipeline is currently handed to the connect listener, so repeated
     * requests in the same direction are ignored.
     */
    private boolean pipelineConnectedState=false;

    /**
     * The default wiring hands the ASR input pipeline to the AudioProvider singleton, which starts
     * recording for its first consumer; setOnPipelineConnectListener replaces this.
     */
    OnPipelineConnectListener<InputPipeline> onPipelineConnectListener=new OnPipelineConnectListener<InputPipeline>() {
        @Override
        public void onConnected(InputPipeline pipeline) {
            AudioProvider.getInstance().connectInputPipeline(pipeline);
        }

        @Override
        public void onDisconnected(InputPipeline pipeline) {
            AudioProvider.getInstance().disconnectInputPipeline(pipeline);
        }
    };

    public Map<String, Object> getMap() {
        return mMap;
    }

    public void setMap(Map<String, Object> map) {
        this.mMap = map;
    }

    ASREngine() {
    }

    public void start(final OnASRListener onASRListener){
        isWorking.set(true);
        // The current map is handed over just before start so it becomes the start payload; a
        // later setMap takes effect only on the next start.
        asrActionMapping.setMap(mMap);
        asrActionMapping.start(new OnASRListener() {
            @Override
            public void onSpeechBegin() {
                if (onASRListener!=null){
                    onASRListener.onSpeechBegin();
                }
            }

            @Override
            public void onVolumeChanged(int value) {
                if (onASRListener!=null){
                    onASRListener.onVolumeChanged(value);
                }
            }

            @Override
            public void onSpeechEnd() {
              // Audio stops flowing at speech end, but the session counts as working until a
              // result or error arrives.
              setPipelineConnectedState(false);
                if (onASRListener!=null){
                    onASRListener.onSpeechEnd();
                }
            }

            @Override
            public void onRecognizePartial(String partialText) {
                if (onASRListener!=null){
                    onASRListener.onRecognizePartial(partialText);
                }
            }

            @Override
            public void onRecognizeResult(String text) {
                isWorking.set(false);
                setPipelineConnectedState(false);
                if (onASRListener!=null){
                    onASRListener.onRecognizeResult(text);
                }
            }

            @Override
            public void onRecognizeError(ErrorInfo error) {
                isWorking.set(false);
                setPipelineConnectedState(false);
                if (onASRListener!=null){
                    onASRListener.onRecognizeError(error);
                }
            }
        });
        // The pipeline is connected only after the start request has been sent.
        setPipelineConnectedState(true);
    }

    public void sub(){
        // Disconnects audio like stop does, but leaves isWorking unchanged and sends sub instead.
        setPipelineConnectedState(false);
        asrActionMapping.sub();
    }

    public void stop(){
        setPipelineConnectedState(false);
        asrActionMapping.stop();
        isWorking.set(false);
    }

    public void updateLexicon(Map<String, List<String>> lexicon, final OnSuccessListener onSuccessListener){
        asrActionMapping.updateLexicon(lexicon,onSuccessListener);
    }

    public boolean isWorking(){
        return isWorking.get();
    }

    public boolean enable(){
        return asrActionMapping.enable();
    }

    /**
     * Acts only on a real change. For example, start, then speech end, then result gives connect,
     * disconnect and a no-op, so AudioProvider adds and removes the pipeline once each. The
     * pipeline is looked up afresh at each change through the current default provider.
     */
    private void setPipelineConnectedState(boolean state){
        if (pipelineConnectedState!=state){
            pipelineConnectedState=state;
            if (state){
                onPipelineConnectListener.onConnected(asrActionMapping.getInputPipeline());
            }else {
                onPipelineConnectListener.onDisconnected(asrActionMapping.getInputPipeline());
            }
        }
    }

    public void setOnPipelineConnectListener(OnPipelineConnectListener<InputPipeline> onPipelineConnectListener) {
        this.onPipelineConnectListener = onPipelineConnectListener;
    }
}
