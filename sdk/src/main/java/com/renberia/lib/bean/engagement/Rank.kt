/*
 * Immutable value pairing an Int score and rank with a nickname and icon string.
 */
package com.renberia.lib.bean.engagement

data class Rank(
    val score: Int,
    val rank: Int,
    val nickName: String,
    val icon: String
)
