/*
 * Holds one page of CardRecord entries plus its page number, size and totals.
 */
package com.renberia.lib.bean.engagement

data class CardTakeRecordsResponse(
    val records: List<CardRecord>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
