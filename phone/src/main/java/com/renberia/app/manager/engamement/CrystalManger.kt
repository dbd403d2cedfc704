/*
 * Keeps the user's crystal, charm and diamond balances in memory and mirrors each change to
 * SPUtils storage. When the instance is built, all three start at 10, and a task on
 * BackgroundWorkThread then replaces them with the stored values, or 0 for a key never written;
 * reads before that task runs see 10. getUserInfo wraps the callback-based user-info request as a
 * suspend call. It caches the response and pushes the three balances through the setters so memory
 * and storage stay in step. A single shared instance lives in the companion object.
 */
package com.renberia.app.manager.engamement

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.SPUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.module.crystal.ICrystalSystem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CrystalManger : ICrystalSystem {

    var userInfoResponse: UserInfoResponse? = null

    override var crystals : Int = 10
    override var charm : Int = 10

    var diamond : Int = 10

    init {
        // Reads the same keys the setters below write, so values saved in an earlier session come
        // back here.
        BackgroundWorkThread.getInstance().post(Runnable {

            //获取跟新存储数据
            crystals = SPUtils.getInstance().getInt("crystals", 0)
            charm = SPUtils.getInstance().getInt("charm", 0)
            diamond = SPUtils.getInstance().getInt("diamond", 0)

        })
    }

    /**
     * Each setter updates the field first and then persists it under the key the init block reads
     * back.
     */
    fun setCrystalsValue(crystals: Int) {
        this.crystals = crystals
        SPUtils.getInstance().put("crystals", crystals)
    }

    fun setCharmValue(charm: Int) {
        this.charm = charm
        SPUtils.getInstance().put("charm", charm)
    }

    fun setDiamondValue(diamond: Int) {
        this.diamond = diamond
        SPUtils.getInstance().put("diamond", diamond)
    }

    override suspend fun getUserInfo() : UserInfoResponse  {
        return suspendCancellableCoroutine {
            // Each callback resumes the coroutine exactly once: with the response on success, or
            // with an exception on a null body or an error.
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getUserInfo(object : APICallback<UserInfoResponse>{
                override fun onSuccess(t: UserInfoResponse?) {
                   if (t != null) {
                       userInfoResponse = t
                       t.let {
                           // The response's bookCurrency is stored as the diamond balance; all
                           // three values are narrowed with toInt before saving.
                           setCrystalsValue(it.crystal.toInt())
                           setCharmValue(it.charm.toInt())
                           setDiamondValue(it.bookCurrency.toInt())
                       }
                       // Balances are saved before the caller resumes, so the caller already sees
                       // the new values on return.
                       it.resume(t)
                   } else it.resumeWithException(ApiException(-11, "数据为空"))
                }

                override fun onError(error: ErrorInfo) {
                    // Service errors are turned into an exception by
                    // BaseViewModel.createApiException, and the caller of getUserInfo receives it
                    // as a throw.
                    it.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
        }
        }



    companion object{

        /**
         * Eager instance, so the first companion access also starts the background load in init.
         */
        private val instance: CrystalManger = CrystalManger()

        fun getInstance(): CrystalManger {
            return instance
        }
    }
}
