package com.renberia.lib.bean.engagement

/**
 * 奖励内容
 */
data class OneSlotRewardDTO(
    val vipDuration: Long,  // 奖励vip时长
    val exp: Long,          // 奖励等级经验
    val crystal: Long       // 奖励水晶
)
