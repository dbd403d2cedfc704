/*
 * Runs keyword wakeup through the speech SDK's "wp" EventManager, which init creates. start sends
 * a wp.start JSON request carrying the keyword model, pid and appid from the registry. When
 * external audio is on, the request also names WakeupInputStreamManager's static stream accessor,
 * so the engine reads whatever callers write to outputStream through the shared IOConverter. The
 * listener turns a successful wp.data into dispatchOnWakeResult, and a failing wp.error into
 * dispatchOnError followed by dispatchOnWakeEnd. init must run before start and stop; until then
 * wakeUp is null and both do nothing.
 */
package com.dravavio.baiduaction;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.dravavio.abstractactiondriver.WakeupActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.RegistryDefine;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiDuWakeup extends WakeupActionDriver {

    /**
     * Returned by getName, so it is also the name passed to ActionManager.initComplete, and it is
     * the source id put into every Error this driver dispatches.
     */
    public static final String WAKEUP_ID = "BaiduWakeup";
    /**语音唤醒对象*/
    private EventManager wakeUp;
    /**是否使用外部输入流对象*/
    boolean externalAudio = false;
    /**
     * Bytes written here are queued into the singleton WakeupInputStreamManager's IOConverter,
     * which is the same buffer the engine drains through InnerInputStream.
     */
    OutputStream outputStream = new OutputStream() {
        /**
         * * 输出流写数据
         *
         * @param b 字节数据
         * @throws IOException
         */
        @Override
        public void write(int b) throws IOException {
            // Single bytes go through the array form; OutputStream.write(byte[]) itself forwards
            // to write(b, 0, b.length), so every path ends in the overload below.
            write(new byte[]{(byte) b});
        }

        /**
         * * 输出流写数据
         *
         * @param b 字节数组
         * @param off 数组偏移位置
         * @param len 写入长度
         * @throws IOException
         */
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            try {
                // put declares InterruptedException; if the thread is interrupted, the trace is
                // printed and the call returns without reporting failure to the writer.
                WakeupInputStreamManager.getInstance().getIoConverter().put(b, off, len);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    };
    //语音唤醒回调监听
    private EventListener mEventListener = new EventListener() {

        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            // Only these four SDK event names are handled; any other name falls through the switch
            // with no effect.
            switch (name) {
                case "wp.data":
                    try {
                        JSONObject json = new JSONObject(params);
                        // getInt throws JSONException when errorCode is missing or not numeric,
                        // and the catch below then drops the event.
                        int errorCode = json.getInt("errorCode");
                        // A wp.data event with a nonzero errorCode produces no dispatch at all.
                        if (errorCode == 0) {
                            // 成功唤醒
                            String word = new JSONObject(params).optString("word");
                            dispatchOnWakeResult(word);
                            LogUtils.iTag("BaiduTest","dispatchOnWakeResult" + word);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "wp.error":
                    WakeUpResult result = WakeUpResult.parseJson(name, params);
                    LogUtils.iTag("BaiduTest","wp.error" + result.getErrorCode() + result.getOrigalJson());
                    // Only results whose hasError is true are reported; the error code is
                    // converted to a string for the Error, and the wake session is then treated as
                    // ended.
                    if (result.hasError()) {
                        // 唤醒出错
                        com.dravavio.qiwuentity.Error error = new com.dravavio.qiwuentity.Error(result.getDesc(),null,WAKEUP_ID,String.valueOf(result.getErrorCode()));
                        dispatchOnError(error);
                        // 唤醒异常结束
                        dispatchOnWakeEnd();
                    }
                    break;
                case "wp.ready":
                    LogUtils.iTag("BaiduTest","wp.ready");
                    // 引擎就绪
                    break;
                case "wp.exit":
                    LogUtils.iTag("BaiduTest","wp.exit dispatchOnWakeEnd");
                    // 唤醒已经停止
                    break;
            }
        }
    };

    @Override
    protected void start() {
        if (externalAudio) {
            // Enabling put before sending wp.start lets audio written from now on be queued for
            // the engine to read.
            WakeupInputStreamManager.getInstance().getIoConverter().setEnablePut(true);
        }
        if (wakeUp != null) {
            Map<String, Object> params = new HashMap<>();
            // The keyword model is loaded from the app's assets by the SDK.
            params.put("kws-file", "assets:///WakeUp.bin");
            params.put("pid", RegistryManager.getInstance().get(RegistryDefine.BAIDU_PID));
            params.put("appid", RegistryManager.getInstance().get(RegistryDefine.BAIDU_APP_ID));
            params.put("accept-audio-volume", true);
            // 设置外部音频输入
            if (externalAudio) {
                // The value names WakeupInputStreamManager.getInstanceInputStream, so the engine's
                // input is the shared IOConverter rather than its own recorder.
                params.put("infile", "#com.dravavio.baiduaction.WakeupInputStreamManager.getInstanceInputStream()");
            }
            JSONObject json = new JSONObject(params);
            String jsonData = json.toString();

            wakeUp.send("wp.start", jsonData, null, 0, 0);
            // Wake begin is dispatched as soon as the request is sent, not on wp.ready.
            dispatchOnWakeBegin();
        }

    }

    @Override
    protected void stop() {
        if (externalAudio) {
            // Disabling put first means audio written after stop is no longer queued.
            WakeupInputStreamManager.getInstance().getIoConverter().setEnablePut(false);
        }
        if (wakeUp != null) {
            wakeUp.send("wp.stop",null, null, 0, 0);
            // Wake end is dispatched here; the wp.exit callback only logs.
            dispatchOnWakeEnd();
        }
    }

    private void setExternalAudio(boolean useExternalAudio) {
        externalAudio = useExternalAudio;
    }

    @Override
    protected OutputStream getExternalAudioStream() {
        return outputStream;
    }


    @Override
    public void init() {
        wakeUp = EventManagerFactory.create(Utils.getApp(), "wp");
        wakeUp.registerListener(mEventListener);
        // External audio is always switched on here, so every start and stop toggles put and
        // passes infile.
        setExternalAudio(true);
        ActionManager.getInstance().initComplete(getName());
    }

    @Override
    public String getName() {
        return WAKEUP_ID;
    }
}
