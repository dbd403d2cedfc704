package com.renberia.app.manager.account

class BookCoin {
    /**
     * Starts at zero; held as a Float, so fractional book-coin amounts are representable.
     */
    var balance = 0f  // 余额

    // 每日签到
    fun checkIn() {

    }

    // 观看激励视频
    fun watchRewardVideo() {

    }

    // 赠送红包
    fun sendRedPacket() {

    }

    // 购买水晶
    fun purchaseCrystal() {

    }

    // 参与活动
    fun participateInActivity() {

    }

    // 宝箱
    fun openTreasureBox() {

    }

    // 抽奖
    fun lottery() {

    }

    // 挑战
    fun challenge() {

    }

    // 成就
    fun achieve() {

    }

    // 互动币兑换
    fun exchangeInteractiveCoin(interactiveCoin: Int) {

    }

    // 完成任务
    fun completeTask() {

    }

}
