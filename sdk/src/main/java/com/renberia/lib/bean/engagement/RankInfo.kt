/*
 * Holds a Rank for self alongside a list of other Rank entries.
 */
package com.renberia.lib.bean.engagement

data class RankInfo(
    val self: Rank,
    val ranks: List<Rank>
)
