/*
 * Holds remote configuration values fetched through ConfigApi. Each value sits in a nullable field
 * that stays null until a fetch succeeds. The sign-in sound URL is fetched inline by a suspend
 * call. The two switches are fetched in background coroutines, so their getters return whatever is
 * cached at call time, and only later calls see the result. init starts both switch fetches early
 * so later reads are more likely to be filled.
 */
package com.renberia.app.manager.config

import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.manager.config.bean.DataResourceConfigBean
import com.renberia.app.manager.config.bean.FunctionSwitchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewAppConfigManger : IEngagementConfig {

    companion object {
        private val instance = NewAppConfigManger()

        fun getInstance(): NewAppConfigManger {
            return instance
        }
    }

    val TAG = "NewAppConfigManger"

    /** 我的作品页面 是否开启栏目列表内存*/
    private var isOpenWorksListMemory: Boolean? = null

    /** 签到音效 地址*/
    private var signInEffectsAudioUrl: String? = null

    /** 是否开启 游客付费绑定 */
    private var isVisitorPay: Boolean? = null

    fun init() {
        isOpenWorksListMemory()
        isVisitorPay()
    }

    /**
     * 获取签到音效资源
     */
    override suspend fun getSignInEffectsAudioUrl(): String? {
        // A null cached value, including one left by a failed request or a missing field, makes
        // the next call request again.
        if (signInEffectsAudioUrl != null) {
            return signInEffectsAudioUrl
        }
        try {
            val requestAPI: ConfigApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
            signInEffectsAudioUrl = (requestAPI.dataResource() as DataResourceConfigBean?)?.SignInEffects?.audioUrl
        } catch (e: Exception) {
            // Errors are only printed, and the method then returns the cached value, which is
            // still null here.
            e.printStackTrace()
        }
        return signInEffectsAudioUrl
    }

    /**
     * 是否开启游客付费绑定
     */
    override fun isVisitorPay(): Boolean {
        // The first call returns false while the request runs. Each call made while the value is
        // still null launches another request.
        if (isVisitorPay == null) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val requestAPI: ConfigApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    isVisitorPay = (requestAPI.functionSwitch() as FunctionSwitchBean?)?.VisitorPayBindingSwitch
                    LogUtils.i(TAG, "isVisitorPay$isVisitorPay")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // Null counts as false, so an unfetched or absent switch reads as off.
        return isVisitorPay == true
    }

    /** 我的作品页面 是否开启栏目列表内存*/
    fun isOpenWorksListMemory(): Boolean? {
        // Unlike isVisitorPay, this passes null through, so the caller must handle a value that is
        // not yet known.
        if (isOpenWorksListMemory == null) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val requestAPI: ConfigApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    isOpenWorksListMemory = (requestAPI.functionSwitch() as FunctionSwitchBean?)?.WorksListMemorySwitch?.MemorySwitch
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return isOpenWorksListMemory
    }
}
