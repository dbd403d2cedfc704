package com.renberia.lib.bean.engagement

/**
 *
 * Description: 待领取数量
 *
 */
data class TaskReceiveCount(
    val task: Int, // 任务领取数量
    val achieve: Int,// 成就领取数量
)
