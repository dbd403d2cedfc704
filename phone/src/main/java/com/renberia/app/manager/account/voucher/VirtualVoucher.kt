/*
 * Turns AccountApi's callback-based request for a user's virtual certificates into a suspend
 * function. The coroutine stays suspended until the callback resumes it with the certificate list
 * or with an exception.
 */
package com.renberia.app.manager.account.voucher

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.account.CertsResponse
import com.renberia.app.bean.account.UserVirtualCertConn

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class VirtualVoucher {

    /**
     * 获取用户的虚拟凭证
     */
    suspend fun getUserCerts(
        certType: Int?
    ): List<UserVirtualCertConn>? {
        return suspendCancellableCoroutine {
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java).getUserCerts(
                certType,
                // 用户虚拟凭证回调
                object : APICallback<CertsResponse> {
                    override fun onSuccess(t: CertsResponse?) {
                        if (t != null) {
                            // A non-null response resumes with its userVirtualCerts as they are,
                            // and callers receive this as the nullable result.
                            it.resume(t.userVirtualCerts)
                        } else {
                            // A null response body becomes ApiException code -11, so callers see a
                            // failure instead of null.
                            it.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        // BaseViewModel.createApiException converts the ErrorInfo, which is passed
                        // on even when it is null.
                        it.resumeWithException(BaseViewModel.createApiException(error))
                    }
                }
            )
        }
    }

}
