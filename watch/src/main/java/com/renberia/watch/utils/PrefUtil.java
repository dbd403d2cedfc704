/*
 * Stores and reads values in the private preferences file "pref"; the overloads without a Context
 * take one from ColorUtils.getContext(). put picks the typed setter from the value's runtime
 * class, and get picks the typed getter from the default's class. A key must therefore be read
 * with a default of the type it was stored as, or SharedPreferences throws ClassCastException.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the older screens (file "pref"). One class for the names they import from
 * util and utils.
 */
public class PrefUtil {

    private static final String NAME = "pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(ColorUtils.getContext());
    }

    public static void put(String key, Object value) {
        put(ColorUtils.getContext(), key, value);
    }

    /**
     * Stores by the value's type: boolean, int, long and float as such, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text, e.g. a Double 1.5 becomes the string "1.5". A null
            // value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk asynchronously, but the next read in this process already sees the
        // new value.
        editor.apply();
    }

    /**
     * Reads by the default value's type, as put stored it.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A Double or String default reads back as a String, so get(context, "k", 1.5) returns the
        // stored text, not a Double.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
