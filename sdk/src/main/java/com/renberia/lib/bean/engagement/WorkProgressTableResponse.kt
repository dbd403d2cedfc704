package com.renberia.lib.bean.engagement

/**
 * WorkProcessRow entries bundled with a separate list of Int progress node values.
 */
data class WorkProgressTableResponse(
    val rows: List<WorkProcessRow>,
    val progressNode: List<Int>
)
