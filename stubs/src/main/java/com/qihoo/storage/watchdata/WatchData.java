// Stand-in for the Qihoo watch key/value store (com.qihoo.storage.watchdata, not served): values kept in a
// map for the life of the process.
package com.qihoo.storage.watchdata;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class WatchData {

    private static final WatchData INSTANCE = new WatchData();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static WatchData getInstance(Context context) {
        return INSTANCE;
    }

    public String get(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
