/*
 * Reads the new-user guide settings, the label vocabulary and a user-centre configuration, and
 * posts the labels a user picks, all through QiWuService.getInstance().request. Every call takes a
 * non-null callback and declares String as the response type, leaving parsing to the caller. Each
 * returns request's result as a non-null String. Three paths go through concatRequestURL; the
 * user-centre config is read from AppConfig.configUrl.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.renberia.lib.AppConfig

/**
 * The constructor's qiWuService is only passed to BaseAPI. In reportedUserLabel, the label map
 * becomes the JSON body through BaseAPI's mapToJsonString, not through JsonConverter.
 */
class NewGuideAPI(qiWuService: QiWuService) : BaseAPI(qiWuService) {


    /**
     * 获取新用户引导配置
     * ‼️ API版本：v2
     */
    fun questNewGuideConfig(callback: APICallback<String>): String = QiWuService
        .getInstance()
        .request(
            "GET",
            concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/setting"),
            true, null, null, null, true, String::class.java, callback
        )

    /**
     * 新手引导用户标签输入
     * ‼️ API版本：v2
     */
    fun reportedUserLabel(
        params: HashMap<String, String>,
        callback: APICallback<String>
    ): String = QiWuService.getInstance().request(
        "POST",
        concatRequestURL("/api/v2/sdk/jiaoyou/newuser-guide/profile"),
        true, null, null, mapToJsonString(params),
        true, String::class.java, callback
    )

    /** 获取用户画像词库
     * ‼️ API版本：v2
     */
    fun questNewGuideWord(callback: APICallback<String>): String = QiWuService
        .getInstance()
        .request(
            "GET",
            concatRequestURL("/api/v2/sdk/jiaoyou/works/label-classify"),
            true, null, null, null, true, String::class.java, callback
        )

    /**
     * 获取个人中心配置id
     */
    fun questUserCenterNewGuideConfig(callback: APICallback<String>): String = QiWuService
        .getInstance()
        .request(
            "GET",
            "${AppConfig.configUrl}/res/config/api/user_image",
            true, null, null, null, true, String::class.java, callback
        )

}
