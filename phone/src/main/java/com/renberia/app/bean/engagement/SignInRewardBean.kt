package com.renberia.app.bean.engagement

/**
 * 签到奖励系统
 *
 * @param claimState 领取状态 0：已领取 1：待领取（未领取） 2：未达成领取条件
 * @param indexDay 累积了几天    Day(1~7)
 * @param isFistClaim 是否首次领取
 * @param indexedCount 累积领取次数
 * @param exp 经验值（成长值）
 * @param crystal 水晶数
 */
data class SignInRewardBean(
    var claimState: Int = 0,
    val vipDuration: Long,
    val exp: Long,
    val crystal: Long,
    var indexedCount: Long,
    val indexDay: Int = 0,
    var isFistClaim: Boolean,
) {

    /**
     * toString leaves out indexedCount and isFistClaim, so logged output never shows them, though
     * equality and copy still include them.
     */
    override fun toString(): String =
        "SignInRewardBean(claimState=$claimState, vipDuration=$vipDuration, exp=$exp, crystal=$crystal, indexDay=$indexDay)"
}
