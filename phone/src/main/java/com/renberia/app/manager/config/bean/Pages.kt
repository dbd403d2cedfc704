/*
 * Describes one page entry as a non-null image address plus an integer that selects its jump
 * function.
 */
package com.renberia.app.manager.config.bean

data class Pages(
        val imgUrl: String, // 图片地址
        val imgFunction: Int // 跳转功能
)
