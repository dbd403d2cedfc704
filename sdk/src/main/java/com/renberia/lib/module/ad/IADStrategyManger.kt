package com.renberia.lib.module.ad

import com.renberia.lib.bean.ADInfoBean
import com.renberia.lib.bean.ADSettingBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.bean.ad.ChatAD
import com.renberia.lib.bean.ad.SplashAD

/**
 * 说明:广告播放策略
 */
interface IADStrategyManger {

    /**
     * 添加广告奖励进度
     * @param adInfoBean 广告奖励进度
     * @param adConfig 当前播放广告
     * @param adConfigs 广告聊天列表
     */
    fun addADPlayRecord(adInfoBean: ADInfoBean, adConfig: ADConfig, adConfigs: List<ADConfig>)

    /**
     * 广告播放策略:不可复游计划(按照期数顺序，任何时候都允许拨打ADConfig的广告)
     */
    fun loadADUnReDoStrategy(): ADConfig?

    /**
     * 广告播放策略:优先级计划【自定义聊天】(优先高金额，先从剧情结尾(从后面)，尝试找到已解锁奖励的但未播放的广告。若找不到，尝试找之前的广告)
     * @param workName String 章节ID
     * @param layout Int 自定义表情布局
     */
    suspend fun loadADPriorityStrategy(workName: String, layout: Int): ChatAD?

    /**
     * 广告播放策略:开屏广告
     */
    suspend fun loadADSlashStrategy(): SplashAD?

    /**
     * 缓存广告规则
     * @param adSettingBean ADSettingBean
     */
    fun setADSetting(adSettingBean: ADSettingBean)
}
