/*
 * Shows a splash ad by trying each configured ad platform in turn until one loads. startSplash
 * fetches the splash strategy once on an IO thread, caches it in this singleton, and passes its
 * config list to playSplashAd starting at index 0. Each attempt creates an ADInfoBean record,
 * registers it with ADInfoManger, switches the shared ADManager to that config's platform and
 * starts loading. A load error moves on to the next config. Load success, show, click and close
 * events update the same record and are passed to the caller's listeners.
 */
package com.renberia.app.manager.ad

import android.view.ViewGroup
import com.dravavio.adcontroller.ADManager
import com.dravavio.tool.json.JsonConverter
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.bean.ADInfoBean
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.bean.ad.SplashAD
import com.renberia.lib.module.ad.IADManager
import com.renberia.lib.module.ad.IADSplashManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ADSplashManager : IADSplashManager {

    /**
     * Cached strategy, fetched only while null, so after one non-null result every later
     * startSplash call reuses it.
     */
    private var loadADSlashStrategy: SplashAD? = null

    val TAG = "ADSplashViewModel"

    /**
     * One ADManager shared by all attempts; changeAD re-targets it before each load.
     */
    private val adManger = ADManager()

    companion object {
        // Created eagerly, so every getInstance call returns this same object and its cached
        // strategy.
        private val instance = ADSplashManager()

        fun getInstance(): ADSplashManager {
            return instance
        }
    }

    override fun startSplash(
        container: ViewGroup,
        onADLoadListener: IADSplashManager.OnADLoadListener,
        onAdSplashStateListener: IADSplashManager.OnAdSplashStateListener
    ) {

        // The coroutine runs on Main, so the listener calls made directly here run on the main
        // thread; only the strategy fetch is moved to IO.
        GlobalScope.launch(Dispatchers.Main) {
            if (loadADSlashStrategy == null) {
                loadADSlashStrategy = withContext(Dispatchers.IO) {
                    ADStrategyManger.getInstance().loadADSlashStrategy()
                }
            }


            LogUtils.i(TAG, "获取所有配置：${JsonConverter.toJson(loadADSlashStrategy)}")
            // A missing strategy or an empty config list reports onLoadFail(-1, ...) and never
            // attempts an ad.
            if (loadADSlashStrategy == null || loadADSlashStrategy!!.configs.size == 0) {
                onADLoadListener.onLoadFail(-1, "配置获取错误")
                return@launch
            }
            val configs = loadADSlashStrategy!!.configs

            LogUtils.i(TAG, "获取配置：${JsonConverter.toJson(configs)}")

            playSplashAd(0, configs, container, onADLoadListener, onAdSplashStateListener)
        }
    }

    /**
     * Tries configs[index], and on a load error calls itself with index + 1. With three configs
     * whose first two fail, the attempts run 0, 1, 2. If the third also fails, index 3 equals the
     * size and onLoadFail fires exactly once.
     */
    private fun playSplashAd(
        index: Int,
        configs: List<ADConfig>,
        container: ViewGroup,
        onADLoadListener: IADSplashManager.OnADLoadListener,
        onAdStateListener: IADSplashManager.OnAdSplashStateListener
    ) {
        LogUtils.i(TAG, "播放开屏广告")
        if (index >= configs.size) {
            onADLoadListener.onLoadFail(-1, "所有渠道广告加载失败")
            LogUtils.i(TAG, "所有渠道广告加载失败")
            return
        }

        val config = configs[index]

        LogUtils.i(TAG, "播放开屏广告 ${config.adPlatformId}")

        val adRequestBean = ADRequestBean(config.adId, config.adAppId)

        val adInfoBean = createADInfo(config)

        // Registered before loading, so failed attempts are recorded too.
        ADInfoManger.getInstance().addADInfo(adInfoBean)

        // Must come before loadLaunchAD so the request goes to this config's platform.
        adManger.changeAD(config.adPlatformId)

        adManger.loadLaunchAD(container, adRequestBean, object : IADManager.OnADCallback {
            override fun onSuccess(adResult: ADResultBean?) {
                LogUtils.i(TAG, "开屏广告${config.adPlatformId}加载成功")
                onADLoadListener.onLoadSucceed()
                adInfoBean.isLoad = 1
                // ecpm is stored as text, or null when no result or ecpm arrives.
                adInfoBean.ecpm = adResult?.ecpm?.toString()
                adInfoBean.ad_desc = adResult?.desc
                ADInfoManger.getInstance().updateADInfo(adInfoBean)
            }

            override fun onError(errorInfo: String?, code: String?) {
                LogUtils.i(TAG, "开屏广告${config.adPlatformId}加载失败：$errorInfo code :$code")

                adInfoBean.code = code
                adInfoBean.error = errorInfo
                ADInfoManger.getInstance().updateADInfo(adInfoBean)

                // Only load errors fall through to the next platform.
                playSplashAd(index + 1, configs, container, onADLoadListener, onAdStateListener)
            }
        }, object : IADManager.OnLaunchADEventListener {
            override fun onAdShow() {
                onAdStateListener.onAdShow()
                adInfoBean.isRender = 1
                adInfoBean.isExposure = 1
                ADInfoManger.getInstance().updateADInfo(adInfoBean)
                LogUtils.i(TAG, "开屏广告${config.adPlatformId} 显示成功")
            }

            override fun onAdClicked() {
                LogUtils.i(TAG, "开屏广告${config.adPlatformId} 被点击")
                adInfoBean.isClick = 1
                ADInfoManger.getInstance().updateADInfo(adInfoBean)
            }

            override fun onAdDismiss() {
                LogUtils.i(TAG, "开屏广告${config.adPlatformId} onAdDismiss")
                onAdStateListener.onAdClose()
            }

            // A show failure is reported to the caller as a close; no other platform is tried.
            override fun onAdShowFail(errorInfo: String?, code: String?) {
                onAdStateListener.onAdClose()
                LogUtils.i(TAG, "开屏广告${config.adPlatformId} 显示失败 code:$code error: $errorInfo ")

            }

            override fun onAdSkip() {
                onAdStateListener.onAdClose()
                LogUtils.i(TAG, "开屏广告${config.adPlatformId} onAdSkip")
            }
        })
    }


    /**
     * Builds a new record per attempt with a random UUID, the creation time in milliseconds, and
     * the config's platform, app and ad ids. The local app id comes from adManger for that
     * platform.
     */
    private fun createADInfo(adConfig: ADConfig): ADInfoBean {
        val adInfoBean = ADInfoBean()
        adInfoBean.uuid = UUID.randomUUID().toString()
        adInfoBean.adType = "Splash"
        adInfoBean.createTime = System.currentTimeMillis()
        adInfoBean.isContains = 1
        adInfoBean.adPlatform = adConfig.adPlatformId
        adInfoBean.adAPPId = adConfig.adAppId
        adInfoBean.localAdAppId = adManger.getLocalAppId(adConfig.adPlatformId)
        adInfoBean.thirdAdID = adConfig.adId
        return adInfoBean
    }

}
