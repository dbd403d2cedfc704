package com.quavador.integrate.contract.professional.speech.listener;

/**
 * 识别请求(TriggerAsrIntent)的结果监听
 */
public interface AsrListener {
}
