package com.renberia.app.api

import com.dravavio.qiwuservice.QiWuService

/**
 * 拼接请求地址: the main host's prefix followed by this path, as BaseAPI.concatRequestURL does.
 */
fun String.concatRequestURL(): String {
    return QiWuService.getInstance().getPrefix(QiWuService.MAIN_HOST) + this
}

/**
 * This map as the JSON text of a request body.
 */
fun Map<*, *>.mapToJsonString(): String {
    return QiWuService.getInstance().mapToJsonString(this)
}
