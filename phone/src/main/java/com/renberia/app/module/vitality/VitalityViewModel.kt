/*
 * Loads the user's vitality reward value and vitality task list from VitalityApi. Results are
 * posted to LiveData held in the companion object, so every instance and any code that references
 * the class share the same two streams. A null body on success posts code -11, and a callback
 * error posts code -20 with the error's sourceWay as the message.
 */
package com.renberia.app.module.vitality

import androidx.lifecycle.ViewModel
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.vitalityapi.RewardsTaskBean
import com.dravavio.vitalityapi.VitalityApi
import com.renberia.lib.livedata.StateLiveData

class VitalityViewModel : ViewModel() {

    companion object {
        /**
         * Companion-level fields outlive any single ViewModel, so a new observer receives whatever
         * value an earlier load left behind.
         */
        val vitalityPriceLiveData = StateLiveData<Int>()

        val vitalityTaskListLiveData = StateLiveData<List<RewardsTaskBean>>()
    }


    /**
     * Posts exactly one success or error per response; loads started from different instances all
     * write to the same field.
     */
    fun loadVitalityPrice(){

        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java).queryUserRewards(object : APICallback<Int> {
            override fun onSuccess(t: Int?) {
                if (t != null) {
                    vitalityPriceLiveData.postSuccess(t)
                }else{
                    vitalityPriceLiveData.postError(-11,"数据为空")
                }
            }

            override fun onError(error: ErrorInfo?) {
                // If the error is null, the message posted is also null.
                vitalityPriceLiveData.postError(-20,error?.sourceWay)
            }

        })
    }

    fun loadVitalityTaskList(){

        QiWuService.getInstance().getRequestAPI(VitalityApi::class.java).queryVitalityTaskList(object : APICallback<List<RewardsTaskBean>> {
            override fun onSuccess(t: List<RewardsTaskBean>?) {
                if (t != null) {
                    vitalityTaskListLiveData.postSuccess(t)
                }else{
                    vitalityTaskListLiveData.postError(-11,"数据为空")
                }
            }

            override fun onError(error: ErrorInfo?) {
                vitalityTaskListLiveData.postError(-20,error?.sourceWay)
            }

        })

    }
}
