package com.quavador.integrate.contract.speech.listener;

/**
 * 播报请求(SpeakInfo)的监听
 */
public interface SpeakListener {
}
