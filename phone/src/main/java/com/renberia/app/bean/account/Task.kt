/*
 * Describes one task with its status, progress, finish and reward counts, reward amounts and jump
 * code, and toString is overridden by hand to list every field.
 */
package com.renberia.app.bean.account

data class Task(
    val status : Int,//2：领取奖励 3：前往完成 4：任务次数上限
    val progress : Int,
    val finishTimes : Int,
    val receiveTimes : Int,//完成次数 被领取次数
    val rewardTimes : Int,//奖励领取的次数
    val taskId : Int,
    val name : String,
    val requirement : String,
    val exp : Int,
    val target : Int,
    val crystal : Int,
    val vip : Int,
    val bookCurrency : Int,
    val jump : Int,
    val type : Int,
    val repeats : Int?,//每日重复次数
    val todayFinishTimes : Int,
    val allowFinish : Boolean,//任务次数未达上限
) {
    /**
     * Because it is written by hand, any field added to the constructor must also be added here,
     * or it will be left out of the output.
     */
    override fun toString(): String {
        return "Task(status=$status, progress=$progress, finishTimes=$finishTimes, receiveTimes=$receiveTimes, rewardTimes=$rewardTimes, taskId=$taskId, name='$name', requirement='$requirement', exp=$exp, target=$target, crystal=$crystal, vip=$vip, bookCurrency=$bookCurrency, jump=$jump, type=$type, repeats=$repeats, todayFinishTimes=$todayFinishTimes, allowFinish=$allowFinish)"
    }
}
