/*
 * Connects the ad-controller behavior contract to the com.qq.e ad SDK (GDTAdSdk). Only splash and
 * native express ads do work here: the insert and reward loads are empty and never call either
 * callback. A splash ad is fetched first and shown in its onADLoaded callback, full-screen or
 * normal according to the request. A native express ad loads one view, whose metadata is copied
 * into an ADResultBean. bindADObjToView attaches and renders that view, and onDestroy destroys it.
 */
package com.dravavio.adcontroller.behavior;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dravavio.adcontroller.AbsADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优量汇
 */
public class UnionADBehavior extends AbsADBehavior {
    private static final String TAG = "UnionADBehavior";

    private String mUnionAppId;
    /**
     * The delay is read each time a SplashAD is constructed, so changing this public field affects
     * only later splash loads.
     */
    public Integer fetchDelay = 5000;//拉取广告的超时时长：取值范围[3000, 5000]，设置为0表示使用广点通SDK默认的超时时长。

    public UnionADBehavior(Context context) {
        super(context);
    }


    @Override
    public void init(Context context) {
        mUnionAppId = getMetaDataInApp("unionAppId");
        LogUtils.i("unionAppId :" + mUnionAppId);
        // The id comes from the meta-data key unionAppId, and init reports no result to any
        // caller.
        GDTAdSdk.init(context, mUnionAppId);
    }

    @Override
    public String getAppId() {
        return mUnionAppId;
    }

    @Override
    public void loadLaunchAD(ViewGroup adContainer, ADRequestBean adRequest, IADManager.OnADCallback adCallback, IADManager.OnLaunchADEventListener eventListener) {
        LogUtils.d("加载优量汇开屏广告 " + adRequest.getAdId());
        // The one-element array lets the listener reach the SplashAD it is passed into. The slot
        // is filled before fetching starts and is read later, when onADLoaded fires.
        SplashAD[] splashAD = new SplashAD[1];
        splashAD[0] = new SplashAD(adContainer.getContext(), adRequest.getAdId(), new SplashADZoomOutListener() {
            @Override
            public void onADDismissed() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // The int error code becomes a string by concatenation.
                adCallback.onError(adError.getErrorMsg(), adError.getErrorCode() + "");
                LogUtils.d("广告报错 " + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                eventListener.onAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                eventListener.onAdShow();
            }

            @Override
            public void onADLoaded(long l) {
                // Success is reported with a null ad object before showing, so bindADObjToView and
                // onDestroy do nothing for a splash result.
                adCallback.onSuccess(new ADResultBean("", "", null));
                // This test matches the one before fetching below, so a full-screen fetch is shown
                // with showFullScreenAd and a normal fetch with showAd.
                if (adRequest.getFullScreen() == 1) {
                    splashAD[0].showFullScreenAd(adContainer);
                } else {
                    splashAD[0].showAd(adContainer);
                }
            }

            @Override
            public void onZoomOutPlayFinish() {

            }

            @Override
            public boolean isSupportZoomOut() {

                // Zoom-out is declined, which is why the zoom callbacks are left empty.
                return false;
            }

            @Override
            public void onZoomOut() {

            }
        }, fetchDelay);
        // These calls only fetch the ad. Showing happens in onADLoaded once it succeeds.
        if (adRequest.getFullScreen() == 1) {
            splashAD[0].fetchFullScreenAdOnly();
        } else {
            splashAD[0].fetchAdOnly();
        }
    }

    /**
     * Empty, so the caller never receives a success or error for an insert request.
     */
    @Override
    public void loadInsertAD(ViewGroup adContainer, ADRequestBean adRequest, IADManager.OnADCallback adCallback, IADManager.OnInsertADEventListener eventListener) {

    }

    /**
     * Empty, so the caller never receives a success or error for a reward request.
     */
    @Override
    public void loadRewardAD(Activity activity, ADRequestBean adRequest, IADManager.OnADCallback adCallback, IADManager.IRewardAdListener eventListener) {

    }

    @Override
    public void requestInfoAD(ViewGroup adContainer, ADRequestBean adRequest, IADManager.OnADCallback adCallback, final IADManager.OnInfoADEventListener eventListener) {
        LogUtils.d("加载优量汇信息流广告 " + adRequest.getAdId());
        // 1. 获取广告对象

        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is MATCH_PARENT and the height WRAP_CONTENT, so the ad follows the container's
        // width and sizes its height to its content.
        ADSize adSize = new ADSize(w, h);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), adSize,
                adRequest.getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList.size() > 0) {
                    NativeExpressADView nativeExpressADView = adList.get(0);
                    AdData adData = nativeExpressADView.getBoundData();
                    ADResultBean adResultBean = new ADResultBean("", adData.getTitle(), nativeExpressADView);
                    adResultBean.setDesc(adData.getDesc());
                    // ECPM is stored as a string.
                    adResultBean.setEcpm(adData.getECPM() + "");
                    // pattern type 2 is a video ad
                    if (adData.getAdPatternType() == 2) {
                        adResultBean.setAd_content_type("Video");
                    } else {
                        adResultBean.setAd_content_type("Image");
                    }
                    // The video duration is stored for image ads too, not only for videos.
                    adResultBean.setAd_video_duration(String.valueOf(adData.getVideoDuration()));
                    adCallback.onSuccess(adResultBean);
                } else {
                    // An empty list reports error code -1 through adCallback, whereas onNoAD below
                    // reports through eventListener instead.
                    adCallback.onError("广告加载失败", "-1");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                eventListener.onAdShowFail("渲染广告失败", "-1");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                eventListener.onAdShow();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                eventListener.onAdClick();

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                eventListener.onAdClose();

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError error) {
                // No fill goes to onAdShowFail with code -2, so adCallback receives neither
                // success nor error in this case.
                eventListener.onAdShowFail("无广告", "-2");
            }
        });
        // One ad is requested, with the developer extras built below.
        nativeExpressAD.loadAD(1, getLoadAdParams());
    }

    @Override
    public void bindADObjToView(ADResultBean adResultBean, ViewGroup adContainer) {
        try {
            if (adResultBean.getAdObj() instanceof NativeExpressADView) {
                NativeExpressADView nativeExpressADView = (NativeExpressADView) adResultBean.getAdObj();
                // The container is cleared first so that this ad view is its only child. The view
                // is rendered after it is attached, and any exception is only printed.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(nativeExpressADView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                nativeExpressADView.render();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(ADResultBean adResultBean) {
        //不需要再展示时，记得销毁视频类广告

        if (adResultBean != null && adResultBean.getAdObj() instanceof NativeExpressADView) {
            ((NativeExpressADView) adResultBean.getAdObj()).destroy();
        }
    }

    /**
     * 制造extras参数
     */
    private LoadAdParams getLoadAdParams() {
        // A new map is built for each call, tagging the request with custom_key set to
        // native_express.
        Map<String, String> map = new HashMap<>();
        map.put("custom_key", "native_express");
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(map);
        return loadAdParams;

    }
}
