/*
 * Fetches four remote configuration beans as suspend functions, bridging the callback-style
 * QiWuService request into coroutines with suspendCancellableCoroutine. Each URL is built from
 * AppConfig.configUrl rather than from the BaseAPI URL helper. On success the coroutine resumes
 * with the parsed bean. On error it resumes with the exception from
 * BaseViewModel.createApiException, so callers handle failures with try/catch around the suspend
 * call.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.base.BaseViewModel
import com.renberia.app.manager.config.bean.DataResourceConfigBean
import com.renberia.app.manager.config.bean.FunctionSwitchBean
import com.renberia.app.manager.config.bean.NovelSigninChannelSettingBean
import com.renberia.app.manager.config.bean.WordUnlockConfigBean
import com.renberia.lib.AppConfig

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ConfigApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * 获取付费解锁配置
     */
    suspend fun unlockWordConfig(): WordUnlockConfigBean = suspendCancellableCoroutine { continuation ->
        val url = "${AppConfig.configUrl}/res/config/api/payment_unlock_list"
        // The String that request returns is discarded. The coroutine stays suspended until one of
        // the callback methods runs.
        QiWuService.getInstance().request(
            "GET",
            url,
            true,
            null,
            null,
            null,
            true,
            WordUnlockConfigBean::class.java,
            object : APICallback<WordUnlockConfigBean> {
                override fun onSuccess(result: WordUnlockConfigBean) {
                    // A continuation can be resumed only once, so a second callback on the same
                    // continuation would throw IllegalStateException.
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    // The resulting exception is rethrown to the caller at its suspension point.
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * Uses the same bridge as unlockWordConfig, here for the novel_sign_in_receive resource.
     */
    suspend fun novelSigninChannelSetting(): NovelSigninChannelSettingBean = suspendCancellableCoroutine { continuation ->
        val url = "${AppConfig.configUrl}/res/config/api/novel_sign_in_receive"
        QiWuService.getInstance().request(
            "GET",
            url,
            true,
            null,
            null,
            null,
            true,
            NovelSigninChannelSettingBean::class.java,
            object : APICallback<NovelSigninChannelSettingBean> {
                override fun onSuccess(result: NovelSigninChannelSettingBean) {
                    continuation.resume(result)
                }

                // Errors are mapped the same way as in unlockWordConfig, so callers can catch
                // every config failure in one place.
                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }


    /**
     * 获取功能开关配置
     */
    suspend fun functionSwitch(): FunctionSwitchBean = suspendCancellableCoroutine { continuation ->
        val url = "${AppConfig.configUrl}/res/config/api/function_switch"
        // The function_switch resource is parsed into FunctionSwitchBean.
        QiWuService.getInstance().request(
            "GET",
            url,
            true,
            null,
            null,
            null,
            true,
            FunctionSwitchBean::class.java,
            object : APICallback<FunctionSwitchBean> {
                override fun onSuccess(result: FunctionSwitchBean) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * 获取数据资源配置
     */
    suspend fun dataResource(): DataResourceConfigBean = suspendCancellableCoroutine { continuation ->
        val url = "${AppConfig.configUrl}/res/config/api/data_resource"
        // The data_resource resource is parsed into DataResourceConfigBean, with success and error
        // handled as above.
        QiWuService.getInstance().request(
            "GET",
            url,
            true,
            null,
            null,
            null,
            true,
            DataResourceConfigBean::class.java,
            object : APICallback<DataResourceConfigBean> {
                override fun onSuccess(result: DataResourceConfigBean) {
                    continuation.resume(result)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }
}
