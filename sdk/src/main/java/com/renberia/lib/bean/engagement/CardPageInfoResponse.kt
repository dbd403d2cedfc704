/*
 * Groups power value, single and ten take details, and both buttons' clicked flags.
 */
package com.renberia.lib.bean.engagement

data class CardPageInfoResponse(
    val powerValue: Long,
    val singleTakeDetail: TakeDetail,
    val tenTakeDetail: TakeDetail,
    val singleBtnClicked:Boolean,
    val tenBtnClicked:Boolean,
)
