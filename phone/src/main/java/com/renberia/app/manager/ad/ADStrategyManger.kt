/*
 * Fetches chat and splash ad configs through ADAPI and turns each callback-based query into a
 * suspend call. The call resumes with the ad, or with null on error, on missing configs or on a
 * 12-second timeout posted on Global.backgroundHandler. Before an ad is returned, its configs pass
 * through sortInfoConfig. That method groups them by priority, highest first, orders each group by
 * selectProbability and drops configs whose probability is 0. Play records, ad settings and the
 * one-shot info-stream config are forwarded to an ADNoRepeatStrategy, which is initialised with
 * Global.context when the singleton is built.
 */
package com.renberia.app.manager.ad

import com.dravavio.adapi.ADAPI
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.Global
import com.renberia.lib.bean.ADInfoBean
import com.renberia.lib.bean.ADSettingBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.bean.ad.ChatAD
import com.renberia.lib.bean.ad.SplashAD
import com.renberia.lib.module.ad.IADStrategyManger
import java.util.ArrayList
import java.util.Random
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Singleton holder for ad ordering and the no-repeat record; the no-repeat strategy is set up with
 * the app context in init.
 */
class ADStrategyManger : IADStrategyManger {
    private val TAG = "ADStrategyManger"

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's default lazy is synchronized, so
         * concurrent first calls share one instance.
         */
        private val lazyInstance by lazy { ADStrategyManger() }

