/*
 * Holds string constants only: six ad platform identifiers, three SUITATION keys and one splash
 * constant; as static final Strings they are inlined into callers when compiled.
 */
package com.renberia.lib.module.ad;

public class ADConst {
    /**
     * Values are case-sensitive as written, for example smaatoAdnet mixes case, so comparisons
     * must match exactly.
     */
    public static final String QW_PLATFORM_ID = "qiwuadplatform";
    public static final String TT_PLATFORM_ID = "csjplatform";
    public static final String TT_CSJGM_ID = "csjgromore";
    public static final String QQ_PLATFORM_ID = "qqadnet";
    public static final String KS_PLATFORM_ID = "ksplatform";

    public static final String SMAATO_PLATFORM_ID = "smaatoAdnet";//SMAATO 广告SDK标识

    public static final String  BEFORE_SUITATION = "open-work-before";
    public static final String  PLAY_SUITATION = "open-work-play";
    public static final String  AFTER_SUITATION = "open-work-after";


    // 开屏广告数据初始化
    public static final String SPLSHADINFOVALUE = "";
}
