/*
 * Holds one trade entry: its type code, creation time, amount, currency code and display titles.
 */
package com.renberia.app.bean.account

data class TradeRecord(
    val id: String,
    val userId: String,
    val tradeType: Int,  //  1获得, 2消费
    val createTime: Long,
    val amount: Int,
    val currencyType: Int, //3灵感

    val sourceType: String,
    val title: String,
    val subTitle: String
)
