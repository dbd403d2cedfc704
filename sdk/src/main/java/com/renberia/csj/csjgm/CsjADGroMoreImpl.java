/*
 * Implements IADImpl on top of the GroMore mediation SDK. init passes the config from
 * CsjADGroMoreHelp to GMMediationAdSdk. Each load method creates a splash, feed or reward manager
 * whose SDK callbacks translate SDK events into the caller's load callback and event listener. The
 * instance returned by getInstance keeps the latest manager of each kind in a field: feed and
 * reward loads destroy the previous manager before replacing it, while the splash manager is
 * replaced without a destroy. Splash ads are shown as soon as they load, feed ads are rendered
 * into the container when one is given, and reward ads are shown once the SDK reports the video
 * cached.
 */
package com.renberia.csj.csjgm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TToast;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.renberia.csj.csjgm.base.IInfoAdListener;
import com.renberia.csj.csjgm.base.IInfoAdLoadCallback;
import com.renberia.csj.csjgm.base.IRewardAdListener;
import com.renberia.csj.csjgm.base.IRewardAdLoadCallback;
import com.renberia.csj.csjgm.base.ISplashAdListener;
import com.renberia.csj.csjgm.base.ISplashAdLoadCallback;
import com.renberia.csj.csjgm.bean.AdInfoBean;
import com.renberia.csj.csjgm.bean.AdRewardBean;
import com.renberia.csj.csjgm.bean.AdSplashBean;

import java.util.List;

/**
 * The class has an implicit public constructor, so getInstance shares one instance but does not
 * prevent others. Each instance keeps its own managers.
 */
public class CsjADGroMoreImpl implements IADImpl {
    public static final String TAG = "CsjADGroMoreImpl";
    /**
     * Passed as the style argument of every feed load. No method here reassigns it, so feed loads
     * always use 1.
     */
    private int mStyleType = 1;
    /**
     * Starts false and no method here sets it, so every toast gated on it below stays off.
     * Render-failure and reward guard toasts are not gated and still appear.
     */
    private boolean isDebug = false;
    /**
     * Holds the latest manager of each kind. Each load call overwrites its field, and the SDK
     * callbacks read these fields when they fire rather than when they were created.
     */
    private AdSplashManager mAdSplashManager;
    private AdFeedManager mAdFeedManager;
    private AdRewardManager mAdRewardManager;

    /**
     * The instance is built by the holder class's static initializer, which the JVM runs once, on
     * the first call.
     */
    public static CsjADGroMoreImpl getInstance() {
        return CsjADGroMoreImplHolder.instance;
    }

    @Override
    public void init(Context context, String grm) {
        // Builds a fresh config on each call. No load method here checks that init ran first.
        GMMediationAdSdk.initialize(context, CsjADGroMoreHelp.buildV2Config(context, grm));
    }

