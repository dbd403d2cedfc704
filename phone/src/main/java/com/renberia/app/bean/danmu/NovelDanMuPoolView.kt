package com.renberia.app.bean.danmu

/**
 * 小说弹幕池视图对象
 */
data class NovelDanMuPoolView(
    val workName: String,
    val userId: String,
    val displayedContent: List<DisplayedContent>,
    val userProfile: DanMuUserProfileView
)
