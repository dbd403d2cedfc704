package com.dravavio.chatapi;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of one NLU chat request: the dialogues to show/speak and the intent data (JSON text).
 */
public class ChatMessage implements Serializable {
    private List<Dialogue> messages;
    private String intentData;

    public List<Dialogue> getMessages() {
        return messages;
    }

    public String getIntentData() {
        return intentData;
    }
}
