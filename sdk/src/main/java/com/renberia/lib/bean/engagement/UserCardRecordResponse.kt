/*
 * Holds one page of Card results, its paging counters and three Long totals as immutable values.
 */
package com.renberia.lib.bean.engagement

import com.renberia.lib.bean.card.Card

data class UserCardRecordResponse(
    val cards: List<Card>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int,
    val totalQuantities: Long,
    val totalCards: Long,
    val ownedCards: Long
)
