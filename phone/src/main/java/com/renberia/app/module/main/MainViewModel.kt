/*
 * Loads the data the main screen needs: recommended story entries and story labels. Each is served
 * first from a JSON copy kept in LocalDataManager, with a background network refresh that rewrites
 * the copy, and falls back to a network fetch when no usable copy exists. loadMainData runs both
 * loads in parallel, then prefetches images for the recommended entries through DownloadManager
 * and reports readiness through a StateLiveData. A 10-second timer on Global's background handler
 * reports success if the image prefetch has not answered by then. Callback-based APIs are bridged
 * to coroutines by suspending until the APICallback answers.
 */
package com.renberia.app.module.main

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.Label
import com.dravavio.storyapi.StoryAPI
import com.dravavio.storyapi.StoryListItem
import com.blankj.utilcode.util.LogUtils
import com.dravavio.vitalityapi.RewardsTaskBean
import com.dravavio.vitalityapi.VitalityApi
import com.google.gson.reflect.TypeToken
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.base.image.resource.Key
import com.renberia.download.DownloadManager
import com.renberia.download.DownloadProgressListener
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.android.agoo.common.CallBack

class MainViewModel : BaseViewModel() {
    val TAG = "MainViewModel";

    val recommendLiveData = StateLiveData<List<StoryListItem>>()
    val labelLiveData = StateLiveData<List<Label>>()

