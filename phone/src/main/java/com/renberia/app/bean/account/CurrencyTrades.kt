package com.renberia.app.bean.account

/**
 * 交易记录
 */
data class CurrencyTrades(
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int,
    val records: List<TradeRecord>
)
