/*
 * Drives the bullet-comment overlay of a story chat screen, with every result handed to the UI
 * through StateLiveData posted from coroutines. initDanMu reads the on/off switch from the chat
 * config and the comment count. updateWordsProgress then picks the newest plot from a chat
 * message, and disDanMu loads that plot's comments. disDanMu also caches the story name and plot
 * id that sendDanMu and reportDanmu reuse later. Likes and reports call danMuManger and answer
 * only with a toast.
 */
package com.renberia.app.module.story.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.chatapi.ChatMessage
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.ChatConfigBean
import com.renberia.app.bean.chat.ChatMessageBean
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.bean.danmu.DanMuUserProfileView
import com.renberia.app.bean.danmu.NovelDanMuPoolView
import com.renberia.app.bean.danmu.NovelDanmu
import com.renberia.app.bean.danmu.RequestType
import com.renberia.app.manager.engamement.danmu.DanMu
import com.renberia.app.manager.engamement.danmu.UserDanMuManger
import com.renberia.app.module.engagement.DanMu.DanMuManger
import com.renberia.app.utils.BaseTools
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DanMuViewModel : BaseChatViewModel() {

    override var TAG: String = "DanMuViewModel"

    private val userDanMuManger = UserDanMuManger()
    internal val danMuManger = DanMuManger()

    /**
     * In-memory switch, seeded from the chat config by initDanMu and flipped by changeOnOff. It
     * stays false if reading the config fails.
     */
    var danMuOnOff: Boolean = false

    val danMuOnOffLiveData = StateLiveData<Boolean>()
    val danMuNumberLiveData = StateLiveData<Int>()
    val danMuSendLiveData = StateLiveData<DanMu>()
    val danMuUpdateLiveData = StateLiveData<DanMu>()

    val danMuWordsListData = StateLiveData<List<DanMu>>()
    val danMuHintListData = StateLiveData<DanMuChannelSettingView>()
    /**
     * Plot whose list was last requested. disDanMu skips a repeat of it, isReset clears it, and
     * sendDanMu refuses to send while it is empty.
     */
    private var currentPlotId = ""
    /**
     * Story name from the latest disDanMu call, reused when posting and reporting.
     */
    private var currentWordsName = ""

    /**
     * Incremented before use, so the first sent comment gets fortId 11.
     */
    var taskId = 10

    fun initDanMu(curStoryName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val chatConfig: ChatConfigBean = getChatConfig()
                danMuOnOff = chatConfig.danMuOnOff
                // The switch is posted before the count is fetched, so a failing fetch still
                // leaves the UI with a switch state.
                danMuOnOffLiveData.postSuccess(danMuOnOff)
                val fetchDanmuInfo = danMuManger.fetchDanmuInfo(curStoryName)
                danMuNumberLiveData.postSuccess(fetchDanmuInfo.displayedContent.size)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure this re-posts whatever danMuOnOff holds. That is false if the config
                // read failed, or the config value if only the count fetch failed.
                danMuOnOffLiveData.postSuccess(danMuOnOff)
            }
        }
        // Called on the caller's thread right after the launch, so it is not ordered after the
        // coroutine above.
        danMuManger.init(curStoryName)
    }

    fun changeOnOff(): Boolean {
        // The UI gets the new value at once. The whole config is then read, changed and saved in
        // the background.
        danMuOnOff = !danMuOnOff
        if (danMuOnOff) {
            ToastUtil.show("长按发送弹幕")
        }
        danMuOnOffLiveData.postSuccess(danMuOnOff)
        viewModelScope.launch(Dispatchers.IO) {
            val chatConfig: ChatConfigBean = getChatConfig()
            chatConfig.danMuOnOff = danMuOnOff
            saveChatConfig(chatConfig)
        }
        return true
    }

    fun updateWordsProgress(curStoryName: String, chatMessage: ChatMessage, isReset: Boolean) {

        // Clearing the cache forces the next disDanMu to reload even when the plot id is
        // unchanged.
        if (isReset) { // 加载进度需要清空缓存的 plotId
            currentPlotId = ""
        }
        LogUtils.i(TAG, "curStoryName:"+curStoryName)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fromJson: ChatMessageBean =
                    GsonUtil.fromJson<ChatMessageBean>(
                        chatMessage.intentData,
                        object : TypeToken<ChatMessageBean>() {}.type
                    )
                val plotPaths = fromJson.data.plotPaths
                if (plotPaths.isNotEmpty()) {
                    // 找到最新的剧情

                    val last = plotPaths[plotPaths.size - 1] // 取最后一个
                    LogUtils.i(TAG, "curStoryName:"+curStoryName + "  plotId.plotNum:"+last.plotNum)
                    disDanMu(curStoryName, last.plotNum)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun disDanMu(wordsName: String, plotId: String) {
        currentWordsName = wordsName
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The same plot loads only once, so repeated messages within one plot post no new
                // list.
                if (currentPlotId.equals(plotId)) { // 当前数据已加载
                    return@launch
                }
                // Set before the fetch, so if the fetch throws, this plot is not retried until a
                // reset or a different plot arrives.
                currentPlotId = plotId

                val danMuList = danMuManger.getPlotIdDanMuList(wordsName, plotId)
                LogUtils.i(TAG, "disDanMu wordsName:" + wordsName + " plotId:" + plotId + " danMuList:" + danMuList)
                danMuWordsListData.postSuccess(danMuList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openDanMuHint() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = danMuManger.getDanMuSettingData()
                danMuHintListData.postSuccess(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun validate(): Boolean {
        return userDanMuManger.validate()
    }

    fun sendDanMu(content: String) {
        // When BaseTools.isFastDoubleClick reports a repeat within its 1000 ms window, the send is
        // dropped.
        if (BaseTools.isFastDoubleClick(1000, "弹幕发送过于频繁,请稍后发送")) {
            return
        }
        LogUtils.i(TAG, "sendDanMu:" + content)
        // This early failure goes to danMuUpdateLiveData, not to danMuSendLiveData.
        if (TextUtils.isEmpty(currentWordsName) || TextUtils.isEmpty(currentPlotId)) {
            danMuUpdateLiveData.postError(-1, "发送弹幕失败")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // fortId gives the local item an identifier before the server id is copied in.
            val taskId1 = ++taskId
            val danMu = DanMu(content)
            danMu.fortId = taskId1
            try {
                val novelDanmu: NovelDanmu = danMuManger.postDanmu(currentWordsName, currentPlotId, content)
                danMu.id = novelDanmu.id
                danMu.workName = novelDanmu.workName
                danMu.plotId = novelDanmu.plotId
                danMu.authorId = novelDanmu.authorId
                danMuSendLiveData.postSuccess(danMu)
                // Bumps the manager's counter and posts the new value, for example 5 becomes 6.
                danMuNumberLiveData.postSuccess(++danMuManger.danMuNumber)
            } catch (e: ApiException) {
                danMuSendLiveData.postError(e.code, e.message)
                e.printStackTrace()
                LogUtils.i(TAG, "弹幕发送失败:" + e.code)
            } catch (e: Exception) {
                danMuSendLiveData.postError(-1, e.message)
                e.printStackTrace()
            }
        }
    }

    fun likeDanMu(danmu: DanMu) {
        // No dispatcher is given here, unlike the IO launches above.
        viewModelScope.launch {
            try {
                // The request direction follows the current isLiked, and the toast text is chosen
                // the same way.
                var action = if (danmu.isLiked) RequestType.DELETE_LIKE else RequestType.ADD_LIKE
                val data: DanMuUserProfileView =
                    danMuManger.likeDanmu(danmu.workName, danmu.id, action)
                ToastUtil.show(if (danmu.isLiked) "取消点赞成功" else "点赞成功")
            } catch (e: java.lang.Exception) {
                ToastUtil.show(if (danmu.isLiked) "取消点赞失败" else "点赞失败")
            }
        }
    }

    fun reportDanmu(danmuId: String, banUser: Boolean, complaintReasons: MutableList<String>) {
        viewModelScope.launch {
            try {
                val data: NovelDanMuPoolView =
                    danMuManger.reportDanmu(currentWordsName, danmuId, banUser, complaintReasons)
                ToastUtil.show("举报成功")
            } catch (e: java.lang.Exception) {
                ToastUtil.show("举报失败")
            }
        }
    }
}
