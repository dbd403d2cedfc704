/*
 * Builds the GMAdConfig that GroMore receives at start-up. The app id comes from the caller, the
 * app name from the app's string resources and the publisher device id from the Android ID. The
 * user segment data, local extras, Pangle and GDT options and privacy answers are constants set
 * here. CsjADGroMoreImpl.init calls buildV2Config and passes the result to
 * GMMediationAdSdk.initialize.
 */
package com.renberia.csj.csjgm;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.czhj.sdk.common.utils.DeviceUtils;
import com.renberia.csj.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Gro More 初始化配置
 */
class CsjADGroMoreHelp {
    /**
     * Creates a new config object on every call. The context is used to read the app name resource
     * and the Android ID, so it must not be null. grm becomes the app id unchanged.
     */
    public static GMAdConfig buildV2Config(Context context, String grm) {
        // 设置自定义的用户分群
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        // Every segment field is a constant, so every install reports the same user id, gender,
        // channel, age and value group to the SDK.
        userInfo.setUserId("msdk-demo"); //改为使用者的真实id
        userInfo.setGender("male"); //枚举值   male：男 female：女   unknown 未知
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group"); //改为使用者的真实分群名称，可修改为使用者使用的策略名称
        // These custom key-value pairs are attached to the segment info object. They are separate
        // from localExtra below, which goes on the top-level config.
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111"); //自定义信息key-value，改为使用者的真实信息
        customInfos.put("bbbb", "test222"); //自定义信息key-value，改为使用者的真实信息
        userInfo.setCustomInfos(customInfos);

        // Values are typed Object, though only strings are put here. The map is handed to
        // setLocalExtra near the end of the builder chain.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("1111", "22222");
        localExtra.put("22222", "33333");
        localExtra.put("44444", "5555");

        // setDebug(true) and setOpenAdnTest(false) are fixed, so every build that calls this gets
        // the same debug settings.
        return new GMAdConfig.Builder()
                        //设置应用id
                        .setAppId(grm)
                        //设置应用名称
                        .setAppName(context.getResources().getString(R.string.app_name))
                        // 设置是否为测试模式
                        .setDebug(true)
                        .setPublisherDid(DeviceUtils.getAndroidId(context))
                        .setOpenAdnTest(false)
                        // 设置自定义的用户分群信息
                        .setConfigUserInfoForSegment(userInfo) //用户信息设置
                        // 穿山甲相关
                        .setPangleOption(
                                new GMPangleOption.Builder()
                                        // 穿山甲是否付费app
                                        .setIsPaid(false)
                                        .setTitleBarTheme(1)
                                        // 穿山甲必传，通知栏是否可见
                                        .setAllowShowNotify(true)
                                        // 穿山甲必传，锁屏页面是否可以显示广告
                                        .setAllowShowPageWhenScreenLock(true)
                                        //穿山甲必传，允许直接下载的网络状态集合
                                        .setDirectDownloadNetworkType(4, 3)
                                        .setIsUseTextureView(true)
                                        //穿山甲必传，是否需要清除被复用的task
                                        .setNeedClearTaskReset()
                                        .setKeywords("")
                                        .build())
                        // 广点通相关
                        .setGdtOption(
                                new GMGdtOption.Builder()
                                        // 广点通是否安装微信
                                        .setWxInstalled(false)
                                        // 微信 OpenSDK 版本号
                                        .setOpensdkVer(null)
                                        //广点通是否支持H265视频编码格式
                                        .setSupportH265(false)
                                        //广点通是否支持开屏缩放
                                        .setSupportSplashZoomout(false)
                                        .build())
                        // 隐私权限配置
                        .setPrivacyConfig(new GMPrivacyConfig() {
                            // All privacy answers are constants: phone state is allowed and the
                            // user is reported as adult, whatever the device or user.
                            @Override
                            public boolean isCanUsePhoneState() {
                                return true;
                            }

                            @Override
                            public GMAdConstant.ADULT_STATE getAgeGroup() {
                                return GMAdConstant.ADULT_STATE.AGE_ADULT;
                            }

                            @Override
                            public String getMacAddress() {
                                return "";
                            }
                        })
                        .setLocalExtra(localExtra) //参数透传
                        .setCustomLocalConfig(null)
                        .build();
    }
}
