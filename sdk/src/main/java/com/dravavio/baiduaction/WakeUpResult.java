/*
 * Parses the JSON params of an engine event into errorCode, desc and word, and keeps the event
 * name and the raw text.
 */
package com.dravavio.baiduaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度唤醒引擎事件(wp.*)的参数：{errorCode, desc, word}
 */
public class WakeUpResult {
    private String name;
    private String origalJson;
    private int errorCode;
    private String desc;
    private String word;

    public static WakeUpResult parseJson(String name, String jsonStr) {
        WakeUpResult result = new WakeUpResult();
        result.name = name;
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Missing keys give 0 or "". If the text does not parse, errorCode stays 0 and desc
            // and word stay null, so hasError returns false.
            result.errorCode = json.optInt("errorCode");
            result.desc = json.optString("desc");
            result.word = json.optString("word");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public String getName() {
        return name;
    }

    public String getOrigalJson() {
        return origalJson;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getWord() {
        return word;
    }
}
