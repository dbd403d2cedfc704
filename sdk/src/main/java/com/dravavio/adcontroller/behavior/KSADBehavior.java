/*
 * Wraps the KsAdSDK library behind AbsADBehavior. init configures the SDK with the app id from
 * metadata and must precede the load calls, which go through the SDK's load manager. Splash ads
 * are attached to the caller's container as soon as they load. Feed ads are returned inside the
 * result and are attached only when bindADObjToView is later called with that result. Request ad
 * ids must be decimal numbers because they are parsed to long scene ids. The feed result's title,
 * description, eCPM and content type depend on the SDK's internal ad info, which is read
 * reflectively.
 */
package com.dravavio.adcontroller.behavior;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravavio.adcontroller.AbsADBehavior;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

import java.lang.reflect.Field;
import java.util.List;

public class KSADBehavior extends AbsADBehavior {

    private final static String TAG = "KSADBehavior";

    /**
     * Set by init from the "ksAppId" metadata entry and also passed to the SDK; null before init
     * runs.
     */
    private String mKsAppId;

    public KSADBehavior(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        mKsAppId = getMetaDataInApp("ksAppId");
        // The SDK is configured with the app's own name, with notifications and debug mode turned
        // on.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(mKsAppId)
                .appName(AppUtils.getAppName())
                .showNotification(true)
                .debug(true)
                .build());

    }

    @Override
    public String getAppId() {
        return mKsAppId;
    }

    @Override
    public void loadLaunchAD(ViewGroup contentView, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnLaunchADEventListener listener) {
        // Long.parseLong throws NumberFormatException for a non-numeric id such as "abc"; the id
        // "123" yields scene id 123.
        KsScene scene = new KsScene.Builder(Long.parseLong(adRequest.getAdId()))
                .needShowMiniWindow(false)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, "msg:" + msg);
                callback.onError(msg, code + "");
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // Success is reported first and carries no ad object. The splash view is attached
                // directly below, and bindADObjToView ignores results that hold no KsFeedAd.
                callback.onSuccess(new ADResultBean("", "" , null));
                // Interaction events are forwarded to the launch listener, with the end of display
                // mapped to onAdDismiss; download-tip dialog events are not forwarded.
                View splashView = ksSplashScreenAd.getView(getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        listener.onAdShowFail(msg, code + "");
                    }

                    @Override
                    public void onAdShowEnd() {
                        listener.onAdDismiss();
                    }

                    @Override
                    public void onAdShowStart() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onSkippedAd() {
                        listener.onAdSkip();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                });
                // Existing children are cleared so the splash view becomes the container's only
                // child.
                if (splashView != null && contentView != null) {
                    if (contentView.getChildCount() > 0) {
                        contentView.removeAllViews();
                    }
                    contentView.addView(splashView);
                } else {
                    // If the SDK returns no view or the container is null, the caller receives an
                    // error with code "50009".
                    callback.onError("广告请求完成 承载广告的界面已经销毁，不在进行加载" , "50009");
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void loadInsertAD(ViewGroup parent, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnInsertADEventListener listener) {

    }

    @Override
    public void loadRewardAD(Activity activity, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.IRewardAdListener rewardAdListener) {

    }

    @Override
    public void requestInfoAD(ViewGroup parent, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnInfoADEventListener listener) {
        LogUtils.d("[KS_TEST]: 加载快手广告 " + adRequest.getAdId());
        // Asks for a single ad; only the first element of the returned list is used.
        KsScene scene = new KsScene.Builder(Long.parseLong(adRequest.getAdId()))
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(msg, code + "");
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list is reported as error code "50004".
                if (list != null && list.size() > 0) {
                    KsFeedAd ksFeedAd = list.get(0);
                    // The ad info is null when the reflective read finds nothing. In that case the
                    // title stays empty, and description, eCPM and content type are left unset.
                    AdInfo adinfo = getAdInfo(ksFeedAd);
                    String title = "";
                    if (adinfo != null) {
                        title = adinfo.advertiserInfo.userName;
                    }
                    ADResultBean resultBean = new ADResultBean("" , title , ksFeedAd);
                    if (adinfo != null) {
                        String description = adinfo.advertiserInfo.brief;
                        resultBean.setDesc(description);
                        resultBean.setEcpm(String.valueOf(ksFeedAd.getECPM()));
                        // Material type 1 is labelled "Video"; every other value is labelled
                        // "Image".
                        if (ksFeedAd.getMaterialType() == 1) {
                            resultBean.setAd_content_type("Video");
                        } else {
                            resultBean.setAd_content_type("Image");
                        }
                    }
                    callback.onSuccess(resultBean);
                    // The listener is attached after success is reported. It forwards clicks and
                    // shows to the info listener and maps dislike to onAdClose; download-tip
                    // dialog events are ignored.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            listener.onAdShow();
                        }

                        @Override
                        public void onDislikeClicked() {
                            listener.onAdClose();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                    });
                } else {
                    callback.onError("快手进行广告加载回调 onADLoaded 没有加载广告信息" , "50004");
                }
            }
        });
    }

    @Override
    public void bindADObjToView(ADResultBean result, ViewGroup contentView) {
        Object obj = result.getAdObj();
        if (obj instanceof KsFeedAd) {
            // A feed view is requested from the ad on each call, and the container is emptied even
            // if that view turns out to be null.
            View adView = ((KsFeedAd) obj).getFeedView(getContext());
            if (contentView.getChildCount() > 0) {
                contentView.removeAllViews();
            }
            // The view is added only if it has no parent, because adding a view that is already
            // attached elsewhere throws IllegalStateException.
            if (adView != null && adView.getParent() == null) {
                contentView.addView(adView);
            }
        }
    }

    // Reads the SDK's private "mAdInfo" field via reflection
    private AdInfo getAdInfo(KsFeedAd ksFeedAd) {
        // Only fields declared on the runtime class are searched, not inherited ones, and the
        // first field named "mAdInfo" is returned. If no field matches or access fails, null is
        // returned.
        Class<?> ksFeedAdClass = ksFeedAd.getClass();
        try {
            Field[] declaredFields = ksFeedAdClass.getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field declaredField = declaredFields[i];
                declaredField.setAccessible(true);
                if ("mAdInfo".equals(declaredField.getName())) {
                    AdInfo adInfo = (AdInfo) declaredField.get(ksFeedAd);
                    LogUtils.i("快手广告信息：" + adInfo);
                    return adInfo;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy(ADResultBean result) {

    }

}
