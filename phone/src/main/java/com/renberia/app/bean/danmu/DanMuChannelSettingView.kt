/*
 * Holds a channel's danmu text whitelist.
 */
package com.renberia.app.bean.danmu

/**
 * 弹幕频道设置视图对象
 */
data class DanMuChannelSettingView(
    val danmuTextWhitelist: List<String>,
) {
    /**
     * Custom toString labels the field danMuTextWhitelist.
     */
    override fun toString(): String = "DanMuChannelSettingView(danMuTextWhitelist=$danmuTextWhitelist)"
}
