/*
 * Immutable value combining work name and image with Long counters and a lastVisit flag.
 */
package com.renberia.lib.bean.engagement

data class Record(
    val workName: String,
    val workImg: String,
    val unlockEnding: Long,
    val totalEnding: Long,
    val powerValue: Long,
    val lastVisit: Boolean
)
