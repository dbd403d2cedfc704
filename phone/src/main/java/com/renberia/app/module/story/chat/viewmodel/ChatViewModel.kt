/*
 * Backs a story chat screen. It holds the session, chat and voice modes, fetches story details and
 * favorite and love state and counts from the remote words API, and keeps per-user chat config.
 * Each network method runs in viewModelScope and reports its result to its own StateLiveData as a
 * success value or as an error code and message, so the UI observes results rather than reading
 * return values. Collecting and loving are guarded by busy flags, and a successful change
 * re-queries the matching count. The config methods read with getChatConfig, change one field and
 * write the whole config back with saveChatConfig.
 */
package com.renberia.app.module.story.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.chatapi.Dialogue
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryInfo
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.api.EngagementApi
import com.renberia.app.api.WordsAPI
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.ChatConfigBean
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.module.story.chat.state.ChatModel
import com.renberia.app.module.story.chat.state.SessionModel
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Describe :作品首页的数据类
 */
class ChatViewModel : BaseChatViewModel() {

    /**
     * Used as the log tag by loadIsShowWords.
     */
    override var TAG: String = "ChatViewModel"

    //对话模式
    var sessionModel: SessionModel = SessionModel.ModelTouchVoice

    //闲聊模式
    var chatModel: ChatModel = ChatModel.ModelDefault


    //语音状态
    var voiceState: VoiceState = VoiceState.StateIdle

    //是否是聊天记录中的最后一个语音消息气泡
    var isVoiceLastItem: Boolean = false

    var isBoutique: Boolean = false

    val curChatNumLiveData = StateLiveData<Int>()

    //收藏数量的livedata
    val countFavoriteLiveData = StateLiveData<FavoriteCountPayload>()

    //喜爱数量的livedata
    val countLoveLiveData = StateLiveData<NumPayload>()

    //是否喜爱的livedata
    val checkLoveLiveData = StateLiveData<CheckLoveResponse>()

    /**
     * Starts empty. changeWordName only ever assigns a non-empty value, so once it is set it
     * cannot be cleared through that method.
     */
    var wordName: String = ""

    /**
     * Filled by queryStoryInfo, which runs directly and again after each successful collect or
     * uncollect.
     */
    val storyInfoLiveData = StateLiveData<StoryInfo>()

