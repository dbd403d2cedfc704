package com.renberia.app.module.main.recommend

import com.renberia.app.manager.config.bean.ActivityCycleConfigBean

/**
 * 查询参与banner资源
 */
suspend fun RecommendViewModel.loadEngagementBanner(): ActivityCycleConfigBean? = queryEngamementBanner()
