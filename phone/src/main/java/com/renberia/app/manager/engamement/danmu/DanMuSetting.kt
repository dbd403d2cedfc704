/*
 * Holds danmaku settings: a flow-control time interval, defaulting to 5000, and a blocked flag,
 * defaulting to false.
 */
package com.renberia.app.manager.engamement.danmu

/**
 * 弹幕设置类
 */
class DanMuSetting() {

    /**
     * 流量控制时间间隔
     */
    var timeInterval: Int = 5000

    /**
     * 是否屏蔽
     */
    var isBlocked: Boolean = false

    fun updateSetting(isBlocked: Boolean, timeInterval: Int) {

    }
}
