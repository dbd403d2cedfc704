package com.renberia.app.manager.session

/**
 * 对话管理Manager
 */
interface IQiWuSessionManager {

    /**
     * 开始一次对话（录音）
     */
    fun startSession()

    /**
     * 开始一次对话（Text文本）
     * @param text 输入对话的文本
     */
    fun startSession(text: String)

    /**
     * 停止当前Asr识别
     */
    fun stopAsr()

    /**
     * 停止当前对话
     */
    fun stopSession()

    /**
     * 设置对话监听
     */
    fun startSession(sessionListener: SessionListener)

    /**
     * 添加对话监听
     */
    fun addSessionListener(sessionListener: SessionListener);

    /**
     * 移除对话监听
     */
    fun removeSessionListener(sessionListener: SessionListener);
}
