package com.dravavio.chatapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.Map;

/**
 * NLU chat: sends what the user said and gets the story's answer.
 */
public class ChatAPI extends BaseAPI {

    public ChatAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * @param text   what the user said
     * @param extras further body fields (from_lang, to_lang, new_session, version, session extras)
     * @return request id
     */
    public String chat(String text, Map<String, ?> extras, APICallback<ChatMessage> callback) {
        Map<String, Object> map = new HashMap<>();
        if (extras != null) map.putAll(extras);
        map.put("text", text);
        String url = concatRequestURL("/api/jiaoyou/v1/chat");
        return request("POST", url, true, null, null, mapToJsonString(map), true, ChatMessage.class, callback);
    }
}
