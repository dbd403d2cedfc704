/*
 * Runs a rotating info-stream ad inside a given container. startAdInfo loads a prioritised config
 * list on a coroutine, then builds a Runnable that tries configs from index 0 until one platform
 * loads, and posts it on the global background handler every infoLoopTime. adPlayState,
 * pausedSinceStart and playADInfoTask are shared by the coroutine, the handler thread and the
 * lifecycle calls, and several of the writes to them happen under a lock on this instance. Pause,
 * resume and destroy change the state and remove posted callbacks. Closing an ad stops the loop
 * and schedules reStartAdTask, which asks the AdStateListener to start again.
 */
package com.renberia.app.manager.ad.viewmodel

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.dravavio.adcontroller.ADManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.renberia.app.manager.ad.ADInfoManger
import com.renberia.app.manager.ad.ADStrategyManger
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.utils.SPQueryFirstUtil
import com.renberia.lib.Global
import com.renberia.lib.bean.ADInfoBean
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.module.ad.IADInfoViewModel
import com.renberia.lib.module.ad.IADInfoViewModel.ADPlayState
import com.renberia.lib.module.ad.IADInfoViewModel.OnADLoadListener
import com.renberia.lib.module.ad.IADInfoViewModel.OnAdInfoStateListener
import com.renberia.lib.module.ad.IADManager.OnADCallback
import com.renberia.lib.module.ad.IADManager.OnInfoADEventListener

import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each load attempt is recorded as an ADInfoBean through ADInfoManger, and key events are reported
 * through UpdateManager.updateAction.
 */
class ADInfoStreamViewModel : ViewModel(), IADInfoViewModel {
    private val TAG: String = "ADInfoViewModel"
    /**
     * Gets pause, resume, close and restart notices, and is set to null by destroyAdInf.
     */
    var adStateListener: AdStateListener? = null
    /**
     * Set to PLAY only when the loop is posted; playADInfoStrategy does nothing unless the state
     * is PLAY.
     */
    var adPlayState = ADPlayState.UNKNOWN
    /**
     * True from an ad close until reStartAdTask runs; while it is true, resumeAdInfo reschedules
     * the restart instead of resuming the loop.
     */
    var isReStartIng: Boolean = false
    /**
     * 默认40秒轮播
     */
    var infoLoopTime = 40000L
    /**
     * A non-null task marks a started loop, so startAdInfo returns early while it is set.
     */
    private var playADInfoTask: Runnable? = null
    // Set by a pause and cleared by a resume or a new start, so a load that finishes in between
    // leaves the loop paused until the next resume.
    private var pausedSinceStart = false
    /**
     * One manager instance that changeAD switches between platforms for each attempt.
     */
    val adManager: ADManager = ADManager()

