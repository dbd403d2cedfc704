/*
 * Immutable response value; nextAccumulatedReward and nextAccumulatedDistance are nullable, so
 * readers must handle null.
 */
package com.renberia.lib.bean.engagement

data class SignInTakeRewardFrontendResponseDTO(
    val vipDuration: Long,
    val crystal: Long,
    val lastDay: Boolean,
    val nextAccumulatedReward: Map<SlotType, OneSlotRewardDTO>?,
    val nextAccumulatedDistance: Int?
)
