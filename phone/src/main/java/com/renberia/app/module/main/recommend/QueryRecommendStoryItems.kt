/*
 * Exposes the view model's queryRecommendStory result as a suspend extension, returning the
 * nullable story list unchanged.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem

suspend fun RecommendViewModel.queryRecommendStoryItems(): List<StoryListItem>? {
    return queryRecommendStory()
}