    /**
     * 异步查询用户奖励与活跃任务列表
     */
    fun loadVitality(){
        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java).queryUserRewards(object : APICallback<Int>{
            override fun onSuccess(data: Int?) {

            }

            override fun onError(error: ErrorInfo) {

            }
        })

        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java).queryVitalityTaskList(object : APICallback<List<RewardsTaskBean>>{
            override fun onSuccess(data: List<RewardsTaskBean>?) {

            }

            override fun onError(error: ErrorInfo) {

            }
        })
    }

    /**
     * 加载首页相关数据 图片数据 文字数据
     */

    fun loadMainData() : StateLiveData<Boolean>{
        // Each call makes its own StateLiveData, so each caller sees only its own load. It gets
        // true once the home data is usable, even if images failed or timed out, and false when no
        // recommended list was obtained or an exception escaped.
        var data = StateLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // coroutineScope waits for both asyncs; if one throws, such as fetchLabelData
                // resuming with an exception, the other is cancelled and the exception reaches the
                // catch below, which posts false.
                val (storyBean, loadLabel) = coroutineScope {
                    val storyDeferred = async {
                        queryHomePageEntry()
                    }
                    val labelDeferred = async {
                        loadCacheLabel()
                    }
                    storyDeferred.await() to labelDeferred.await()
                }

                // isTimeout stops a late image callback from posting a second result after the
                // timer has already posted true; the callbacks in turn remove the timer so it
                // cannot post after them.
                var isTimeout = false
                var runnable  =  {
                    LogUtils.i(TAG,"图片数据加载超时")
                    isTimeout = true
                    data.postSuccess(true)
                }
                val timeoutTask = Runnable { runnable() }


                LogUtils.i(TAG,"推荐 标签数据加载完成 loadLabel:${loadLabel}  storyBean:$storyBean ")
                // Null means neither the cache nor the network supplied entries; an empty list
                // from the network is not null and goes on to the image step.
                if (storyBean == null){
                    data.postSuccess(false)
                    return@launch
                }
                loadMainImageData(storyBean,object : CallBack{
                    override fun onSuccess() {
                        LogUtils.i(TAG,"图片数据加载完成")
                        Global.getBackgroundHandler().removeCallbacks(timeoutTask)
                        if (!isTimeout)
                            data.postSuccess(true)
                    }
                    override fun onFailure(errorCode: String?, errorMessage: String?) {
                        LogUtils.i(TAG,"图片数据加载失败")
                        Global.getBackgroundHandler().removeCallbacks(timeoutTask)
                        if (!isTimeout) data.postSuccess(true)
                    }


                })

                // 10 * 1000 ms gives the image prefetch 10 seconds before the timer posts true on
                // its own.
                Global.getBackgroundHandler().postDelayed(timeoutTask,10 * 1000)
            }catch (e:Exception){
                LogUtils.i(TAG,"数据加载失败:$e")
                data.postSuccess(false)
                e.printStackTrace()
            }
        }
        return data
    }


    fun queryLabel(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                labelLiveData.postLoading()
                val loadCacheLabel = loadCacheLabel()
                labelLiveData.postSuccess(loadCacheLabel)
            }catch (e: ApiException){
                labelLiveData.postError(e.code,e.msg)
            }catch (e:Exception){
                e.printStackTrace()
                labelLiveData.postError(-1,e.message)
            }
        }
    }
    /**
     * Returns the cached labels at once when "main_LabelData" parses to a non-null list, even an
     * empty one. In that case it starts a refresh that only updates the cache for later calls.
     * Otherwise, or if reading or parsing throws, it waits on fetchLabelData, whose exceptions
     * pass to the caller.
     */
    private suspend fun loadCacheLabel() : List<Label>{
        try {
            val saveLabelData = LocalDataManager.getInstance().get("main_LabelData")
            if (saveLabelData.isNotEmpty()){
                val localLabelList : List<Label>?  = GsonUtil.fromJson(saveLabelData,object : TypeToken<List<Label>>() {}.type)
                if (localLabelList != null){
                    //网络刷新本地数据
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            fetchLabelData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return localLabelList

                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return fetchLabelData()
    }


    /**
     * Unlike labels, an empty cached list counts as missing here and forces a network fetch that
     * the caller waits on. The result is null only when that fetch fails.
     */
    private suspend fun queryHomePageEntry(): List<StoryListItem>? {
       try {
            val saveHomePageData = LocalDataManager.getInstance().get("main_recommendData")
            if (saveHomePageData.isNotEmpty()){
                val localDataList : List<StoryListItem>?  = GsonUtil.fromJson(saveHomePageData,object : TypeToken<List<StoryListItem>>() {}.type)
                if (localDataList != null && localDataList.isNotEmpty()){
                    //网络刷新本地数据
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            fetchAndStoreDataFromNetwork()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return localDataList
                }
            }
        }catch (e:Exception){
           e.printStackTrace()
        }

        return fetchAndStoreDataFromNetwork()
    }



    private suspend fun fetchAndStoreDataFromNetwork(): List<StoryListItem>? {
        // Errors resume with null instead of throwing, so a failed fetch reaches loadMainData as
        // "no data" rather than as an exception.
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryHomePageEntry(object : APICallback<List<StoryListItem>>{
                    override fun onSuccess(data: List<StoryListItem>?) {
                        data?.let {
                            // The cache is overwritten only when the server returned a list; a
                            // null result leaves the previous copy in place.
                            LocalDataManager.getInstance().save("main_recommendData",GsonUtil.toJson(it))
                        }
                        continuation.resume(data)
                    }
                    override fun onError(error: ErrorInfo?) {
                        LogUtils.i(TAG,"error:${error}")
                        error?.info
                        continuation.resume(null)
                    }
                })
        }
    }

    private suspend fun fetchLabelData(): List<Label> {
        return withContext(Dispatchers.IO) {
            // Unlike the recommended fetch, failures here resume with an exception: a null body
            // gets a plain Exception, and an error gets whatever createApiException builds from
            // the ErrorInfo.
            suspendCancellableCoroutine<List<Label>>{ cont ->
                QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
                    .queryLabel(object : APICallback<List<Label>> {
                        override fun onSuccess(result: List<Label>?) {
                            if (result != null) {
                                cont.resume(result)
                                // The cache is written after resume, which only schedules the
                                // waiting coroutine, so the write still runs in this callback.
                                LocalDataManager.getInstance().save("main_LabelData",GsonUtil.toJson(result))
                            } else {
                                cont.resumeWithException(Exception("Label data response is null"))
                            }
                        }

                        override fun onError(error: ErrorInfo?) {
                            cont.resumeWithException(createApiException(error))
                        }
                    })
            }
        }
    }




    /**
     * Runs in GlobalScope, so the downloads outlive the view model. Each image is queued under the
     * key derived from its URL, and every download gets a listener that counts completions and
     * failures. When the combined count first equals 10 or the list size, the listener re-saves
     * the list under "main_recommendData" and calls callBack.onSuccess.
     */
    private fun loadMainImageData(data : List<StoryListItem>?,callBack: CallBack){
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "loadMainImageData 加载图片数据")
            var index = 0;
            var downloadCompletedCount = 0;
            var downloadFailCount = 0;
            data?.let {
                for (item in data){
                    // The test uses index before its increment, so items 0 through 10 pass and the
                    // twelfth item breaks: at most 11 items are queued. Null items still advance
                    // index.
                    if (index++ > 10) break
                    if (item != null){
                        // Saved under the name ImageRequestManager looks the URL up by.
                        val taskId = DownloadManager.getInstance().addDownload(
                            Global.getContext(),
                            item.image,
                            Key(item.image).key
                        )
                        DownloadManager.getInstance().addDownloadListener(taskId, object : DownloadProgressListener {
                            override fun pending(taskId: Int) {
                            }
                            override fun error(taskId: Int, e: Throwable?) {
                                downloadFailCount++
                                if (downloadCompletedCount+downloadFailCount == 10 || downloadCompletedCount+downloadFailCount == data.size){
                                    LocalDataManager.getInstance().save("main_recommendData",GsonUtil.toJson(data))
                                    callBack.onSuccess()
                                }
                            }
                            override fun completed(taskId: Int) {
                                LogUtils.i(TAG,"downloadCount："+downloadCompletedCount)
                                downloadCompletedCount++

                                if (downloadCompletedCount+downloadFailCount == 10 || downloadCompletedCount+downloadFailCount == data.size){
                                    LocalDataManager.getInstance().save("main_recommendData",GsonUtil.toJson(data))
                                    callBack.onSuccess()
                                }
                            }
                            override fun progress(taskId: Int, total: Int, progress: Int) {
                            }
                        })
                    }
                }
            }
        }
    }
}
