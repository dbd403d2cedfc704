/*
 * Pairs a Long power value with an unlocked flag.
 */
package com.renberia.lib.bean.engagement

data class BoxUnlockResponse(
    val powerValue: Long,
    val unlocked: Boolean
)
