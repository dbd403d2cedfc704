/*
 * Carries a single integer state as the response to a progress report.
 */
package com.renberia.lib.bean.engagement

data class ProgressReportResponse(
    val state: Int
)
