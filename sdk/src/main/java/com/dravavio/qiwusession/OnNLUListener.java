/*
 * Receives a language-understanding outcome: either a ChatMessage result or an ErrorInfo error.
 */
package com.dravavio.qiwusession;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.ErrorInfo;

public interface OnNLUListener {
    void onUnderstandResult(ChatMessage chatMessage);

    void onUnderstandError(ErrorInfo errorInfo);
}
