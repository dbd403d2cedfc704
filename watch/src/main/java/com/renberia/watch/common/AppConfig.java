/*
 * Answers feature questions from one mutable static channel string. Each isXxxVersion method
 * compares that string with a fixed name, isCarVersion and isPhoneVersion group the names into
 * device families, and the feature methods depend on the families alone. The class also keeps an
 * application context set by init, and getContext falls back to the library's running app. Because
 * CHANNEL_NAME_VALUE is a public non-final field, every answer follows its current value, so it
 * has to be set before any screen asks.
 */
package com.renberia.watch.common;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Build and channel settings of the older screens. The channel comes from the manifest meta-data
 * "Channel_Name" (ProjectApplication copies it into CHANNEL_NAME_VALUE); a channel decides the
 * device family (watch, phone, car) and the features the screens switch on. Each channel's bot keys
 * are placeholders: the keys of the real service are not part of this source.
 */
public class AppConfig {

    /**
     * These are mutable public flags that stay false until some other code sets them; nothing in
     * this class reads them.
     */
    public static boolean isDebug = false;
    public static boolean sIsSaveLog = false;
    /** The plain watch build. */
    public static String CHANNEL_NAME_VALUE = "android";

    /**
     * Keys come in pairs per channel: a _DEBUG and a _RELEASE constant with the same stem.
     * Choosing one therefore takes both the channel and the build type.
     */
    public static final String KEY_AILABI_DEBUG = "<DEBUG_BOT_KEY_AILABI>";
    public static final String KEY_AILABI_RELEASE = "<RELEASE_BOT_KEY_AILABI>";
    public static final String KEY_AUDI_DEBUG = "<DEBUG_BOT_KEY_AUDI>";
    public static final String KEY_AUDI_RELEASE = "<RELEASE_BOT_KEY_AUDI>";
    public static final String KEY_BAIDUPHONE_DEBUG = "<DEBUG_BOT_KEY_BAIDUPHONE>";
    public static final String KEY_BAIDUPHONE_RELEASE = "<RELEASE_BOT_KEY_BAIDUPHONE>";
    public static final String KEY_BUBUGAO_DEBUG = "<DEBUG_BOT_KEY_BUBUGAO>";
    public static final String KEY_BUBUGAO_RELEASE = "<RELEASE_BOT_KEY_BUBUGAO>";
    public static final String KEY_DANGBEI_DEBUG = "<DEBUG_BOT_KEY_DANGBEI>";
    public static final String KEY_DANGBEI_RELEASE = "<RELEASE_BOT_KEY_DANGBEI>";
    public static final String KEY_DINGWEI_DEBUG = "<DEBUG_BOT_KEY_DINGWEI>";
    public static final String KEY_DINGWEI_RELEASE = "<RELEASE_BOT_KEY_DINGWEI>";
    public static final String KEY_DIWO_DEBUG = "<DEBUG_BOT_KEY_DIWO>";
    public static final String KEY_DIWO_RELEASE = "<RELEASE_BOT_KEY_DIWO>";
    public static final String KEY_DUSHULANG_DEBUG = "<DEBUG_BOT_KEY_DUSHULANG>";
    public static final String KEY_DUSHULANG_RELEASE = "<RELEASE_BOT_KEY_DUSHULANG>";
    public static final String KEY_FANGYITONG_DEBUG = "<DEBUG_BOT_KEY_FANGYITONG>";
    public static final String KEY_FANGYITONG_RELEASE = "<RELEASE_BOT_KEY_FANGYITONG>";
    public static final String KEY_HORIZONTAL_DEFAULT_DEBUG = "<DEBUG_BOT_KEY_HORIZONTAL_DEFAULT>";
    public static final String KEY_HORIZONTAL_DEFAULT_RELEASE = "<RELEASE_BOT_KEY_HORIZONTAL_DEFAULT>";
    public static final String KEY_HUAWEI_DEBUG = "<DEBUG_BOT_KEY_HUAWEI>";
    public static final String KEY_HUAWEI_RELEASE = "<RELEASE_BOT_KEY_HUAWEI>";
    public static final String KEY_HUAWEIPHONE_DEBUG = "<DEBUG_BOT_KEY_HUAWEIPHONE>";
    public static final String KEY_HUAWEIPHONE_RELEASE = "<RELEASE_BOT_KEY_HUAWEIPHONE>";
    public static final String KEY_KUWO_DEBUG = "<DEBUG_BOT_KEY_KUWO>";
    public static final String KEY_KUWO_RELEASE = "<RELEASE_BOT_KEY_KUWO>";
    public static final String KEY_NOWADA_DEBUG = "<DEBUG_BOT_KEY_NOWADA>";
    public static final String KEY_NOWADA_RELEASE = "<RELEASE_BOT_KEY_NOWADA>";
    public static final String KEY_OPPOPHONE_DEBUG = "<DEBUG_BOT_KEY_OPPOPHONE>";
    public static final String KEY_OPPOPHONE_RELEASE = "<RELEASE_BOT_KEY_OPPOPHONE>";
    public static final String KEY_PHONE_DEFAULT_DEBUG = "<DEBUG_BOT_KEY_PHONE_DEFAULT>";
    public static final String KEY_PHONE_DEFAULT_RELEASE = "<RELEASE_BOT_KEY_PHONE_DEFAULT>";
    public static final String KEY_PORSCHE_DEBUG = "<DEBUG_BOT_KEY_PORSCHE>";
    public static final String KEY_PORSCHE_RELEASE = "<RELEASE_BOT_KEY_PORSCHE>";
    public static final String KEY_QIHUPHONE_DEBUG = "<DEBUG_BOT_KEY_QIHUPHONE>";
    public static final String KEY_QIHUPHONE_RELEASE = "<RELEASE_BOT_KEY_QIHUPHONE>";
    public static final String KEY_RUIJIE_DEBUG = "<DEBUG_BOT_KEY_RUIJIE>";
    public static final String KEY_RUIJIE_RELEASE = "<RELEASE_BOT_KEY_RUIJIE>";
    public static final String KEY_VIVOPHONE_DEBUG = "<DEBUG_BOT_KEY_VIVOPHONE>";
    public static final String KEY_VIVOPHONE_RELEASE = "<RELEASE_BOT_KEY_VIVOPHONE>";
    public static final String KEY_XIAOMIPHONE_DEBUG = "<DEBUG_BOT_KEY_XIAOMIPHONE>";
    public static final String KEY_XIAOMIPHONE_RELEASE = "<RELEASE_BOT_KEY_XIAOMIPHONE>";
    public static final String KEY_XIAOTIANCAI_DEBUG = "<DEBUG_BOT_KEY_XIAOTIANCAI>";
    public static final String KEY_XIAOTIANCAI_RELEASE = "<RELEASE_BOT_KEY_XIAOTIANCAI>";
    public static final String KEY_XIAOXUN_DEBUG = "<DEBUG_BOT_KEY_XIAOXUN>";
    public static final String KEY_XIAOXUN_RELEASE = "<RELEASE_BOT_KEY_XIAOXUN>";
    public static final String KEY_YANQIANG_DEBUG = "<DEBUG_BOT_KEY_YANQIANG>";
    public static final String KEY_YANQIANG_RELEASE = "<RELEASE_BOT_KEY_YANQIANG>";
    public static final String KEY_YINGMOTE_DEBUG = "<DEBUG_BOT_KEY_YINGMOTE>";
    public static final String KEY_YINGMOTE_RELEASE = "<RELEASE_BOT_KEY_YINGMOTE>";
    public static final String KEY_YYBPHONE_DEBUG = "<DEBUG_BOT_KEY_YYBPHONE>";
    public static final String KEY_YYBPHONE_RELEASE = "<RELEASE_BOT_KEY_YYBPHONE>";
    public static final String KEY_ZHANGXUN_DEBUG = "<DEBUG_BOT_KEY_ZHANGXUN>";
    public static final String KEY_ZHANGXUN_RELEASE = "<RELEASE_BOT_KEY_ZHANGXUN>";

