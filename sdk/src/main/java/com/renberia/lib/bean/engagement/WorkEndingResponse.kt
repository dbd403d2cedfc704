package com.renberia.lib.bean.engagement

/**
 * Int ending totals, plus a tips string, a new-record flag and a picture URL.
 */
data class WorkEndingResponse(
    val totalEnding: Int,
    val unlockEnding: Int,
    val tips: String,
    val newRecord: Boolean,
    val picUrl: String
)
