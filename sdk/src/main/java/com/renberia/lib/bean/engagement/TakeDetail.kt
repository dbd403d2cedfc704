package com.renberia.lib.bean.engagement

/**
 *
 * Description: 领取逻辑描述信息
 *
 */
data class TakeDetail(
    val powerValue: Long,
    val btnText: String,
    val rule: String
)