    /**
     * This holds the application context, not an Activity, so the static reference does not keep a
     * screen alive after it closes.
     */
    private static Context sContext;

    /**
     * This needs a non-null context, and a later call replaces the stored one.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The context given to init, else the running application.
     */
    public static Context getContext() {
        return sContext != null ? sContext : Utils.getApp();
    }

    /**
     * Returns the current value, which changes whenever another class assigns CHANNEL_NAME_VALUE.
     */
    public static String getChannel() {
        return CHANNEL_NAME_VALUE;
    }

    /**
     * This is an exact, case-sensitive match. Because equals is called on the literal, a null
     * CHANNEL_NAME_VALUE simply yields false here.
     */
    private static boolean isChannel(String channel) {
        return channel.equals(CHANNEL_NAME_VALUE);
    }

    /**
     * Each of these checks compares against one literal, so a channel spelled any other way
     * matches none of them.
     */
    public static boolean isXTCVersion() {
        return isChannel("xiaotiancai");
    }

    public static boolean isXiaoXunVersion() {
        return isChannel("xiaoxun");
    }

    public static boolean isYanQiangVersion() {
        return isChannel("yanqiang");
    }

    public static boolean isDushulangVersion() {
        return isChannel("dushulang");
    }

    public static boolean isNowadaVersion() {
        return isChannel("nowada");
    }

