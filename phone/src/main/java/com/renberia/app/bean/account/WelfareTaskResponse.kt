/*
 * Immutable value pairing a title and a Task list with a single WelfareReadTask group.
 */
package com.renberia.app.bean.account

data class WelfareTaskResponse(
    val title: String,
    val tasks: List<Task>,
    val welfareReadTask: WelfareReadTask
)
