package com.renberia.app.module.main.recommend

import com.renberia.app.bean.BannerBean

/**
 * 查询banner
 */
suspend fun RecommendViewModel.loadBanner(): BannerBean? = queryBanner()
