package com.renberia.app.manager.config.bean

/**
 * Config home_activity_banner: the activity banner pages of the recommend feed.
 */
data class ActivityCycleConfigBean(
        val activityCycleScrollView: ActivityCycleScrollView?
) {
    data class ActivityCycleScrollView(
            val pages: List<Pages>?
    )
}
