/*
 * Loads the user's treasure-box progress and unlocks boxes through the engagement API, then
 * publishes the results to two StateLiveData holders. Each public method launches a coroutine on
 * Dispatchers.IO. There it awaits a callback-based request that a private suspend function wraps
 * with suspendCancellableCoroutine, and then posts success or error. Box progress is reshaped into
 * a fixed list of five boxes, each holding the state-2 records for its level. The raw progress
 * response is also kept in userWorkProcessBoxResponse. API failures arrive as ApiException and are
 * posted with their own code and message; any other exception is posted with code -1.
 */
package com.renberia.app.module.engagement.weal

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean
import com.renberia.lib.bean.engagement.UnlockBoxResponse
import com.renberia.lib.bean.engagement.UserBoxProcessRecord
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord
import com.renberia.lib.bean.engagement.UserWorkProcessBoxResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TreasureBoxViewModel : BaseViewModel() {
    val TAG = "TreasureBoxViewModel"
    /**
     * On success this holds exactly five boxes, always ordered by the numbers 1 to 5 given to
     * their constructors, whatever order the response uses.
     */
    val userWorkProcessBoxData = StateLiveData<List<TreasureBoxBean>>()
    /**
     * Receives the raw unlock records from the response, not the totals that unlockBoxes sums.
     */
    val unlockBoxData = StateLiveData<List<UserBoxUnlockRecord>>()
    /**
     * Stays null until the first successful fetch and keeps its old value when a later fetch
     * fails. It is written from the IO dispatcher.
     */
    var userWorkProcessBoxResponse : UserWorkProcessBoxResponse? = null

    /**
     * 获取宝箱
     */
    fun getUserWorkProcessBox() {
        // The work runs off the main thread, so results leave through postSuccess and postError.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = fetchUserWorkProcessBox()
                // This is stored before the list is built, so it holds the new response even if a
                // later step throws.
                userWorkProcessBoxResponse = response
                // The list is filled in a fixed order, so adapters can rely on position matching
                // level.
                val tempData = arrayListOf<TreasureBoxBean>()

                val TreasureBox1 = TreasureBoxBean("普通宝箱", 1)
                val TreasureBox2 = TreasureBoxBean("精致宝箱", 2)
                val TreasureBox3 = TreasureBoxBean("珍贵宝箱", 3)
                val TreasureBox4 = TreasureBoxBean("华丽宝箱", 4)
                val TreasureBox5 = TreasureBoxBean("至尊宝箱", 5)


                tempData.add(TreasureBox1)
                tempData.add(TreasureBox2)
                tempData.add(TreasureBox3)
                tempData.add(TreasureBox4)
                tempData.add(TreasureBox5)

                //设置宝箱等级
                for (box in response.boxLevels) {
                    when (box.boxLevelId) {
                        1 -> {
                            TreasureBox1.boxLevelId = box.boxLevelId
                        }

                        2 -> {
                            TreasureBox2.boxLevelId = box.boxLevelId
                        }

                        3 -> {
                            TreasureBox3.boxLevelId = box.boxLevelId
                        }

                        4 -> {
                            TreasureBox4.boxLevelId = box.boxLevelId
                        }

                        5 -> {
                            TreasureBox5.boxLevelId = box.boxLevelId
                        }
                    }
                }

                //按等级归入状态为2的宝箱记录
                for (box in response.records) {
                    // Only records with state 2 are grouped and every other state is dropped. For
                    // example, records (level 3, state 2), (level 3, state 1) and (level 3, state
                    // 2) leave box 3 with two records, in response order.
                    if (box.state==2){
                        when (box.boxLevelId) {
                            1 -> {
                                TreasureBox1.boxLevelId = box.boxLevelId
                                // The list is created on the first match only, so a box with no
                                // state-2 records keeps a null boxData rather than an empty list.
                                var boxData:java.util.ArrayList<UserBoxProcessRecord>? =  TreasureBox1.boxData
                                if (boxData == null){
                                    boxData = arrayListOf<UserBoxProcessRecord>()
                                }
                                boxData.add(box)
                                TreasureBox1.boxData = boxData
                            }

                            2 -> {
                                TreasureBox2.boxLevelId = box.boxLevelId
                                var boxData:java.util.ArrayList<UserBoxProcessRecord>? =  TreasureBox2.boxData
                                if (boxData == null){
                                    boxData = arrayListOf<UserBoxProcessRecord>()
                                }
                                boxData.add(box)
                                TreasureBox2.boxData = boxData
                            }

                            3 -> {
                                TreasureBox3.boxLevelId = box.boxLevelId
                                var boxData:java.util.ArrayList<UserBoxProcessRecord>? =  TreasureBox3.boxData
                                if (boxData == null){
                                    boxData = arrayListOf<UserBoxProcessRecord>()
                                }
                                boxData.add(box)
                                TreasureBox3.boxData = boxData
                            }

                            4 -> {
                                TreasureBox4.boxLevelId = box.boxLevelId
                                var boxData:java.util.ArrayList<UserBoxProcessRecord>? =  TreasureBox4.boxData
                                if (boxData == null){
                                    boxData = arrayListOf<UserBoxProcessRecord>()
                                }
                                boxData.add(box)
                                TreasureBox4.boxData = boxData
                            }

                            5 -> {
                                TreasureBox5.boxLevelId = box.boxLevelId
                                var boxData:java.util.ArrayList<UserBoxProcessRecord>? =  TreasureBox5.boxData
                                if (boxData == null){
                                    boxData = arrayListOf<UserBoxProcessRecord>()
                                }
                                boxData.add(box)
                                TreasureBox5.boxData = boxData
                            }
                        }
                    }

                }
                // Runs only after both loops finish, so observers never see a partly filled list.
                userWorkProcessBoxData.postSuccess(tempData)
            } catch (e: ApiException) {
                // Carries the code from the callback path, including -11 when the success body is
                // null.
                userWorkProcessBoxData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any non-API failure, such as an error while building the list, is reported with
                // code -1.
                userWorkProcessBoxData.postError(-1, e.message)
            }
        }
    }

    /**
     * 解锁宝箱
     */
    fun unlockBoxes(boxId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = fetchUnlockBoxes(boxId)
                // Accumulates totals across all records in the unlock response.
                val unlockBox = UnlockBoxBean()
                for (box in response.records){
                    // Totals add up across records. For example, records with bookCurrency 5 and 3
                    // give 8, and the same applies to powerValue and interactionCurrency.
                    unlockBox.bookCurrency += box.bookCurrency
                    unlockBox.powerValue += box.powerValue
                    unlockBox.interactionCurrency += box.interactionCurrency

                    // For reward type 4, occurrences are counted per couponCertName in couponMap.
                    // Two records named alike end at 2, and a new name starts from 0 and becomes
                    // 1.
                    if(box.rewardTypeId == 4){
                        var couponMap = unlockBox.userCouponCertMap
                        if (couponMap ==null){
                            couponMap = hashMapOf()
                        }

                        val num = couponMap[box.couponCertName]?:0
                        couponMap[box.couponCertName] = num+1
                    }else if(box.rewardTypeId == 4){
                        var couponMap = unlockBox.userDiscountCertMap
                        if (couponMap ==null){
                            couponMap = hashMapOf()
                        }

                        val num = couponMap[box.discountCertName]?:0
                        couponMap[box.discountCertName] = num+1
                    }
                }
                // Observers receive response.records directly.
                unlockBoxData.postSuccess(response.records)
                // Reached only after the success post; any exception before it skips this call.
                playReward()
            } catch (e: ApiException) {
                unlockBoxData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                unlockBoxData.postError(-1, e.message)
            }
        }
    }

    /**
     * Wraps the callback API as a suspend call. Each callback path resumes the continuation
     * exactly once, either with a value or with an exception.
     */
    private suspend fun fetchUnlockBoxes(boxId: String) =
        suspendCancellableCoroutine<UnlockBoxResponse> { continuation ->
            val requestAPI =
                QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            requestAPI.unlockBoxes(boxId,
                object :
                    APICallback<UnlockBoxResponse> {
                    // A null body is not treated as success; it becomes ApiException -11 so that
                    // callers take their error path.
                    override fun onSuccess(t: UnlockBoxResponse?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(
                                ApiException(-11, "数据为空")
                            )
                        }
                    }

                    // The exception built from errorInfo is thrown at the await point in
                    // unlockBoxes and handled there by its catch blocks.
                    override fun onError(errorInfo: ErrorInfo?) {
                        continuation.resumeWithException(
                            BaseViewModel.Companion.createApiException(
                                errorInfo
                            )
                        )
                    }
                })

        }


    /**
     * Uses the same bridging pattern as fetchUnlockBoxes, for the box-progress request, which
     * takes no arguments.
     */
    private suspend fun fetchUserWorkProcessBox() =
        suspendCancellableCoroutine<UserWorkProcessBoxResponse> { continuation ->
            val requestAPI =
                QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)

            requestAPI.getUserWorkProcessBox(object :
                APICallback<UserWorkProcessBoxResponse> {


                // A null response resumes with ApiException -11, just like the unlock request.
                override fun onSuccess(t: UserWorkProcessBoxResponse?) {
                    if (t != null) {
                        continuation.resume(t)
                    } else {
                        continuation.resumeWithException(
                            ApiException(
                                -11,
                                "数据为空"
                            )
                        )
                    }
                }

                // The exception surfaces in getUserWorkProcessBox's catch blocks and reaches
                // observers through postError.
                override fun onError(errorInfo: ErrorInfo?) {
                    continuation.resumeWithException(
                        BaseViewModel.Companion.createApiException(errorInfo)
                    )
                }
            })
        }

}
