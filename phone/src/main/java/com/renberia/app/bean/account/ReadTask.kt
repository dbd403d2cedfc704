/*
 * Immutable pair of required Task values, one in readTask, one in videTask.
 */
package com.renberia.app.bean.account

data class ReadTask(
    val readTask: Task,
    val videTask: Task
)
