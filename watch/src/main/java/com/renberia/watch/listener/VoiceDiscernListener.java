/*
 * Base callback for speech recognition. Subclasses must handle partial text and the finish code;
 * the other callbacks do nothing by default, so subclasses override only the ones they need.
 */
package com.renberia.watch.listener;

/**
 * 语音识别, 发送数据回调
 */

public abstract class VoiceDiscernListener {

    public abstract void onPartial(String val);

    public abstract void onFinish(int val);

    public void onReady() {

    }

    public void onVolume(int val) {
    }

    public void onWakeUp(String val) {

    }

    public void onAppend(String val) {

    }

}
