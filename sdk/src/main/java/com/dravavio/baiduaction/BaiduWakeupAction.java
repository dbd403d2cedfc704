/*
 * Offline wake-up through an engine created with the "wp" prefix. ActionManager calls init on
 * first use, which creates the engine with the manager's context and attaches eventListener. start
 * enables input on WakeupInputStreamManager's converter and sends wp.start. Audio that reaches the
 * input pipeline is put into that converter, and the engine reads it through the stream named in
 * "infile". Engine events come back to eventListener, which turns them into ability reports.
 */
package com.dravavio.baiduaction;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.dravavio.abstractaction.WakeupAction;
import com.dravavio.action.ActionManager;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.dravavio.define.RegistryDefine;
import com.dravavio.registry.RegistryManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度离线唤醒("wp")，音频由输入管道经WakeupInputStreamManager送给引擎
 */
public class BaiduWakeupAction extends WakeupAction {

    private EventManager wakeUp;

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            // A wake-up is reported only when errorCode is 0. A params string that fails to parse,
            // or lacks errorCode, is printed and nothing is reported.
            if ("wp.data".equals(name)) {
                try {
                    JSONObject json = new JSONObject(params);
                    if (json.getInt("errorCode") == 0) {
                        dispatchOnWake(json.optString("word"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("wp.error".equals(name)) {
                // WakeUpResult leaves errorCode at 0 when params does not parse, so such an error
                // event reports nothing.
                WakeUpResult result = WakeUpResult.parseJson(name, params);
                if (result.hasError()) {
                    dispatchOnError(result.getDesc(), null, getName(), String.valueOf(result.getErrorCode()));
                }
            }
        }
    };

    @Override
    public void init() {
        wakeUp = EventManagerFactory.create(ActionManager.getInstance().getContext(), "wp");
        wakeUp.registerListener(eventListener);
    }

    @Override
    protected void start() {
        // Input is enabled before wp.start, so audio arriving while the engine starts goes to the
        // converter.
        WakeupInputStreamManager.getInstance().getIoConverter().setEnablePut(true);
        Map<String, Object> params = new HashMap<>();
        params.put("kws-file", "assets:///WakeUp.bin");
        // pid and appid are read from the registry on every start, so a changed setting takes
        // effect on the next start.
        params.put("pid", RegistryManager.getInstance().get(RegistryDefine.BAIDU_PID));
        params.put("appid", RegistryManager.getInstance().get(RegistryDefine.BAIDU_APP_ID));
        params.put("accept-audio-volume", true);
        // The engine finds the input stream from this string, so renaming that class or method
        // breaks input without any compile error.
        params.put("infile", "#com.dravavio.baiduaction.WakeupInputStreamManager.getInstanceInputStream()");
        wakeUp.send("wp.start", new JSONObject(params).toString(), null, 0, 0);
    }

    @Override
    protected void stop() {
        // Input is disabled before wp.stop is sent.
        WakeupInputStreamManager.getInstance().getIoConverter().setEnablePut(false);
        wakeUp.send("wp.stop", null, null, 0, 0);
    }

    @Override
    public String getName() {
        return BaiDuWakeup.WAKEUP_ID;
    }

    @Override
    public InputPipeline createInputPipeline() {
        return new InputPipeline() {
            @Override
            public void onInput(ByteWrapper byteWrapper) throws InterruptedException {
                // Forwards the slice's array, offset and length unchanged.
                WakeupInputStreamManager.getInstance().getIoConverter().put(byteWrapper.bytes, byteWrapper.offset, byteWrapper.length);
            }
        };
    }
}
