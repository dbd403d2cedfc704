/*
 * Handles the invite and share features: it loads invite award data, claims a friend's reward and
 * submits an invite code, all through the ShareAPI obtained from QiWuService. The two request
 * methods build a fresh StateLiveData on each call, return it and post the callback's result into
 * it. requestInviteAwardData also mirrors every result into the userInviteLiveData field. Invite
 * code submission takes a coroutine path instead: realFillInviteCode turns the callback into a
 * suspend call, and fillInviteCode catches its failures and posts them to fillInviteCodeState.
 */
package com.renberia.app.module.user.share

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.ShareAPI
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.share.FriendRewardBean
import com.renberia.app.bean.share.UserInviteBean
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShareViewModel : BaseViewModel() {
    val TAG: String = "ShareViewModel"


    /**
     * Shared across calls: every requestInviteAwardData response is posted here as well as to that
     * call's own LiveData, so long-lived observers can watch this field instead of each returned
     * object.
     */
    val userInviteLiveData = StateLiveData<UserInviteBean>()


    fun requestFriendCodeWriter(code: String): StateLiveData<Boolean> {
        val liveData = StateLiveData<Boolean>()

        return liveData
    }

    /**
     * Each call returns a new LiveData, so callers must observe the returned object for that
     * request's result. A null body on success is sent to handleEmptyError rather than posted as
     * data.
     */
    fun requestInviteAwardData(): StateLiveData<UserInviteBean> {
        val liveData = StateLiveData<UserInviteBean>()
        QiWuService.getInstance().getRequestAPI(ShareAPI::class.java)
            .requestInviteAwardData(object : APICallback<UserInviteBean> {
                override fun onSuccess(userInviteBean: UserInviteBean?) {
                    LogUtils.i(TAG, "获取邀请活动数据:$userInviteBean")
                    if (userInviteBean != null) {
                        liveData.postSuccess(userInviteBean)
                        userInviteLiveData.postSuccess(userInviteBean)
                    } else {
                        handleEmptyError(liveData)
                        handleEmptyError(userInviteLiveData)
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    handleError(error, liveData)
                    handleError(error, userInviteLiveData)
                }
            })
        return liveData
    }


    /**
     * 好友获取奖励（需要回传好友id)
     * @param invitedUserId
     */
    fun requestFriendReward(invitedUserId: String): StateLiveData<FriendRewardBean> {
        // Unlike requestInviteAwardData, the result goes only to this per-call LiveData; no shared
        // field records friend rewards.
        val liveData = StateLiveData<FriendRewardBean>()
        QiWuService.getInstance().getRequestAPI(ShareAPI::class.java)
            .requestFriendReward(invitedUserId, object : APICallback<FriendRewardBean> {
                override fun onSuccess(userInviteBean: FriendRewardBean?) {
                    LogUtils.i(TAG, "获取邀请活动数据:$userInviteBean")
                    if (userInviteBean != null) {
                        liveData.postSuccess(userInviteBean)
                    } else {
                        handleEmptyError(liveData)
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    handleError(error, liveData)
                }
            })
        return liveData
    }

    /**
     * One shared state for all submissions: each fillInviteCode call posts exactly one outcome
     * here, either true or an error code and message.
     */
    val fillInviteCodeState = StateLiveData<Boolean>()
    fun fillInviteCode(
        inviteCode: String
    ) {
        // The coroutine runs in viewModelScope, so clearing the ViewModel cancels it. It runs on
        // the IO dispatcher, which is why the results are posted rather than set.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = realFillInviteCode(inviteCode)
                fillInviteCodeState.postSuccess(result)
            } catch (apiException: ApiException) {
                fillInviteCodeState.postError(apiException.code, apiException.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                fillInviteCodeState.postError(-1, e.message)
            }
        }
    }

    private suspend fun realFillInviteCode(inviteCode: String): Boolean {
        // Adapts the callback to a suspend call. Success resumes with true and ignores the Void
        // payload. An error resumes with the exception built by createApiException, which then
        // surfaces in fillInviteCode's catch blocks.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(ShareAPI::class.java)
                .fillInviteCode(inviteCode, object : APICallback<Void> {
                    override fun onSuccess(t: Void?) {
                        continuation.resume(true)
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }
}
