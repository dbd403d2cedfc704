package com.renberia.lib.bean.engagement

/**
 * Two Boolean flags read side by side, one of them for a new record.
 */
data class WorkEndingStateResponse(
    val newRecord: Boolean,
    /** 是否初次点开该故事的结局 */
    val firstEnter: Boolean
)
