/*
 * Collects string helpers: reading a device identifier, splitting quiz strings on their ☛/☚
 * markers and a full-width colon, trimming a story list, and taking a file name from a URL. Most
 * of the file reads JSON by slash-separated key paths. The session-data helpers serialize the
 * TTS_PLAY step's ENTRANCE entry to JSON, take its intentData field as text and read paths under
 * data from it. Most helpers turn failures into an empty string or an empty map; the typed getters
 * return null when JSON parsing or path lookup fails.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.json.JsonConverter;
import com.renberia.watch.App;
import com.renberia.watch.bean.MediaImageBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

    public static String getDevicesId() {
        // Returns an empty string on Android 10 (API 29) and later without querying
        // TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Tries getDeviceId first; on API 26 and later, it then tries getImei and then getMeid. If
        // every source is empty, it returns "".
        String deviceid = tm.getDeviceId();
        if (!TextUtils.isEmpty(deviceid)) {
            return deviceid;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceid = tm.getImei();
            if (!TextUtils.isEmpty(deviceid)) {
                return deviceid;
            }
            deviceid = tm.getMeid();
            if (!TextUtils.isEmpty(deviceid)) {
                return deviceid;
            }
        }
        return "";

    }

    public static String questionStringStart(String data) {
        // Keeps the text before the first ☚ and strips ☛ and the literal label. For example,
        // "☛abc☚def" becomes "abc".
        String string = data.split("☚")[0];
        string = string.replace("☛", "");
        string = string.replace("机智问答", "");
        return string;
    }

    public static String questionStringEnd(String data) {
        // For "☛abc☚def", this returns "def". Input with no ☚ gives "", and only the segment after
        // the first ☚ is returned.
        String[] list = data.split("☚");
        if (list.length >= 2) {
            return list[1];
        }
        return "";
    }

    public static List<StoryListItem> filterList(List<StoryListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // Removes only the first item with this work name, then stops. The list passed in is
            // changed and then returned.
            if ("成为VIP".equals(items.get(i).getWorkName())) {
                items.remove(i);
                break;
            }
        }
        return items;
    }

    public static String getImageName(String url) {
        try {
            // Takes the last "/" segment and then the text before its first dot. For example,
            // ".../a/img.x.png" gives "img". Any exception, such as a null url, gives "".
            String[] arr = url.split("/");
            String str = arr[arr.length - 1];
            String[] arr2 = str.split(Pattern.quote("."));
            return arr2[0];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSourceData(Map<STEP, Map<ACCESS, Object>> data) {
        try {
            // A missing TTS_PLAY step or ENTRANCE entry throws here and is caught, giving "". A
            // failed lookup inside getStringValue instead returns null.
            String str = JsonConverter.toJson(data.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE));
            String intentData = StringUtils.getStringValue(str, "intentData");
            return intentData;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPlotImageUrl(Map<STEP, Map<ACCESS, Object>> data) {
        try {
            String str = JsonConverter.toJson(data.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE));
            String intentData = StringUtils.getStringValue(str, "intentData");
            // intentData is itself JSON text, so it is parsed again to reach data/plotImgUrl.
            String plotPaths = StringUtils.getStringValue(intentData, "data/plotImgUrl");
            return plotPaths;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPlotPaths(Map<STEP, Map<ACCESS, Object>> data) {
        try {
            String str = JsonConverter.toJson(data.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE));
            String intentData = StringUtils.getStringValue(str, "intentData");
            String plotPaths = StringUtils.getStringValue(intentData, "data/plotPaths");
            return plotPaths;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按 "/" 分隔的路径读取 json 中的值
     *
     * @param json json 字符串
     * @param keys 以 "/" 分隔的键路径，数组下标用数字
     * @return 对应的值，解析失败时为 null
     */
    public static Integer getIntValue(String json, String keys) {
        try {
            Object value = getValue(json, keys);
            // Only JSONException is caught; a value of another type makes this cast throw
            // ClassCastException to the caller.
            return (Integer) value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Long getLongValue(String json, String keys) {
        try {
            Object value = getValue(json, keys);
            // A number that fits in an int comes back from org.json as Integer, so it is widened;
            // larger numbers are cast to Long.
            return value instanceof Integer ? Long.valueOf((Integer) value) : (Long) value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Boolean getBooleanValue(String json, String keys) {
        try {
            Object value = getValue(json, keys);
            return (Boolean) value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;


    }

    public static String getStringValue(String json, String keys) {
        try {
            Object value = getValue(json, keys);
            // A nested object or array comes back as its JSON text, which is what lets callers
            // pass the result into getStringValue again.
            return value.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;


    }

    private static Object getValue(String json, String keys) throws JSONException {
        JSONObject object = new JSONObject(json);
        // The root must be a JSON object. For example, "data/mediaList/0" splits into three keys
        // that are resolved one level at a time.
        return getValueRecursive(object, keys.split("/"), 0);
    }

    private static Object getValueRecursive(Object object, String[] keyArray, int depth) throws JSONException {
        // depth indexes the next key. Once every key has been used, the value reached so far is
        // the result.
        if (keyArray.length <= depth) {
            return object;
        } else {
            if (object instanceof JSONObject) {
                // A missing key makes JSONObject.get throw JSONException, which the typed getters
                // turn into null.
                return getValueRecursive(((JSONObject) object).get(keyArray[depth]), keyArray, depth + 1);
            } else if (object instanceof JSONArray) {
                try {
                    return getValueRecursive(((JSONArray) object).get(Integer.parseInt(keyArray[depth])), keyArray, depth + 1);
                } catch (NumberFormatException e) {
                    // A non-numeric key used on an array is reported as a JSONException, so the
                    // callers' single catch handles it.
                    throw new JSONException(String.format("%s must be number", keyArray[depth]));
                }
            } else {
                // Reached when the path still has keys but the current value is a primitive.
                throw new JSONException("please check the keyArray: " + Arrays.toString(keyArray));
            }
        }
    }


    public static String questionStringId(String string) {
        String str = string.replace("☛", "").replace("☚", "");
        // Splits on the full-width colon. For example, "☛题目：42☚" gives "42". Without a colon, the
        // whole stripped string is returned.
        String[] strings = str.split("：");
        if (strings.length > 1) {
            return strings[1];
        }
        return str;
    }

    /**
     * 得到实时资源图片的资源
     *
     * @param dataString 会话各步骤的数据
     * @return 图片 id 到 url 的映射
     */
    public static Map<String, String> getMediaMap(Map<STEP, Map<ACCESS, Object>> dataString) {
        Map<String, String> map = new HashMap<>();
        try {
            // Uses the same route as getPlotPaths, reading data/mediaList as a JSON array of
            // MediaImageBean.
            String str = JsonConverter.toJson(dataString.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE));
            String intentData = StringUtils.getStringValue(str, "intentData");
            String mediaList = StringUtils.getStringValue(intentData, "data/mediaList");
            List<MediaImageBean> jsonArrayList = JsonConverter.fromJsonArray(mediaList, MediaImageBean.class);
            for (int i = 0; i < jsonArrayList.size(); i++) {
                MediaImageBean info = jsonArrayList.get(i);
                // A repeated id keeps the URL of the later entry.
                map.put(info.getId(), info.getUrl());
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the map is still returned, either empty or with the entries added before
            // the error.
            return map;
        }

    }
}
