package com.renberia.lib.bean.engagement

/**
 * 活动规则弹窗
 */
data class Help(
    val title: String,                  // 标题
    val contents: List<Content>,        // 具体内容
    val unlockTips: String,             // 解锁提示
    val powerValueEveryTime: Long       // 助力值
)
