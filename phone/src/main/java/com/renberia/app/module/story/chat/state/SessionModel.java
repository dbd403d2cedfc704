package com.renberia.app.module.story.chat.state;

public enum SessionModel {
    ModelText, // 文字输入
    ModelVoice, // 语音对话
    ModelTouchVoice // 按住说话
}
