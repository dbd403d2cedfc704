/*
 * Creates the Iflytek SpeechUtility once, with the log setting and app id read from the registry;
 * later calls do nothing.
 */
package com.dravavio.iflytekaction;

import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.Utils;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;

class IflytekUtils {
    private static SpeechUtility speechUtility;

    public static void init() {
        // The static null check makes repeat calls no-ops.
        if (speechUtility == null) {
            Setting.setShowLog(RegistryManager.getInstance().getBoolean("/Iflytek/ShowLog", false));
            speechUtility = SpeechUtility.createUtility(Utils.getApp(), "appid=" + RegistryManager.getInstance().get("/Iflytek/AppId"));
        }
    }

}
