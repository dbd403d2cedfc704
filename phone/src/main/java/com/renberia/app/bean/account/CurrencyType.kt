/*
 * Each constant carries its code in value, separate from its ordinal (0 and 1).
 */
package com.renberia.app.bean.account

/**
 * 货币类型 1、书币;2:互动币
 */
enum class CurrencyType(val value: Int) {
    SHUBI(1), HUDONGBI(2),
}
