/*
 * Holds three Int amounts, and only crystal is a var that can be reassigned.
 */
package com.renberia.app.bean.account

data class RewardResponse(
    val bookCurrency : Int,
    var crystal : Int,
    val vip : Int
)
