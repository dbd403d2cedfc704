/*
 * Hands a StoryList from the history-story API to a waiting coroutine. A non-null list is first
 * cached as JSON under "queryHistoryStory". The continuation is resumed on both paths, with null
 * on error.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.storyapi.StoryList
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 历史故事回调
 */
class HistoryStoryCallback(private val continuation: CancellableContinuation<StoryList?>) :
    APICallback<StoryList> {
    override fun onSuccess(t: StoryList?) {
        t?.let {
            LocalDataManager.getInstance().save("queryHistoryStory", GsonUtil.toJson(it))
        }
        continuation.resume(t)
    }

    override fun onError(error: ErrorInfo?) {
        continuation.resume(null)
    }
}
