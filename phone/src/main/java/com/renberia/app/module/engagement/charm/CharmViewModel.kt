/*
 * Loads ranking pages for each ranking type and publishes them through two StateLiveData streams:
 * one for first loads and one for appended pages. getRankPage must run first for a type. It stores
 * page 1 and the last row's rank and score, and getRankPageMore reads these back as the cursor for
 * the next request and then advances them. fetchRankPage turns the callback-based QiWuService
 * request into a suspending call, so both loaders catch failures as exceptions.
 */
package com.renberia.app.module.engagement.charm

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.lib.bean.engagement.Rank
import com.renberia.lib.bean.engagement.RankInfo
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CharmViewModel : BaseViewModel() {

    /**
     * Each list comes with the type it was requested for.
     */
    val rankingLiveData: StateLiveData<Pair<Int, List<Rank>>> = StateLiveData()
    val rankingLiveDataMoreData: StateLiveData<Pair<Int, List<Rank>>> = StateLiveData()

    private var page: Int = 1
    /**
     * Last page number loaded, keyed by ranking type.
     */
    var pageData = HashMap<Int, Int>()
    /**
     * Last row received for each ranking type; its rank and score are sent as the cursor for the
     * next page.
     */
    var rankData = HashMap<Int, Rank>()
    fun getRankPage(type: Int) {
        this.page = 1
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = fetchRankPage(type, page, 0, 0)

                // Store page data for pagination
                pageData[type] = page
                val ranks = mutableListOf<Rank>()
                ranks.add(data.self)
                ranks.addAll(data.ranks)
                // This takes the final element, so when data.ranks is empty the cursor becomes the
                // caller's own entry.
                rankData[type] = ranks[ranks.size - 1]
                rankingLiveData.postSuccess(Pair(type, ranks))
            } catch (e: ApiException) {
                rankingLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                rankingLiveData.postError(-1, e.message)
            }
        }
    }

    fun getRankPageMore(type: Int) {
        val pageValue = pageData[type]
        // With no earlier first load, the page starts at 0, so the request below asks for page 1
        // with rank 0 and score 0.
        this.page = pageValue ?: 0
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val prevRank = rankData[type]
                val lastRank = prevRank?.rank ?: 0
                val lastScore = prevRank?.score ?: 0
                // Example: after getRankPage has stored page 1, this becomes 2, and page 2 is
                // fetched with the last row's rank and score.
                this@CharmViewModel.page = page + 1

                val data = fetchRankPage(type, page, lastRank, lastScore)

                val currentPage = this@CharmViewModel.page
                pageData[type] = currentPage
                val list = data.ranks
                // An empty page keeps the previous cursor, so a repeat call sends the same rank
                // and score with the next page number.
                if (list.isNotEmpty()) {
                    rankData[type] = list[list.size - 1]
                }
                rankingLiveDataMoreData.postSuccess(Pair(type, list))
            } catch (e: ApiException) {
                rankingLiveDataMoreData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                rankingLiveDataMoreData.postError(-1, e.message)
            }
        }
    }

    /**
     * Resumes with the response body. A null body fails with ApiException code -11, and an error
     * callback fails with the exception built by BaseViewModel.createApiException.
     */
    private suspend fun fetchRankPage(type: Int, page: Int, lastRank: Int, lastScore: Int): RankInfo =
        suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                .getRankPage(type, page, lastRank, lastScore, object : APICallback<RankInfo> {
                    override fun onSuccess(t: RankInfo?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(
                                ApiException(-11, "数据为空")
                            )
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(BaseViewModel.createApiException(error))
                    }
                })
        }
}
