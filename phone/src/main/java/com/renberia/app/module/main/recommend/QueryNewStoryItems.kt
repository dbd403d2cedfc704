/*
 * Exposes the view model's queryNewStory result as a suspend extension, returning the nullable
 * story list unchanged.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem

suspend fun RecommendViewModel.queryNewStoryItems(): List<StoryListItem>? {
    return queryNewStory()
}
