package com.renberia.lib.bean.engagement

/**
 * 签到任务实体
 */
data class OneDayReward(
    val count: Int,                  // 天数
    val allSlotReward: AllSlotReward // 奖励内容
)
