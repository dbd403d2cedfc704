/*
 * Adapts the UVoiceASR client to the ASRAction framework. init builds the client from the service
 * address held in the registry. start forwards session options and maps the client's callbacks
 * onto the dispatch methods tagged with receiveId. The input pipeline passes incoming audio bytes
 * to writeAudio. init must run before start, stop, sub or the pipeline use the client.
 */
package com.dravavio.uvoiceasraction;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.dravavio.registry.RegistryManager;

import java.util.List;
import java.util.Map;

public class UVoiceASRAction extends ASRAction {

    public static final String UVOICE_SERVICE_ADDRESS = "/UVoice/ServiceAddress";

    private UVoiceASR uVoiceASR;

    @Override
    protected void start(final String receiveId, Object object) {


        // A non-Map object leaves options from an earlier start in place.
        if (object instanceof Map) {
            uVoiceASR.setMap((Map<String, Object>) object);
        }

        uVoiceASR.start(new UVoiceASR.OnASRListener() {
            @Override
            public void onPartial(String content) {
                dispatchOnRecognizePartial(receiveId, content);
            }

            @Override
            public void onResult(String content) {
                dispatchOnRecognizeResult(receiveId, content);
            }

            @Override
            public void onError(String error, int reason) {
                // The numeric code is passed as a string, together with this action's name.
                dispatchOnRecognizeError(receiveId, error, null, getName(), String.valueOf(reason));
            }
        });
    }

    @Override
    protected void stop() {
        uVoiceASR.stop();
    }

    @Override
    protected void sub() {
        uVoiceASR.sub();
    }

    @Override
    public String getName() {
        return "UVoiceASR";
    }

    @Override
    public void init() {
        uVoiceASR = new UVoiceASR(RegistryManager.getInstance().get(UVOICE_SERVICE_ADDRESS));
    }

    @Override
    public InputPipeline createInputPipeline() {
        return new InputPipeline() {
            @Override
            public void onInput(ByteWrapper wrapper) throws InterruptedException {
                uVoiceASR.writeAudio(wrapper.bytes, wrapper.offset, wrapper.length);
            }
        };
    }

    @Override
    protected void updateLexicon(Map<String, List<String>> args, String resultId) {

    }
}
