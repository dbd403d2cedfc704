/*
 * Lazily creates one shared instance over a private SharedPreferences file; the typed getters read
 * strings back and parse them, falling back to the caller's default when a key is absent or
 * unparsable.
 */
package com.dravavio.registry;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Persistent registry of settings under path-like keys (see com.dravavio.define.RegistryDefine).
 * Every value is kept as its text, so a value put as a boolean or number reads back with get,
 * getBoolean or getInt alike.
 */
public class RegistryManager {
    private static final String NAME = "QiWuRegistry";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RegistryManager instance;
    private final SharedPreferences preferences;

    private RegistryManager() {
        preferences = Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static RegistryManager getInstance() {
        if (instance == null) {
            synchronized (RegistryManager.class) {
                if (instance == null) {
                    instance = new RegistryManager();
                }
            }
        }
        return instance;
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Trims before parsing, so " 42 " yields 42, while "4.2" or "abc" yields defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        String value = get(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        // Any text other than "true", ignoring case, reads as false rather than defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public boolean containKey(String key) {
        return preferences.contains(key);
    }

    public void put(String key, Object value) {
        if (value == null) {
            // A null value deletes the key, so containKey then reports false and the getters
            // return their defaults.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
