/*
 * Immutable value holding a read-task group's name, requirement, progress, its maximum
 * book-currency and crystal values, and its ReadTask list.
 */
package com.renberia.app.bean.account

data class WelfareReadTask(
    val name: String,
    val requirement: String,
    val progress: Int,
    val maxBookCurrency: Int,
    val maxCrystal: Int,
    val tasks: List<ReadTask>
)
