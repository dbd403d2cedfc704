/*
 * Wraps work statistics, favourites and story lookup as suspend functions, and keeps two unlock
 * calls callback-based. Each suspend function opens a cancellable coroutine and starts a request
 * on the QiWuService singleton with an anonymous APICallback. On success it resumes with the
 * parsed result; on error it resumes with the exception built by BaseViewModel.createApiException,
 * so the failure is thrown at the caller's call site and is caught with try/catch. The POST calls
 * send workName as a JSON body, while the GET and DELETE calls pass it in the map argument with a
 * null body.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.bean.words.UnlockWordBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class WordsAPI(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * This is the only call here that describes its response with a Gson TypeToken instead of a
     * Class. The anonymous subclass captures CheckLoveResponse as a reflected Type, which is
     * passed in the same argument slot the other calls fill with a Class.
     */
    suspend fun checkLove(workName: String?) = suspendCancellableCoroutine<CheckLoveResponse> { continuation ->
        val params = HashMap<String, String?>()
        // workName is nullable and goes into the map unchanged. params.mapToJsonString then turns
        // the map into the POST body.
        params["workName"] = workName
        QiWuService.getInstance().request(
            "POST",
            "/api/sdk/statcenter/work/checkLove".concatRequestURL(),
            true,
            null,
            null,
            params.mapToJsonString(),
            true,
            object : TypeToken<CheckLoveResponse>() {}.type,
            object : APICallback<CheckLoveResponse> {
                override fun onSuccess(result: CheckLoveResponse) {
                    // Resumes the suspended caller, so this result becomes the value that
                    // checkLove returns.
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    // Converts the service's ErrorInfo into an exception, so the failure surfaces
                    // as a throw from checkLove rather than as a callback.
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * Typed Void?, so success carries no data, and the caller learns only whether the call threw.
     */
    suspend fun cancelLove(workName: String?) = suspendCancellableCoroutine<Void?> { continuation ->
        val params = HashMap<String, String?>()
        params["workName"] = workName
        QiWuService.getInstance().request(
            "POST",
            "/api/sdk/statcenter/work/cancelLove".concatRequestURL(),
            true,
            null,
            null,
            params.mapToJsonString(),
            true,
            Void::class.java,
            object : APICallback<Void?> {
                override fun onSuccess(result: Void?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * Same request shape as cancelLove, but on the addLove path. Success again resumes with a null
     * Void.
     */
    suspend fun addLove(workName: String?) = suspendCancellableCoroutine<Void?> { continuation ->
        val params = HashMap<String, String?>()
        params["workName"] = workName
        QiWuService.getInstance().request(
            "POST",
            "/api/sdk/statcenter/work/addLove".concatRequestURL(),
            true,
            null,
            null,
            params.mapToJsonString(),
            true,
            Void::class.java,
            object : APICallback<Void?> {
                override fun onSuccess(result: Void?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * Sends the same workName body to the countLove path. Because the result type is nullable, a
     * success with no payload resumes with null instead of failing.
     */
    suspend fun queryLoveCount(workName: String?) = suspendCancellableCoroutine<NumPayload?> { continuation ->
        val params = HashMap<String, String?>()
        params["workName"] = workName
        QiWuService.getInstance().request(
            "POST",
            "/api/sdk/statcenter/work/countLove".concatRequestURL(),
            true,
            null,
            null,
            params.mapToJsonString(),
            true,
            NumPayload::class.java,
            object : APICallback<NumPayload?> {
                override fun onSuccess(result: NumPayload?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * Mirrors queryLoveCount, but on the countFavorite path, and parses the response into
     * FavoriteCountPayload.
     */
    suspend fun queryFavoriteCount(workName: String?) =
        suspendCancellableCoroutine<FavoriteCountPayload?> { continuation ->
            val params = HashMap<String, String?>()
            params["workName"] = workName
            QiWuService.getInstance().request(
                "POST",
                "/api/sdk/statcenter/work/countFavorite".concatRequestURL(),
                true,
                null,
                null,
                params.mapToJsonString(),
                true,
                FavoriteCountPayload::class.java,
                object : APICallback<FavoriteCountPayload?> {
                    override fun onSuccess(result: FavoriteCountPayload?) {
                        continuation.resume(result)
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }

    /**
     * Shares its path with deleteFavouriteStory. Only the HTTP method tells the two apart: POST
     * here with a JSON body, and DELETE there with the map argument.
     */
    suspend fun addFavouriteStory(workName: String?) = suspendCancellableCoroutine<Void?> { continuation ->

        val path = "/api/jiaoyou/v1/works/fav"
        val map: MutableMap<String, String?> = HashMap()
        map["workName"] = workName

        QiWuService.getInstance().request(
            "POST",
            path.concatRequestURL(),
            true,
            null,
            null,
            map.mapToJsonString(),
            true,
            Void::class.java,
            object : APICallback<Void?> {
                override fun onSuccess(result: Void?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            }
        )
    }

    suspend fun deleteFavouriteStory(workName: String?) = suspendCancellableCoroutine<Void?> { continuation ->

        val path = "/api/jiaoyou/v1/works/fav"
        val map: MutableMap<String, String?> = HashMap()
        // For the DELETE, workName travels in the map argument and the body stays null, the
        // opposite of the POST on the same path.
        map["workName"] = workName

        QiWuService.getInstance().request(
            "DELETE",
            path.concatRequestURL(),
            true,
            null,
            map,
            null,
            true,
            Void::class.java,
            object : APICallback<Void?> {
                override fun onSuccess(result: Void?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            }
        )
    }

    /**
     * A GET that passes workName in the map argument and parses StoryInfo. The caller receives
     * null if the success result is null.
     */
    suspend fun queryStoryInfo(workName: String?) = suspendCancellableCoroutine<StoryInfo?> { continuation ->

        val path = "/api/jiaoyou/v1/work/info"
        val map: MutableMap<String, String?> = HashMap()
        map["workName"] = workName

        QiWuService.getInstance().request(
            "GET",
            path.concatRequestURL(),
            true,
            null,
            map,
            null,
            true,
            StoryInfo::class.java,
            object : APICallback<StoryInfo?> {
                override fun onSuccess(result: StoryInfo?) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            }
        )
    }

    /**
     * A callback-style GET with no parameters. It returns the string from request, and the
     * UnlockWordBean reaches the caller only through the callback.
     */
    fun requestUnlockWordRecord(
        callback: APICallback<UnlockWordBean>
    ) : String {
        val path = "/api/v2/sdk/jiaoyou/user/ad/unlock-record"
        return QiWuService.getInstance()
            .request(
                "GET",
                path.concatRequestURL(),
                true,
                null,
                null,
                null,
                true,
                UnlockWordBean::class.java,
                callback
            )
    }

    fun requestUnlockWord(
        words: String,
        callback: APICallback<Void>
    ): String {
        val path = "/api/v2/sdk/jiaoyou/skill/unlock"
        val map: MutableMap<String, String> = HashMap()
        // The words argument is sent under the key workName, in a JSON body built by JsonConverter
        // rather than the mapToJsonString helper that the suspend calls use.
        map["workName"] = words
        return QiWuService.getInstance()
            .request(
                "POST",
                path.concatRequestURL(),
                true,
                null,
                null,
                JsonConverter.toJson(map),
                true,
                Void::class.java,
                callback
            )
    }

}
