/*
 * Loads account data for screens (currency and crystal settings, book-currency claim and expense
 * records, and user vouchers) and publishes each result to an observable state holder. Each public
 * method launches a coroutine on viewModelScope with the IO dispatcher. It then awaits a private
 * suspend helper or the voucher object, and posts either the value or an error code and message.
 * The private helpers wrap callback-based QiWuService requests as suspend calls, so the launching
 * code can use plain try/catch.
 */
package com.renberia.app.module.account

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.CurrencySettingResponse
import com.renberia.app.bean.account.CurrencyType
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.bean.account.TradeResponse
import com.renberia.app.bean.account.TradeType
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.manager.account.voucher.VirtualVoucher
import com.renberia.lib.livedata.StateLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Error mapping is the same in every loader. An ApiException keeps its own code and msg. Any other
 * exception is printed and posted with code -1 and its message, which may be null.
 */
class AccountViewModel : BaseViewModel() {
    /**
     * Log tag used by the claim-record and voucher loads.
     */
    val TAG = "AccountViewModel"

    /**
     * Voucher lookups go through this instance rather than through the request API used by the
     * helpers below.
     */
    val virtualVoucher: VirtualVoucher = VirtualVoucher()

    //优惠券
    val certsLiveData: StateLiveData<List<UserVirtualCertConn>> = StateLiveData()

    val currencyTradeData: StateLiveData<TradeRecord> = StateLiveData()

    //领取记录
    val bookClaimLiveData: StateLiveData<List<TradeRecord>> = StateLiveData()
    /**
     * Receives later pages from the pageNo overload. It is kept apart from bookClaimLiveData so
     * observers can tell an appended page from a fresh first page.
     */
    val bookClaimMoreLiveData: StateLiveData<List<TradeRecord>> = StateLiveData()

    //消费记录
    val bookExpenseLiveData: StateLiveData<List<TradeRecord>> = StateLiveData()
    /**
     * Same split as for claim records: the first page goes to bookExpenseLiveData and further
     * pages go here.
     */
    val bookExpenseMoreLiveData: StateLiveData<List<TradeRecord>> = StateLiveData()

    //晶石设置
    val crystalSettingData: StateLiveData<CrystalSettingResponse> = StateLiveData()

    //币种设置
    val currencySettingData: StateLiveData<CurrencySettingResponse> = StateLiveData()

