/*
 * Turns the callback-based danmu requests of QiWuService into suspend functions. Each one resumes
 * with a non-null result, or fails with an ApiException built either from the service error or
 * from an empty body. DanMuManger keeps two caches. The first is the danmu pool for one work,
 * stored with the work name it was loaded for. The second is the channel settings.
 * getPlotIdDanMuList fills the pool through fetchDanmuInfo when needed, turns each entry into a
 * DanMu and groups them by plot id. init only starts a background load of the settings.
 */
package com.renberia.app.module.engagement.DanMu

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.DanMuApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.DanMuUserProfileView
import com.renberia.app.bean.danmu.NovelDanMuPoolView
import com.renberia.app.bean.danmu.NovelDanmu
import com.renberia.app.bean.danmu.RequestType
import com.renberia.app.manager.engamement.danmu.DanMu
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DanMuManger{
    private val danMuList: MutableList<DanMu> = mutableListOf()
    private var novelDanMuPoolView: NovelDanMuPoolView? = null
    private var poolWorkName: String? = null
    private var danMuChannelSettingView: DanMuChannelSettingView? = null
    /**
     * Set by getPlotIdDanMuList to the size of the whole pool, not of the list it returns; a pool
     * of 30 entries across several plots gives 30 even when the requested plot has 5.
     */
    var danMuNumber: Int = 0

    /**
     * Runs on GlobalScope, so it outlives the caller; any failure is printed and dropped, which
     * leaves the settings cache empty so the next getDanMuSettingData call requests it again.
     */
    fun init(wordsName:String){
        GlobalScope.launch (Dispatchers.IO){
            try {
                getDanMuSettingData()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Every path in the launched block resumes the continuation exactly once. Errors that are not
     * already ApiException are wrapped with code -1 and the exception message, or a fallback text
     * when the message is null. A plot with no entries yields an empty list, not an error.
     */
    suspend fun getPlotIdDanMuList(wordsName: String, plotId: String):ArrayList<DanMu>{
        return suspendCancellableCoroutine { continuation ->
            // Load and group the danmu pool on the IO dispatcher, then hand the result back
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The pool is fetched on the first call for a work and then kept; later calls
                    // with the same wordsName reuse it, so no further request is made for other
                    // plots.
                    if(novelDanMuPoolView == null || poolWorkName != wordsName){
                        novelDanMuPoolView = fetchDanmuInfo(wordsName)
                        poolWorkName = wordsName
                    }
                    // The non-null assertion holds because the pool was either cached or just
                    // assigned from fetchDanmuInfo, which never resumes with null.
                    val userId = novelDanMuPoolView!!.userId
                    val listDanMu =  novelDanMuPoolView!!.displayedContent
                    danMuNumber = listDanMu.size
                    // The grouping is rebuilt on every call from the cached pool. Entries with
                    // plot ids A, B, A give A→[first, third] and B→[second], so plotId A returns
                    // two items in pool order.
                    val danMuListMap: HashMap<String, java.util.ArrayList<DanMu>> = HashMap()
                    for (item in listDanMu){
                        val danMu = DanMu(item.danmu.content)
                        // Ownership and like state come from the entry's extra part, while the
                        // remaining fields come from its danmu part.
                        danMu.own = item.extra.asAuthor
                        danMu.id = item.danmu.id
                        danMu.workName = item.danmu.workName
                        danMu.plotId = item.danmu.plotId
                        danMu.authorId = item.danmu.authorId
                        danMu.liked = item.extra.liked

                        // Takes the plot's existing list or starts a new one, then stores it back
                        // so the next entry with the same plot id appends to it.
                        var listDanMu: ArrayList<DanMu> = danMuListMap[danMu.plotId] ?: arrayListOf()
                        listDanMu!!.add(danMu)
                        danMuListMap[danMu.plotId] = listDanMu
                    }
                    continuation.resume(danMuListMap[plotId] ?: arrayListOf())
                }catch (e:ApiException){
                    e.printStackTrace()
                    continuation.resumeWithException(e)
                }catch (e: Exception){
                    e.printStackTrace()
                    continuation.resumeWithException(ApiException(-1, e.message ?: "未知错误"))
                }
            }
        }
    }

    /**
     * Posts new content and resumes with the created danmu. The cached pool is not updated, so a
     * later getPlotIdDanMuList for the same work does not include this danmu until a different
     * work name forces a reload.
     */
    suspend fun postDanmu(workName: String, plotId: String, content:String): NovelDanmu {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java)
                .postDanmu(workName, plotId, content, object : APICallback<NovelDanmu> {
                    override fun onSuccess(t: NovelDanmu?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
    }

    /**
     * Passes type through to the service and resumes with the returned user profile view. The
     * liked flags in the cached pool are left unchanged.
     */
    suspend fun likeDanmu(workName: String, danmuId: String, type: RequestType): DanMuUserProfileView {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java)
                .likeDanmu(workName, danmuId, type, object : APICallback<DanMuUserProfileView> {
                    override fun onSuccess(t: DanMuUserProfileView?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
    }

    /**
     * Resumes with the pool view returned by the report request. That view is not stored, so the
     * cached pool keeps any reported entry.
     */
    suspend fun reportDanmu(workName: String, danmuId: String, banUser: Boolean, complaintReasons: List<String>): NovelDanMuPoolView {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java)
                .reportDanmu(workName, danmuId, banUser, complaintReasons, object : APICallback<NovelDanMuPoolView> {
                    override fun onSuccess(t: NovelDanMuPoolView?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
    }

    /**
     * Sends a request on every call; caching happens only in getPlotIdDanMuList, which is the one
     * place that stores this result.
     */
    suspend fun fetchDanmuInfo(workName:String): NovelDanMuPoolView {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java)
                .getDanmu(workName, object : APICallback<NovelDanMuPoolView> {
                    override fun onSuccess(t: NovelDanMuPoolView?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }
                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
    }

    /**
     * The cache counts only when its danmuTextWhitelist is non-null. A stored settings object
     * whose whitelist is null triggers a fresh request on each call, and the new result replaces
     * the old one.
     */
    suspend fun getDanMuSettingData():DanMuChannelSettingView{
        if(danMuChannelSettingView !=null && danMuChannelSettingView!!.danmuTextWhitelist != null){
            return danMuChannelSettingView!!
        }
        danMuChannelSettingView = fetchDanmuChannelSetting()

        return danMuChannelSettingView!!
    }
    
    /**
     * Same wrapper pattern as the other requests: a null body becomes ApiException -11, and
     * service errors go through BaseViewModel.createApiException.
     */
    private suspend fun fetchDanmuChannelSetting():DanMuChannelSettingView{
         return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(DanMuApi::class.java)
                .getDanMuChannelSetting(object : APICallback<DanMuChannelSettingView> {
                    override fun onSuccess(t: DanMuChannelSettingView?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }
                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
    }
}