    override fun startAdInfo(
        workName: String,
        container: ViewGroup,
        onADLoadListener: OnADLoadListener,
        onAdInfoStateListener: OnAdInfoStateListener
    ) {
        LogUtils.i(TAG, "startAdInfo adPlayState：${isStartADInfo()}  playADInfoTask:${playADInfoTask}")
        if (adPlayState == ADPlayState.PLAY || playADInfoTask != null) {
            return
        }
        // Cleared here so the coroutine can tell whether a pause came in while the configs were
        // loading.
        pausedSinceStart = false
        GlobalScope.launch {
            try {
                val chatAD = ADStrategyManger.getInstance()
                    .loadADPriorityStrategy(workName,AppConfigManager.getInstance().getADLayout())
                LogUtils.i(TAG, "chatAD:$chatAD")
                // A missing or empty config list reports code -1, and no task is ever created.
                if (chatAD == null || chatAD.infoStream.configs.size == 0) {
                    onADLoadListener.onLoadFail(-1, "配置获取错误")
                    return@launch
                }
                val configs = chatAD.infoStream.configs
                LogUtils.i(TAG, "startAdInfo configs:$configs")
                // The lock keeps the state check and the task setup from interleaving with pause,
                // resume or destroy.
                synchronized(this@ADInfoStreamViewModel) {
                    // A destroy during the load leaves the loop stopped; a pause keeps the task
                    // for the next resume.
                    if (pausedSinceStart && adPlayState == ADPlayState.STOP) {
                        return@launch
                    }
                    // Each round restarts at configs[0] and re-posts itself, so the loop keeps going
                    // every infoLoopTime until a pause, close or destroy.
                    playADInfoTask = Runnable {
                        LogUtils.i(TAG, "do playADInfoTask")
                        playADInfoStrategy(0, configs, container, onADLoadListener, onAdInfoStateListener)
                        // The state is checked again after the round, so a pause during the round
                        // stops the re-post.
                        synchronized(this@ADInfoStreamViewModel) {
                            if (adPlayState == ADPlayState.PLAY) {
                                startLoopADInfo(infoLoopTime)
                            }
                        }
                    }
                    //判断广告间隔时间
                    if (chatAD.infoStream.showTimeInterval.toLong() > 10000) {
                        infoLoopTime = chatAD.infoStream.showTimeInterval.toLong()
                    }
                    // If a pause came in during the load, the task is kept but not posted, and the
                    // next resume posts it after infoLoopTime.
                    if (!pausedSinceStart) {
                        adPlayState = ADPlayState.PLAY
                        // A delay of 0 runs the first round as soon as the handler reaches it.
                        startLoopADInfo(0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onADLoadListener.onLoadFail(-1, e.message.toString())
            }
        }
    }

    override fun resumeAdInfo() {
        LogUtils.i(TAG, "resumeAdInfo")
        // After a close, a resume drops the loop task and posts reStartAdTask again with the full
        // delay, so each resume restarts the countdown from zero.
        if (isReStartIng) {
            if(playADInfoTask != null) {
                Global.getBackgroundHandler().removeCallbacks(playADInfoTask!!)
            }
            playADInfoTask = null
            LogUtils.i(TAG, "reStartAdTask infoLoopTime：${infoLoopTime}")
            Global.getBackgroundHandler().postDelayed(reStartAdTask, infoLoopTime)
        } else if (adPlayState == ADPlayState.PAUSE) {
            synchronized(this) {
                pausedSinceStart = false
                adPlayState = ADPlayState.PLAY
                // The next round comes after a full interval, not at once.
                startLoopADInfo(infoLoopTime)
            }
            adStateListener?.onAdResume()
        }
    }

    override fun isStartADInfo(): Boolean {
        return adPlayState == ADPlayState.PLAY
    }

    override fun pauseAdInfo() {
        LogUtils.i(TAG, "pauseAdInfo")
        synchronized(this) {
            adPlayState = ADPlayState.PAUSE
            // The flag is set together with the state so that a load still in progress sees the
            // pause.
            pausedSinceStart = true
        }
        stopLoopADInfo()
        // A pause also cancels a pending restart; isReStartIng stays true, so the next resume
        // posts the restart again.
        Global.getBackgroundHandler().removeCallbacks(reStartAdTask)
        adStateListener?.onAdPause()
    }

    override fun destroyAdInf() {
        LogUtils.i(TAG, "destroyAdInf")
        // pauseAdInfo runs first so the listener still gets onAdClose and onAdPause before it is
        // set to null.
        pauseAdInfo()
        adStateListener = null
        synchronized(this) {
            // STOP together with pausedSinceStart, which pauseAdInfo set, tells an in-flight load
            // to give up.
            adPlayState = ADPlayState.STOP
            playADInfoTask = null
        }
        adManager.adBehavior?.onDestroy(null)
        ADInfoManger.getInstance().reportedAdInfo()
    }

    /**
     * 开始轮播
     * @param loopTime 轮播时间间隔
     */
    private fun startLoopADInfo(loopTime: Long) {
        LogUtils.i(TAG, "startLoopADInfo loopTime：$loopTime playADInfoTask：$playADInfoTask")
        // Removing before posting leaves only one pending copy of the task; with no task, the
        // state falls back to STOP.
        if (playADInfoTask != null) {
            Global.getBackgroundHandler().removeCallbacks(playADInfoTask!!)
            Global.getBackgroundHandler().postDelayed(playADInfoTask!!, loopTime)
        } else {
            adPlayState = ADPlayState.STOP
        }
    }

    /**
     * Clears the restart flag before the listener starts the ads again.
     */
    private val reStartAdTask = Runnable {
        isReStartIng = false
        adStateListener?.reStartAd()
    }

    /**
     * 播放信息流广告策略
     */
    private fun playADInfoStrategy(
        index: Int, configs: List<ADConfig>, container: ViewGroup,
        onLoadListener: OnADLoadListener, onStateListener: OnAdInfoStateListener
    ) {
        // This check stops the chain of fallbacks once the loop is paused or stopped.
        if (adPlayState != ADPlayState.PLAY) {
            LogUtils.i(TAG, "广告已暂停加载---isStartADInfo:${isStartADInfo()}")
            return
        }
        LogUtils.i(TAG, "playADInfoStrategy")
        // The chain ends when the index passes the last config; with 3 configs the call with index
        // 3 reports -2 and pauses the loop.
        if (index >= configs.size) {
            onLoadListener.onLoadFail(-2, "广告配置全部加载失败")
            pauseAdInfo()
            //添加关键指标 上报：Query_Feeds_Ad_Failed
            if (!SPQueryFirstUtil.queryIsFirst("Query_Feeds_Ad_Failed")) {
                SPUtils.getInstance().put("Query_Feeds_Ad_Failed",true)
                UpdateManager.updateAction("Query_Feeds_Ad_Failed")
            }
            return
        }
        // If the strategy returns a config, it is tried instead of configs[index], while the index
        // still counts the attempts.
        var adConfig = ADStrategyManger.getInstance().loadADUnReDoStrategy()
        if (adConfig != null) {
            LogUtils.i(TAG, "使用广告策略的广告：${adConfig.adPlatformId}")
        } else {
            adConfig = configs[index]
        }
        // When changeAD returns false, the next config is tried before this attempt's bean is
        // recorded with its error.
        val result = adManager.changeAD(adConfig.adPlatformId)
        val adInfoBean = createADInfo(adConfig)
        if (!result) {
            this.playADInfoStrategy(index + 1, configs, container, onLoadListener, onStateListener)
            adInfoBean.error = "当前本地无广告渠道" + adConfig.adPlatformId
            ADInfoManger.getInstance().addADInfo(adInfoBean)
            LogUtils.i(TAG, "当前本地无广告渠道" + adConfig.adPlatformId)
            return
        }
        ADInfoManger.getInstance().addADInfo(adInfoBean)
        val adRequestBean = ADRequestBean(adConfig.adId, adConfig.adAppId)
        // The request height comes from the app config's maximum for this context.
        adRequestBean.height = AppConfigManager.getInstance().getAdInfoMaxHeight(container.context)
        adManager.requestInfoAD(
            container,
            adRequestBean,
            object : OnADCallback {
                override fun onSuccess(adResult: ADResultBean?) {
                    onLoadListener.onLoadSucceed()
                    // Binding is posted to the container so it runs on the view's thread.
                    container.post {
                        adManager.bindADObjToView(adResult, container)
                    }
                    adInfoBean.isLoad = 1
                    adInfoBean.ad_title = adResult?.getTitle()
                    adInfoBean.ad_desc = adResult?.getDesc()
                    adInfoBean.ad_video_duration = adResult?.getAd_video_duration()
                    adInfoBean.ad_content_type = adResult?.getAd_content_type()
                    adInfoBean.ecpm = adResult?.ecpm
                    LogUtils.i(TAG, "加载广告成功 ${adConfig.adPlatformId}")
                    //加载成功，记录平台的权重播放次数
                    ADStrategyManger.getInstance().addADPlayRecord(adInfoBean,adConfig, configs)
                    ADInfoManger.getInstance().updateADInfo(adInfoBean)
                    //添加关键指标 上报：Initial_Enter_Feeds_Ad 是否首次拉取广告
                    if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Feeds_Ad")) {
                        SPUtils.getInstance().put("Initial_Enter_Feeds_Ad",true)
                        UpdateManager.updateAction("Initial_Enter_Feeds_Ad")
                    }
                    UpdateManager.updateAction("Query_Feeds_Ad_Succeed")
                }

                override fun onError(errorInfo: String?, code: String?) {
                    LogUtils.i(
                        TAG, "加载" + adConfig.adPlatformId + " appId:" +
                                adConfig.adAppId + " 广告失败 广告位:" + adConfig.adId +
                                ":" + code + "+ " + errorInfo
                    )
                    //加载失败
                    adInfoBean.isLoad = 0
                    adInfoBean.code = code
                    adInfoBean.error = errorInfo
                    ADInfoManger.getInstance().updateADInfo(adInfoBean)
                    // On a load error the next config is tried, so the fallback depth is bounded
                    // by configs.size.
                    playADInfoStrategy(index + 1, configs, container, onLoadListener, onStateListener)
                }
            },
            object : OnInfoADEventListener {
                override fun onAdShow() {
                    LogUtils.i(TAG,"onAdShow ${adConfig.adPlatformId}")
                    onStateListener.onAdShow()
                    // A shown ad counts as both exposed and rendered.
                    adInfoBean.isExposure = 1
                    adInfoBean.isRender = 1
                    ADInfoManger.getInstance().updateADInfo(adInfoBean)
                    //添加关键指标 上报：Show_Feeds_Ad_Succeed
                    UpdateManager.updateAction("Show_Feeds_Ad_Succeed")
                }

                override fun onAdClick() {
                    adInfoBean.isClick = 1
                    ADInfoManger.getInstance().updateADInfo(adInfoBean)
                    LogUtils.i(TAG, "onAdClick")
                }

                override fun onAdShowFail(errorInfo: String?, code: String?) {
                    LogUtils.i(TAG, "onAdShowFail")
                    //展示失败
                    adInfoBean.isRender = 0
                    adInfoBean.code = code
                    adInfoBean.error = errorInfo
                    ADInfoManger.getInstance().updateADInfo(adInfoBean)
                    //添加关键指标 上报：Show_Feeds_Ad_Failed
                    UpdateManager.updateAction("Show_Feeds_Ad_Failed")
                }

                override fun onAdClose() {
                    LogUtils.i(TAG, "onAdClose")
                    onStateListener.onAdClose()
                    // A close stops the loop, clears the task so startAdInfo may run again, and
                    // schedules a restart after infoLoopTime.
                    stopLoopADInfo()
                    adPlayState = ADPlayState.STOP
                    playADInfoTask = null
                    isReStartIng = true
                    Global.getBackgroundHandler().postDelayed(reStartAdTask, infoLoopTime)
                }
            })
    }

    //生成广告配置信息
    private fun createADInfo(config: ADConfig?): ADInfoBean {
        val adInfoBean = ADInfoBean()
        adInfoBean.uuid = UUID.randomUUID().toString()
        adInfoBean.adType = "InfoStream"
        adInfoBean.createTime = System.currentTimeMillis()
        adInfoBean.isContains = 1
        // Callers in this class always pass a non-null config; a null one would throw here.
        adInfoBean.adPlatform = config!!.adPlatformId
        adInfoBean.adAPPId = config.adAppId
        adInfoBean.localAdAppId = adManager.getLocalAppId(config.adPlatformId)
        adInfoBean.thirdAdID = config.adId
        return adInfoBean
    }

    /**
     * 停止轮播广告
     */
    private fun stopLoopADInfo() {
        // The listener's onAdClose is called on every stop, including a pause, whether or not a
        // task exists.
        adStateListener?.onAdClose()
        if (playADInfoTask != null) {
            Global.getBackgroundHandler().removeCallbacks(playADInfoTask!!)
        }
    }

    /**
     * Lets the host react to the loop's lifecycle; reStartAd is called when a restart after a
     * close is due.
     */
    interface AdStateListener {
        /**
         * 重启广告
         */
        fun reStartAd()

        /**
         * 关闭广告
         */
        fun onAdClose()

        /**
         * 广告暂停
         */
        fun onAdPause()

        /**
         * 广告信息流继续播放
         */
        fun onAdResume()
    }
}
