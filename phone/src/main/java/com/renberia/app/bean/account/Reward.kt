/*
 * Maps a source reward type and value to a target type and value, with daily counts.
 */
package com.renberia.app.bean.account

data class Reward(
    val source : String,
    val sourceId : String,
    val type : String,
    val dailyTimes : Int,
    val maxDailyTimes : Int,
    val sourceRewardTypeId : Int,
    val sourceValue : Int,
    val targetRewardTypeId : Int,
    val targetValue : Int
)
