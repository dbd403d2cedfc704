/*
 * Handles the invite-activity requests: loading the current user's invite data, looking up the
 * reward for one invited user, and submitting an invite code. Each method builds a path, extends
 * it with concatRequestURL, and hands it to the QiWuService singleton together with the response
 * class and the caller's callback. It returns whatever string request gives back. In this class,
 * the constructor's service is only passed on to BaseAPI.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.renberia.app.bean.share.FriendRewardBean
import com.renberia.app.bean.share.UserInviteBean

class ShareAPI(qiWuService: QiWuService): BaseAPI(qiWuService) {

    /**
     * A GET request with no parameters and no body. The parsed UserInviteBean reaches the caller
     * only through the callback.
     */
    fun requestInviteAwardData(
        callback: APICallback<UserInviteBean>
    ) : String {
        val path = "/api/v2/sdk/jiaoyou/invite-activity"
        return QiWuService.getInstance()
            .request(
                "GET",
                path.concatRequestURL(),
                true,
                null,
                null,
                null,
                true,
                UserInviteBean::class.java,
                callback
            )
    }

    fun requestFriendReward(
        invitedUserId: String,
        callback: APICallback<FriendRewardBean>
    ) : String {
        val path = "/api/v2/sdk/jiaoyou/invite-activity/reward"
        val map: MutableMap<String, String> = HashMap()
        // The invited user's id goes through the map argument while the body argument stays null,
        // the same layout the GET and DELETE calls in WordsAPI use.
        map["invitedUserId"] = invitedUserId
        return QiWuService.getInstance()
            .request(
                "GET",
                path.concatRequestURL(),
                true,
                null,
                map,
                null,
                true,
                FriendRewardBean::class.java,
                callback
            )
    }

    fun fillInviteCode(
        inviteCode: String,
        callback: APICallback<Void>?
    ) : String? {

        val path = "/api/v2/sdk/jiaoyou/invite-activity/code"
        // Unlike the reward lookup, the code is sent as a JSON body made by JsonConverter and the
        // map argument is null. Both the callback and the return value may be null here.
        val map: Map<String, String> = mapOf("inviteCode" to inviteCode)
        return QiWuService.getInstance()
            .request(
                "POST",
                path.concatRequestURL(),
                true,
                null,
                null,
                JsonConverter.toJson(map),
                true,
                Void::class.java,
                callback
            )
    }

}
