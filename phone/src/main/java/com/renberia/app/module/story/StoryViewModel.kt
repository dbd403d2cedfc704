/*
 * Loads the user's stored and favourite works and deletes history or favourite entries by name,
 * exposing each outcome through its own StateLiveData. Each public method launches a coroutine on
 * Dispatchers.IO, awaits a private suspend wrapper, and posts success or error to its LiveData.
 * The wrappers turn the callback-based service calls into suspensions by resuming the continuation
 * from onSuccess or onError. ApiException failures keep their code and msg, while any other
 * exception is reported with code -1 and its message.
 */
package com.renberia.app.module.story

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryAPI
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class StoryViewModel : BaseViewModel() {

    /**
     * Observers get the favourite list on success, or the code and message of the failed call on
     * error.
     */
    val favouriteWorksData =
        StateLiveData<List<FavouriteWorkInfo>>()
    val storedWorksData = StateLiveData<List<StoredWorkInfo>>()
    val deleteHistoryLiveData = StateLiveData<Unit>()
    val deleteFavouriteLiveData = StateLiveData<Unit>()

    /**
     * Returns without a request while the stored-works state is already LOADING, so repeated calls
     * during a fetch do not start a second one.
     */
    fun getStoredWorks() {
        if (storedWorksData.state == StateData.DataStatus.LOADING) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Posted before the request, so the guard above sees LOADING for later calls until
                // success or error replaces it.
                storedWorksData.postLoading()

                val storedWorks = fetchStoredWorks()
                storedWorksData.postSuccess(storedWorks)
            } catch (e: ApiException) {
                storedWorksData.postError(
                    e.code,
                    e.msg
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Non-API failures have no server code, so -1 marks them for observers, and the
                // message may be null.
                storedWorksData.postError(-1, e.message)
            }
        }
    }

    /**
     * Unlike getStoredWorks, this has no LOADING guard and posts no loading state, so every call
     * starts a new request.
     */
    fun getFavouriteWorks() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val favouriteWorks = fetchFavouriteWorks()
                favouriteWorksData.postSuccess(favouriteWorks)
            } catch (e: ApiException) {
                favouriteWorksData.postError(
                    e.code,
                    e.msg
                )
            } catch (e: Exception) {
                e.printStackTrace()
                favouriteWorksData.postError(-1, e.message)
            }
        }
    }

    /**
     * 删除收藏故事
     */
    fun deleteFavouriteStoryList(workNames: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The loading state lets observers show progress until postSuccess or postError
                // replaces it.
                deleteFavouriteLiveData.postLoading()
                // 删除收藏类型故事
                deleteFavouriteStoryListApi(
                    workNames
                )
                // Unit only signals that the server accepted the deletion, since the callback
                // returns no data.
                deleteFavouriteLiveData.postSuccess(Unit)
            } catch (e: ApiException) {
                deleteFavouriteLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                deleteFavouriteLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 删除历史故事
     */
    fun deleteHistoryStoryList(
        workNames: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                deleteHistoryLiveData.postLoading()
                // 删除历史类型故事
                deleteHistoryStoryListApi(workNames)
                deleteHistoryLiveData.postSuccess(Unit)
            } catch (e: ApiException) {
                deleteHistoryLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                deleteHistoryLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取喜欢的故事
     */
    private suspend fun fetchFavouriteWorks(): List<FavouriteWorkInfo> {
        // Suspends until the callback fires, and the callback resumes the continuation exactly
        // once on either path.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getFavouriteWorks(
                object : APICallback<List<FavouriteWorkInfo>> {
                    override fun onSuccess(response: List<FavouriteWorkInfo>?) {
                        // A null list becomes an ApiException with code -11, so the caller's
                        // ApiException branch reports it as an error rather than an empty success.
                        response?.let { continuation.resume(it) }
                            ?: continuation.resumeWithException(
                                ApiException(
                                    -11,
                                    "数据为空"
                                )
                            )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // createApiException turns the service's ErrorInfo into the ApiException
                        // that the public methods catch.
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                }
            )
        }
    }

    /**
     * 获取储存的故事
     */
    private suspend fun fetchStoredWorks(): List<StoredWorkInfo> {
        // Moves to Dispatchers.IO whatever the caller's context, and getStoredWorks already
        // launches there.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                    .getStoredWorks(
                        object : APICallback<List<StoredWorkInfo>> {
                            override fun onSuccess(response: List<StoredWorkInfo>?) {
                                // As with favourites, a null list fails with code -11 instead of
                                // resuming with an empty list.
                                response?.let { continuation.resume(it) }
                                    ?: continuation.resumeWithException(
                                        ApiException(
                                            -11,
                                            "数据为空"
                                        )
                                    )
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                continuation.resumeWithException(createApiException(errorInfo))
                            }
                        }
                    )
            }
        }
    }

    /**
     * 删除历史故事
     */
    private suspend fun deleteHistoryStoryListApi(
        workNames: List<String>
    ) {
        // Bridges the StoryAPI history deletion into a suspension that returns Unit or throws.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java).deleteHistoryStoryList(
                workNames,
                object : APICallback<Void> {
                    override fun onSuccess(response: Void?) {
                        // The Void response is ignored, and reaching onSuccess alone counts as a
                        // successful deletion.
                        continuation.resume(Unit)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                })
        }
    }

    /**
     * 删除收藏故事
     */
    private suspend fun deleteFavouriteStoryListApi(
        workNames: List<String>
    ) {
        // Works like the history wrapper, but calls the favourite deletion endpoint with the same
        // list of work names.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
                .deleteFavouriteStoryList(workNames, object : APICallback<Void> {
                    override fun onSuccess(response: Void?) {
                        continuation.resume(Unit)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                })
        }
    }
}
