/*
 * Pairs a numeric year or month value with its display label.
 */
package com.renberia.app.module.account.dialog

data class TimeBean(
    val time:Int,
    val timeName:String
)
