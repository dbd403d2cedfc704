/*
 * Immutable task snapshot: an id, name and requirement text, then unchecked Int fields such as
 * target, progress, status, times counters and jump.
 */
package com.renberia.lib.bean.engagement

data class TaskInfo(
    val taskId: Int,
    val name: String,
    val requirement: String,
    val target: Int,
    val progress: Int,
    val status: Int,
    val exp: Int,
    val vip: Int,
    val finishTimes: Int,
    val receiveTimes: Int,
    val rewardTimes: Int,
    val crystal: Int,
    val jump: Int
)
