/*
 * Turns the engagement-banner API's string reply into an ActivityCycleConfigBean for a caller
 * suspended on a cancellable continuation. Parsed JSON resumes the caller; a null reply, a parse
 * error or an API error resumes it with null instead.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.google.gson.reflect.TypeToken
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 参与banner回调
 */
class EngagementBannerCallback(private val continuation: CancellableContinuation<ActivityCycleConfigBean?>) :
    APICallback<String> {
    override fun onSuccess(t: String?) {
        t?.let {
            try {
                val bannerBean: ActivityCycleConfigBean = GsonUtil.fromJson(
                    it, object : TypeToken<ActivityCycleConfigBean?>() {}.type
                )
                // The raw reply text is cached rather than a re-serialized copy, and only once
                // parsing has succeeded, so a bad reply leaves the cache untouched.
                LocalDataManager.getInstance().save("queryEngamementBanner", t)
                continuation.resume(bannerBean)

            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resume(null)
            }
        } ?: run {
            continuation.resume(null)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        continuation.resume(null)
    }
}
