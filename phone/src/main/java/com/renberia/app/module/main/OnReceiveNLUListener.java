/*
 * One-method contract that passes a text together with the caller's own session listener.
 */
package com.renberia.app.module.main;

import com.dravavio.qiwusession.SessionManager;

/**
 * 把一句话交给首页语音助手去理解，结果回到传入的会话监听
 */
public interface OnReceiveNLUListener {
    void onReceiveNLU(String text, SessionManager.OnSessionListener clientOnSessionListener);
}
