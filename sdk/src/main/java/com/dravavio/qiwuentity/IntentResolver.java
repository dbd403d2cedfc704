/*
 * Parses a JSON status message from the bot and classifies it as entering a story, exiting a story
 * or unknown. The matching protected hook runs before the intent constant is returned. Subclasses
 * override onEnterStory and onExitStory to react, and the base versions do nothing.
 * resolveAsrConfig is static, so it can read the speech-recognition settings from any JSON object.
 */
package com.dravavio.qiwuentity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentResolver {

    /**
     * 进入故事
     */
    public static String INTENT_ENTER_STORY = "EnterStory";

    /**
     * 退出故事
     */
    public static String INTENT_EXIT_STORY = "ExitStory";

    public static String INTENT_UN_KNOW = "UnKnow";

    /**
     * Text that is not valid JSON, or any botStatus other than "enter" or "exit", yields
     * INTENT_UN_KNOW. If showedWorkName is missing, optString passes an empty string to the hook.
     */
    public String onResolver(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String botStatus = jsonObject.optString("botStatus");
            if ("enter".equals(botStatus)) {
                AsrConfig asrConfig = resolveAsrConfig(jsonObject);
                onEnterStory(jsonObject.optString("showedWorkName"), asrConfig);
                return INTENT_ENTER_STORY;
            } else if ("exit".equals(botStatus)) {
                onExitStory(jsonObject.optString("showedWorkName"));
                return INTENT_EXIT_STORY;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return INTENT_UN_KNOW;
    }

    /**
     * Returns null when "asr" is absent or empty, so callers of onEnterStory must allow a null
     * config. The "supplierDetail" object is optional, and when it is absent the config has no
     * supplier detail.
     */
    public static AsrConfig resolveAsrConfig(JSONObject jsonObject) throws JSONException {
        String asr = jsonObject.optString("asr");
        if (TextUtils.isEmpty(asr)) {
            return null;
        }
        AsrConfig asrConfig = new AsrConfig();
        asrConfig.setAsr(asr);

        JSONObject supplierDetailJo = jsonObject.optJSONObject("supplierDetail");
        if (null != supplierDetailJo) {
            AsrConfig.SupplierDetail supplierDetail = new AsrConfig.SupplierDetail();
            supplierDetail.setUrl(supplierDetailJo.optString("url"));
            supplierDetail.setModel(supplierDetailJo.optString("model"));
            asrConfig.setSupplierDetail(supplierDetail);
        }
        return asrConfig;
    }

    /**
     * The hook runs inside onResolver, before the intent string is returned to the caller.
     */
    protected void onEnterStory(String storyName, AsrConfig asrConfig) {

    }

    protected void onExitStory(String storyName) {

    }
}
