/*
 * Runs three ad flows on top of an ad strategy object: a splash ad, a rewarded video and a
 * repeating feed ad. Each flow first fetches its ad config through a QiWuService request callback.
 * It hands that config list to a newly created strategy stored in priorityADStrategy, asks the
 * strategy to load, and turns the strategy's callbacks into callbacks for the caller. The splash
 * and feed flows report one Boolean to a consumer, guarded by an AtomicBoolean. The reward flow
 * records ADInfoBean entries in ADInfoManger, and the feed flow repeats on a Polling loop gated by
 * isStartAd and isStopInfoAd.
 */
package com.renberia.app.manager.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.dravavio.adapi.ADAPI;
import com.dravavio.adcontroller.ADManager;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.adcontroller.PriorityADStrategy;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.threadknife.polling.Polling;
import com.dravavio.tool.threadknife.polling.PollingLife;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.bean.AdRewardConfigBean;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.bean.ad.ChatAD;
import com.renberia.lib.bean.ad.SplashAD;
import com.renberia.lib.module.ad.IADManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class ADControl {


    private static final String TAG = "ADControl";
    /**
     * Pause between feed ad loads in milliseconds: 40 * 1000 = 40000 ms, or 40 seconds, slept at
     * the end of each polling pass that issued a load.
     */
    private static final long AD_INFO_LOOP_TIME = 40 * 1000;

    /**
     * All three start methods share this field, and each one overwrites it, so the previous
     * strategy loses its reference without onDestroy being called on it.
     */
    private BaseADStrategy priorityADStrategy;

    /**
     * Read only by createADRewardInfo, which switches it to a config's platform and then reads the
     * local app id for that platform.
     */
    private final ADManager mAdManager;
    /**
     * Assigned only in startAdInfo and null until then, which is why stopAdInfo checks it before
     * stopping.
     */
    private Polling mPolling;

    public ADControl() {
        mAdManager = new ADManager();
    }

    /**
     * Fetches the splash config, then loads a launch ad into container. The consumer gets true
     * once the ad shows, and false on request error, total failure, show failure, skip or
     * dismissal. The method returns before any of these asynchronous results arrive.
     */
    public void startAdLauncher(ViewGroup container, LifecycleOwner owner, Consumer<Boolean> consumer) {
        priorityADStrategy = new NormalADStrategy(container.getContext(), owner);
        // Several end events can fire for one ad, for example onAdShow and later onAdDismiss.
        // compareAndSet lets only the first through, so a shown ad that is later dismissed still
        // yields just true.
        AtomicBoolean consumerThisRef = new AtomicBoolean(false);
        QiWuService.getInstance().getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
            @Override
            public void onSuccess(SplashAD data) {
                LogUtils.i(TAG, "onSuccess:" + data);

                // The config must be in the strategy before loadLaunchAD, because the strategy
                // loads from the configs it holds.
                priorityADStrategy.putADConfig(data.getConfigs());

                priorityADStrategy.loadLaunchAD(container, new BaseADStrategy.OnTotalADCallback() {
                    @Override
                    public void onADSuccess(ADConfig config, ADResultBean result) {
                        LogUtils.i(TAG, "onADSuccess:" + result);
                    }

                    @Override
                    public void onADError(ADConfig config, String msg, String code) {
                        // A failure from one configured source is only logged; the consumer waits
                        // for onTotalADError, which comes when the strategy has no source left.
                        LogUtils.i(TAG, "onADError:" + msg);
                    }

                    @Override
                    public void onTotalADError() {
                        LogUtils.i(TAG, "onTotalADError");
                        if (consumerThisRef.compareAndSet(false, true)) {
                            consumer.accept(false);
                        }
                    }
                }, new IADManager.OnLaunchADEventListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.i(TAG, "onAdShow");
                        if (consumerThisRef.compareAndSet(false, true)) {
                            consumer.accept(true);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.i(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.i(TAG, "onAdDismiss");
                        if (consumerThisRef.compareAndSet(false, true)) {
                            consumer.accept(false);
                        }
                    }

                    @Override
                    public void onAdShowFail(String msg, String code) {
                        LogUtils.i(TAG, "onAdShowFail:" + msg);
                        if (consumerThisRef.compareAndSet(false, true)) {
                            consumer.accept(false);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.i(TAG, "onAdSkip");
                        if (consumerThisRef.compareAndSet(false, true)) {
                            consumer.accept(false);
                        }
                    }

                });
            }

            @Override
            public void onError(ErrorInfo info) {
                // If the splash config request fails, the consumer receives false so the caller
                // can move on.
                LogUtils.i(TAG, "onError:" + info);
                if (consumerThisRef.compareAndSet(false, true)) {
                    consumer.accept(false);
                }
            }
        });
    }

    /**
     * Fetches the reward config, loads a rewarded ad, forwards its events to callback and
     * iRewardAdListener, and keeps one ADInfoBean record per load attempt. A failed config request
     * becomes callback.onTotalADError, and an empty config list becomes callback.onADError with a
     * null config and null code.
     */
    public void startAdReward(Activity activity, LifecycleOwner owner, BaseADStrategy.OnTotalADCallback callback
            , IADManager.IRewardAdListener iRewardAdListener) {
        priorityADStrategy = new NormalADStrategy(activity, owner);
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryRewardConfig(new APICallback<AdRewardConfigBean>() {
            @Override
            public void onSuccess(AdRewardConfigBean data) {

                //没有广告的情况
                if (data.getEncourageAd().getConfigs().size() == 0) {

                    // The flow ends here without creating any load or record; the message carries
                    // the config count, which is 0 in this branch.
                    callback.onADError(null, "广告数量 = " + data.getEncourageAd().getConfigs().size(), null);
                    return;
                }

                priorityADStrategy.putADConfig(data.getEncourageAd().getConfigs());

                // A one-element array lets the anonymous listeners share and reassign the current
                // record. Each onADSuccess or onADError stores a new bean, and later show, fail,
                // skip and click events update whichever record was stored last.
                final ADInfoBean[] adInfoBean = new ADInfoBean[1];
                priorityADStrategy.loadRewardAD(activity, new BaseADStrategy.OnTotalADCallback() {
                    @Override
                    public void onADSuccess(ADConfig config, ADResultBean result) {

                        // The caller is told of success before the record is built, so the record
                        // exists by the time the show events arrive.
                        callback.onADSuccess(config, result);

                        adInfoBean[0] = createADRewardInfo(config);

                        // The title from the load result replaces nothing else; the record keeps
                        // no title when the result has none.
                        if (result.getTitle() != null) {
                            adInfoBean[0].setAd_title(result.getTitle());
                        }

                        ADInfoManger.Companion.getInstance().addADInfo(adInfoBean[0]);
                    }

                    @Override
                    public void onADError(ADConfig config, String msg, String code) {

                        // After forwarding the error, a separate failure record is stored with the
                        // source's msg and code, so each failed source gets its own entry.
                        callback.onADError(config, msg, code);

                        adInfoBean[0] = createADRewardInfo(config);
                        adInfoBean[0].setError(msg);
                        adInfoBean[0].setCode(code);
                        adInfoBean[0].setMessage("广告加载出错");
                        ADInfoManger.Companion.getInstance().addADInfo(adInfoBean[0]);
                    }

                    @Override
                    public void onTotalADError() {
                        callback.onTotalADError();
                    }

                }, new IADManager.IRewardAdListener() {
                    @Override
                    public void onRewardVerify(Object info) {
                        iRewardAdListener.onRewardVerify(info);
                    }

                    @Override
                    public void onVideoComplete() {
                        iRewardAdListener.onVideoComplete();
                    }

                    @Override
                    public void onRewardedAdShow() {
                        iRewardAdListener.onRewardedAdShow();
                        //播放成功则视为渲染成功、展示成功
                        adInfoBean[0].isRender = 1;
                        adInfoBean[0].isExposure = 1;
                        // The record added at load time is updated here rather than added a second
                        // time.
                        ADInfoManger.Companion.getInstance().updateADInfo(adInfoBean[0]);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        iRewardAdListener.onRewardedAdClosed();
                    }

                    @Override
                    public void onAdShowFail(String msg, String code) {
                        iRewardAdListener.onAdShowFail(msg, code);
                        // The show failure is written onto the record from the last load callback,
                        // overwriting its error and code.
                        adInfoBean[0].setError(msg);
                        adInfoBean[0].setCode(code);
                        adInfoBean[0].setMessage("播放出错");
                        ADInfoManger.Companion.getInstance().updateADInfo(adInfoBean[0]);
                    }

                    @Override
                    public void onSkippedVideo() {
                        iRewardAdListener.onSkippedVideo();
                        adInfoBean[0].setMessage("广告被跳过");
                        ADInfoManger.Companion.getInstance().updateADInfo(adInfoBean[0]);
                    }

                    @Override
                    public void onRewardClick() {
                        // Clicks are recorded only; unlike the other events, this one is not
                        // forwarded to iRewardAdListener.
                        adInfoBean[0].isClick = 1;
                        ADInfoManger.Companion.getInstance().updateADInfo(adInfoBean[0]);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failed config request is reported the same way as every source failing.
                callback.onTotalADError();
            }
        });
    }

    /**
     * Builds a fresh "Encourage" record with a random UUID, the current time and isContains set to
     * 1. The config's ad id is copied into both the AdAPPId and ThirdAdID fields. changeAD is
     * called with the platform id before getLocalAppId is read for that same platform id.
     */
    private ADInfoBean createADRewardInfo(ADConfig config) {

        ADInfoBean result = new ADInfoBean();
        result.setUuid(UUID.randomUUID().toString());
        result.setAdType("Encourage");
        result.setCreateTime(System.currentTimeMillis());
        result.isContains = 1;

        result.setAdPlatform(config.getAdPlatformId());
        result.setAdAPPId(config.getAdId());
        mAdManager.changeAD(config.getAdPlatformId());
        result.setLocalAdAppId(mAdManager.getLocalAppId(config.getAdPlatformId()));
        result.setThirdAdID(config.getAdId());
        return result;
    }

    /**
     * isStartAd gates each polling pass. isStopInfoAd latches once stopAdInfo runs and is never
     * cleared in this class, so after a stop resumeAdInfo has no effect.
     */
    private boolean isStartAd;
    private boolean isStopInfoAd;

    public boolean isStartAd() {
        return isStartAd;
    }

    /**
     * Turns passes back on unless the loop has been stopped, either by stopAdInfo or by a feed ad
     * being closed.
     */
    public void resumeAdInfo() {
        if (!isStopInfoAd)
            isStartAd = true;
    }

    /**
     * The Polling loop keeps running; each pass simply returns early until resumeAdInfo sets the
     * flag again.
     */
    public void pauseAdInfo() {
        isStartAd = false;
    }

    /**
     * Latches the stop and halts the polling loop. The feed's onAdClose also calls it, so closing
     * a feed ad ends the loop.
     */
    public void stopAdInfo() {
        isStopInfoAd = true;
        if (mPolling != null) {
            mPolling.stop();
        }
    }


    /**
     * Only the strategy created by the most recent start call is destroyed.
     */
    public void destroy() {
        if (priorityADStrategy != null) {
            priorityADStrategy.onDestroy();
        }
    }

    /**
     * Unlike the other flows, this one uses a PriorityADStrategy and starts a fresh Polling. It
     * queries the chat ad config, passing an empty string. If that request fails, the failure is
     * only logged: no loop starts and neither consumer nor listener is called.
     */
    public void startAdInfo(ViewGroup container, LifecycleOwner owner, Consumer<Boolean> consumer, OnAdInfoStateListener onAdInfoStateListener) {
        LogUtils.i(TAG, "startAdInfo");
        isStartAd = true;
        mPolling = new Polling();
        priorityADStrategy = new PriorityADStrategy(container.getContext(), owner);
        QiWuService.getInstance().getRequestAPI(ADAPI.class).queryChatAD("", new APICallback<ChatAD>() {
            @Override
            public void onSuccess(ChatAD data) {
                LogUtils.i(TAG, "startAdInfo ChatAD:" + data);
                priorityADStrategy.putADConfig(data.getInfoStream().getConfigs());
                startAdInfoLoop();
            }

            // Each enabled pass requests one feed ad and then sleeps 40 s. The sleep follows the
            // load request right away, without waiting for its result.
            private void startAdInfoLoop() {
                UpdateManager.updateAction("Show_Feeds_Ad");
                LogUtils.i(TAG, "startAdInfo startAdInfoLoop");
                mPolling.start(new PollingLife() {
                    // Counts passes that issued a load; paused passes return before the increment.
                    int time;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPolling() throws InterruptedException {
                        // A paused pass returns here, skipping both the load and the 40 s sleep.
                        if (!isStartAd) {
                            return;
                        }
                        // The flag is new for each pass, so the consumer can receive one value per
                        // pass, for example true on the first pass and false on the next.
                        AtomicBoolean consumerThisRef = new AtomicBoolean(false);
                        time++;
                        UpdateManager.updateAction("Query_Feeds_Ad");
                        LogUtils.i(TAG, "startAdInfo loadInfoAD");
                        priorityADStrategy.loadInfoAD(container, new BaseADStrategy.OnTotalADCallback() {
                            @Override
                            public void onADSuccess(ADConfig config, ADResultBean result) {
                                LogUtils.i(TAG, "startAdInfo onADSuccess：" + result);
                                if (consumerThisRef.compareAndSet(false, true)) {
                                    consumer.accept(true);
                                }
                                // The flag is written under the same key before the action is
                                // reported, so this action depends on what queryIsFirst returns
                                // for that stored key.
                                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Feeds_Ad")) {
                                    SPUtils.getInstance().put("Initial_Enter_Feeds_Ad", true);
                                    UpdateManager.updateAction("Initial_Enter_Feeds_Ad");
                                }

                                UpdateManager.updateAction("Query_Feeds_Ad_Succeed");
                            }

                            @Override
                            public void onADError(ADConfig config, String msg, String code) {
                                LogUtils.i(TAG, "startAdInfo onADError：" + msg);
                            }

                            @Override
                            public void onTotalADError() {
                                LogUtils.i(TAG, "startAdInfo onTotalADError");
                                if (consumerThisRef.compareAndSet(false, true)) {
                                    consumer.accept(false);
                                }
                                // The same kind of persisted-key guard as for the initial-enter
                                // action, applied to the first total failure.
                                if (!SPQueryFirstUtil.queryIsFirst("Query_Feeds_Ad_Failed")) {
                                    SPUtils.getInstance().put("Query_Feeds_Ad_Failed", true);
                                    UpdateManager.updateAction("Query_Feeds_Ad_Failed");
                                }
                            }
                        }, new IADManager.OnInfoADEventListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.i(TAG, "startAdInfo onAdShow");
                                // The state listener is optional, so each of its calls is
                                // null-checked.
                                if (onAdInfoStateListener != null) {
                                    onAdInfoStateListener.onAdShow();
                                }
                                UpdateManager.updateAction("Show_Feeds_Ad_Succeed");
                            }

                            @Override
                            public void onAdClick() {
                                LogUtils.i(TAG, "startAdInfo onAdClick");
                            }

                            @Override
                            public void onAdShowFail(String msg, String code) {
                                LogUtils.i(TAG, "startAdInfo onAdShowFail：" + msg);
                                // A show failure after a successful load does not reach the
                                // consumer, because onADSuccess already set the flag for this
                                // pass.
                                if (consumerThisRef.compareAndSet(false, true)) {
                                    consumer.accept(false);
                                }
                                UpdateManager.updateAction("Show_Feeds_Ad_Failed");
                            }

                            @Override
                            public void onAdClose() {
                                LogUtils.i(TAG, "startAdInfo onAdClose");
                                if (consumerThisRef.compareAndSet(false, true)) {
                                    consumer.accept(false);
                                }
                                if (onAdInfoStateListener != null) {
                                    onAdInfoStateListener.onAdClose();
                                }
                                // Closing the feed ad stops the whole loop for good, since
                                // stopAdInfo latches isStopInfoAd.
                                stopAdInfo();
                            }
                        });
                        Thread.sleep(AD_INFO_LOOP_TIME);
                    }

                    @Override
                    public void onStop() {


                    }
                });

            }

            @Override
            public void onError(ErrorInfo info) {
                // The config request failure is only logged; the loop never starts.
                LogUtils.i(TAG, "网络配置加载失败");
            }
        });
    }

    public interface OnRewardStateListener {
        void onStartReward();

        void onError(int code, String errorMessage);

        void onVideoComplete();

        void onSkippedVideo();

        void onClose();

        void onRewardVerify();

        void onRewardClick();
    }

    /**
     * Passed to startAdInfo and may be null there. onAdShow fires each time a feed ad shows;
     * onAdClose fires on close, just before the loop is stopped.
     */
    public interface OnAdInfoStateListener {

        void onAdClose();

        void onAdShow();
    }


}
