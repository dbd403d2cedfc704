/*
 * Mutable holder for one user's invite state: its own and source invite codes, unused reward
 * counters, login and new-user media URLs, invited-friend records and activity settings. Setting
 * holds the activity configuration and reuses Reward for both the new-user and old-user rewards.
 * Each Record pairs one invited friend with a Reward and a used flag. Every field is a var with a
 * default, so an empty instance is valid, and callers must null-check the nullable fields.
 */
package com.renberia.app.bean.share

/**
 * 双方绑定后跟随此文档数据下发
 */
class UserInviteBean {
    var userId: String? = null             //长消息代表邀请方, 短消息代表被邀请方
    var inviteCode: String? = null         //自身的邀请码
    var rewardTimes = 0                 //已奖励的好友数量
    var notUsedGrowthReward: Long = 0      //未使用的经验奖励
    var notUsedVipDurationReward: Long = 0 //未使用的VIP天数
    var notUsedRewards : Long = 0     // 未使用的领取次数
    var newNickName: Boolean = false       //是否展示了新人认证

    //新人认证动画路径
    var nickNameAnimationUrl: String? = null
    //新人认证音频路径
    var nickNameAudioUrl: String? = null
    //VIP登录动画与音频路径
    var vipLoginAnimationUrl: String? = null
    var vipLoginAudioUrl: String? = null

    var firstEnter = false              //是否第一次登录游戏，默认为false
    var fromUserNickName: String? = null   //邀请方昵称 (长消息)
    var fromInviteCode: String? = null     //来源邀请码(短消息或已绑定短消息)
    /**
     * Nullable Boolean, so null is a third state apart from true and false and must be checked
     * explicitly.
     */
    var canTakePartInActivity: Boolean? = null
    var records: List<Record>? = null
    var setting: Setting? = null

    class Setting {
        //活动的开关
        var activitySwitch = false
        var maxRewardTime = 0
        var activityTitle: String? = null
        var activityDesc: String? = null
        //老用户推广界面大图
        var sharePicUrl: String? = null
        var newUserReward: Reward? = null
        //老用户奖励
        var oldUserReward: Reward? = null
        //文案界面图片信息
        var activityContents: List<Content>? = null
        /**
         * Start and end times stay raw strings; no parsing or format is applied here.
         */
        var activityStartTime: String? = null
        var activityEndTime: String? = null

        class Content {
            var picUrl1: String? = null
            var subTitle: String? = null
            var text: String? = null
            var picUrl2: String? = null
        }
    }

    class Record {
        var nickName: String? = null
        var photoName: String? = null
        var reward: Reward? = null
        var rewardUsed = false
        /**
         * Nullable, unlike the other numeric fields, which default to 0.
         */
        var inviteTime: Long? = null
        var userId: String? = null
    }

    //奖励
    class Reward {
        //经验
        var growth: Long = 0
        //vip时长
        var vipDuration: Long = 0
    }

    /**
     * fromUserNickName, fromInviteCode and canTakePartInActivity are left out. The nested classes
     * do not override toString, so records and setting print default object strings.
     */
    override fun toString(): String =
        "UserInviteBean(userId=$userId, inviteCode=$inviteCode, rewardTimes=$rewardTimes, notUsedGrowthReward=$notUsedGrowthReward, notUsedVipDurationReward=$notUsedVipDurationReward, newNickName=$newNickName, firstEnter=$firstEnter, records=$records, setting=$setting, notUsedRewards=$notUsedRewards, nickNameAnimationUrl=$nickNameAnimationUrl, nickNameAudioUrl=$nickNameAudioUrl, vipLoginAnimationUrl=$vipLoginAnimationUrl, vipLoginAudioUrl=$vipLoginAudioUrl)"
}
