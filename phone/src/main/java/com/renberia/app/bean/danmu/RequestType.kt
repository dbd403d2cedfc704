/*
 * Lists the like actions; each constant's type string equals its name.
 */
package com.renberia.app.bean.danmu

/**
 * 请求类型
 */
enum class RequestType(val type: String) {
    ADD_LIKE("ADD_LIKE"),   // 添加点赞
    DELETE_LIKE("DELETE_LIKE")  // 删除点赞
}
