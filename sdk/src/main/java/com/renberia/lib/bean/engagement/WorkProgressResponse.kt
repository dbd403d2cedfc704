package com.renberia.lib.bean.engagement

/**
 * @description:当前默认进度的故事
 */
data class WorkProgressResponse(
    val workName: String,
    val curProcess: Int
)
