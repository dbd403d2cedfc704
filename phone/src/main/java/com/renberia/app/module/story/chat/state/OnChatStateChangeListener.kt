/*
 * Callback that receives the chat model, the session model and the voice state together in one
 * call.
 */
package com.renberia.app.module.story.chat.state

//聊天状态更新监听
interface OnChatStateChangeListener {
    fun OnChatStateChange(chatModel: ChatModel,sessionModel:SessionModel, voiceState: VoiceState)
}
