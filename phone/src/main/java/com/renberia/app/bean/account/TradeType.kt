/*
 * Gives each trade direction the Int code 1 or 2 noted on TradeRecord.tradeType.
 */
package com.renberia.app.bean.account

enum class TradeType(val value: Int) {
    ACQUIRE(1),
    SPEND(2),
}
