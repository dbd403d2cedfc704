/*
 * Sends the danmu requests of a work under /api/v2/sdk/novel/danmu through the QiWuService
 * singleton. Each method prefixes its path with concatRequestURL and passes either a query map as
 * the fifth argument or a body map as the sixth. It names the class the reply is parsed into and
 * returns the String that request gives back.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.DanMuUserProfileView
import com.renberia.app.bean.danmu.NovelDanMuPoolView
import com.renberia.app.bean.danmu.NovelDanmu
import com.renberia.app.bean.danmu.RequestType

/**
 * 弹幕: the danmu pool of a work, sending, liking and reporting, and the channel setting.
 */
class DanMuApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    fun postDanmu(workName: String, plotId: String, content: String, callback: APICallback<NovelDanmu>): String {
        val body = mapOf("workName" to workName, "plotId" to plotId, "content" to content)
        return QiWuService.getInstance().request("POST", "/api/v2/sdk/novel/danmu".concatRequestURL(), true,
            null, null, body, true, NovelDanmu::class.java, callback)
    }

    fun likeDanmu(workName: String, danmuId: String, type: RequestType, callback: APICallback<DanMuUserProfileView>): String {
        // The body carries the value of type.type, not the RequestType object.
        val body = mapOf("workName" to workName, "danmuId" to danmuId, "type" to type.type)
        return QiWuService.getInstance().request("POST", "/api/v2/sdk/novel/danmu/like".concatRequestURL(), true,
            null, null, body, true, DanMuUserProfileView::class.java, callback)
    }

    fun reportDanmu(workName: String, danmuId: String, banUser: Boolean, complaintReasons: List<String>,
                    callback: APICallback<NovelDanMuPoolView>): String {
        // The complaint reasons go as a list inside the body, and the reply is parsed as the whole
        // danmu pool view.
        val body = mapOf("workName" to workName, "danmuId" to danmuId, "banUser" to banUser, "complaintReasons" to complaintReasons)
        return QiWuService.getInstance().request("POST", "/api/v2/sdk/novel/danmu/report".concatRequestURL(), true,
            null, null, body, true, NovelDanMuPoolView::class.java, callback)
    }

    fun getDanmu(workName: String, callback: APICallback<NovelDanMuPoolView>): String {
        // This is the only GET with parameters: workName goes in the query map and the body is
        // null.
        return QiWuService.getInstance().request("GET", "/api/v2/sdk/novel/danmu".concatRequestURL(), true,
            null, mapOf("workName" to workName), null, true, NovelDanMuPoolView::class.java, callback)
    }

    fun getDanMuChannelSetting(callback: APICallback<DanMuChannelSettingView>): String {
        // Sends no query and no body, since the setting takes no workName.
        return QiWuService.getInstance().request("GET", "/api/v2/sdk/novel/danmu/channel/setting".concatRequestURL(), true,
            null, null, null, true, DanMuChannelSettingView::class.java, callback)
    }
}
