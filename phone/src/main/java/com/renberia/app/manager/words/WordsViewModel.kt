/*
 * Lets the user unlock a work. unlockWordsList fetches and caches the unlock config and shows a
 * dialog of options. Each option either opens a VIP, share or sign-in screen for a result, or
 * starts the ad path. The ad path, unlockWordsByAD, checks the daily and weekly unlock counts
 * through requestUnlockWordRecord, plays a rewarded ad with playAdReward, and then claims the
 * unlock with requestUnlockWord. Those three suspend functions wrap callback APIs with
 * suspendCoroutine and turn failures into ApiException. Outcomes reach observers through
 * unlockWordsState, and isClickClose, shared by the dialog listeners and the ad path, decides
 * whether closing the dialog counts as a cancellation.
 */
package com.renberia.app.manager.words

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dravavio.adcontroller.BaseADStrategy
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.api.WordsAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.words.UnlockWordBean
import com.renberia.app.manager.ad.ADControl
import com.renberia.app.manager.config.bean.Pages
import com.renberia.app.manager.config.bean.WordUnlockConfigBean
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.vitality.dialog.VitalityLoadingDialog
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.bean.ad.ADConfig
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.module.ad.IADManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WordsViewModel : BaseViewModel() {
    val TAG = "WordsViewModel"
    /**
     * Shared result channel for both unlock paths. It gets true after an ad unlock, or an error
     * code: 34 for a closed dialog, 30 for a reached limit, -1, 31 or -11 from the ad and record
     * steps, or server codes carried by ApiException.
     */
    val unlockWordsState = StateLiveData<Boolean>()

    companion object {
        // This is held in the companion, so it is shared by every instance for the life of the
        // process. Once it is non-null, the config is never requested again.
        var unlockWord: WordUnlockConfigBean? = null
    }

    /**
     * Holds the most recently built dialog, and the listeners below are attached through this
     * field, so each call to unlockWordsList overwrites it.
     */
    var wordsUnlockDialog: WordsUnlockDialog? = null
    /**
     * Set to true when an option is picked, and back to false when a dialog is built or the ad
     * path fails; only the dismiss listener reads it.
     */
    var isClickClose = false

    /**
     * 解锁作品方式
     */
    fun unlockWordsList(activity: Activity, wordName: String) {
        // unlockWordConfig returns its value directly rather than through a callback, so this work
        // runs on IO.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception here, whether from the config request or from building the dialog,
            // ends in the same toast as a null config.
            try {
                // 解锁配置只请求一次，之后复用缓存
                val unlockWord = unlockWord ?: QiWuService.getInstance().getRequestAPI(
                    ConfigApi::class.java
                ).unlockWordConfig().also { WordsViewModel.unlockWord = it }
                // When the request returns null, the also block stores null, so the next call
                // requests the config again.
                if (unlockWord != null) {
                    // Reset for each new dialog, so a choice made in an earlier dialog does not
                    // hide this dialog's cancellation.
                    isClickClose = false
                    wordsUnlockDialog = WordsUnlockDialog(activity).apply {
                        setData(unlockWord)
                    }
                    // viewModelScope dispatches on the main thread, where the dialog has to be
                    // shown.
                    viewModelScope.launch {
                        wordsUnlockDialog?.show()
                    }
                    // Dismissal counts as a cancellation (code 34) only when no option was picked.
                    // onItemClick sets isClickClose before opening anything, so closing after a
                    // choice stays silent.
                    wordsUnlockDialog?.addOnDismissListener {
                        if (isClickClose.not()) {
                            LogUtils.i(TAG, "手动管关闭")
                            unlockWordsState.postError(34, "已取消")
                        }
                    }
                    wordsUnlockDialog?.onItemClickListener = (object : OnItemClickListener<Pages> {
                        override fun onItemClick(view: View, pages: Pages, position: Int) {
                            isClickClose = true
                            // Request codes 100 to 102 tell the results apart in the activity's
                            // onActivityResult. Option 4 reuses 100, so its result looks the same
                            // as option 0.
                            when (pages.imgFunction) {
                                // An imgFunction outside 0 to 4 matches no branch, yet
                                // isClickClose is already true, so closing the dialog afterwards
                                // posts nothing.
                                0 -> {
                                    ActivityUtils.startActivityForResult(
                                        activity,
                                        UserVipCenterActivity::class.java,
                                        100
                                    )
                                    // Each branch reports the choice with the same event and
                                    // action names, and only the label differs.
                                    UpdateManager.updateActionAndQiWu(
                                        "click_story_payment_list_page",
                                        "select",
                                        "成为VIP"
                                    )
                                }
                                1 -> {
                                    ActivityUtils.startActivityForResult(
                                        activity,
                                        ShareActivity::class.java,
                                        101
                                    )
                                    UpdateManager.updateActionAndQiWu(
                                        "click_story_payment_list_page",
                                        "select",
                                        "邀请好友送VIP"
                                    )
                                }
                                2 -> {
                                    ActivityUtils.startActivityForResult(
                                        activity,
                                        SignInActivity::class.java,
                                        102
                                    )
                                    UpdateManager.updateActionAndQiWu(
                                        "click_story_payment_list_page",
                                        "select",
                                        "签到送VIP"
                                    )
                                }
                                3 -> {
                                    // The returned LiveData is ignored here. The outcome reaches
                                    // observers through unlockWordsState.
                                    unlockWordsByAD(wordName, activity)
                                    UpdateManager.updateActionAndQiWu(
                                        "click_story_payment_list_page",
                                        "select",
                                        "激励广告"
                                    )
                                }
                                4 -> {
                                    ActivityUtils.startActivityForResult(
                                        activity, UserVipCenterActivity::class.java,
                                        100
                                    )
                                    UpdateManager.updateActionAndQiWu(
                                        "click_story_payment_list_page",
                                        "select",
                                        "成为SVIP"
                                    )
                                }
                            }
                        }
                    })
                } else {
                    // A null config only shows a toast, and unlockWordsState receives no error in
                    // this case.
                    ToastUtil.show("作品解锁错误")
                }
            } catch (e: Exception) {
                // Exceptions also post nothing to unlockWordsState, so its observers see no result
                // for this attempt.
                e.printStackTrace()
                ToastUtil.show("作品解锁错误")
            }
        }
    }


    /**
     * 广告解锁作品
     */
    fun unlockWordsByAD(words: String, activity: Activity): StateLiveData<Boolean> {
        // Both this LiveData and unlockWordsState receive the same success or error.
        val data = StateLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            // The dialog object is created on the IO thread, but its show and every dismiss are
            // sent to the main thread through viewModelScope.launch.
            val dialog = VitalityLoadingDialog(activity)
            // Dismissing the loading dialog cancels this launched coroutine. The listener runs on
            // every dismiss, including the ones posted after success or failure.
            dialog.addOnDismissListener {
                // Inside this launch block, cancel is CoroutineScope.cancel on the launched
                // coroutine's own scope, not on viewModelScope.
                cancel()
            }
            try {
                viewModelScope.launch {
                    dialog.show()
                }

                // Suspends until the record callback resumes; a null body or a server error throws
                // ApiException and lands in the first catch.
                val unlockWordBean = this@WordsViewModel.requestUnlockWordRecord()
                // 检查每日/每周已解锁次数是否达到上限
                if (unlockWordBean.unlockSkillsDaily.size.let {
                        // Example: with 3 daily unlocks recorded and a daily maximum of 3, 3 < 3
                        // is false, so the check fails and code 30 is posted even if the weekly
                        // count is still below its limit.
                        if (it < unlockWordBean.maxUnlockSkillsDaily)
                            return@let true
                        false
                    } != true ||
                    unlockWordBean.unlockSkillsWeekly.size.let {
                        if (it < unlockWordBean.maxUnlockSkillsWeekly)
                            return@let true
                        false
                    } != true
                ) {
                    // The same code and message are used whether the daily or the weekly limit was
                    // reached.
                    data.postError(30, "今日兑换作品过多，请明天再兑换")
                    unlockWordsState.postError(30, "今日兑换作品过多，请明天再兑换")
                    viewModelScope.launch {
                        dialog.dismiss()
                    }
                    // Returning skips the ad and the claim, and isClickClose is left as true here,
                    // unlike in the catch branches.
                    return@launch
                }

                // playAdReward either returns true or throws, so reaching the next line means the
                // reward was verified.
                playAdReward(activity)

                LogUtils.i(TAG, "广告播放 完成")
                // The loading dialog is closed before the claim request, so the claim runs with no
                // loading dialog on screen.
                viewModelScope.launch {
                    dialog.dismiss()
                }
                LogUtils.i(TAG, "领取广告 奖励")

                // The unlock is claimed only after a verified reward. A server error here lands in
                // the ApiException branch, even though the ad was already watched.
                requestUnlockWord(words)
                // On success isClickClose stays true, so a later close of the unlock dialog posts
                // no cancellation.
                data.postSuccess(true)
                unlockWordsState.postSuccess(true)
            } catch (e: ApiException) {
                // After a failure the flag is cleared again, so a later close of the unlock dialog
                // is reported as a cancellation.
                isClickClose = false
                LogUtils.i(TAG, "错误：$e ")
                // Server codes and messages from createApiException pass through unchanged; ad
                // failures carry -1 or 31, and a record with no body carries -11.
                data.postError(e.code, e.message)
                unlockWordsState.postError(e.code, e.message)
                viewModelScope.launch {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                isClickClose = false
                LogUtils.i(TAG, "错误：$e ")
                e.printStackTrace()
                // Any other exception is reported with code -1 and its own message, which may be
                // null.
                data.postError(-1, e.message)
                unlockWordsState.postError(-1, e.message)
                viewModelScope.launch {
                    dialog.dismiss()
                }
            }

        }
        // Returned before the launched work has run, so a caller learns the outcome only by
        // observing it.
        return data
    }

    /**
     * 请求-领取解锁作品记录
     */
    suspend fun requestUnlockWordRecord(): UnlockWordBean {
        // Exactly one of the two callbacks resumes the continuation. A null body becomes code -11.
        return suspendCoroutine { c ->
            QiWuService.getInstance()
                .getRequestAPI(WordsAPI::class.java)
                .requestUnlockWordRecord(object : APICallback<UnlockWordBean> {
                    override fun onSuccess(data: UnlockWordBean?) {
                        if (null != data) {
                            c.resume(data)
                        } else {
                            c.resumeWithException(ApiException(-11, "数据未空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        c.resumeWithException(createApiException(error))
                    }

                })
        }
    }


    /**
     * 播放激励广告，达成奖励时返回 true
     */
    suspend fun playAdReward(activity: Activity): Boolean {
        // isResume guards the continuation because several callbacks can fire for one ad, for
        // example onRewardVerify followed by onRewardedAdClosed, and resuming a suspendCoroutine
        // continuation twice throws IllegalStateException.
        return suspendCoroutine { c ->
            var isResume = false
            // A new ADControl is made for each call, and the activity is cast to LifecycleOwner
            // while the arguments are evaluated, so an activity that is not one throws
            // ClassCastException before any ad starts.
            val adControl = ADControl()
            adControl.startAdReward(
                activity,
                activity as LifecycleOwner,
                object : BaseADStrategy.OnTotalADCallback {
                    // Success alone does not resume. The outcome is decided by the reward listener
                    // below.
                    override fun onADSuccess(config: ADConfig?, bean: ADResultBean?) {}
                    // The first failure wins: onADError resumes with -1 and onTotalADError with
                    // 31, and unlockWordsByAD posts these codes as they are.
                    override fun onADError(config: ADConfig?, msg: String?, source: String?) {
                        LogUtils.i(TAG, "onADError" + msg)
                        if (isResume.not()) {
                            isResume = true
                            c.resumeWithException(ApiException(-1, "广告加载失败"))
                        }
                    }

                    override fun onTotalADError() {
                        if (isResume.not()) {
                            isResume = true
                            c.resumeWithException(ApiException(31, "无广告数据"))
                        }
                    }
                },
                object : IADManager.IRewardAdListener {
                    // Once a reward is verified, a later close or skip is not treated as a
                    // failure.
                    var isRewardVerify = false
                    override fun onRewardVerify(obj: Any?) {
                        LogUtils.i(TAG, "达成奖励")
                        isRewardVerify = true
                        if (isResume.not()) {
                            isResume = true
                            // Resuming with true is the only way this function returns normally,
                            // so its result is always true.
                            c.resume(true)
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
                        // Example: if the viewer closes the ad before onRewardVerify,
                        // isRewardVerify is false and the call fails with -1; a close after
                        // verification changes nothing because the continuation has already
                        // resumed.
                        if (!isRewardVerify) {
                            if (isResume.not()) {
                                isResume = true
                                c.resumeWithException(ApiException(-1, "未达到奖励条件"))
                            }
                        }
                    }

                    // Show failures use the same -1 code as load failures, and only the message
                    // tells them apart.
                    override fun onAdShowFail(error: String?, mTag: String?) {
                        LogUtils.i(TAG, "onAdShowFail")
                        if (isResume.not()) {
                            isResume = true
                            c.resumeWithException(ApiException(-1, "广告显示失败"))
                        }
                    }

                    override fun onSkippedVideo() {
                        LogUtils.i(TAG, "onSkippedVideo")
                        // Follows the same rule as onRewardedAdClosed: a skip before verification
                        // fails with -1, and a skip after it is ignored.
                        if (!isRewardVerify) {
                            if (isResume.not()) {
                                isResume = true

                                c.resumeWithException(ApiException(-1, "未达到奖励条件"))
                            }
                        }
                    }

                    override fun onRewardClick() {
                        LogUtils.i(TAG, "onRewardClick")
                    }
                })
        }
    }

    /**
     *   领取广告 奖励
     */
    suspend fun requestUnlockWord(words: String): Boolean {
        // words is passed unchanged to the request, and unlockWordsByAD ignores the returned true,
        // relying only on the call not throwing.
        return suspendCoroutine { c ->
            QiWuService.getInstance()
                .getRequestAPI(WordsAPI::class.java)
                .requestUnlockWord(
                    words,
                    object : APICallback<Void> {
                        // The body is Void, so success only signals that the unlock was accepted.
                        override fun onSuccess(data: Void?) {
                            c.resume(true)
                        }

                        override fun onError(error: ErrorInfo?) {
                            // A rejected claim surfaces as ApiException, so unlockWordsByAD posts
                            // the server's code and message even though the ad was already
                            // watched.
                            c.resumeWithException(createApiException(error))
                        }
                    })
        }
    }


}
