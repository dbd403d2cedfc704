/*
 * Describes one box level by numeric id, name and reward rule text.
 */
package com.renberia.lib.bean.engagement

data class BoxLevel(
    val boxLevelId: Int,
    val boxLevelName: String,
    val boxRewardRule: String
)
