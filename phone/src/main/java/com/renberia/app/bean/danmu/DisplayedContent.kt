package com.renberia.app.bean.danmu

/**
 * 已显示的内容（弹幕及其附加信息）
 */
data class DisplayedContent(
    val danmu: NovelDanmu,
    val extra: Extra
)
