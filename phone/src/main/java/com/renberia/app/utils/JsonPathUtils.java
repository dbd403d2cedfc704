package com.renberia.app.utils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathUtils {

    /**
     * 获取数值类的值
     *
     * @param jsonStr 内容
     * @param keyPath keyPath由“/”接字符串或数组索引组合而成的字符串 demo:IOMessage/sourceResultList/2
     * @return 返回值
     * @throws JSONException JSON错误
     */
    public static Integer getIntValue(String jsonStr, String keyPath) throws JSONException {
        // The cast throws ClassCastException when the value at the path is not an Integer
        // instance.
        return (Integer) getValue(jsonStr, keyPath);
    }

    /**
     * 获取数值类的值
     *
     * @param jsonStr 内容
     * @param keyPath keyPath由“/”接字符串或数组索引组合而成的字符串 demo:IOMessage/sourceResultList/2
     * @return 返回值
     * @throws JSONException JSON错误
     */
    public static Long getLongValue(String jsonStr, String keyPath) throws JSONException {
        Object value = getValue(jsonStr, keyPath);
        return value instanceof Integer ? Long.valueOf((Integer) value) : (Long) value;
    }

    /**
     * 获取bool类的值
     *
     * @param jsonStr 内容
     * @param keyPath keyPath由“/”接字符串或数组索引组合而成的字符串 demo:IOMessage/sourceResultList/2
     * @return 返回值
     * @throws JSONException JSON错误
     */
    public static Boolean getBooleanValue(String jsonStr, String keyPath) throws JSONException {
        return (Boolean) getValue(jsonStr, keyPath);
    }

    /**
     * 获取字符串类的值
     *
     * @param jsonStr 内容
     * @param keyPath keyPath 由“/”接字符串或数组索引组合而成的字符串 demo:IOMessage/sourceResultList/2
     * @return 返回值
     * @throws JSONException JSON错误
     */
    public static String getStringValue(String jsonStr, String keyPath) throws JSONException {
        // Works for any value type. Numbers and booleans come back as their text form.
        return getValue(jsonStr, keyPath).toString();
    }

    /**
     * 获取任意值
     *
     * @param jsonStr 内容
     * @param keyPath keyPath由“/”接字符串或数组索引组合而成的字符串 demo:IOMessage/sourceResultList/2
     * @return 返回值
     * @throws JSONException JSON异常
     */
    public static Object getValue(String jsonStr, String keyPath) throws JSONException {
        // Split "IOMessage/sourceResultList/2" into ["IOMessage", "sourceResultList", "2"].
        // String.split drops trailing empty strings, so a path made only of slashes gives an empty
        // array.
        String[] split = keyPath.split("/");
        // An empty split happens only for an all-slash path. The whole path is then used as a
        // single key.
        String[] keys = split.length > 0 ? split : new String[]{keyPath};
        // The root must be a JSON object. A top-level array makes this constructor throw
        // JSONException.
        JSONObject jsonObject = new JSONObject(jsonStr);
        return getValueRecursive(jsonObject, keys, 0);
    }

    /**
     * 递归取值
     *
     * @param object   中间返回值
     * @param keyArray 路径
     * @param index    递归索引
     * @return 返回值
     * @throws JSONException JSON错误
     */
    private static Object getValueRecursive(Object object, String[] keyArray, int index) throws JSONException {
        // Every key has been consumed, so the current node is the result.
        if (keyArray.length <= index) {
            return object;
        }

        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // A missing key makes get throw JSONException rather than return null.
            return getValueRecursive(jsonObject.get(keyArray[index]), keyArray, ++index);
        } else if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            try {
                // An array segment must parse as an int. An index out of range makes get throw
                // JSONException.
                return getValueRecursive(jsonArray.get(Integer.parseInt(keyArray[index])), keyArray, ++index);
            } catch (NumberFormatException e) {
                throw new JSONException(String.format("%s must be number", keyArray[index]));
            }
        }

        // Reached when the path goes past a primitive value, e.g. "a/b" where "a" holds a string.
        throw new JSONException("please check the keyArray: " + Arrays.toString(keyArray));
    }
}