    @Override
    public void loadSplashAD(final ViewGroup viewGroup, final Activity activity, final AdParameterBean adParameterBean,
                             final ISplashAdLoadCallback iSplashAdLoadCallback, final ISplashAdListener iSplashAdListener) {
        Log.i(TAG, "loadSplashAD adParameterBean:" + adParameterBean);
        // Replaces mAdSplashManager without destroying the previous one, unlike the feed and
        // reward paths. All three load callbacks call iSplashAdLoadCallback without a null check,
        // so it must not be null; iSplashAdListener may be null.
        mAdSplashManager = new AdSplashManager(activity, true,
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onAdLoadTimeout() {
                        // A timeout carries no SDK error, so -1 is reported as the code.
                        iSplashAdLoadCallback.onAdLoadedFail(-1, "广告获取超时");
                        Log.i(TAG, "loadSplashAD --onAdLoadTimeout");
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        iSplashAdLoadCallback.onAdLoadedFail(adError.code, adError.message);
                        Log.i(TAG, "loadSplashAD --onSplashAdLoadFail code" + adError.code + ", " + adError.message);
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        // Reads the field at callback time, so the ad shown belongs to whichever
                        // manager loadSplashAD stored most recently.
                        GMSplashAd splashAd = mAdSplashManager.getSplashAd();
                        GMAdEcpmInfo gmAdEcpmInfo = splashAd.getShowEcpm();
                        if (gmAdEcpmInfo != null) {
                            Log.i(TAG, "loadSplashAD --onSplashAdLoadSuccess---splashAd:" + gmAdEcpmInfo.getAdnName());
                        }
                        // The ad goes into viewGroup before the caller hears it loaded. The bean
                        // passed on is empty and carries nothing from the ad.
                        splashAd.showAd(viewGroup);
                        AdSplashBean bean = new AdSplashBean();
                        iSplashAdLoadCallback.onAdLoaded(bean);
                    }
                },
                new GMSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        // Each splash event is logged and then forwarded only when the caller
                        // supplied a listener.
                        Log.i(TAG, "onAdClicked");
                        if (iSplashAdListener != null) {
                            iSplashAdListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.i(TAG, "onAdDismiss");
                        if (iSplashAdListener != null) {
                            iSplashAdListener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                        if (iSplashAdListener != null) {
                            iSplashAdListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        Log.i(TAG, "onAdShowFail");
                        if (iSplashAdListener != null) {
                            iSplashAdListener.onAdShowFail(adError.code, adError.message);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i(TAG, "onAdSkip");
                        if (iSplashAdListener != null) {
                            iSplashAdListener.onAdSkip();
                        }
                    }
                });

        String adUnitId = null;
        // A missing bean or an empty unit id both become null, so the splash manager never
        // receives an empty string.
        if (adParameterBean != null && !TextUtils.isEmpty(adParameterBean.getAdUnitId())) {
            adUnitId = adParameterBean.getAdUnitId();
        }
        mAdSplashManager.loadSplashAd(adUnitId);
    }

    @Override
    public void loadInfoAD(final ViewGroup viewGroup, final Activity activity, final AdParameterBean adParameterBean,
                           final IInfoAdLoadCallback iInfoAdLoadCallback, final IInfoAdListener iInfoAdListener) {
        Log.i(TAG, "loadInfoAD adParameterBean:" + adParameterBean);
        // The previous feed manager is destroyed before being replaced, so only one feed load is
        // tracked at a time.
        if (mAdFeedManager != null) mAdFeedManager.destroy();
        mAdFeedManager = new AdFeedManager(activity, adParameterBean, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                // Any exception from building the bean, the caller's callback or showInfoAd is
                // caught and printed, so this SDK callback never throws.
                try {
                    if (list != null && list.size() > 0) {
                        // Only the first ad is used, which matches the count of 1 requested below.
                        GMNativeAd feedAd = list.get(0);

                        AdInfoBean adInfoBean = new AdInfoBean();
                        adInfoBean.setTitle(feedAd.getTitle());
                        // The ad object and listener stored on the bean are the two arguments
                        // showInfoAd expects, so a caller that passed no container can show the ad
                        // later.
                        adInfoBean.setObj(feedAd);
                        adInfoBean.setListener(iInfoAdListener);
                        if (iInfoAdLoadCallback != null) {
                            iInfoAdLoadCallback.onAdLoaded(adInfoBean);
                        }
                        // With a null viewGroup the ad is only reported to the caller, not
                        // rendered.
                        if (viewGroup != null && feedAd != null) {
                            showInfoAd(feedAd, viewGroup, iInfoAdListener);
                        }
                    } else {
                        if (iInfoAdLoadCallback != null) {
                            // A null or empty list is reported as failure code -1.
                            iInfoAdLoadCallback.onAdLoadedFail(-1, "无广告数据");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.i(TAG, "loadInfoAD adError code:" + adError.code + " msg:" + adError.message);
                if (iInfoAdLoadCallback != null) {
                    iInfoAdLoadCallback.onAdLoadedFail(adError.code, adError.message);
                }
            }
        });
        String adUnitId = null;
        if (adParameterBean != null && !TextUtils.isEmpty(adParameterBean.getAdUnitId())) {
            adUnitId = adParameterBean.getAdUnitId();
        }
        int mAdCount = 1;
        // The local copies the field, so each feed load asks for one ad in style 1.
        int mStyleType = this.mStyleType;
        mAdFeedManager.loadAdWithCallback(adUnitId, mAdCount, mStyleType);
    }

    /**
     * adObj must be a GMNativeAd and objListener an IInfoAdListener or null; any other type throws
     * ClassCastException here. viewGroup must not be null, because initExpressAdView reads its
     * context.
     */
    public void showInfoAd(Object adObj, ViewGroup viewGroup, Object objListener) {
        Log.i(TAG, "initExpressAdView");
        initExpressAdView(viewGroup, (GMNativeAd) adObj, (IInfoAdListener) objListener);
    }

    @Override
    public void loadRewardAD(final Activity activity, final AdParameterBean adParameterBean,
                             final IRewardAdLoadCallback iRewardAdLoadCallback, final IRewardAdListener iRewardAdListener) {
        // The previous reward manager is destroyed before the new one is created.
        if (mAdRewardManager != null) mAdRewardManager.destroy();
        mAdRewardManager = new AdRewardManager(activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // Load success is reported with an empty bean. The video is not shown until the
                // cached callback below.
                Log.i(TAG, "onRewardVideoAdLoad");
                AdRewardBean rewardBean = new AdRewardBean();
                if (iRewardAdLoadCallback != null) {
                    iRewardAdLoadCallback.onAdLoaded(rewardBean);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
                // Shows the video as soon as it is cached, so callers have no separate show call
                // for reward ads.
                showRewardAd(activity, iRewardAdListener);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.i(TAG, "adError code:" + adError.code + "  message:" + adError.message);
                if (iRewardAdLoadCallback != null) {
                    iRewardAdLoadCallback.onAdLoadedFail(adError.code, adError.message);
                }
            }
        });
        //激励广告adslotId
        String adslotId = null;
        // Unlike the splash and feed paths, an empty unit id is passed through unchanged. Only a
        // null bean yields null.
        if (adParameterBean != null) {
            adslotId = adParameterBean.getAdUnitId();
        }
        mAdRewardManager.loadAdWithCallback(adslotId, 1);
    }

    /**
     * Shows only when a manager exists and its ad reports ready. Otherwise a toast appears and the
     * caller's listener receives no event.
     */
    private void showRewardAd(final Activity activity, final IRewardAdListener iRewardAdListener) {
        if (mAdRewardManager != null) {
            if (mAdRewardManager.getGMRewardAd() != null && mAdRewardManager.getGMRewardAd().isReady()) {
                GMRewardedAdListener mIRewardedAdListener = new GMRewardedAdListener() {
                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        Log.i(TAG, "onRewardVerify:" + rewardItem.getRewardName());
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onRewardVerify(rewardItem);
                        }
                    }

                    @Override
                    public void onRewardedAdShow() {
                        Log.i(TAG, "onRewardedAdShow");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onRewardedAdShow();
                        }
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError error) {
                        // Show failure and video error both reach the caller as onError, and the
                        // AdError details are not passed on.
                        Log.i(TAG, "onRewardedAdShowFail");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onError();
                        }
                    }

                    @Override
                    public void onRewardClick() {
                        Log.i(TAG, "onRewardClick");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onRewardClick();
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        Log.i(TAG, "onRewardedAdClosed");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onError();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                        if (iRewardAdListener != null) {
                            iRewardAdListener.onSkippedVideo();
                        }
                    }
                };
                // The same listener serves the normal and play-again flows, so events from a
                // replay reach the caller's listener as well.
                mAdRewardManager.getGMRewardAd().setRewardAdListener(mIRewardedAdListener);
                mAdRewardManager.getGMRewardAd().setRewardPlayAgainListener(mIRewardedAdListener);
                // Both listeners are attached before showRewardAd, so events raised during the
                // show have a receiver. Ad info is printed after the show call.
                mAdRewardManager.getGMRewardAd().showRewardAd(activity);
                mAdRewardManager.printSHowAdInfo();
            } else {
                TToast.show(activity, "当前广告不满足show的条件");
            }
        } else {
            TToast.show(activity, "请先加载广告");
        }
    }

    @Override
    public void destroyInfoAd() {
        if (mAdFeedManager != null) mAdFeedManager.destroy();
    }

    @Override
    public void onDestroy() {
        // Releases the feed and splash managers. The reward manager and its ad are left untouched.
        destroyInfoAd();
        destroySplash();
    }


    private void destroySplash() {
        if (mAdSplashManager != null) mAdSplashManager.destroy();
    }

    /**
     * Destroys the ad object first and then its manager. getGMRewardAd() is called without a null
     * check, so the manager must already hold an ad.
     */
    private void destroyReward() {
        Log.i(TAG, "destroyReward");
        if (mAdRewardManager != null) {
            mAdRewardManager.getGMRewardAd().destroy();
            mAdRewardManager.destroy();
        }
    }

    /**
     * Attaches the dislike, express and video listeners to feedAd, then calls render(). The
     * express view reaches viewGroup only in onRenderSuccess.
     */
    private void initExpressAdView(final ViewGroup viewGroup, GMNativeAd feedAd,
                                   final IInfoAdListener iInfoAdListener) {
        // This context is cast to Activity for the dislike callback. If viewGroup lives in a
        // non-Activity context, the cast throws, the catch below swallows it, and render() is
        // never reached.
        final Context mContext = viewGroup.getContext();
        GMAdEcpmInfo showEcpm = feedAd.getShowEcpm();
        GMNativeAdAppInfo adAppInfo = feedAd.getNativeAdAppInfo();
        Log.i(TAG, "信息流广告类型：" + showEcpm);
        if (adAppInfo != null) {
            Log.i(TAG, "信息流广告类型：" + adAppInfo.getAppInfoExtra());
        }
        try {
            if (feedAd.hasDislike()) {
                feedAd.setDislikeCallback((Activity) mContext, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int index, String value) {
                        // Choosing a dislike reason and cancelling the dialog both reach the
                        // caller as onCancel.
                        if (isDebug) {
                            TToast.show(mContext, "点击 " + value);
                        }
                        if (iInfoAdListener != null) {
                            iInfoAdListener.onCancel();
                        }
                    }

                    @Override
                    public void onRefuse() {
                    }

                    @Override
                    public void onCancel() {
                        if (isDebug) {
                            TToast.show(mContext, "dislike 点击了取消");
                        }
                        if (iInfoAdListener != null) {
                            iInfoAdListener.onCancel();
                        }
                        Log.d(TAG, "dislike 点击了取消");
                    }
                });
            }

            feedAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                    if (iInfoAdListener != null) {
                        iInfoAdListener.onAdClick();
                    }
                    if (isDebug) {
                        TToast.show(mContext, "模板广告被点击");
                    }
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                    if (iInfoAdListener != null) {
                        iInfoAdListener.onAdShow();
                    }
                    if (isDebug) {
                        TToast.show(mContext, "模板广告show");
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Render failure is toasted whatever isDebug is, and it is not forwarded to
                    // the caller's listener.
                    TToast.show(mContext, "模板广告渲染失败code=" + code + ",msg=" + msg);
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "onRenderSuccess");
                    if (isDebug) {
                        TToast.show(mContext, "模板广告渲染成功:width=" + width + ",height=" + height);
                    }
                    Log.i(TAG, "模板广告渲染成功:width=" + width + ",height=" + height);
                    View adView = feedAd.getExpressView();
                    float expressViewWidth = width;
                    float expressViewHeight = height;

                    int sWidth, sHeight;
                    // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT and are kept. Otherwise the
                    // width is the screen width and the height keeps the ad's aspect ratio. For
                    // example, a 640x360 ad on a 1080-pixel-wide screen gives 1080 * 360 / 640 =
                    // 607.
                    if (expressViewWidth == -1 && expressViewHeight == -2) {
                        sWidth = -1;
                        sHeight = -2;
                    } else {
                        sWidth = UIUtils.getScreenWidth(mContext);
                        sHeight = (int) (sWidth * expressViewHeight / expressViewWidth);
                    }
                    Log.i(TAG, "sWidth:" + sWidth + "  sHeight:" + sHeight);
                    if (adView != null) {

                        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.LayoutParams
                                    (ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Width is forced to MATCH_PARENT so the ad spans the container. The
                        // height comes from the view's existing params, or WRAP_CONTENT if it had
                        // none.
                        layoutParams.width = -1;
                        adView.setLayoutParams(layoutParams);
                        // The container is cleared first, so a later render replaces the previous
                        // ad instead of adding beside it.
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView, layoutParams);
                        Log.i(TAG, "width1:" + adView.getWidth());
                    }
                }
            });

            //视频播放结果监听
            feedAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    if (isDebug) {
                        TToast.show(mContext, "模板广告视频开始播放");
                    }
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    if (isDebug) {
                        TToast.show(mContext, "模板广告视频暂停");
                    }
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    if (isDebug) {
                        TToast.show(mContext, "模板广告视频继续播放");
                    }
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    if (isDebug) {
                        TToast.show(mContext, "模板播放完成");
                    }
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (isDebug) {
                        TToast.show(mContext, "模板广告视频播放出错");
                    }
                    Log.d(TAG, "onVideoError");
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (isDebug) {

                    }
                }
            });
            // Runs after every listener is attached, so the render result reaches onRenderSuccess
            // or onRenderFail above.
            feedAd.render();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    private static final class CsjADGroMoreImplHolder {
        /**
         * Created once when this holder class is initialized, on the first getInstance call.
         */
        private static final CsjADGroMoreImpl instance = new CsjADGroMoreImpl();
    }

}
