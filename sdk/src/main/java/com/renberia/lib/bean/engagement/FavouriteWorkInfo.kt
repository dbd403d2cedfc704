package com.renberia.lib.bean.engagement

/**
 * 关注的作品信息
 */
data class FavouriteWorkInfo(
    val workName: String,           // 作品名
    val authorName: String,         // 作者
    val aipioneerUsername: String,  // 创作者
    val image: String,              // 封面
    val intro: String,              // 介绍
    val labels: List<String>,       // 标签
    val gmtModified: Long,          // 最新更新时间
    val workEndingFinished: Boolean // 完结标志
)
