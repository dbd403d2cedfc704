package com.renberia.lib.bean.engagement

/**
 * One page of Record items, with a Help object, paging counters and an overall unlocked-ending
 * count.
 */
data class WorkEndingRecordsResponse(
    val allUnlockEnding: Long,
    val records: List<Record>,
    val help: Help,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
