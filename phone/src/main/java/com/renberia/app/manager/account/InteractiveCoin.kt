package com.renberia.app.manager.account

class InteractiveCoin {
    /**
     * Starts at zero; held as a Float like the book-coin balance.
     */
    var balance = 0f  // 余额

    // 每日签到
    fun checkIn() {

    }

    // 观看激励视频
    fun watchRewardVideo() {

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

}
