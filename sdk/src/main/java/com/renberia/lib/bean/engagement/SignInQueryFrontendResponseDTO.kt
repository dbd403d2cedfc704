/*
 * Immutable response value gathering two OneDayReward candidate lists, three Int counts, a
 * today-signed flag, signed-day records, Long start and end times and a SignInUserType.
 */
package com.renberia.lib.bean.engagement

data class SignInQueryFrontendResponseDTO(
    val title: String,
    val accumulatedRewardCandidates: List<OneDayReward>,
    val indexedRewardCandidates: List<OneDayReward>,
    val activityInfo: String,
    val activityEndHintInfo: String,
    val indexedCount: Int,
    val accumulatedCount: Int,
    val continuedCount: Int,
    val todayHasSigned: Boolean,
    val records: List<SignedInDayRecordDTO>,
    val startTime: Long,
    val endTime: Long,
    val userType: SignInUserType
)
