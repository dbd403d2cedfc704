/*
 * Backs the card-draw page: it checks preconditions, runs the blocking manager calls on the IO
 * dispatcher, and publishes each result through a StateLiveData that the UI observes. Every
 * coroutine method follows one pattern: it posts a success with the manager's result, or posts an
 * error carrying the ApiException code and message, or -1 with the exception message for any other
 * failure. The two draw methods share one busy flag, so a single or ten-card draw is refused while
 * either is still running. Card-visit reporting instead uses the service's callback API and only
 * logs the outcome.
 */
package com.renberia.app.module.engagement.card

import android.os.SystemClock
import android.view.Gravity
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.utils.customShow
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardViewModel : BaseViewModel() {
    /**
     * Log tag used by the card-visit report and the take-records request.
     */
    val TAG = "CardViewModel"
    //    抽卡状态
    var isDrawCarding = false

    //    抽一次
    val drawSingleCardData = StateLiveData<CardDeck?>()

    //    抽十次
    val drawTenCardsData = StateLiveData<CardDeck?>()

    //    用户卡牌列表
    val userCardRarityData = StateLiveData<UserCardRecordResponse>()

    //    用户水晶信息
    val crystalData = StateLiveData<UserInfoResponse?>()

    //    卡牌获取记录
    val cardTakeRecordsData = StateLiveData<CardTakeRecordsResponse>()

    // 卡牌页面信息
    val cardPageInfoData = StateLiveData<CardPageInfoResponse?>()

    // 单抽
    fun drawSingleCard() {
        // The balance comes from CrystalManger's current value and is not refetched here, so it is
        // only as fresh as the last update to that manager.
        val crystals = CrystalManger.getInstance().crystals
        // A toast return here means no coroutine is launched and no loading state is posted.
        if (crystals < CardDrawManager.getInstance().drawCardCrystal) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                .customShow("水晶不足，无法进行邂逅")
            return
        }
        // The crystal check runs before the busy check, so with too few crystals the user sees the
        // crystal toast even during a draw.
        if (isDrawCarding) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("正在邂逅中...")
            return
        }
        UpdateManager.updateActionAndQiWu(
            "click_drawcard_page", "select", "招募一次"
        )
        // The flag is raised on the calling thread before launching, so a second tap arriving
        // before the coroutine runs is already rejected.
        isDrawCarding = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                drawSingleCardData.postLoading()
                val startTime = System.currentTimeMillis()
                val deck = CardDrawManager.getInstance().drawSingleCard()
                val endTime = System.currentTimeMillis()
                // 保证至少持续 1 秒
                SystemClock.sleep(1000 - (endTime - startTime))
                // The flag is cleared only after the result is posted, so observers see the deck
                // before another draw can begin.
                drawSingleCardData.postSuccess(deck)
                isDrawCarding = false
            } catch (e: ApiException) {
                isDrawCarding = false
                drawSingleCardData.postError(e.code, e.msg)
            } catch (e: Exception) {
                isDrawCarding = false
                e.printStackTrace()
                drawSingleCardData.postError(-1, e.message)
            }
        }
    }

    /**
     * 抽十次
     */
    fun drawTenCards() {
        // Uses the ten-draw price, which is separate from the single-draw price checked in
        // drawSingleCard.
        if (CrystalManger.getInstance().crystals < CardDrawManager.getInstance().drawTenCardCrystal) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("水晶不足，无法进行邂逅")
            return
        }
        if (isDrawCarding) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("正在邂逅中...")
            return
        }
        UpdateManager.updateActionAndQiWu(
            "click_drawcard_page", "select", "招募十次"
        )
        isDrawCarding = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                drawTenCardsData.postLoading()
                val startTime = System.currentTimeMillis()
                val deck = CardDrawManager.getInstance().drawTenCards()
                val endTime = System.currentTimeMillis()
                // Gives the same minimum one-second duration as the single draw.
                SystemClock.sleep(1000 - (endTime - startTime))
                drawTenCardsData.postSuccess(deck)
                isDrawCarding = false
            } catch (e: ApiException) {
                isDrawCarding = false
                drawTenCardsData.postError(e.code, e.msg)
            } catch (e: Exception) {
                isDrawCarding = false
                e.printStackTrace()
                drawTenCardsData.postError(-1, e.message)
            }
        }
    }

    /**
     * 用户所有卡牌
     */
    fun requestUserCardAll() {
        // Nothing guards against overlapping calls, so repeated calls each post their own loading
        // and result states.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userCardRarityData.postLoading()
                val response = CardDrawManager.getInstance().requestUserCards()
                userCardRarityData.postSuccess(response)
            } catch (e: ApiException) {
                userCardRarityData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                userCardRarityData.postError(-1, e.message)
            }
        }
    }

    /**
     * 获取用户剩余水晶的数量
     */
    fun getUserCrystals() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                crystalData.postLoading()
                // The response becomes the UI's crystal info. This method does not itself write
                // the balance back into CrystalManger.
                val response = CrystalManger.getInstance().getUserInfo()
                crystalData.postSuccess(response)
            } catch (e: ApiException) {
                crystalData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                crystalData.postError(-1, e.message)
            }
        }
    }

    /**
     * 上报 点击某个卡牌
     */
    fun reportCardVisit(cardId: String) {
        // This runs outside viewModelScope and posts no LiveData, so the UI gets no feedback and
        // the call is not tied to the ViewModel's lifetime.
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .reportCardVisit(cardId, object : APICallback<Unit> {
                override fun onSuccess(result: Unit?) {
                    LogUtils.i(TAG, "用户点击卡片上报成功")
                }

                override fun onError(error: ErrorInfo?) {
                    LogUtils.i(TAG, "用户点击卡片上报失败")
                }
            })
    }

    /**
     * 获取卡牌获取历史记录
     */
    fun getUserCardTakeRecords(pageNo: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                cardTakeRecordsData.postLoading()
                // Requests up to 1000 records per page, so the default pageNo of 1 usually returns
                // the whole history at once.
                val response = CardDrawManager.getInstance().getCardTakeRecords(pageNo, 1000)
                cardTakeRecordsData.postSuccess(response)
            } catch (e: ApiException) {
                LogUtils.i(TAG, "exception" + e)
                // Posts the exception's message property here, whereas the other methods post its
                // msg field.
                cardTakeRecordsData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                cardTakeRecordsData.postError(-1, e.message)
            }
        }
    }

    /**
     * Unlike the other requests, this posts no loading state first, so observers only ever see
     * success or error.
     */
    fun getCardPageInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = CardDrawManager.getInstance().getCardPageInfo()
                cardPageInfoData.postSuccess(response)
            } catch (e: ApiException) {
                cardPageInfoData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                cardPageInfoData.postError(-1, e.message)
            }
        }
    }

}
