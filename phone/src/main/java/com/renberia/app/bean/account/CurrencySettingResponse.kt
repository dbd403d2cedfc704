/*
 * Response holding a single explain text, required and non-null.
 */
package com.renberia.app.bean.account

data class CurrencySettingResponse(
    val explain: String
)
