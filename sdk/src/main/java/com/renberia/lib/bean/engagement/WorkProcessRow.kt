package com.renberia.lib.bean.engagement

/**
 * One row of a work name, a plot number kept as a String, and an Int progress value.
 */
data class WorkProcessRow(
    val workName: String,
    val plotNum: String,
    val curProcess: Int
)
