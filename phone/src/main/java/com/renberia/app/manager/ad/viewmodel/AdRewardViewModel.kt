/*
 * Plays a rewarded ad through ADControl, turns its callbacks into a suspend call, and after a
 * verified reward reports the result to the account API through QiWuService. Two playAdRewardWeal
 * entry points share the isLoading flag, so only one ad runs at a time. One reports a
 * welfare-centre task and closes the top activity. The other reports a crystal purchase. The
 * server's RewardResponse, or an error code and message, reaches observers through
 * reportRewardData. A failure in the ad step only shows a toast and never touches
 * reportRewardData.
 */
package com.renberia.app.manager.ad.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dravavio.adcontroller.BaseADStrategy
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.account.Reward
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.SourceType
import com.renberia.app.bean.account.Task
import com.renberia.app.manager.ad.ADControl
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.module.ad.IADManager
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AdRewardViewModel : BaseViewModel() {
    val TAG = "AdRewardViewModel"

    /**
     * Shared guard for both playAdRewardWeal overloads. It is set before the coroutine starts and
     * cleared once playAdReward returns or throws, so a second call in between only shows a toast.
     * reportFinishedVideo and buyCrystal do not check it.
     */
    var isLoading: Boolean = false;
    /**
     * Filled by reportFinishedVideo and buyCrystal. The error code is the ApiException's code, or
     * -1 for any other exception.
     */
    val reportRewardData = StateLiveData<RewardResponse>()
    /**
     * Task variant: after a verified reward it reports a WELFARE_CENTER completion using the
     * task's id.
     */
    fun playAdRewardWeal(videTask: Task, activity: Activity) {
        if (isLoading) {
            ToastUtil.show("\u52a0\u8f7d\u89c6\u9891\u4e2d...")
            return
        }
        isLoading = true
        LogUtils.i(TAG, "\u89c2\u770b\u6fc0\u52b1\u89c6\u9891\u83b7\u53d6\u5bf9\u5e94\u7684\u798f\u5229")
        ToastUtil.show("\u52a0\u8f7d\u89c6\u9891\u4e2d,\u8bf7\u7a0d\u5fae...")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Suspends until one ad callback resumes. The shown callbacks resume with true
                // only from onRewardVerify; every other outcome arrives as an ApiException, which
                // the catch below handles.
                val result = playAdReward(activity)
                isLoading = false
                if (result) {
                    // reportFinishedVideo starts its own coroutine and returns at once, so the
                    // next line runs before the report finishes. Its outcome arrives later through
                    // reportRewardData.
                    reportFinishedVideo(SourceType.WELFARE_CENTER.toString(), videTask.taskId.toString())
                    ActivityUtils.getTopActivity().finish()
                }else{
                    ToastUtils.show("\u83b7\u53d6\u798f\u5229\u5931\u8d25")
                }
            } catch (e: Exception) {
                isLoading = false
                ToastUtils.show("\u83b7\u53d6\u798f\u5229\u5931\u8d25")
                e.printStackTrace()
            }
        }
    }

    /**
     * Reward variant: same guard and ad flow, but a verified reward leads to buyCrystal instead of
     * a task report.
     */
    fun playAdRewardWeal(activity: Activity, purchase: Reward) {
        if (isLoading) {
            ToastUtil.show("\u52a0\u8f7d\u89c6\u9891\u4e2d...")
            return
        }
        ToastUtil.show("\u52a0\u8f7d\u89c6\u9891\u4e2d,\u8bf7\u7a0d\u5fae...")
        isLoading = true
        LogUtils.i(TAG, "\u89c2\u770b\u6fc0\u52b1\u89c6\u9891\u83b7\u53d6\u5bf9\u5e94\u7684\u798f\u5229")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = playAdReward(activity)
                isLoading = false
                if (result) {
                    buyCrystal(purchase)
                }else {
                    ToastUtils.show("\u83b7\u53d6\u6c34\u6676\u5931\u8d25")
                }
            } catch (e: Exception) {
                isLoading = false
                ToastUtils.show("\u83b7\u53d6\u6c34\u6676\u5931\u8d25")
                e.printStackTrace()
            }
        }
    }

    /**
     * Public and unguarded, so it can also be called without playing an ad. Each call starts an
     * independent report.
     */
    fun reportFinishedVideo(source: String, sourceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = reportVideo(source, sourceId)
                reportRewardData.postSuccess(list)
            } catch (e: ApiException) {
                reportRewardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                reportRewardData.postError(-1, e.message)
            }
        }
    }

    /**
     * Reports an ADD_CRYSTAL completion for purchase.sourceId. Before posting, it overwrites the
     * response's crystal field with purchase.targetValue. For example, if the server returns
     * crystal 0 and targetValue is 50, observers see 50.
     */
    fun buyCrystal(purchase: Reward) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val source = SourceType.ADD_CRYSTAL.toString()
                val sourceId = purchase.sourceId
                val list = reportVideo(source, sourceId)
                list.crystal = purchase.targetValue;
                reportRewardData.postSuccess(list)
            } catch (e: ApiException) {
                reportRewardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                reportRewardData.postError(-1, e.message)
            }
        }
    }

    /**
     * Bridges ADControl's callback API into one Boolean result. The cast to LifecycleOwner throws
     * ClassCastException for an activity that isn't one, and the callers' catch blocks handle that
     * exception.
     */
    private suspend fun playAdReward(activity: Activity):Boolean{
        return suspendCoroutine { cont ->
            var mADControl = ADControl()
                // Several callbacks may fire; only the first one resumes the coroutine
                var isResume = false
                mADControl.startAdReward(activity, activity as LifecycleOwner, object : BaseADStrategy.OnTotalADCallback{
                        // A successful load is not a result here; the coroutine keeps waiting for
                        // a reward, close, skip or failure callback.
                        override fun onADSuccess(
                            adConfig: ADConfig?,
                            adResult: ADResultBean?
                        ) {
                        }

                        override fun onADError(
                            adConfig: ADConfig?,
                            info: String?,
                            code: String?
                        ) {
                            LogUtils.i(TAG, "onADError"+info)
                            if (!isResume) {
                                isResume = true
                                // A single ad source failed, reported with code -1.
                                cont.resumeWithException(ApiException(-1, "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25"))
                            }
                        }

                        override fun onTotalADError() {
                            if (!isResume) {
                                isResume = true
                                // Code 31 separates "no ad data at all" from the -1 failures.
                                cont.resumeWithException(ApiException(31, "\u65e0\u5e7f\u544a\u6570\u636e"))

                            }
                        }

                    },object : IADManager.IRewardAdListener{
                        // Records that the reward condition was met. A later close or skip then
                        // skips the failure path, because isResume already blocks a second resume.
                        var isRewardVerify = false
                        override fun onRewardVerify(obj: Any?) {
                            LogUtils.i(TAG, "\u8fbe\u6210\u5956\u52b1")
                            isRewardVerify = true
                            if (!isResume) {
                                isResume = true
                                cont.resumeWith(Result.success(true))
                            }
                        }

                        override fun onRewardClick() {
                            LogUtils.i(TAG, "onRewardClick")

                        }

                        override fun onRewardedAdShow() {
                            LogUtils.i(TAG, "onRewardedAdShow")
                        }

                        // Closing before verification counts as a failure. Closing after it does
                        // nothing, since the coroutine has already resumed with true.
                        override fun onRewardedAdClosed() {
                            LogUtils.i(TAG, "onRewardedAdClosed")
                            if (!isRewardVerify) {
                                if (!isResume) {
                                    isResume = true
                                    cont.resumeWithException(ApiException(-1, "\u672a\u8fbe\u5230\u5956\u52b1\u6761\u4ef6"))

                                }
                            }
                        }

                        // Finishes the top activity but does not resume the coroutine. The result
                        // still depends on onRewardVerify, or on a close or skip.
                        override fun onVideoComplete() {
                            LogUtils.i(TAG, "\u89c6\u9891\u64ad\u653e\u5b8c\u6210")
                            ActivityUtils.getTopActivity().finish()
                        }

                        // A skip is treated like an early close: it fails only if the reward was
                        // not yet verified.
                        override fun onSkippedVideo() {
                            LogUtils.i(TAG, "onSkippedVideo")
                            if (!isRewardVerify) {
                                if (!isResume) {
                                    isResume = true
                                    cont.resumeWithException(ApiException(-1, "\u672a\u8fbe\u5230\u5956\u52b1\u6761\u4ef6"))
                                }
                            }
                        }

                        // Fails with -1 if showing the ad fails before any other callback has
                        // resumed.
                        override fun onAdShowFail(errorInfo: String?, code: String?) {
                            LogUtils.i(TAG, "onAdShowFail")
                            if (!isResume) {
                                isResume = true
                                cont.resumeWithException(ApiException(-1, "\u5e7f\u544a\u663e\u793a\u5931\u8d25"))
                            }
                        }

                    })

        }
    }

    /**
     * Converts the AccountApi callback into a suspend call that returns the RewardResponse or
     * throws.
     */
    private suspend fun reportVideo(source: String, sourceId: String?): RewardResponse {
        return suspendCancellableCoroutine { cont ->
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java).reportVideoFinished(
                source,
                sourceId,
                object : APICallback<RewardResponse> {
                    override fun onSuccess(t: RewardResponse?) {
                        // A success callback with no body is turned into an error with code -11,
                        // so callers never receive a null response.
                        if (t == null) {
                            cont.resumeWithException(ApiException(-11, "\u6570\u636e\u4e3a\u7a7a"))
                            return
                        }
                        cont.resume(t)
                    }

                    override fun onError(error: ErrorInfo?) {
                        // The exception built by createApiException from the ErrorInfo is rethrown
                        // to the caller, whose catch blocks map it to an error state.
                        cont.resumeWithException(createApiException(error))
                    }
                })
        }
    }
}
