/*
 * Builds the recommendation home feed as one flat list of RecommendDateBean rows and publishes it
 * through StateLiveData. loadNewRecommendData starts the banner, queryNewGuideWord,
 * engagement-banner, recommend, hot, new and all-story queries in parallel and awaits them. It
 * then appends rows in a fixed order through the add* helpers, which also record where some rows
 * land in the index_* fields. Most query methods return a locally cached JSON copy when one
 * parses, start a background network refresh, and otherwise suspend on a network callback.
 * loadAllStoryMoreData pages the all-story list with the shared page counter, which
 * loadNewRecommendData resets to 1.
 */
package com.renberia.app.module.main.recommend

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryAPI
import com.dravavio.storyapi.StoryList
import com.dravavio.storyapi.StoryListItem
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.R
import com.renberia.app.api.EngagementApi
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.BannerBean
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.module.story.StoryUtils
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class RecommendViewModel : BaseViewModel() {
    val TAG = "RecommendViewModel"
    /**
     * Position of the banner row in the last built list. addBannerItem overwrites it with the list
     * size just before adding, so after loadNewRecommendData it is 0.
     */
    var index_banner = 0
    /**
     * Overwritten by addVitalityItem; after a full build it is 1, because only the banner row
     * precedes it.
     */
    var index_vitality =1
    /**
     * Overwritten by addHistoryItem; after a full build it is 2.
     */
    var index_history =2

    /**
     * Points at the first of the two button rows that addButton adds, so after a full build the
     * buttons sit at 3 and 4.
     */
    var index_button =3

    /**
     * Both stay -1 until addNewGuideData adds rows. Then start is the first story row after that
     * section's header, and end is the last row of the section.
     */
    var index_newguide_start = -1
    var index_newguide_end = -1

    /**
     * Receives the whole feed on a full reload. allStoryMoreLiveData below receives only the story
     * rows of extra all-story pages.
     */
    val recommendLiveData = StateLiveData<List<RecommendDateBean>>()
    val allStoryMoreLiveData = StateLiveData<List<RecommendDateBean>>()
    /**
     * Shared by both loaders. A full reload resets it to 1, and each load-more increments it
     * before requesting, so the first load-more asks for page 2.
     */
    var page = 1

    final val historyLiveData = StateLiveData<StoryList>()


    fun loadHistory(){
        // On a non-null response, the history is cached as JSON under "queryHistoryStory" before
        // it is posted. A null response posts nothing. Errors are handed to handleError together
        // with historyLiveData.
        UserInfoManager.getInstance().requestNewHistory(object : APICallback<StoryList> {
            override fun onSuccess(resp: StoryList?) {
                resp?.also {
                    LocalDataManager.getInstance().save("queryHistoryStory",GsonUtil.toJson(it))
                    historyLiveData.postSuccess(it)
                }

            }

            override fun onError(error: ErrorInfo?) {
                handleError(error,historyLiveData)
            }
        })
    }

    fun loadNewRecommendData(){
        page = 1
        viewModelScope.launch(Dispatchers.IO) {
            // coroutineScope ties the async children together. If any child throws, the others are
            // cancelled and the exception is rethrown here, so it reaches the catch blocks below.
            try { coroutineScope {
                val start = System.currentTimeMillis()

                val bannerDeferred = async { queryBanner() }
                val newGuideDeferred = async { queryNewGuideWord()  }
                val engamementBannerDeferred = async{queryEngamementBanner()}
                val recommendStoryDeferred = async{queryRecommendStory()}
                val hotWorkStoryDeferred = async {queryHotStory() }
                val queryNewStoryDeferred = async { queryNewStory() }

                // page was set to 1 just above, so queryAllStory may answer from its first-page
                // cache.
                val queryAllStoryDeferred =  async { queryAllStory(20, page) }

                LogUtils.i(TAG,"主页数据加载1:${System.currentTimeMillis() - start }")
                // The requests already run concurrently; these awaits only collect the results.
                // Each log shows the elapsed time since start, not the cost of that single
                // request.
                val bannerBean = bannerDeferred.await()
                LogUtils.i(TAG,"主页数据加载 bannerBean:${System.currentTimeMillis() - start }")
                val newGuideWordBean = newGuideDeferred.await()
                LogUtils.i(TAG,"主页数据加载 newGuideWordBean:${System.currentTimeMillis() - start }")
                val recommendStoryList = recommendStoryDeferred.await()
                LogUtils.i(TAG,"主页数据加载recommendStoryList:${System.currentTimeMillis() - start }")
                val hotWorkStoryList = hotWorkStoryDeferred.await()
                LogUtils.i(TAG,"主页数据加载hotWorkStoryList:${System.currentTimeMillis() - start }")
                val newStoryList = queryNewStoryDeferred.await()
                LogUtils.i(TAG,"主页数据加载newStoryList:${System.currentTimeMillis() - start }")
                val allStoryList = queryAllStoryDeferred.await()
                LogUtils.i(TAG,"主页数据加载allStoryList:${System.currentTimeMillis() - start }")
                val engamementBannerList = engamementBannerDeferred.await()
                LogUtils.i(TAG,"主页数据加载engamementBannerList:${System.currentTimeMillis() - start }")


                val list = ArrayList<RecommendDateBean>()

                LogUtils.i(TAG,"主页数据加载3:${System.currentTimeMillis() - start }" )

                // The fixed order yields banner 0, vitality 1, history 2 and buttons 3–4. The
                // history row is built with a null item.
                addBannerItem(list, bannerBean,null)
                addVitalityItem(list)
                addHistoryItem(list,null)
                addButton(list)

                // Adds at most one row, so every later section shifts by one whenever the
                // engagement banner is present.
                addEngamementBanner(list,engamementBannerList)
                // Only the first entry's labelList is used, and only when the result is non-null
                // and non-empty.
                newGuideWordBean?.also {
                    //添加新人专属
                    if (it.isNotEmpty()) {
                        addNewGuideData(list, it.get(0).labelList)
                    }
                }
                // A null hot list aborts the whole build. The generic catch turns it into
                // postError(-1, message), and nothing else is posted.
                if (hotWorkStoryList == null) {
                    throw RuntimeException("热门作品为空")
                }
                addRecommendData(list, recommendStoryList)
                addHotData(list, hotWorkStoryList)
                addNewStoryData(list, newStoryList)



                // Even when every other section is built, a null all-story list posts an error
                // instead of the list. On success a final row of kind 9 closes the list.
                if(allStoryList != null){
                    addAllStoryData(list,allStoryList)
                    list.add(RecommendDateBean(9))
                    recommendLiveData.postSuccess(list)
                    LogUtils.i(TAG,"主页数据加载成功 时长:${System.currentTimeMillis() - start }")
                }else{
                    recommendLiveData.postError(-1, "数据为null")
                    LogUtils.i(TAG,"主页数据加载失败 时长:${System.currentTimeMillis() - start }")
                }

            } }catch (ex:ApiException){
                // Keeps the API's own error code. Any other exception is reported with -1.
                recommendLiveData.postError(ex.code, ex.message)
            }catch (ex:Exception){
                ex.printStackTrace()
                recommendLiveData.postError(-1, ex.message)
            }


        }

    }

    /**
     * 全部作品，单独请求
     */
    fun loadAllStoryMoreData(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // page is incremented before the request. Because page is at least 2 here,
                // queryAllStory always takes its network path.
                page ++
                val allStoryList = queryAllStory(20, page)

                if (allStoryList != null) {
                    // Only plain story rows are posted, with no section header, so the receiver
                    // can append them to the existing feed.
                    allStoryMoreLiveData.postSuccess(createStoryDateToRecommend(allStoryList))
                }else{
                    // 31 marks a null result, and 33 marks a thrown exception.
                    allStoryMoreLiveData.postError(31, "没有数据")
                }

            }catch (ex:Exception){
                ex.printStackTrace()
                allStoryMoreLiveData.postError(33, ex.message)
            }

        }

    }






    /**
     * Adds a header row and one row per story, but only for a non-null, non-empty list.
     */
    private fun addAllStoryData(
        objectList: MutableList<RecommendDateBean>,
        allStory: List<StoryListItem>?
    ) {
        //全部作品
        if (allStory != null && allStory.isNotEmpty()) {
            val recommendAllData = RecommendDateBean(3)
            recommendAllData.titleRes = R.mipmap.img_home_quanbu
            recommendAllData?.title = "全部作品"
            objectList.add(recommendAllData)
            objectList.addAll(createStoryDateToRecommend(allStory))
        }
    }

    /**
     * The header row and the kind-7 row both reference the same list through storyContent. The
     * cast requires a runtime ArrayList; any other list type throws ClassCastException, which the
     * caller's generic catch turns into an error post.
     */
    private fun addNewStoryData(
        objectList: MutableList<RecommendDateBean>,
        newStory: List<StoryListItem>?
    ) {
        LogUtils.i(TAG,"addNewStoryData:$newStory")
        if (newStory != null && newStory.isNotEmpty()) {
            val recommendNewData = RecommendDateBean(3)
            recommendNewData.titleRes = R.mipmap.img_home_zuixin
            recommendNewData?.title = "最新作品"
            recommendNewData?.storyContent =
                newStory as ArrayList<StoryListItem>
            objectList.add(recommendNewData)

            //最新作品
            val newStoryListBean = RecommendDateBean(7)
            newStoryListBean?.storyContent =
                newStory as ArrayList<StoryListItem>
            objectList.add(newStoryListBean)

        }
    }

    /**
     * Has no null or empty guard. The caller has already rejected null, and an empty list still
     * adds the header.
     */
    private fun addHotData(
        objectList: MutableList<RecommendDateBean>,
        recommendStoryList: List<StoryListItem>?
    ) {
        //热门作品
        val recommendHotData = RecommendDateBean(3)
        recommendHotData.titleRes = R.mipmap.img_home_remen
        recommendHotData?.title = "热门作品"
        // Like addNewStoryData, this requires a runtime ArrayList for the cast.
        recommendHotData.storyContent =
            recommendStoryList as ArrayList<StoryListItem>
        objectList.add(recommendHotData)
        // The header's storyContent keeps the full list, but only the first four stories become
        // rows. For example, 30 hot stories produce one header and 4 story rows.
        if (recommendStoryList.size > 4) {
            objectList.addAll(createStoryDateToRecommend((recommendStoryList as ArrayList<StoryListItem>).subList(0, 4)))
        } else {
            objectList.addAll(createStoryDateToRecommend(recommendStoryList))
        }
    }

    /**
     * For a non-empty list, adds a header row and a single kind-8 row that carries the whole list
     * in storyContent.
     */
    private fun addRecommendData(
        objectList: MutableList<RecommendDateBean>,
        recommendStoryList: List<StoryListItem>?
    ) {
        LogUtils.i(TAG,"addRecommendData:$recommendStoryList")
        if (recommendStoryList != null && recommendStoryList.isNotEmpty()) {
            //推荐
            val recommendData = RecommendDateBean(3)
            recommendData.titleRes = R.mipmap.img_home_meizhou
            recommendData?.title = "每周精选"
            objectList.add(recommendData)

            //每周精选
            val recommendDataBean = RecommendDateBean(8)
            recommendDataBean?.storyContent =
                recommendStoryList as ArrayList<StoryListItem>
            objectList.add(recommendDataBean)
        }
    }

    /**
     * Scans CycleScrollView.pages in order. The first page whose tag equals the given tag returns
     * its subPage at once. Otherwise the subPage of the last page tagged "缺省" is returned. With no
     * match, or a null bean, the result is null.
     */
    fun parseBannerData(tag: String, bean: BannerBean?): List<BannerBean.SubPage>? {
        var defaultSubPage: List<BannerBean.SubPage>? = null
        bean?.CycleScrollView?.pages.also{
            it?.forEach {
                if(tag == it.tag){
                    // This return inside the inline forEach lambda exits parseBannerData itself,
                    // not just the current iteration.
                    return it.subPage
                }else if("缺省" == it.tag){
                    defaultSubPage = it.subPage
                }
            }
        }
        return defaultSubPage
    }




    private fun addBannerItem(
        objectList: MutableList<RecommendDateBean>,
        bean: BannerBean?,

        storyListItem: StoryListItem?
    ) {
        LogUtils.i(TAG,"添加banner 数据：${bean}")
        index_banner = objectList.size
        val recommendHeaderData = RecommendDateBean(4)


        // Passing "缺省" as the tag makes the first default-tagged page match directly through the
        // early return.
        recommendHeaderData.banner = parseBannerData("缺省", bean)
        recommendHeaderData.storyListItem = storyListItem
        objectList.add(recommendHeaderData)
    }

    /**
     * Returns the cached banner as soon as it parses to a non-null value, and fires a refresh in a
     * separate scope whose result is discarded. A missing, empty or unparsable cache falls through
     * to awaiting the network.
     */
    suspend fun queryBanner():BannerBean?{
        try {
            val cacheBanner = LocalDataManager.getInstance().get("queryBanner")
            LogUtils.i(TAG,"queryBanner:${cacheBanner}")
            if(cacheBanner.isNotEmpty()){
                val banner =  GsonUtil.fromJson<BannerBean>(cacheBanner,object : TypeToken<BannerBean>() {}.type)
                banner?.apply {
                    // Return the cached banner and refresh it in the background
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreBannerFromNetwork()
                    }

                    LogUtils.i(TAG,"queryBanner 本地数据")
                    return banner
                }
            }
        }catch (ex:java.lang.Exception ){
           ex.printStackTrace()
        }

        return  fetchAndStoreBannerFromNetwork()
    }



    // Suspend function to fetch and store data from network
    private suspend fun fetchAndStoreBannerFromNetwork(): BannerBean? {
        // Suspends until BannerCallback resumes the continuation it was given. The callback alone
        // decides the value or exception the caller sees.
        return suspendCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryBanner(BannerCallback(cont))
        }
    }

    /**
     * Reads no cache and always waits for the network. The page size comes from StoryUtils, and 0
     * is passed as the second argument.
     */
    suspend fun queryHistoryStory():StoryList?{
        return  fetchAndStoreHistoryStoryFromNetwork()
    }
    // Suspend function to fetch and store data from network
    private suspend fun fetchAndStoreHistoryStoryFromNetwork(): StoryList? = suspendCancellableCoroutine { cont ->
        QiWuService.getInstance().getRequestAPI(StoryAPI::class.java).queryHistoryStory(StoryUtils.getPageSize(),0,
            HistoryStoryCallback(cont)
        )
    }



    /**
     * Unlike the other cached queries, this one also needs a non-empty parsed list before it
     * trusts the cache.
     */
    suspend fun queryHomePageEntry():List<StoryListItem>?{

        try {
            val cacheRecommendData = LocalDataManager.getInstance().get("main_recommendData")
            if(cacheRecommendData.isNotEmpty()){
                val resultData =  GsonUtil.fromJson<List<StoryListItem>>(cacheRecommendData,object : TypeToken<List<StoryListItem>>() {}.type)
                if (resultData != null && resultData.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreDataFromNetwork()
                    }
                    return resultData
                }

            }
        }catch (ex:java.lang.Exception ){
            ex.printStackTrace()
        }

        return  fetchAndStoreDataFromNetwork()
    }



    // Suspend function to fetch and store data from network
    private suspend fun fetchAndStoreDataFromNetwork(): List<StoryListItem>? = suspendCoroutine { cont ->
        QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
            .queryHomePageEntry(RecommendDataCallback( cont))
    }

    private suspend fun queryAllStory(pageSize:Int,page:Int): List<StoryListItem>? {

        val cacheRecommendData = LocalDataManager.getInstance().get("queryAllStory")

        // This checks for null rather than for emptiness and has no try/catch, so a failed parse
        // reaches the caller's catch. When a cache entry exists, the cached list is returned only
        // for the first page.
        if (cacheRecommendData != null && page == 1) {
            val resultData =  GsonUtil.fromJson<List<StoryListItem>>(cacheRecommendData,object : TypeToken<List<StoryListItem>>() {}.type)
            if (resultData != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Refreshes the same first page that the cached copy stands for.
                    fetchAndStoreStoryFromNetwork("",pageSize, page)
                }
                return resultData
            }
        }
        return fetchAndStoreStoryFromNetwork("",pageSize, page)
    }

    /**
     * Uses the same cache-then-refresh pattern, querying stories labelled "New". A parse exception
     * falls back to the direct fetch.
     */
    suspend fun queryNewStory(): List<StoryListItem>? {
        try {
            val cacheRecommendData =
                LocalDataManager.getInstance().get("queryNewStory")
            if (cacheRecommendData.isNotEmpty()) {
                val resultData = GsonUtil.fromJson<List<StoryListItem>>(
                    cacheRecommendData,
                    object : TypeToken<List<StoryListItem>>() {}.type
                )

                resultData?.apply {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreStoryFromNetwork("New", 4, 1)
                    }
                    return resultData
                }
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return fetchAndStoreStoryFromNetwork("New", 20, 1)
    }

    /**
     * Uses the same pattern with the "热门作品" label. A null result here makes loadNewRecommendData
     * fail as a whole.
     */
    suspend fun queryHotStory(): List<StoryListItem>? {
        try {

            val hotTag = LocalDataManager.getInstance().get("queryHotStory")
            if (hotTag.isNotEmpty()) {
                val resultData = GsonUtil.fromJson<List<StoryListItem>>(
                    hotTag,
                    object : TypeToken<List<StoryListItem>>() {}.type
                )
                resultData?.apply {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreStoryFromNetwork("热门作品", 100, 1)
                    }
                    return resultData
                }
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return fetchAndStoreStoryFromNetwork("热门作品", 30, 1)
    }

    /**
     * Uses the same pattern with the "推荐" label. The background refresh and the direct fetch
     * request the same size and page.
     */
    suspend fun queryRecommendStory(): List<StoryListItem>? {

        try {

            val recommendTag =
                LocalDataManager.getInstance().get("queryRecommendStory")
            if (recommendTag.isNotEmpty()) {
                val resultData =
                    GsonUtil.fromJson<List<StoryListItem>>(
                        recommendTag,
                        object : TypeToken<List<StoryListItem>>() {}.type
                    )
                resultData?.apply {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreStoryFromNetwork("推荐", 20, 1)
                    }
                    return resultData
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        return fetchAndStoreStoryFromNetwork("推荐", 20, 1)
    }

    /**
     * An empty tag sends an empty label list. The tag is also passed to StoryCallback, which
     * resumes the continuation.
     */
    private suspend fun fetchAndStoreStoryFromNetwork(tag:String,pageSize:Int,page:Int): List<StoryListItem>?  = suspendCoroutine { cont ->
        val tags = ArrayList<String>()
        if(TextUtils.isEmpty(tag) == false) {
            tags.add(tag)
        }
        QiWuService.getInstance().getRequestAPI(StoryAPI::class.java)
            .queryStoryWithLabels(pageSize, page, "",1, tags, StoryCallback(tag,  cont))
    }



    /**
     * Uses the same cache-then-refresh pattern for the activity config that addEngamementBanner
     * reads.
     */
    suspend fun queryEngamementBanner(): ActivityCycleConfigBean?{

        try {
            val cacheEngamementBanner = LocalDataManager.getInstance().get("queryEngamementBanner")
            if(cacheEngamementBanner.isNotEmpty()){
                val resultData =  GsonUtil.fromJson<ActivityCycleConfigBean>(cacheEngamementBanner,object : TypeToken<ActivityCycleConfigBean>() {}.type)
                resultData?.apply {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAndStoreEngagementBannerFromNetwork()
                    }
                    return resultData
                }

            }
        }catch (ex:java.lang.Exception ){
            ex.printStackTrace()
        }

        return  fetchAndStoreEngagementBannerFromNetwork()
    }



    // Suspend function to fetch and store data from network
    private suspend fun fetchAndStoreEngagementBannerFromNetwork(): ActivityCycleConfigBean? {
        // suspendCancellableCoroutine lets the awaiting coroutine be cancelled, for example when a
        // sibling async fails inside coroutineScope.
        return suspendCancellableCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .queryEngamementBanner(EngagementBannerCallback(cont))
        }
    }



    /**
     * Records the row's position before adding it, so the index equals the new row's position.
     */
    private fun addVitalityItem(objectList: MutableList<RecommendDateBean>) {
        index_vitality = objectList.size
        objectList.add(RecommendDateBean(2))
    }
    /**
     * Adds two rows of kind 5 that differ only in title and image. index_button marks the first,
     * and the second sits at index_button + 1.
     */
    private fun addButton(objectList: MutableList<RecommendDateBean>) {
        index_button = objectList.size
        val entryBean  = RecommendDateBean(5)
        val castCall   = RecommendDateBean(5)

        entryBean.title ="趣味探索"
        entryBean.titleRes = R.mipmap.btn_home_tansuo
        castCall.title = "演员招募"
        castCall.titleRes = R.mipmap.btn_home_zhaomu
        objectList.add(entryBean)
        objectList.add(castCall)
    }

    /**
     * Adds one kind-6 row holding all pages, and only when the config has a non-empty page list.
     */
    private fun addEngamementBanner(
        objectList: MutableList<RecommendDateBean>,
        emgamementBanner: ActivityCycleConfigBean?,
    ) {

        val engamementBannerData =emgamementBanner?.activityCycleScrollView?.pages
       if( engamementBannerData!==null && engamementBannerData.isNotEmpty()) {

           val recommendButtonData = RecommendDateBean(6)
           recommendButtonData.emgamementBannerData = engamementBannerData as List<Pages>?

           objectList.add(recommendButtonData)
       }
    }

    /**
     * Always adds the row, even with a null item, so that index_history stays valid.
     */
    private fun addHistoryItem(
        objectList: MutableList<RecommendDateBean>,
        historyItem: StoryListItem?
    ) {
        index_history = objectList.size

        val recommendHistoryStoryData = RecommendDateBean(1)
        recommendHistoryStoryData.storyListItem = historyItem
        objectList.add(recommendHistoryStoryData)
    }


    /**
     * For example, with 6 rows already present and 3 labels, the header lands at 6, start becomes
     * 7, the stories fill 7–9 and end becomes 9.
     */
    private fun addNewGuideData(objectList: MutableList<RecommendDateBean>, mLabelList: List<StoryListItem>?) {
        LogUtils.i(TAG,"addNewGuideData mLabelList${mLabelList?.size}")

        if(mLabelList != null && mLabelList.isNotEmpty()){
            index_newguide_start = objectList.size + 1
            val newCumer = ArrayList<RecommendDateBean>()
            val recommendNewData = RecommendDateBean(3)
            recommendNewData.titleRes = R.mipmap.img_home_xinrenzhuanshu
            recommendNewData?.title="新人专属"
            newCumer.add(recommendNewData)
            newCumer.addAll(createStoryDateToRecommend(mLabelList))
            objectList.addAll(newCumer)
            index_newguide_end = objectList.size - 1
        }
    }

    /**
     * Wraps each story in its own kind-0 row in input order. An empty input gives an empty list.
     */
    private fun createStoryDateToRecommend(list: List<StoryListItem>):List<RecommendDateBean>{
        var result = ArrayList<RecommendDateBean>()
        for(bean in list){
            var data =  RecommendDateBean(0)
            data.storyListItem = bean

            result?.add(data)
        }
        return  result
    }
}