    /**
     * Posts loading before the request so observers can show progress. A null result becomes error
     * 31. An ApiException passes through its own code and msg. Any other exception becomes -1 with
     * the exception message.
     */
    fun queryStoryInfo(workName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                storyInfoLiveData.postLoading()
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                val result = wordsAPI.queryStoryInfo(workName)
                if (result != null) {
                    storyInfoLiveData.postSuccess(result)
                } else {
                    storyInfoLiveData.postError(31, "没有改作品")
                }
            } catch (e: ApiException) {
                storyInfoLiveData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                storyInfoLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 加载对话配置
     */
    fun loadChatConfig(): StateLiveData<ChatConfigBean> {
        // Each call returns a new StateLiveData, and the config arrives on it later from the IO
        // coroutine. Callers must observe it rather than read its value straight away.
        val stateLiveData = StateLiveData<ChatConfigBean>()
        viewModelScope.launch(Dispatchers.IO) {
            val config = getChatConfig()
            stateLiveData.postSuccess(config)
        }
        return stateLiveData
    }

    /**
     * 保存选择的对话模式
     */
    fun saveSessionModel(sessionModel: SessionModel) {
        // A read-modify-write on the stored config that changes only sessionModel and keeps every
        // other field as read. It does not assign this object's sessionModel property.
        viewModelScope.launch(Dispatchers.IO) {
            val config = getChatConfig()
            config.sessionModel = sessionModel
            saveChatConfig(config)
        }
    }

    fun changeWordName(wordName: String?) {
        // Null or empty names are ignored, and wordName keeps its previous value.
        if (wordName == null || TextUtils.isEmpty(wordName)) {
            return
        }
        // Drops any queued changeWordNameTask from the global background handler before the new
        // name is stored.
        Global.getBackgroundHandler().removeCallbacks(changeWordNameTask)
        this.wordName = wordName
    }

    /**
     * When run, it calls changeWordName with whatever wordName holds at that moment.
     */
    private val changeWordNameTask: Runnable = Runnable { changeWordName(wordName) }

    //确认作品阅读完结
    fun reportWorkEnding(workName: String, dialogue: Dialogue) {
        // Launched with no dispatcher, so it starts on viewModelScope's main dispatcher. The
        // outcome comes back through the APICallback, not a return value. Only exceptions thrown
        // while getting the API or starting the call reach the catch.
        viewModelScope.launch {
            try {
                val tipApi = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
                tipApi.reportWorkEnding(workName,
                    object : APICallback<Void> {
                        override fun onSuccess(p0: Void?) {

                        }

                        override fun onError(p0: ErrorInfo?) {

                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 收藏
     */
    var isCollecting: Boolean = false
    /**
     * isCollecting is set before the coroutine starts and cleared on both the success and the
     * failure path. For example, a second tap during a pending add only shows the "收藏中..." toast
     * and returns.
     */
    fun collect(curStoryName: String, isCollect: Boolean) {
        if (isCollecting) {
            ToastUtil.show(if (isCollect) "收藏中..." else "取消收藏中...")
            return
        }
        isCollecting = true
        // The API instance is fetched on the calling thread, before the IO coroutine starts.
        val workAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
        viewModelScope.launch(Dispatchers.IO) {
            if (isCollect) {
                try {
                    workAPI.addFavouriteStory(curStoryName)
                    ToastUtil.show("已收藏")
                    // queryStoryInfo and countFavorite each launch their own coroutine, so their
                    // results may reach their LiveData in either order.
                    queryStoryInfo(curStoryName)
                    countFavorite(curStoryName)
                    isCollecting = false
                } catch (e: Exception) {
                    isCollecting = false
                    ToastUtil.show("收藏作品失败")
                    e.printStackTrace()
                }
            } else {
                try {
                    workAPI.deleteFavouriteStory(curStoryName)
                    ToastUtil.show("已取消收藏")
                    queryStoryInfo(curStoryName)
                    countFavorite(curStoryName)
                    isCollecting = false
                } catch (e: Exception) {
                    isCollecting = false
                    ToastUtil.show("取消收藏作品失败")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Launched on the main dispatcher. A null response becomes error -21. An ApiException reports
     * e.code with e.message (unlike queryStoryInfo, which uses msg). Any other exception becomes
     * -1.
     */
    fun checkLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                val loveResponse = wordsAPI.checkLove(workName)
                if (loveResponse != null) {
                    checkLoveLiveData.postSuccess(loveResponse)
                } else {
                    checkLoveLiveData.postError(-21, "数据为null")
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                checkLoveLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                checkLoveLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * 点赞相关
     */
    var isLoveIng: Boolean = false
    /**
     * addLove and cancelLove share isLoveIng, so an add and a cancel cannot overlap. On failure
     * the flag is cleared with no toast. On success countLove refreshes countLoveLiveData.
     */
    fun addLove(workName: String) {
        if (isLoveIng) {
            ToastUtil.show("喜欢中...")
            return
        }
        isLoveIng = true
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                wordsAPI.addLove(workName)
                isLoveIng = false
                ToastUtil.show("已成功")
                countLove(workName)
            } catch (e: ApiException) {
                isLoveIng = false
                e.printStackTrace()
            } catch (e: Exception) {
                isLoveIng = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirrors addLove and is blocked by the same isLoveIng flag, so it also waits out a pending
     * addLove.
     */
    fun cancelLove(workName: String) {
        if (isLoveIng) {
            ToastUtil.show("取消喜欢中...")
            return
        }
        isLoveIng = true
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                wordsAPI.cancelLove(workName)
                isLoveIng = false
                ToastUtil.show("已取消喜欢")
                countLove(workName)
            } catch (e: ApiException) {
                isLoveIng = false
                e.printStackTrace()
            } catch (e: Exception) {
                isLoveIng = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same result mapping as checkLove: a null payload is -21, an ApiException keeps its
     * code, and anything else is -1.
     */
    fun countFavorite(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                val payload = wordsAPI.queryFavoriteCount(workName)
                if (payload != null) {
                    countFavoriteLiveData.postSuccess(payload)
                } else {
                    countFavoriteLiveData.postError(-21, "数据为null")
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                countFavoriteLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                countFavoriteLiveData.postError(-1, e.message)
            }
        }
    }

    /**
     * Called after each successful addLove or cancelLove. It maps null and exceptions the same way
     * as countFavorite.
     */
    fun countLove(workName: String) {
        viewModelScope.launch {
            try {
                val wordsAPI = QiWuService.getInstance().getRequestAPI(WordsAPI::class.java)
                val payload = wordsAPI.queryLoveCount(workName)
                if (payload != null) {
                    countLoveLiveData.postSuccess(payload)
                } else {
                    countLoveLiveData.postError(-21, "数据为null")
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                countLoveLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                countLoveLiveData.postError(-1, e.message)
            }
        }
    }

    //是否展示作品介绍弹窗
    var showWordsInfoLiveData: StateLiveData<Boolean> = StateLiveData()

    /**
     * 保存不再弹出作品介绍弹窗
     */
    fun saveNeverAgainShowWordsIno(curStoryName: String) {
        // Creates the list when the config has none and adds the name only if it is absent, so
        // repeated calls keep one entry. For example, [A] plus B gives [A, B], and adding B again
        // leaves the list unchanged. The whole config is then saved.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val config = getChatConfig()
                var neverShowWordsInfoList = config.neverShowWordsInfoList
                if (neverShowWordsInfoList == null) {
                    neverShowWordsInfoList = arrayListOf()
                }
                if (!neverShowWordsInfoList.contains(curStoryName)) {
                    neverShowWordsInfoList.add(curStoryName)
                }
                config.neverShowWordsInfoList = neverShowWordsInfoList
                saveChatConfig(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts false only when the name is in the saved list. A null list, a name that is not in the
     * list, or any exception all post true, so the intro is shown by default.
     */
    fun loadIsShowWords(curStoryName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtils.i(TAG, "loadIsShowWords:$curStoryName")
                val config = getChatConfig()
                val neverAgainShowWordsInfoList = config.neverShowWordsInfoList
                if (neverAgainShowWordsInfoList != null && neverAgainShowWordsInfoList.contains(
                        curStoryName
                    )
                ) {
                    LogUtils.i(TAG, "不显示作品简介")
                    showWordsInfoLiveData.postSuccess(false)
                } else {
                    LogUtils.i(TAG, "显示作品简介")
                    showWordsInfoLiveData.postSuccess(true)
                }
            } catch (e: Exception) {
                showWordsInfoLiveData.postSuccess(true)
                e.printStackTrace()
            }
        }
    }
}
