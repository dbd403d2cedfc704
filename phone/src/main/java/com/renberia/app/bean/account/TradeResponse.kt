/*
 * Wraps a single CurrencyTrades value, and the class body is empty.
 */
package com.renberia.app.bean.account

data class TradeResponse(
    val currencyTrades: CurrencyTrades
) {

}
