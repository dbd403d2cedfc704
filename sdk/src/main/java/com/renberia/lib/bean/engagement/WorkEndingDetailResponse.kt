/*
 * Two Long counters: how many endings are unlocked, and the total.
 */
package com.renberia.lib.bean.engagement

data class WorkEndingDetailResponse(
    val unlockEnding: Long,
    val totalEnding: Long
)
