/*
 * Resumes a coroutine with the recommended story items returned by the API. A non-null list is
 * cached as JSON under "main_recommendData" before resuming. A null list skips the cache but still
 * resumes with null, and so does any error.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.storyapi.StoryListItem
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RecommendDataCallback(private val continuation: Continuation<List<StoryListItem>?>) :
    APICallback<List<StoryListItem>> {

    override fun onSuccess(issueList: List<StoryListItem>?) {
        issueList?.let {
            LocalDataManager.getInstance().save("main_recommendData", GsonUtil.toJson(it))
        }
        continuation.resume(issueList)
    }

    override fun onError(error: ErrorInfo?) {
        error?.info
        continuation.resume(null)
    }
}