    public static boolean isHuaWeiPhoneVersion() {
        return isChannel("huaweiphone");
    }

    public static boolean isAuDiVersion() {
        return isChannel("audi");
    }

    public static boolean isPorscheVersion() {
        return isChannel("porsche");
    }

    /** In-car builds: Audi, Porsche and the generic landscape build. */
    public static boolean isCarVersion() {
        // horizontal_default has no helper of its own, so it is tested here directly.
        return isAuDiVersion() || isPorscheVersion() || isChannel("horizontal_default");
    }

    /** Phone builds: the store channels named ...phone and the generic phone build. */
    public static boolean isPhoneVersion() {
        // endsWith catches every channel ending in phone, so "abcphone" counts. phone_default ends
        // in _default and needs its own test. Unlike isChannel, this calls a method on
        // CHANNEL_NAME_VALUE, so that field must not be null here.
        return CHANNEL_NAME_VALUE.endsWith("phone") || isChannel("phone_default");
    }

    /** The larger screens keep the conversation on the main page. */
    public static boolean usingMainPageDialogue() {
        // For "android" neither family matches, so this returns false. For horizontal_default the
        // car family matches, so it returns true.
        return isPhoneVersion() || isCarVersion();
    }

    /** Video ads are shown in the phone builds. */
    public static boolean isOpenAdvertise() {
        // This equals isPhoneVersion, so ads follow the phone family exactly: on for
        // phone_default, off for android and horizontal_default.
        return isPhoneVersion();
    }

    /** The children's watch builds limit play time. */
    public static boolean isAntiAddiction() {
        // This is the exact complement of usingMainPageDialogue: false for phone_default, true for
        // android.
        return !isPhoneVersion() && !isCarVersion();
    }

    /**
     * This is true for every phone and watch channel; only the car family, such as
     * horizontal_default, turns it off.
     */
    public static boolean isSendFlowerEnable() {
        return !isCarVersion();
    }

    /** A car head unit brings no soft keyboard, so its screens draw their own. */
    public static boolean isUsingCustomKeyboard() {
        // This equals isCarVersion for every channel, so a change to the car family also changes
        // which builds draw the custom keyboard.
        return isCarVersion();
    }
}
