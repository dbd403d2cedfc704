/*
 * Connects the ad-controller behavior contract to the ByteDance open ad SDK (TTAdSdk). init reads
 * the app id from app meta-data and starts the SDK. Each load method builds an AdSlot from the
 * request's ad id, asks a TTAdNative for an ad, and forwards the SDK's load and interaction
 * callbacks to the caller's OnADCallback and event listener. Splash views are added straight into
 * the given container, and reward videos are shown on the given activity as soon as they load.
 * Native express ads are returned inside an ADResultBean and only placed in a view later by
 * bindADObjToView, after a title has been pulled from the ad object by reflection.
 */
package com.dravavio.adcontroller.behavior;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravavio.adcontroller.AbsADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TTADBehavior extends AbsADBehavior {
    private static final String TAG = "TTADBehavior";

    /**
     * 头条广告 appId
     */
    private String mTtAppId;

    public TTADBehavior(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        // The id comes from the meta-data key ttAppId via the base-class helper and is kept so
        // getAppId can return the same value later.
        mTtAppId = getMetaDataInApp("ttAppId");
        // Both init callbacks only log, so an init failure is never reported to any caller of this
        // class.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(mTtAppId)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                LogUtils.i(TAG, "success");
            }

            @Override
            public void fail(int i, String s) {
                LogUtils.i(TAG, "fail：" + s);
            }
        });
    }

    @Override
    public String getAppId() {
        return mTtAppId;
    }

    @Override
    public void loadLaunchAD(final ViewGroup adContainer, ADRequestBean adRequest, final IADManager.OnADCallback adCallback, final IADManager.OnLaunchADEventListener eventListener) {
        // The native loader is built from the container's own context, so the splash request uses
        // whatever context hosts that container.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(adContainer.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdId()) //穿山甲后台申请的广告位id

                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) //头条广告推荐按照实际手机屏幕的像素来计算宽高。
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth()), ScreenUtils.px2dp(ScreenUtils.getScreenHeight())) //注意：这里需要使用DP dp = px/(dpi/160)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's int code is turned into a string and passed as the second argument,
                // after the message.
                adCallback.onError(message, String.valueOf(code));
            }

            @Override
            public void onTimeout() {
                // A load timeout is reported through the same error path, with an empty code.
                adCallback.onError("Time out", "");
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A null ad or an ad without a splash view counts as a failed load, and nothing is
                // added to the container.
                if (ad == null || ad.getSplashView() == null) {
                    adCallback.onError("no TTNativeExpressAd", "");
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        eventListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        eventListener.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        eventListener.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // The countdown running out is reported as a dismiss, while a user skip
                        // goes to onAdSkip instead, so a caller that wants every way the splash
                        // can end must handle both.
                        eventListener.onAdDismiss();
                    }
                });
                // The splash view fills the container. Success is reported only after the view is
                // attached, and the result carries the TTSplashAd as its ad object with both text
                // fields null.
                adContainer.addView(ad.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adCallback.onSuccess(new ADResultBean(null, null, ad));
            }
        });
    }

    @Override
    public void loadInsertAD(ViewGroup adContainer, ADRequestBean adRequest, IADManager.OnADCallback adCallback, IADManager.OnInsertADEventListener eventListener) {
        // Interstitial ads are not supported for this network, so the callback fails at once and
        // no request is made.
        adCallback.onError("not implement", "");
    }

    @Override
    public void loadRewardAD(final Activity activity, ADRequestBean adRequest, final IADManager.OnADCallback adCallback, final IADManager.IRewardAdListener eventListener) {
        // Unlike the other loads, this one uses the base-class context rather than the activity it
        // is given.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                adCallback.onError(message, String.valueOf(code));
            }

            // Neither cache callback is used, because the video is shown as soon as
            // onRewardVideoAdLoad fires.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        eventListener.onRewardedAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        eventListener.onRewardClick();
                    }

                    @Override
                    public void onAdClose() {
                        eventListener.onRewardedAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        eventListener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is reported as a show failure with an empty code.
                        eventListener.onAdShowFail("Video error", "");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Reward amount, name and error values are not forwarded; the listener
                        // receives null, and only when the reward is verified.
                        if (rewardVerify) {
                            eventListener.onRewardVerify(null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        eventListener.onSkippedVideo();
                    }

                    // onRewardArrived is ignored, so a reward reaches the listener only through
                    // onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
                // The video is shown on the supplied activity before success is reported, so
                // onSuccess arrives after showing has already been requested.
                ad.showRewardVideoAd(activity);
                adCallback.onSuccess(new ADResultBean(null, null, ad));
            }
        });
    }

    @Override
    public void requestInfoAD(ViewGroup adContainer, ADRequestBean adRequest, final IADManager.OnADCallback adCallback, final IADManager.OnInfoADEventListener eventListener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(adContainer.getContext());
        // The request asks for a single ad whose width is the screen width in pixels converted to
        // dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth()), 0) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                adCallback.onError(message, String.valueOf(code));
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used. An empty list is reported as an error.
                if (ads.size() > 0) {
                    final TTNativeExpressAd ad = ads.get(0);
                    // The title comes from getAdInfo and may be null. The result bean gets an
                    // empty first field, this title, and the TTNativeExpressAd itself.
                    String title = getAdInfo(ad);
                    ADResultBean resultBean = new ADResultBean("", title, ad);
                    // Success is reported before the interaction listener is set and before render
                    // is called, so the caller receives the ad while it is still unrendered.
                    adCallback.onSuccess(resultBean);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            eventListener.onAdClick();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            eventListener.onAdShow();
                        }

                        // Render failure and success are both ignored, so a render failure never
                        // reaches adCallback or eventListener.
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                        }
                    });
                    ad.render();
                } else {
                    adCallback.onError("no TTNativeExpressAd", "");
                }

            }
        });
    }

    @Override
    public void bindADObjToView(ADResultBean adResultBean, ViewGroup adContainer) {
        // The ad object must be the TTNativeExpressAd produced by requestInfoAD, because a splash
        // or reward result would fail this cast. Existing children of the container are not
        // removed.
        adContainer.addView(((TTNativeExpressAd) adResultBean.getAdObj()).getExpressAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Nothing is released for this network's ads.
     */
    @Override
    public void onDestroy(ADResultBean adResultBean) {

    }

    /**
     * Reads a display title from the ad object by reflection. It finds the nearest class in the
     * object's hierarchy that declares fields, reads that class's field named l, then scans the
     * fields of the value found there. It returns the first non-empty string found in a field
     * named kt (via JSON), j, yi or q, or null when none is found or any reflective step throws.
     */
    private String getAdInfo(TTNativeExpressAd ttNativeExpressAd) {
        Class aClass = ttNativeExpressAd.getClass();
        String title;
        try {
            Field[] declaredFields = aClass.getDeclaredFields();
            // walk up the class hierarchy until a class with declared fields is found
            while (declaredFields.length == 0) {
                // The search ends with null if a class and all its superclasses declare no fields.
                if (aClass.getSuperclass() == null) {
                    LogUtils.i("aClass.getSuperclass(): null");
                    return null;
                } else {
                    aClass = aClass.getSuperclass();
                    declaredFields = aClass.getDeclaredFields();
                }
            }
            LogUtils.i("declaredFields size:" + declaredFields.length);
            for (int i = 0; i < declaredFields.length; i++) {
                Field declaredField = declaredFields[i];
                // Access is opened on every field so that private ones can be read.
                declaredField.setAccessible(true);
                if ("l".equals(declaredField.getName())) {
                    Object o = declaredField.get(ttNativeExpressAd);
                    if (o != null) {
                        Field[] declaredFields1 = o.getClass().getDeclaredFields();
                        for (int j = 0; j < declaredFields1.length; j++) {
                            Field declaredField1 = declaredFields1[j];
                            declaredField1.setAccessible(true);
                            // The title is reset for each inner field, so each field is judged on
                            // its own and the first matching field in declaration order that
                            // yields text wins.
                            title = "";
                            if ("kt".equals(declaredField1.getName())) {
                                // kt must hold a String, or the cast throws and the catch below
                                // returns null. Its JSON app_name property is used, and optString
                                // gives an empty string when the key is absent, so the scan moves
                                // on to the next field.
                                String json = (String) declaredField1.get(o);
                                LogUtils.i(TAG, "json:" + json);
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject jsonObject = new JSONObject(json);
                                    title = jsonObject.optString("app_name");
                                    LogUtils.i(TAG, "title:" + title);
                                }
                            }
                            if ("j".equals(declaredField1.getName())) {
                                if (TextUtils.isEmpty(title)) {
                                    // A null value keeps the title empty, so the scan continues.
                                    String value = (String) declaredField1.get(o);
                                    title = value;
                                    LogUtils.i("j: " + value);
                                }
                            }


                            if ("yi".equals(declaredField1.getName())) {
                                if (TextUtils.isEmpty(title)) {
                                    String value = (String) declaredField1.get(o);
                                    title = value;
                                    LogUtils.i("yi: " + value);
                                }
                            }

                            if ("q".equals(declaredField1.getName())) {
                                if (TextUtils.isEmpty(title)) {
                                    String value = (String) declaredField1.get(o);
                                    title = value;
                                    LogUtils.i("q: " + value);
                                }
                            }

                            // For example, if kt holds {"app_name":"Demo"}, the method returns
                            // "Demo" as soon as that field is reached.
                            if (!TextUtils.isEmpty(title)) {
                                return title;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether JSON parsing, a cast or illegal access, is only logged, and the
            // method falls through to return null.
            e.printStackTrace();
            LogUtils.i("xpDeclaredField :" + e.getMessage());
        }
        return null;
    }
}
