// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 lacks what the app calls): one push message, read from its JSON
// (the "extra" object holds the custom key-values).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }

    public Map<String, String> getExtra() {
        HashMap<String, String> extra = new HashMap<>();
        JSONObject object = raw.optJSONObject("extra");
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, object.optString(key));
            }
        }
        return extra;
    }
}
