/*
 * Groups per-user danmaku actions; validate allows them only when UserInfoManager reports the
 * current user as VIP.
 */
package com.renberia.app.manager.engamement.danmu

import com.renberia.app.manager.UserInfoManager

class UserDanMuManger() {


    fun validate(): Boolean {
        return UserInfoManager.getInstance().isVIP()
    }

    fun display() {

    }


    fun reportDanMu(danMu: DanMu) {

    }

    fun sendDanMu(content: String, timestamp: Long, isOwn: Boolean) {

    }

    fun upvoteDanMu(danMu: DanMu) {

    }
}
