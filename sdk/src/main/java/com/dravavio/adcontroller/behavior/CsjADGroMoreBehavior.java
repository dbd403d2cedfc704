/*
 * Adapts an ad backend, reached through the CsjADGroMoreImpl singleton, to the AbsADBehavior
 * contract. init must run first: it reads the app id from app metadata and hands it to the
 * singleton. Each load method wraps the request's ad id in an AdParameterBean. It then maps the
 * backend's load callbacks to OnADCallback success or error, and its event callbacks to the
 * caller's IADManager listener. Info ads load without a container: the result carries the
 * AdInfoBean, and bindADObjToView later asks the singleton to display it in a given view.
 */
package com.dravavio.adcontroller.behavior;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.dravavio.adcontroller.AbsADBehavior;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.csj.csjgm.AdParameterBean;
import com.renberia.csj.csjgm.CsjADGroMoreImpl;
import com.renberia.csj.csjgm.base.IInfoAdListener;
import com.renberia.csj.csjgm.base.IInfoAdLoadCallback;
import com.renberia.csj.csjgm.base.IRewardAdListener;
import com.renberia.csj.csjgm.base.IRewardAdLoadCallback;
import com.renberia.csj.csjgm.base.ISplashAdListener;
import com.renberia.csj.csjgm.base.ISplashAdLoadCallback;
import com.renberia.csj.csjgm.bean.AdInfoBean;
import com.renberia.csj.csjgm.bean.AdRewardBean;
import com.renberia.csj.csjgm.bean.AdSplashBean;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.IADManager;

public class CsjADGroMoreBehavior extends AbsADBehavior {

    private final static String TAG = "CsjADGroMoreBehavior";

    /**
     * Set by init from the "csjGMAppId" metadata entry; getAppId returns null until init has run.
     */
    private String mKsAppId;

    public CsjADGroMoreBehavior(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        mKsAppId = getMetaDataInApp("csjGMAppId");
        CsjADGroMoreImpl.getInstance().init(context , mKsAppId);
    }

    @Override
    public String getAppId() {
        return mKsAppId;
    }

    @Override
    public void loadLaunchAD(ViewGroup contentView, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnLaunchADEventListener listener) {
        AdParameterBean adParameterBean = new AdParameterBean(adRequest.getAdId());
        // The container's context is cast to Activity, so the container must belong to an Activity
        // or a ClassCastException is thrown.
        CsjADGroMoreImpl.getInstance().loadSplashAD(contentView, (Activity) contentView.getContext(), adParameterBean, new ISplashAdLoadCallback() {
            @Override
            public void onAdLoaded(AdSplashBean adSplashBean) {
                // The result's first field is empty, and its ad object is the splash bean itself.
                callback.onSuccess(new ADResultBean("", adSplashBean.getTitle(), adSplashBean));
            }

            @Override
            public void onAdLoadedFail(int code, String msg) {
                // The numeric code is turned into a string and passed after the message, e.g. code
                // 4001 becomes "4001".
                callback.onError(msg, code + "");
            }
        }, new ISplashAdListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdShowFail(int code, String msg) {
                listener.onAdShowFail(msg, code + "");
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }
        });
    }

    @Override
    public void bindADObjToView(ADResultBean result, ViewGroup contentView) {
        LogUtils.i(TAG, "bindADObjToView:" + result.getAdObj());
        // Only AdInfoBean results, as built by requestInfoAD, are displayed; any other ad object
        // is logged and otherwise ignored.
        if (result.getAdObj() instanceof AdInfoBean) {
            AdInfoBean ad = (AdInfoBean) result.getAdObj();
            LogUtils.i(TAG, "showInfoAd");
            // Display uses the native object and the listener stored inside the bean, not anything
            // passed to this method.
            CsjADGroMoreImpl.getInstance().showInfoAd(ad.getObj(), contentView, ad.getListener());
        }
    }

    @Override
    public void onDestroy(ADResultBean result) {
        // Destruction is delegated to the shared singleton; the result argument is not used.
        CsjADGroMoreImpl.getInstance().onDestroy();
    }

    @Override
    public void loadInsertAD(ViewGroup parent, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnInsertADEventListener listener) {

    }

    @Override
    public void loadRewardAD(Activity activity, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.IRewardAdListener listener) {
        LogUtils.i(TAG, "adID:" + adRequest.getAdId());
        AdParameterBean adParameterBean = new AdParameterBean(adRequest.getAdId());
        // Reward results carry empty first and title fields, so only the reward bean identifies
        // the ad.
        CsjADGroMoreImpl.getInstance().loadRewardAD(activity, adParameterBean, new IRewardAdLoadCallback() {
            @Override
            public void onAdLoaded(AdRewardBean adRewardBean) {callback.onSuccess(new ADResultBean("", "", adRewardBean));}

            @Override
            public void onAdLoadedFail(int errorCode, String errorInfo) {callback.onError(errorInfo, errorCode + "");}
        }, new IRewardAdListener() {
            @Override
            public void onRewardVerify(Object obj) {listener.onRewardVerify(obj);}

            @Override
            public void onVideoComplete() {listener.onVideoComplete();}

            @Override
            public void onRewardedAdShow() {listener.onRewardedAdShow();}

            @Override
            public void onRewardedAdClosed() {listener.onRewardedAdClosed();}

            // The backend's show error carries no code, so a fixed message and the code "-1" are
            // reported.
            @Override
            public void onError() {listener.onAdShowFail("显示失败", "-1");}

            @Override
            public void onSkippedVideo() {listener.onSkippedVideo();}

            @Override
            public void onRewardClick() {listener.onRewardClick();}
        });
    }

    @Override
    public void requestInfoAD(ViewGroup parent, ADRequestBean adRequest, IADManager.OnADCallback callback, IADManager.OnInfoADEventListener listener) {
        LogUtils.d("加载穿山甲聚合平台信息流广告 " + adRequest.getAdId());
        AdParameterBean adParameterBean = new AdParameterBean(adRequest.getAdId());
        // The requested height goes to the backend and is reused on show to resize the parent.
        adParameterBean.setHeight(adRequest.getHeight());
        // No container is passed at load time because the view is attached later through
        // bindADObjToView; the parent's context must be an Activity.
        CsjADGroMoreImpl.getInstance().loadInfoAD(null, (Activity) parent.getContext(), adParameterBean, new IInfoAdLoadCallback() {
            @Override
            public void onAdLoaded(AdInfoBean adInfoBean) {
                LogUtils.i(TAG, "加载穿山甲聚合平台信息流广告 成功");
                // The bean's object is cast to GMNativeAd; its description and show eCPM are
                // copied into the result, with the eCPM converted to a string.
                GMNativeAd gmNativeAd = (GMNativeAd) adInfoBean.getObj();
                ADResultBean result = new ADResultBean("", adInfoBean.getTitle(), adInfoBean);
                result.setDesc(gmNativeAd.getDescription());
                result.setEcpm(gmNativeAd.getShowEcpm() + "");
                callback.onSuccess(result);
            }

            @Override
            public void onAdLoadedFail(int errorCode, String errorInfo) {
                LogUtils.i(TAG, "加载穿山甲聚合平台信息流广告 失败:" + errorInfo);
                callback.onError(errorInfo, errorCode + "");
            }
        }, new IInfoAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
                // After the caller is notified, the parent is resized to the requested height.
                ADHelp.Companion.resizeADContentView(parent, adRequest.getHeight());
            }

            @Override
            public void onAdClick() {listener.onAdClick();}

            @Override
            public void onCancel() {listener.onAdClose();}
        });
    }


}
