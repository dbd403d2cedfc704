/*
 * Mutable holder for an invite reward's values and its animation and audio URLs.
 */
package com.renberia.app.bean.share

/**
 * 邀请奖励
 */
class FriendRewardBean {
    var vipDuration: Long = 0 //Vip time(Days)

    var growth: Long = 0

    var inviteRewardAudioUrl: String? = null
    var inviteRewardAnimationUrl: String? = null
}
