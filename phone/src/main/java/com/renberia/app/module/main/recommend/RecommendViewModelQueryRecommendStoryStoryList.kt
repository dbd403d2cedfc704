/*
 * Gson TypeToken subclass that keeps the List<StoryListItem> type at runtime, despite erasure.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem
import com.google.gson.reflect.TypeToken

class RecommendViewModelQueryRecommendStoryStoryList : TypeToken<List<StoryListItem>>() {

}