        fun getInstance(): ADStrategyManger {
            return lazyInstance
        }
    }

    private val adNoRepeatStrategy: ADNoRepeatStrategy by lazy { ADNoRepeatStrategy() }

    init {
        // Runs during construction, so the no-repeat strategy is initialised before any interface
        // method can reach it.
        adNoRepeatStrategy.init(Global.context)

    }

    override fun setADSetting(adSettingBean: ADSettingBean) {
        adNoRepeatStrategy.setAdSetting(adSettingBean)
    }

    /**
     * Returns the chat ad with its configs re-sorted, or null on error, missing configs or no
     * answer within 12 seconds.
     */
    override suspend fun loadADPriorityStrategy(workName: String, layout: Int): ChatAD? {
        return suspendCoroutine {
            // A continuation may be resumed only once, so the timeout and the callbacks share this
            // flag; whichever runs first cancels or blocks the other.
            val isLoading = AtomicBoolean(true)
            // The same Runnable object is passed to postDelayed and removeCallbacks;
            // removeCallbacks matches by identity, so a new instance would not cancel the timeout.
            var runnable = Runnable {
                if (isLoading.compareAndSet(true, false)) {
                    it.resume(null)
                }
            }
            // If the query answers before the timeout is posted below, removeCallbacks finds
            // nothing, but the flag is already false, so the timeout that runs 12 seconds later
            // returns without resuming.
            QiWuService.getInstance().getRequestAPI(ADAPI::class.java)
                .queryChatAD(workName, object : APICallback<ChatAD> {
                    override fun onSuccess(chatAD: ChatAD?) {
                        if (!isLoading.compareAndSet(true, false)) {
                            return
                        }
                        Global.backgroundHandler.removeCallbacks(runnable)
                        // Null when the response, its infoStream or the config list is null; each
                        // of these cases resumes with null.
                        val adConfigs = chatAD?.infoStream?.configs
                        LogUtils.i(
                            TAG,
                            "原本广告配置：${JsonConverter.toJson(adConfigs)}"
                        )
                        if (adConfigs != null) {
                            val list = sortInfoConfig(adConfigs)
                            // Configs with selectProbability 0 are absent from the sorted list.
                            chatAD!!.infoStream.configs = list
                            it.resume(chatAD)
                            LogUtils.i(
                                TAG,
                                "排序后广告配置：${JsonConverter.toJson(list)}"
                            )
                        } else {
                            it.resume(null)
                        }

                    }

                    override fun onError(error: ErrorInfo?) {
                        if (!isLoading.compareAndSet(true, false)) {
                            return
                        }
                        Global.backgroundHandler.removeCallbacks(runnable)
                        LogUtils.i(TAG, "loadADPriorityStrategy error:${error.toString()}")
                        it.resume(null)
                    }

                })
            // 12 * 1000 milliseconds, that is 12 seconds after the query was issued.
            Global.backgroundHandler.postDelayed(runnable, 12 * 1000)
        }
    }

    /**
     * Same timeout and single-resume scheme as loadADPriorityStrategy, but the configs sit
     * directly on SplashAD and no work name is sent.
     */
    override suspend fun loadADSlashStrategy(): SplashAD? {
        return suspendCoroutine {
            val isLoading = AtomicBoolean(true)
            var runnable = Runnable {
                if (isLoading.compareAndSet(true, false)) {
                    it.resume(null)
                }
            }
            QiWuService.getInstance().getRequestAPI(ADAPI::class.java)
                .querySplashAD(object : APICallback<SplashAD> {
                    override fun onSuccess(splashAD: SplashAD?) {
                        if (!isLoading.compareAndSet(true, false)) {
                            return
                        }
                        Global.backgroundHandler.removeCallbacks(runnable)
                        val adConfigs = splashAD?.configs
                        LogUtils.i(
                            TAG,
                            "原本广告配置：${JsonConverter.toJson(adConfigs)}"
                        )
                        if (adConfigs != null) {
                            val list = sortInfoConfig(adConfigs)
                            // splashAD is non-null here because adConfigs was read from it; the
                            // sorted list replaces the original one.
                            splashAD!!.configs = list
                            it.resume(splashAD)
                            LogUtils.i(
                                TAG,
                                "排序后广告配置：${JsonConverter.toJson(list)}"
                            )
                        } else {
                            it.resume(null)
                        }

                    }

                    override fun onError(error: ErrorInfo?) {
                        if (!isLoading.compareAndSet(true, false)) {
                            return
                        }
                        Global.backgroundHandler.removeCallbacks(runnable)
                        LogUtils.i(TAG, "loadADPriorityStrategy error:${error.toString()}")
                        it.resume(null)
                    }

                })
            Global.backgroundHandler.postDelayed(runnable, 12 * 1000)
        }
    }

    /**
     * Hands out the stored info-stream config once; a second call returns null until a new one is
     * stored.
     */
    override fun loadADUnReDoStrategy(): ADConfig? {
        val bean = adNoRepeatStrategy.getInfoStreamConfig()
        adNoRepeatStrategy.setInfoStreamConfig(null)
        return bean
    }

    override fun addADPlayRecord(adInfoBean: ADInfoBean, adConfig: ADConfig, adConfigs: List<ADConfig>) {
        // Passes the played ad's title together with the chosen config's platform id, priority and
        // ad id, plus the full config list, to the no-repeat strategy.
        adNoRepeatStrategy.disRepetition(adInfoBean, adInfoBean.ad_title ,adConfig.adPlatformId ,adConfig.priority,adConfig.adId, adConfigs)
    }

    /**
     * 按照广告配置里的权重来进行排序
     *
     * @param adConfigs 广告配置
     * @return 排序后的广告配置
     */
    private fun sortInfoConfig(adConfigs: List<ADConfig>): List<ADConfig> {
        // Used only inside a single priority bucket, so it decides the order among configs that
        // share a priority.
        val comparator = Comparator<ADConfig> { o1, o2 ->
            val probabilitySum = o1.selectProbability + o2.selectProbability
            val order: Int
            // Random.nextInt throws on a bound of 0 or less, hence this guard.
            order = if (probabilitySum <= 0) {
                0
            } else {
                val draw = Random().nextInt(probabilitySum)
                // draw cancels out, so the result is o2.selectProbability - o1.selectProbability:
                // for 30 against 70 it is 40, placing the 70 config first.
                val distance1 = draw - o1.selectProbability
                val distance2 = draw - o2.selectProbability
                distance1 - distance2
            }
            // On a tie the order is random. A TreeSet treats a 0 result as a duplicate and keeps
            // only one of the two.
            if (order == 0) {
                Random().nextInt()
            } else
                order
        }
        // Keys are priorities kept in ascending order; each value holds the configs of that
        // priority.
        val treeMap: TreeMap<Int, TreeSet<ADConfig>> = TreeMap<Int, TreeSet<ADConfig>>()

        adConfigs.let {
            for (entity in it) {
                // Only exactly 0 is skipped; any other value, including a negative one, is kept.
                if (entity.selectProbability == 0) {
                    continue
                }
                if (!treeMap.containsKey(entity.priority)) {
                    treeMap.put(entity.priority, TreeSet(comparator))
                }
                treeMap.get(entity.priority)!!.add(entity)
            }
        }
        // Each bucket is appended whole, so a lower-priority config never comes before a higher
        // one, whatever its probability.
        val res = ArrayList<ADConfig>()
        // descendingMap walks from the highest priority down. Example: A(priority 2, probability
        // 30), B(2, 70), C(1, 50) and D(1, 0) give B, A, C, with D left out.
        treeMap.descendingMap().values.forEach {
            res.addAll(it)
        }
        return res
    }


}
