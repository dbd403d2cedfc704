package com.renberia.app.bean.danmu

/**
 * 用户弹幕配置文件视图对象
 */
data class DanMuUserProfileView(
    val bannedTexts: List<String>,
    val bannedUserIds: List<String>
)
