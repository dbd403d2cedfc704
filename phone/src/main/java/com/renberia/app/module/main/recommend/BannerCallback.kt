/*
 * Bridges a string-returning APICallback to a suspended coroutine. The JSON reply is parsed into a
 * BannerBean, re-serialized into the local cache under "queryBanner", and used to resume the
 * continuation. A null reply, a parse failure or an API error each resume with null, so the caller
 * sees a missing banner instead of an exception.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.BannerBean
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * banner 回调
 */
class BannerCallback(private val continuation: Continuation<BannerBean?>) :
    APICallback<String> {
    override fun onSuccess(t: String?) {
        t?.let {
            try {
                val bannerBean: BannerBean = GsonUtil.fromJson(
                    it, object : TypeToken<BannerBean>() {}.type
                )
                // Caching runs only after a successful parse, so a malformed reply never
                // overwrites the cached banner.
                LocalDataManager.getInstance().save("queryBanner", GsonUtil.toJson(bannerBean))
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
