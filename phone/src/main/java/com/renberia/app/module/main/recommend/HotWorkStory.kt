package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem

/**
 * 查询资源入口 - 热门作品
 */
suspend fun RecommendViewModel.hotWorkStory(): List<StoryListItem>? = queryHotStory()
