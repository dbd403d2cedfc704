/*
 * Sends all JSON conversion through one Gson instance, which is thread-safe and so can be shared.
 */
package com.renberia.lib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Use this overload for generic types, such as a List type taken from a TypeToken.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
