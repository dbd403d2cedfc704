/*
 * Wraps the callback-based user-image update API as a suspend call, so a coroutine waits for it
 * and gets success as a plain return.
 */
package com.renberia.app.module.user.center

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class NewUserCenterViewModel : BaseViewModel() {
    /**
     * Suspends until the API callback fires. Success resumes with Unit, and onError throws the
     * exception built by createApiException.
     */
    suspend fun updateUserImage(userImage: String) =
        suspendCancellableCoroutine<Unit> {
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).updateUserImage(
                userImage,
                object : APICallback<Void> {
                    override fun onSuccess(data: Void?) {
                        // The Void body is ignored, since success carries no data back to the
                        // caller.
                        it.resume(Unit)
                    }

                    override fun onError(errorInfo: ErrorInfo?) {
                        // Even a null errorInfo goes to createApiException, and the caller gets
                        // its result as a thrown exception.
                        it.resumeWithException(Companion.createApiException(errorInfo))
                    }
                }
            )
        }
}
