/*
 * Routes JSON parsing and serialization through one static, swappable Converter, which falls back
 * to a Gson-backed default the first time any static helper runs. Each static helper calls
 * getConverter and delegates to it, so after setConverter every later call in the process uses the
 * new rules. The default builds a new Gson per call. It wraps the caller's element type in a
 * hand-made ParameterizedType so Gson knows the generic target for maps and lists.
 */
package com.dravavio.tool.json;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON和Java对象的转换，默认为gson，如使用当前目录下自定义的Convert类型对象则可以自定义转换规则
 */
public class JsonConverter {
    /**
     * Shared by every caller in the process; it stays null until getConverter or setConverter
     * assigns it.
     */
    private static Converter converter;

    /**
     * type is the value type of the resulting map; with the default converter the keys are always
     * String.
     */
    public static Map<String, Object> jsonToMap(String json, final Type type) {
        return getConverter().jsonToMap(json, type);
    }

    /**
     * The result is cast to whatever T the caller expects, so a wrong type shows up only when the
     * value is used.
     */
    public static <T> T fromJson(String json, Type type) throws RuntimeException {
        return getConverter().fromJson(json, type);
    }

    public static <T> List<T> fromJsonArray(String json, Type type) throws RuntimeException {
        return getConverter().fromJsonArray(json, type);
    }

    public static String toJson(Object o) {
        return getConverter().toJson(o);
    }

    /**
     * 定义json和map转换方法
     */
    public static abstract class Converter {
        public abstract Map<String, Object> jsonToMap(String json, Type type);

        public abstract <T> T fromJson(String json, Type type) throws RuntimeException;

        public abstract <T> List<T> fromJsonArray(String json, Type type) throws RuntimeException;

        public abstract String toJson(Object o);
    }

    /**
     * Lazy creation: setting null through setConverter makes the next call here create a new
     * default converter again.
     */
    public static Converter getConverter() {
        if (converter == null) {
            converter = new DefaultConverter();
        }
        return converter;
    }

    public static void setConverter(Converter converter) {
        JsonConverter.converter = converter;
    }

    /**
     * 默认的json转换类型
     */
    private static class DefaultConverter extends Converter {

        @Override
        public Map<String, Object> jsonToMap(String json, final Type type) {
            // Describes Map<String, type> to Gson; e.g. type Integer.class asks for Map<String,
            // Integer>. The owner is null because Map is a top-level type.
            Type t = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{String.class, type};
                }

                @Override
                public Type getRawType() {
                    return Map.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            Map<String, Object> params = new Gson().fromJson(json, t);
            return params;
        }

        @Override
        public <T> T fromJson(String json, Type type) {
            return new Gson().fromJson(json, type);
        }

        @Override
        public <T> List<T> fromJsonArray(String json, final Type type) {
            // Describes List<type> so Gson builds each element as the given type; e.g. type
            // String.class yields List<String>.
            ParameterizedType t = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{type};
                }

                @Override
                public Type getRawType() {
                    return List.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            // The Gson instance is thrown away after this call, so no settings carry over between
            // calls.
            return new Gson().fromJson(json, t);
        }

        @Override
        public String toJson(Object o) {
            return new Gson().toJson(o);
        }
    }

}
