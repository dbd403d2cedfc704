/*
 * Loads the welfare task list on the IO dispatcher by turning a callback-based service request
 * into a suspending call, then flattens the response into one ordered list of rows. The list and
 * the response title are published through two StateLiveData holders. Regular tasks become type 0
 * rows and the single read task a type 1 row, placed second. API failures post their own code and
 * message, and any other exception posts -1.
 */
package com.renberia.app.module.engagement.weal

import androidx.lifecycle.viewModelScope

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.account.DailyBenefit
import com.renberia.app.bean.account.Task
import com.renberia.app.bean.account.WelfareReadTask
import com.renberia.app.bean.account.WelfareTaskResponse
import com.renberia.lib.livedata.StateLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class WealViewModel : BaseViewModel() {

    /**
     * Ordered rows for display, e.g. tasks [A, B, C] plus read task R become [A, R, B, C].
     */
    val welfareTaskListData = StateLiveData<List<DailyBenefit>>()
    /**
     * Holds the response's title and is posted just before the list.
     */
    val readTimeLiveData = StateLiveData<String>()


    fun getWelfareTaskList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val welfareTaskResponse = fetchWelfareTaskList()
                val data = ArrayList<DailyBenefit>()
                // The read task is placed right after the first regular task
                data.add(createDailyBenefit(welfareTaskResponse.tasks[0]))
                data.add(createDailyBenefit(welfareTaskResponse.welfareReadTask))
                // Starts at 1 because tasks[0] is already added; an empty task list throws at
                // tasks[0] and is reported through the generic catch below.
                for (index in 1 until welfareTaskResponse.tasks.size) {
                    data.add(createDailyBenefit(welfareTaskResponse.tasks[index]))
                }
                readTimeLiveData.postSuccess(welfareTaskResponse.title)
                welfareTaskListData.postSuccess(data)
            } catch (e: ApiException) {
                welfareTaskListData.postError(e.code,e.msg)
            } catch (e : Exception){
                e.printStackTrace()
                welfareTaskListData.postError(-1, e.message)
            }
        }
    }

    private fun createDailyBenefit(welfareReadTask: WelfareReadTask): DailyBenefit {
        return DailyBenefit().apply {
            // Type 1 marks the read-task row.
            type = 1
            this.welfareReadTask = welfareReadTask
        }
    }

    private fun createDailyBenefit(tasks: Task): DailyBenefit {
        return DailyBenefit().apply {
            // Type 0 marks a regular task row.
            type = 0
            this.tasks = tasks
        }
    }

    /**
     * Suspends until one of the callbacks resumes it; a null success payload resumes with
     * ApiException code -11.
     */
    private suspend fun fetchWelfareTaskList() = suspendCancellableCoroutine<WelfareTaskResponse> {
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
                .getWelfareTaskList(object : APICallback<WelfareTaskResponse> {
                    override fun onSuccess(data: WelfareTaskResponse?) {
                        data?.let { t ->
                            it.resumeWith(Result.success(t))
                        } ?: it.resumeWith(Result.failure(ApiException(-11, "数据为空")))
                    }

                    override fun onError(error: ErrorInfo?) {
                        it.resumeWith(
                            Result.failure(createApiException(error))
                        )
                    }
                })
        }
}
