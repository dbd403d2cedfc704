/*
 * Wraps one untyped value held in Data.data; callers must cast it before use.
 */
package com.renberia.app.bean.chat

data class NestedData(
    val data: Any,
)