    /**
     * Runs on the IO dispatcher. The result reaches observers only through currencySettingData,
     * never as a return value.
     */
    fun getCurrencySetting() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currencySetting: CurrencySettingResponse = fetchCurrencySetting()
                currencySettingData.postSuccess(currencySetting)
            } catch (e: ApiException) {
                currencySettingData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                currencySettingData.postError(-1, e.message)
            }
        }
    }

    /**
     * Same flow as getCurrencySetting, but the result is written to crystalSettingData.
     */
    fun getCrystalSetting() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val crystalSetting: CrystalSettingResponse = fetchCrystalSetting()
                crystalSettingData.postSuccess(crystalSetting)
            } catch (e: ApiException) {
                crystalSettingData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                crystalSettingData.postError(-1, e.message)
            }
        }
    }

    /**
     * Requests page 1 with page size 10 of ACQUIRE trades in the SHUBI currency and posts them to
     * bookClaimLiveData. A null year or month is forwarded to the request unchanged.
     */
    fun fetchBookClaimRecordData(year: Int?, month: Int?) {
        LogUtils.i(TAG, "书币领取记录")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: TradeResponse =
                    fetchCurrencyRecords(
                        CurrencyType.SHUBI.value,
                        1,
                        10,
                        year,
                        month,
                        TradeType.ACQUIRE.value
                    )
                // Only currencyTrades.records is published, and any other fields of the response
                // are dropped.
                val list: List<TradeRecord> = response.currencyTrades.records
                bookClaimLiveData.postSuccess(list)
            } catch (e: ApiException) {
                bookClaimLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookClaimLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * Same query as the overload above but for any page; for example, pageNo 3 is sent with page
     * size 10. Results go to bookClaimMoreLiveData, and the caller keeps track of the page number.
     */
    fun fetchBookClaimRecordData(pageNo: Int, year: Int?, month: Int?) {
        LogUtils.i(TAG, "书币领取记录")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: TradeResponse =
                    fetchCurrencyRecords(
                        CurrencyType.SHUBI.value,
                        pageNo,
                        10,
                        year,
                        month,
                        TradeType.ACQUIRE.value
                    )
                val list: List<TradeRecord> = response.currencyTrades.records
                bookClaimMoreLiveData.postSuccess(list)
            } catch (e: ApiException) {
                bookClaimMoreLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookClaimMoreLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * Mirrors the first-page claim loader but uses TradeType.SPEND, so it lists spending instead
     * of acquisitions, posted to bookExpenseLiveData.
     */
    fun fetchBookExpenseRecordData(year: Int?, month: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: TradeResponse =
                    fetchCurrencyRecords(
                        CurrencyType.SHUBI.value,
                        1,
                        10,
                        year,
                        month,
                        TradeType.SPEND.value
                    )
                val list: List<TradeRecord> = response.currencyTrades.records
                bookExpenseLiveData.postSuccess(list)
            } catch (e: ApiException) {
                bookExpenseLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookExpenseLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * Paged expense records with a fixed size of 10. No page counter is kept here, so the caller
     * must supply the next pageNo.
     */
    fun fetchBookExpenseRecordData(pageNo: Int, year: Int?, month: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: TradeResponse =
                    fetchCurrencyRecords(
                        CurrencyType.SHUBI.value,
                        pageNo,
                        10,
                        year,
                        month,
                        TradeType.SPEND.value
                    )
                val list: List<TradeRecord> = response.currencyTrades.records
                bookExpenseMoreLiveData.postSuccess(list)
            } catch (e: ApiException) {
                bookExpenseMoreLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                bookExpenseMoreLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * certType is passed to the voucher object as given, including null.
     */
    fun getUserCerts(certType: Int?) {
        LogUtils.i(TAG, "加载优惠券数据")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null result from the voucher object becomes an empty list, so observers see a
                // success with no items instead of a null payload.
                val responses: List<UserVirtualCertConn> = virtualVoucher.getUserCerts(certType) ?: emptyList()
                certsLiveData.postSuccess(responses)
            } catch (e: ApiException) {
                certsLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                certsLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取币种交易记录
     * @param currencyType 币种类型
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param year 年份
     * @param month 月份
     * @param tradeType 交易类型：获得或消耗
     */
    private suspend fun fetchCurrencyRecords(
        currencyType: Int?,
        pageNo: Int?,
        pageSize: Int?,
        year: Int?,
        month: Int?,
        tradeType: Int?
    ): TradeResponse {
        // Suspends until the request's callback fires. A continuation can be resumed only once, so
        // the request must invoke exactly one of onSuccess or onError a single time.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<TradeResponse> ->
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java).fetchCurrencyTradeRecords(
                currencyType, pageNo, pageSize, year, month, tradeType,
                object : APICallback<TradeResponse> {
                    override fun onSuccess(t: TradeResponse?) {
                        // The service can report success with a null body. That case is turned
                        // into a failure, so callers never receive a null TradeResponse.
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            // Code -11 marks an empty success response and is distinct from the -1
                            // the loaders use for unexpected exceptions.
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    // The error info goes through createApiException and is thrown into the
                    // suspended caller, where the loaders' catch blocks post it.
                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(createApiException(error))
                    }
                }
            )
        }
    }

    /**
     * 获取晶石设置
     */
    private suspend fun fetchCrystalSetting(): CrystalSettingResponse {
        // Same callback-to-suspend bridge as fetchCurrencyRecords, with the same -11 failure for a
        // null body.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<CrystalSettingResponse> ->
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
                .getCrystalSetting(object : APICallback<CrystalSettingResponse> {
                    override fun onSuccess(t: CrystalSettingResponse?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }

    /**
     * 获取币种设置
     */
    private suspend fun fetchCurrencySetting(): CurrencySettingResponse {
        // Same pattern again for the currency setting request; a null body also fails with code
        // -11.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<CurrencySettingResponse> ->
            QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
                .getCurrencySetting(object : APICallback<CurrencySettingResponse> {
                    override fun onSuccess(t: CurrencySettingResponse?) {
                        if (t != null) {
                            continuation.resume(t)
                        } else {
                            continuation.resumeWithException(ApiException(-11, "数据为空"))
                        }
                    }

                    override fun onError(error: ErrorInfo?) {
                        continuation.resumeWithException(createApiException(error))
                    }
                })
        }
    }
}
