/*
 * Runs the sign-in screen's actions: loading the sign-in record, signing in for today, making up a
 * past day, taking a sign-in reward, and watching a rewarded ad for extra credit. Each of the four
 * server actions launches on viewModelScope with Dispatchers.IO, posts loading, then awaits a
 * private suspend helper that turns an EngagementApi callback into either a result or an
 * exception. Results and errors go to one StateLiveData per action. An ApiException keeps its
 * server code, and any other exception is mapped to code -1. Two boolean flags block repeated
 * sign-in and reward-taking while a request is in flight, and earnMore reports its outcome only
 * through toasts.
 */
package com.renberia.app.module.engagement.signIn

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dravavio.adcontroller.BaseADStrategy
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.ad.ADControl
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.module.ad.IADManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SignInViewModel : BaseViewModel() {

    val TAG = "SignInViewModel"
    /**
     * Obtained once per ViewModel from the QiWuService singleton; every private helper below calls
     * the server through it.
     */
    val signInApi: EngagementApi = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)

    /**
     * Set at the start of a signInNormal coroutine and cleared after it posts success or error.
     * While it is true, further calls only show a toast. Every catch branch also clears it, so a
     * failed request does not leave sign-in blocked.
     */
    var isSignInNormalIng = false
    /**
     * Same guard as isSignInNormalIng, for takeSignInReward; it stays set while playReward runs,
     * not only during the network call.
     */
    var isTakeSignInRewardIng = false
    /**
     * The three sign-in streams carry the same DTO type but are separate objects, so an observer
     * of one is not notified by another request.
     */
    val signInRecordLiveData = StateLiveData<SignInQueryFrontendResponseDTO>()
    val signInTodayLiveData = StateLiveData<SignInQueryFrontendResponseDTO>()
    val signInPassedLiveData = StateLiveData<SignInQueryFrontendResponseDTO>()
    val takeSignInRewardLiveData = StateLiveData<SignInTakeRewardFrontendResponseDTO>()


    /**
     * 查询签到记录
     */
    fun getSignInRecords() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                signInRecordLiveData.postLoading()
                val result = fetchSignInRecords()
                signInRecordLiveData.postSuccess(result)
            } catch (e: ApiException) {
                // Server errors arrive here with the code and message built by createApiException.
                // Anything else, including the null-data case in the helpers, falls to the next
                // branch and is posted as -1 with its message.
                signInRecordLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                signInRecordLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 签到
     */
    fun signInNormal() {
        // The flag is checked here but only set inside the launched coroutine.
        if (isSignInNormalIng) {
            ToastUtil.show("签到中...")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isSignInNormalIng = true
                signInTodayLiveData.postLoading()
                val result = performSignInNormal()
                signInTodayLiveData.postSuccess(result)
                isSignInNormalIng = false
            } catch (e: ApiException) {
                isSignInNormalIng = false
                signInTodayLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                isSignInNormalIng = false
                e.printStackTrace()
                signInTodayLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 补签
     */
    fun signInPassed(dayOffset: Int) {
        // No in-flight flag guards this call, so each call sends its own request. dayOffset is
        // passed to the API unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                signInPassedLiveData.postLoading()
                val result = performSignInPassed(dayOffset)
                signInPassedLiveData.postSuccess(result)
            } catch (e: ApiException) {
                signInPassedLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                signInPassedLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 领取签到奖励
     */
    fun takeSignInReward(signInId: String, takeSlotType: String?) {
        if (isTakeSignInRewardIng) {
            ToastUtil.show("领取奖励种...")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                isTakeSignInRewardIng = true
                takeSignInRewardLiveData.postLoading()
                // takeSlotType may be null and is forwarded as is.
                val result = performTakeSignInReward(signInId, takeSlotType)
                // playReward runs only after the API has returned data and before success is
                // posted. If it throws, the reward result is never posted: an error is posted
                // instead and the flag is cleared.
                playReward()
                takeSignInRewardLiveData.postSuccess(result)
                isTakeSignInRewardIng = false
            } catch (e: ApiException) {
                isTakeSignInRewardIng = false
                takeSignInRewardLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                isTakeSignInRewardIng = false
                e.printStackTrace()
                takeSignInRewardLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 赚取更多
     */
    fun earnMore(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // playAdReward returns only true; every other outcome, such as closing or skipping
                // before the reward, throws. Those outcomes land in the catch below and show the
                // failure toast.
                val result = playAdReward(activity)
                if (result == true) {
                    ToastUtil.show("恭喜获得10水晶")
                } else {
                    ToastUtil.show("观看广告未达到奖励要求")
                }
            } catch (e: Exception) {
                ToastUtil.show("赚取更多失败")
                e.printStackTrace()
            }
        }
    }

    /**
     * Bridges the callback API to a suspend call. onSuccess with non-null data resumes with that
     * data, null data resumes with a plain Exception, and onError resumes with an ApiException.
     * Because the continuation is cancellable, cancelling viewModelScope ends the wait.
     */
    private suspend fun fetchSignInRecords(): SignInQueryFrontendResponseDTO =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                signInApi.getSignInRecords(object : APICallback<SignInQueryFrontendResponseDTO> {
                    override fun onSuccess(data: SignInQueryFrontendResponseDTO?) {
                        if (data != null) continuation.resume(data) else continuation.resumeWithException(
                            Exception("Sign-in records response is null")
                        )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // createApiException supplies the code and msg that the callers post to
                        // their LiveData.
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                })
            }
        }


    /**
     * The same bridge and the same null and error mapping as fetchSignInRecords, for today's
     * sign-in.
     */
    private suspend fun performSignInNormal(): SignInQueryFrontendResponseDTO =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                signInApi.signInNormal(object : APICallback<SignInQueryFrontendResponseDTO> {
                    override fun onSuccess(data: SignInQueryFrontendResponseDTO?) {
                        if (data != null) continuation.resume(data) else continuation.resumeWithException(
                            Exception("Sign-in normal response is null")
                        )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                })
            }
        }

    /**
     * The same bridge as above. dayOffset reaches signInPassed untouched, so the server interprets
     * it.
     */
    private suspend fun performSignInPassed(dayOffset: Int): SignInQueryFrontendResponseDTO =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                signInApi.signInPassed(
                    dayOffset,
                    object : APICallback<SignInQueryFrontendResponseDTO> {
                        override fun onSuccess(data: SignInQueryFrontendResponseDTO?) {
                            if (data != null) continuation.resume(data) else continuation.resumeWithException(
                                Exception("Sign-in passed response is null")
                            )
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            continuation.resumeWithException(createApiException(errorInfo))
                        }
                    })
            }
        }

    /**
     * Unlike the three sign-in helpers, this resolves to SignInTakeRewardFrontendResponseDTO. The
     * null and error mapping is the same.
     */
    private suspend fun performTakeSignInReward(
        signInId: String,
        takeSlotType: String?
    ): SignInTakeRewardFrontendResponseDTO = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            signInApi.takeSignInReward(
                signInId, takeSlotType,
                object : APICallback<SignInTakeRewardFrontendResponseDTO> {
                    override fun onSuccess(data: SignInTakeRewardFrontendResponseDTO?) {
                        if (data != null) continuation.resume(data) else continuation.resumeWithException(
                            Exception("Take sign-in reward response is null")
                        )
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        continuation.resumeWithException(createApiException(errorInfo))
                    }
                })
        }
    }

    /**
     * Suspends until one ad callback settles the outcome. It uses plain suspendCoroutine, so
     * cancelling the scope does not end the wait. A second resume of this continuation would throw
     * IllegalStateException, which is why every deciding callback checks resumed first.
     */
    private suspend fun playAdReward(activity: Activity): Boolean = suspendCoroutine { continuation ->
        // Shared by both listeners so the continuation is resumed only once
        var resumed = false
        // A new ADControl is created for each call.
        ADControl().apply {
            // activity must also implement LifecycleOwner. Otherwise the cast throws inside the
            // suspendCoroutine block before any ad loads, and the exception reaches the catch in
            // earnMore.
            startAdReward(
                activity,
                activity as LifecycleOwner,
                object : BaseADStrategy.OnTotalADCallback {
                    override fun onTotalADError() {
                        if (!resumed) {
                            resumed = true
                            // Only this total-failure path uses code 31; the other failures use
                            // -1. earnMore shows the same toast for all of them.
                            continuation.resumeWithException(ApiException(31, "无广告数据"))
                        }
                    }
                    override fun onADError(adConfig: ADConfig?, error: String?, msg: String?) {
                        LogUtils.i(TAG, "onADError" + error)
                        if (!resumed) {
                            resumed = true
                            continuation.resumeWithException(ApiException(-1, "广告加载失败"))
                        }
                    }
                    // A successful ad load decides nothing; the outcome waits for the reward
                    // listener.
                    override fun onADSuccess(adConfig: ADConfig?, adResultBean: ADResultBean?) {
                    }
                },
                object : IADManager.IRewardAdListener {
                    // Set by onRewardVerify so that close and skip can tell a finished reward from
                    // an early exit. For example, verify then close resumes with true once, and
                    // the close does nothing. Close without verify resumes with an exception.
                    var isRewardVerify = false

                    override fun onRewardVerify(p0: Any?) {
                        LogUtils.i(TAG, "达成奖励")
                        isRewardVerify = true
                        if (!resumed) {
                            resumed = true
                            continuation.resume(true)
                        }
                    }

                    override fun onVideoComplete() {
                        LogUtils.i(TAG, "视频播放完成")
                    }

                    override fun onRewardedAdShow() {
                        LogUtils.i(TAG, "onRewardedAdShow")
                    }

                    override fun onRewardedAdClosed() {
                        LogUtils.i(TAG, "onRewardedAdClosed")
                        // Both conditions are needed. isRewardVerify stops a close after a reward
                        // from turning into a failure, and resumed stops a second resume after an
                        // earlier error.
                        if (!isRewardVerify && !resumed) {
                            resumed = true
                            continuation.resumeWithException(ApiException(-1, "未达到奖励条件"))
                        }
                    }

                    override fun onAdShowFail(
                        errorInfo: String?,
                        errorCode: String?
                    ) {
                        LogUtils.i(TAG, "onAdShowFail")
                        if (!resumed) {
                            resumed = true
                            continuation.resumeWithException(ApiException(-1, "广告显示失败"))
                        }
                    }

                    override fun onSkippedVideo() {
                        LogUtils.i(TAG, "onSkippedVideo")
                        // Mirrors onRewardedAdClosed: a skip counts as a failure only if the
                        // reward has not been verified yet.
                        if (!isRewardVerify && !resumed) {
                            resumed = true
                            continuation.resumeWithException(ApiException(-1, "未达到奖励条件"))
                        }
                    }

                    override fun onRewardClick() {
                        LogUtils.i(TAG, "onRewardClick")
                    }
                }
            )
        }
    }

}
