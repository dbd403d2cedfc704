/*
 * Immutable record of taken reward slot types, two counts and nullable, untyped debug data.
 */
package com.renberia.lib.bean.engagement

data class SignedInDayRecordDTO(
    val takenRewardSlotTypes: List<SlotType>,
    val indexedCount: Int,
    val accumulatedCount: Int,
    val debugInfo: Any?
)
