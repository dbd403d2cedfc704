package com.renberia.lib.bean.engagement

/**
 *
 * Description: 当前用户，盲盒进度
 *
 */
data class UserBoxProcessRecord(
    val powerValue: Int,
) {
    /**
     *  "boxLevelId": 1,   // 盲盒等级
     *  "chatNum": 33,    // 已解锁人数
     *  "rewardTypeId: 1, // 盲盒奖励类型。1：脚本解锁，2：金币，3：人气值（冲榜），4：激励广告
     *  "rewardValue": 1 // 盲盒奖励数量，表示冲榜或激励广告次数，-1表示无限次。当前仅 ≥4 等级的奖励类型为激励广告时有效
     *  "powerValue": 1000000 // 解锁进度值
     *  "boxRewardRule": "累计解锁人数: {chatNum}" // 用于渲染规则信息
     */
    val id: String = ""
    val workName: String = ""
    /**
     * Properties declared in the body are left out of equals, hashCode, copy and toString; only
     * powerValue counts.
     */
    var boxLevelId: Int = 0
        private set
    var chatNum: Int = 0
        private set
    var rewardTypeId: Int = 0
        private set
    var rewardValue: Int = 0
        private set
    val boxLevelName: String = ""
    val boxRewardRule: String = ""
    /**
     * state alone has a public setter.
     */
    var state = 0 // 解锁状态。 0未解锁，1已解锁但未领取奖励，2已领取
}
