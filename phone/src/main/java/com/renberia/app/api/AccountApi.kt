/*
 * Wraps the account endpoints for currency and crystal settings, trade records, certificates,
 * welfare tasks and the video-finished report as calls to the shared QiWuService singleton. Each
 * method builds a full URL with concatRequestURL from BaseAPI, then passes either a query map or a
 * JSON body. It returns the String that request gives back, and the parsed response goes to the
 * supplied APICallback. Requests are sent through QiWuService.getInstance() rather than through
 * the constructor argument, and the class keeps no state between calls.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.account.CertsResponse
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.CurrencySettingResponse
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.TradeResponse
import com.renberia.app.bean.account.WelfareTaskResponse

class AccountApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * Going by the calls in this class, the fifth argument of request is the query map and the
     * sixth is the body. Both are null here because the endpoint takes no input.
     */
    fun getCurrencySetting(callback: APICallback<CurrencySettingResponse>): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/currency/setting")
        return QiWuService.getInstance().request(
            "GET",
            requestURL,
            true,
            null,
            null,
            null,
            true,
            CurrencySettingResponse::class.java,
            callback
        )
    }

    fun getCrystalSetting(callback: APICallback<CrystalSettingResponse>): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/crystal/setting")
        return QiWuService.getInstance().request(
            "GET",
            requestURL,
            true,
            null,
            null,
            null,
            true,
            CrystalSettingResponse::class.java,
            callback
        )
    }

    fun fetchCurrencyTradeRecords(
        currencyType: Int?,
        pageNo: Int?,
        pageSize: Int?,
        year: Int?,
        month: Int?,
        tradeType: Int?,
        callback: APICallback<TradeResponse>
    ): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/user/currency/trade")
        // Only non-null arguments become query keys, so a null argument leaves its key out
        // entirely. For example, pageNo=1 with every other argument null gives just {pageNo=1}.
        val map: MutableMap<String, Int> = mutableMapOf<String, Int>().apply {
            currencyType?.also { put("currencyType", it) }
            pageNo?.also { put("pageNo", it) }
            pageSize?.also { put("pageSize", it) }
            year?.also { put("year", it) }
            month?.also { put("month", it) }
            tradeType?.also { put("tradeType", it) }
        }

        return QiWuService.getInstance().request(
            "GET",
            requestURL,
            true,
            null,
            map,
            null,
            true,
            TradeResponse::class.java,
            callback
        )
    }

    fun getUserCerts(certType: Int?, callback: APICallback<CertsResponse>): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/user/currency/certs")
        // A null certType sends no filter at all instead of sending a null value.
        val map = if (certType == null) emptyMap() else mapOf("certType" to certType)
        return QiWuService.getInstance().request(
            "GET",
            requestURL,
            true,
            null,
            map,
            null,
            true,
            CertsResponse::class.java,
            callback
        )
    }

    fun getWelfareTaskList(callback: APICallback<WelfareTaskResponse>): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/task/welfare")
        // This call passes a Gson TypeToken Type where the others pass a Class. For a non-generic
        // class like this one, the Type is that same class.
        return QiWuService.getInstance().request(
            "GET",
            requestURL,
            true,
            null,
            null,
            null,
            true,
            object : TypeToken<WelfareTaskResponse>() {}.type,
            callback
        )
    }

    fun reportVideoFinished(
        source: String,
        sourceId: String?,
        callback: APICallback<RewardResponse>
    ): String {
        val requestURL = concatRequestURL("/api/v2/sdk/novel/frontend/finish")
        // source is always sent, and sourceId is added only when it is non-null. For example,
        // source "a" with a null sourceId gives {"source":"a"}.
        val map = mutableMapOf<String, String>("source" to source)
        sourceId?.let {
            map["sourceId"] = it
        }
        // The map is serialized to JSON and sent as the POST body, and the query map is left null.
        val requestBody = JsonConverter.toJson(map)
        return QiWuService.getInstance().request(
            "POST",
            requestURL,
            true,
            null,
            null,
            requestBody,
            true,
            RewardResponse::class.java,
            callback
        )
    }

}
