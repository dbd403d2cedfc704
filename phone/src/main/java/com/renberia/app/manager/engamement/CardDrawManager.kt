/*
 * Turns callback-based engagement requests for card draws, card records, take records and card
 * page info into suspend functions, each resumed once by its success or error callback. One shared
 * instance, reached through the companion, holds the last page info and the two crystal costs. The
 * costs keep their defaults of 10 and 100 until getCardPageInfo succeeds and overwrites them. The
 * list helpers only filter and sort lists the caller already holds and make no requests.
 */
package com.renberia.app.manager.engamement

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.module.card.ICardDrawSystem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.comparisons.compareBy

class CardDrawManager : ICardDrawSystem {

    companion object {
        /**
         * Created eagerly with the companion; getInstance always returns this same object, so the
         * fields below are shared by every caller.
         */
        private val instance = CardDrawManager()

        fun getInstance(): CardDrawManager {
            return instance
        }
    }

    val TAG = "CardDrawManager"

    var cardPageInfoResponse: CardPageInfoResponse? = null
    /**
     * Cost of one draw; getCardPageInfo replaces it from singleTakeDetail.powerValue, and the
     * ten-draw cost below from tenTakeDetail.powerValue.
     */
    var drawCardCrystal = 10
    var drawTenCardCrystal = 100


    override suspend fun drawSingleCard(): CardDeck {
        // suspendCoroutine is not cancellable, so cancelling the caller does not end the wait for
        // the callback; an error resumes with ApiException code -1 carrying the error's info text.
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).drawSingleCard(object : APICallback<CardDeck> {
                override fun onSuccess(t: CardDeck) {
                    continuation.resume(t)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(ApiException(-1, error.info))
                }

            })
        }
    }


    override suspend fun drawTenCards(): CardDeck {
        return suspendCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).drawTenCards(object : APICallback<CardDeck> {
                override fun onSuccess(t: CardDeck) {
                    continuation.resume(t)
                }

                override fun onError(error: ErrorInfo) {
                    continuation.resumeWithException(ApiException(-1, error.info))
                }

            })
        }
    }


    override suspend fun requestUserCards(): UserCardRecordResponse {
        // Asks only for page 1 with 200 entries, so records past that page are not included.
        return getUserCardRecords(1, 200)
    }

    override suspend fun getUserCardRarity(rarity: String): List<Card> {
        // Sends a fresh request on each call, then keeps cards whose simpleName equals rarity
        // exactly, case included.
        return getUserCardRecords(1, 200).cards.filter {
            it.simpleName==rarity
        }
    }

    fun getCardRarity(cards:List<Card>,rarity: String): List<Card> {
        return cards.filter {
            it.simpleName==rarity
        }
    }

    /**
     * Filters by sexType, then sorts: cardListSort 0 gives rarity order, and any other value gives
     * newest lastGetTime first.
     */
    fun getCardSex(cards: List<Card>,sexType: Int, cardListSort: Int):List<Card>{
         return sortCardList(cardListSort,cards.filter {
             it.sexType==sexType
         })
    }

    fun sortCardList(sort:Int, cards:List<Card>):List<Card>{
       return if (sort == 0) {
           // Rarity order: SSR first, unknown rarities last
           cards.sortedWith(compareBy {
               // sortedWith is stable, so cards of the same rarity keep their input order; for
               // example, [N, SSR, X, SR] becomes [SSR, SR, N, X].
               when (it.simpleName) {
                   "SSR" -> 1
                   "SR" -> 2
                   "R" -> 3
                   "N" -> 4
                   else -> 5
               }
           })
        } else{
            // Returns a new list with the largest lastGetTime first and leaves the input
            // unchanged.
            cards.sortedByDescending { it.lastGetTime }
        }
    }

    private suspend fun getUserCardRecords(pageNo: Int, pageSize: Int): UserCardRecordResponse {
        // Cancellable wait; a null result resumes with ApiException code -11 instead of a value,
        // and an error is converted by BaseViewModel.createApiException.
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getUserCardRecords(pageNo, pageSize, object : APICallback<UserCardRecordResponse> {
                override fun onSuccess(result: UserCardRecordResponse?) {
                    result?.let {
                        continuation.resume(it)
                    }?: kotlin.run {
                        continuation.resumeWithException(ApiException(-11, "\u6570\u636e\u4e3a\u7a7a"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
        }
    }

    /**
     * By default asks for the first page of 10. Null and error handling match getUserCardRecords,
     * except that the raw error and the built exception are logged first.
     */
    suspend fun getCardTakeRecords(pageNo: Int = 1,pageSize:Int = 10): CardTakeRecordsResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getCardTakeRecords(pageNo,pageSize, object : APICallback<CardTakeRecordsResponse> {
                override fun onSuccess(result: CardTakeRecordsResponse?) {
                    result?.let {
                        continuation.resume(it)
                    }?: kotlin.run {
                        continuation.resumeWithException(ApiException(-11, "\u6570\u636e\u4e3a\u7a7a"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    LogUtils.i(TAG, "error$error")
                    val exception = BaseViewModel.createApiException(error)
                    LogUtils.i(TAG, "createApiException$exception")
                    continuation.resumeWithException(exception)
                }

            })
        }
    }

    suspend fun getCardPageInfo(): CardPageInfoResponse {
        return suspendCancellableCoroutine { continuation ->
            QiWuService.getInstance().getRequestAPI(EngagementApi::class.java).getCardPageInfo(object : APICallback<CardPageInfoResponse> {
                override fun onSuccess(result: CardPageInfoResponse?) {
                    result?.let {
                        cardPageInfoResponse = it
                        // Costs are converted with toInt and stored, and the total powerValue goes
                        // to CrystalManger before resuming, so callers see the updated values once
                        // this returns.
                        drawCardCrystal = it.singleTakeDetail.powerValue.toInt()
                        drawTenCardCrystal = it.tenTakeDetail.powerValue.toInt()
                        CrystalManger.getInstance().setCrystalsValue(it.powerValue.toInt())
                        continuation.resume(it)
                    }?: kotlin.run {
                        continuation.resumeWithException(ApiException(-11, "\u6570\u636e\u4e3a\u7a7a"))
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    continuation.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
        }
    }

}
