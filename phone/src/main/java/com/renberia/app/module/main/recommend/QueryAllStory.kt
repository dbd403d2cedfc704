package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem

/**
 * 查询资源入口
 */
suspend fun RecommendViewModel.queryAllStory(): List<StoryListItem>? = queryHomePageEntry()
