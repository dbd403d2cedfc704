/*
 * Loads a user's profile, task list, achievement list and a count used for the task red badge, and
 * claims a task or achievement reward. Each result goes to its own StateLiveData for the screen to
 * observe. Each public loader launches a coroutine on viewModelScope with the IO dispatcher,
 * awaits a suspend fetcher, then posts success or an error. The four fetchers wrap the
 * callback-based EngagementApi in a cancellable continuation that is resumed from onSuccess or
 * onError. API failures are caught as ApiException and keep their own code; any other failure is
 * posted with code -1.
 */
package com.renberia.app.module.engagement

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.TaskReceiveCount
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CrystalViewModel : BaseViewModel() {


    /**
     * Tag passed to LogUtils in the achievement and reward paths.
     */
    val TAG: String = "CrystalViewModel"
    /**
     * Obtained once, when the view model is created, from the QiWuService singleton, and shared by
     * all four fetchers.
     */
    val engagementApi: EngagementApi =
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)


    /**
     * 个人信息
     */
    val userInfoData = StateLiveData<UserInfoResponse>()

    /**
     * 任务列表
     */
    val taskInfoLiveData = StateLiveData<List<TaskInfo>>()

    /**
     * 成就列表
     */
    val achievementLiveData = StateLiveData<List<TaskInfo>>()

    /**
     * 领取任务/成就奖励
     */
    val receiveLiveData = StateLiveData<RewardInfo>()

    /**
     * 任务是否有红色点标
     */
    val redLiveData = StateLiveData<TaskReceiveCount>()



    /**
     * 获取个人信息
     */
    fun getUserInfoCrystal() {
        // Unlike the other four loaders, this one posts no loading state first, and it reads the
        // profile through CrystalManger instead of engagementApi.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = CrystalManger.getInstance().getUserInfo()
                userInfoData.postSuccess(response)
            } catch (e: ApiException) {
                // Only the first matching catch runs, so this handler sits before the general
                // Exception one. That keeps an API failure's own code and msg instead of turning
                // it into -1.
                userInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userInfoData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取任务列表
     */
    fun getTaskList(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Loading is posted inside the try before the request, so observers see loading,
                // then a success or an error from the same attempt.
                taskInfoLiveData.postLoading()
                val taskList = fetchTaskList()
                taskInfoLiveData.postSuccess(taskList)
            } catch (e: ApiException) {
                taskInfoLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                taskInfoLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取成就列表
     */
    fun getAchievementList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                achievementLiveData.postLoading()
                val achievementList = fetchAchievementList()
                // Logs the whole list through its string form after the fetch succeeds and before
                // it is posted.
                LogUtils.i(TAG,"getAchievementList achievementList${achievementList}")
                achievementLiveData.postSuccess(achievementList)
            } catch (e: ApiException) {
                achievementLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                achievementLiveData.postError(-1, e.message)
            }
        }
    }
    /**
     * 领取任务/成就奖励
     */

    fun receiveTaskReward(taskId:String) {
        // Every call launches its own coroutine. Two quick calls with the same taskId send two
        // claims, and both outcomes are posted to receiveLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtils.i(TAG,"领取任务/成就奖励")
                receiveLiveData.postLoading()
                val result = fetchTaskReward(taskId)
                LogUtils.i(TAG,"领取任务/成就奖励${result}")
                receiveLiveData.postSuccess(result)
            } catch (e: ApiException) {
                receiveLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                receiveLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取是否有红色点标
     */

    fun getTaskReceiveCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The red badge count follows the same sequence: loading first, then the count or
                // an error posted to redLiveData.
                redLiveData.postLoading()
                val result = fetchTaskReceiveCount()
                redLiveData.postSuccess(result)
            } catch (e: ApiException) {
                redLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                redLiveData.postError(-1, e.message)
            }
        }
    }


    /**
     * 获取任务列表
     */

    suspend fun fetchTaskList(): List<TaskInfo> {
        return withContext(Dispatchers.IO) {
            // Suspends until one callback resumes the continuation. A null response resumes as an
            // empty list, so taskInfoLiveData gets an empty success instead of null.
            suspendCancellableCoroutine { continuation ->
                engagementApi.getTaskList(object : APICallback<List<TaskInfo>> {
                    override fun onSuccess(response: List<TaskInfo>?) {
                        continuation.resume(response.orEmpty())
                    }

                    override fun onError(error: ErrorInfo) {
                        // The exception built from error is thrown at the suspension point in
                        // fetchTaskList, so the catches in getTaskList choose the code that is
                        // posted.
                        continuation.resumeWithException(createApiException(error))
                    }
                })
            }
        }
    }


    /**
     * 获取成就列表
     */
    suspend fun fetchAchievementList(): List<TaskInfo> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                engagementApi.getAchievementList(object : APICallback<List<TaskInfo>> {
                    override fun onSuccess(response: List<TaskInfo>?) {
                        // Same null rule as fetchTaskList: a null achievement response becomes an
                        // empty list rather than an error.
                        continuation.resume(response.orEmpty())
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
            }
        }
    }

    /**
     * 领取任务/成就奖励
     */
    suspend fun fetchTaskReward(taskId: String): RewardInfo {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                engagementApi.receiveTaskReward(taskId, object : APICallback<RewardInfo> {
                    override fun onSuccess(response: RewardInfo?) {
                        // A null reward does not count as success. It resumes with a plain
                        // Exception, which receiveTaskReward's general catch posts as code -1 with
                        // the message "Task reward response is null".
                        if (response != null) {
                            continuation.resume(response)
                        } else {
                            continuation.resumeWithException(Exception("Task reward response is null"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
            }
        }
    }

    /**
     * 获取是否有红色点标
     */
    suspend fun fetchTaskReceiveCount(): TaskReceiveCount {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                engagementApi.getTaskReceiveCount(object : APICallback<TaskReceiveCount> {
                    // Same null rule as fetchTaskReward: a missing count becomes a plain
                    // Exception, so redLiveData gets error code -1 rather than a null success.
                    override fun onSuccess(response: TaskReceiveCount?) {
                        if (response != null) {
                            continuation.resume(response)
                        } else {
                            continuation.resumeWithException(Exception("Task receive count response is null"))
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        // ErrorInfo from the API goes through createApiException, and
                        // getTaskReceiveCount catches the result.
                        continuation.resumeWithException(createApiException(error))
                    }
                })
            }
        }
    }
}
