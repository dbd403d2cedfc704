// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud.util, not served): a user lexicon as JSON.
package com.iflytek.cloud.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserWords {
    private final Map<String, ArrayList<String>> words = new LinkedHashMap<>();

    public void putWords(String key, ArrayList<String> values) {
        words.put(key, values);
    }

    @Override
    public String toString() {
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, ArrayList<String>> entry : words.entrySet()) {
                list.put(new JSONObject().put("name", entry.getKey()).put("words", new JSONArray(entry.getValue())));
            }
            return new JSONObject().put("userword", list).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
