/*
 * Extends OkGo's HttpParams with chainable params overloads, each of which puts one value and
 * returns this. It also adds getJson, which turns the URL parameters into a single JSON object
 * string. getJson reads only urlParamsMap and uses just the first value of each key. Text that
 * parses as a JSON object or array is nested as such, other values stay strings, and empty values
 * are skipped.
 */
package com.renberia.watch.net;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OkHttpParams extends HttpParams {
    private static final long    serialVersionUID = 4347679328393830810L;
    public OkHttpParams params(String key, String value) {
        put(key, value);
        return this;
    }
    public OkHttpParams params(String key, int value) {
        put(key, value);
        return this;
    }
    public OkHttpParams params(String key, float value) {
        put(key, value);
        return this;
    }
    public OkHttpParams params(String key, double value) {
        put(key, value);
        return this;
    }
    public OkHttpParams params(String key, boolean value) {
        put(key, value);
        return this;
    }
    public OkHttpParams params(String key, File value) {
        put(key, value);
        return this;
    }

    /**
     * Adds one string pair and returns the JSON of all URL parameters, not this object.
     */
    public String getparams(String key, String value) {
        put(key, value);
        return getJson();
    }

    /**
     * 简单将参数当成json传递字符串
     *
     * @return Json
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, key a with values "1" and "2" yields {"a":"1"}.
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue().get(0))) {
                    // The tokener only detects the type, and the text is parsed again to build the
                    // nested value. So {"x":1} becomes an object, while 12 or true stay the
                    // strings "12" and "true".
                    Object object = new JSONTokener(entry.getValue().get(0)).nextValue();
                    if (object instanceof JSONObject) {
                        jsonObject.put(entry.getKey(), new JSONObject(entry.getValue().get(0)));
                    } else if (object instanceof JSONArray) {
                        jsonObject.put(entry.getKey(), new JSONArray(entry.getValue().get(0)));
                    } else {
                        jsonObject.put(entry.getKey(), entry.getValue().get(0));
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error ends the loop, so keys not yet processed are left out and the partly
            // filled object is returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // Shows both the URL map and the file map, for logging.
        return "OkHttpParams{" +
                "urlParamsMap=" + urlParamsMap +
                ", fileParamsMap=" + fileParamsMap +
                '}';
    }
}
