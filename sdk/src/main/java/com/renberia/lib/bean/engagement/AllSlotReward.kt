/*
 * Pairs a normal and an svip slot reward in one value.
 */
package com.renberia.lib.bean.engagement

data class AllSlotReward(
    val normalSlotReward: OneSlotRewardDTO,
    val svipSlotReward: OneSlotRewardDTO
)
