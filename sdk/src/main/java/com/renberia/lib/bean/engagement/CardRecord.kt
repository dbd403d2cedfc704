/*
 * One record: method, times kept as text, power value and Long creation time.
 */
package com.renberia.lib.bean.engagement

data class CardRecord(
    val method :String,
    val times:String,
    val powerValue:Long,
    val createTime:Long
)
