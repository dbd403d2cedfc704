/*
 * Wraps one list of UserBoxUnlockRecord entries and has no other fields.
 */
package com.renberia.lib.bean.engagement

data class UnlockBoxResponse(
    val records: List<UserBoxUnlockRecord>
)
