/*
 * Immutable value; audioUrl and videoUrl may be null, while the three Int amounts are never null.
 */
package com.renberia.lib.bean.engagement

data class RewardInfo(
    val audioUrl: String?,
    val videoUrl: String?,
    val exp: Int,
    val vip: Int,
    val crystal: Int
)
