package com.renberia.lib.bean.engagement

/**
 * 等级信息模型
 */
data class ExperienceLevel(
    val score: Int,                 // 等级进度分子
    val level: String,              // 等级
    val icon: String,               // 等级图标
    val nickname: String,           // 等级称号
    val nextLevel: String,          // 下一等级
    val upgradeProgress: Double     // 等级进度 百分比
)
