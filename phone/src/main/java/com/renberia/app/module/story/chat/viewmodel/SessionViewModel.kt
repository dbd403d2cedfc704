/*
 * Runs a voice chat session through SessionManager and turns each session callback into LiveData
 * posts for the screen. startSimulateSession passes text to beginSessionWithNLU with the listener
 * and an interceptor that declines every step. The listener then moves voiceState through listen,
 * think, speak and idle as recognition, understanding and playback begin, fail or stop.
 * Understanding results supply a background image URL and a sorted list of recommended messages,
 * and non-text dialogues can change the background from the message's media list. When the queue
 * finishes and pageStatus is present and not 3, the guide step advances and the screen is told to
 * close instead of returning to listening.
 */
package com.renberia.app.module.story.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dravavio.chatapi.ChatMessage
import com.dravavio.chatapi.Dialogue
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwusession.QiWuVoice
import com.dravavio.qiwusession.SessionManager
import com.dravavio.qiwusession.SessionManager.ACCESS
import com.dravavio.qiwusession.SessionManager.InterceptReturn
import com.dravavio.qiwusession.SessionManager.OnInterceptListener
import com.dravavio.qiwusession.SessionManager.OnSessionListener
import com.dravavio.qiwusession.SessionManager.STEP
import com.dravavio.tool.json.JsonConverter
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.TeleprompterBean
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.utils.JsonPathUtils
import com.renberia.app.utils.SoundPoolUtils
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SessionViewModel : BaseViewModel() {
    /**
     * Every callback updates this field first and then posts the same value, so it mirrors the
     * last posted state.
     */
    var voiceState = VoiceState.StateIdle
    /**
     * Carries interim recognition text; null partials are dropped rather than posted.
     */
    val partialTextLiveData = StateLiveData<String>()
    val userTextLiveData = StateLiveData<String>()
    /**
     * Posted from two places: the plotImgUrl of each understanding result, and media-list URLs
     * matched while non-text dialogues play.
     */
    val plotImgLiveData = StateLiveData<String>()
    val voiceStateLiveData = StateLiveData<VoiceState>()
    val dialogueLiveData = StateLiveData<Dialogue>()
    val closeActivityLiveData = StateLiveData<Boolean>()
    val telePrompterLiveData = StateLiveData<List<String>>()

    /**
     * Returns InterceptReturn(false) for every step and access and ignores its arguments.
     */
    private val chatIntercept =
        OnInterceptListener { step, access, map -> InterceptReturn(false) }

    /**
     * Receives each text dialogue as it starts playing, except the last one in the queue.
     */
    val lastDialogueLiveData = StateLiveData<Dialogue>()

    private val onSessionListener: OnSessionListener = object : OnSessionListener {
        override fun onRecognizeBegin(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?) {
            //识别开始
            if (!QiWuVoice.getInstance().wakeupEngine.isWorking) {
                // The wakeup engine is restarted here and again on a recognition result whenever
                // it is not already working.
                QiWuVoice.getInstance().wakeupEngine.start()
            }
            voiceState = VoiceState.StateListen
            voiceStateLiveData.postSuccess(voiceState)
        }

        override fun onRecognizePartial(partial: String?) {
            //部分结果
            if (partial != null) {
                partialTextLiveData.postSuccess(partial)
            }
        }

        override fun onRecognizeResult(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, s: String?) {
            //识别结果
            if (!QiWuVoice.getInstance().wakeupEngine.isWorking) {
                QiWuVoice.getInstance().wakeupEngine.start()
            }
            //上报用户行为
            UpdateManager.updateAction("Conversation_Sent_Voice_Message")
            SoundPoolUtils.playOnce(R.raw.sound_asr_end)
            if (s != null) {
                userTextLiveData.postSuccess(s)
            }
        }

        override fun onRecognizeError(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, iError: ErrorInfo?) {
            //识别出错
            SoundPoolUtils.playOnce(R.raw.sound_asr_end)
            // A toast appears only when the error carries non-empty info text.
            if (!TextUtils.isEmpty(iError!!.info)) {
                ToastUtils.show(iError.info)
            }
            voiceState = VoiceState.StateIdle
            voiceStateLiveData.postSuccess(voiceState)
            // The failure is also posted as an error (code -1) on userTextLiveData, so observers
            // waiting for the user's text hear that none will come.
            userTextLiveData.postError(-1, "识别出错")
        }

        // Unlike onRecognizeError, a stopped recognition plays the end sound and goes idle but
        // posts no error to userTextLiveData.
        override fun onRecognizeIntercept(access: ACCESS?, stepDataMap: Map<STEP, Map<ACCESS, Any?>>?) {
            //识别停止
            SoundPoolUtils.playOnce(R.raw.sound_asr_end)
            voiceState = VoiceState.StateIdle
            voiceStateLiveData.postSuccess(voiceState)
        }

        override fun onUnderstandBegin(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?) {
            //理解开始
            voiceState = VoiceState.StateThink
            voiceStateLiveData.postSuccess(voiceState)
        }

        override fun onUnderstandResult(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, chatMessage: ChatMessage?) {
            try {
                //显示剧情图背景
                // 此处的 chatMessage 为本次 NLU 结果
                val plotImgUrl = JsonPathUtils.getStringValue(chatMessage!!.getIntentData(), "data/plotImgUrl")
                LogUtils.d("plotImgUrl", plotImgUrl)
                plotImgLiveData.postSuccess(plotImgUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }


            //推荐指令
            // 下面是获取推荐指令的代码
            viewModelScope.launch(Dispatchers.IO) {
                try {
                val teleprompterBeans: MutableList<TeleprompterBean> = JsonConverter.fromJsonArray(
                    JsonPathUtils.getStringValue(chatMessage!!.getIntentData(), "data/recommendMsgList"),
                    TeleprompterBean::class.java
                )
                //排序
                teleprompterBeans.sortWith { bean1, bean2 -> bean1.score - bean2.score }

                //显示
                val msgList: MutableList<String> = ArrayList()
                // Only each bean's msg text is kept; scores and other fields are not posted.
                teleprompterBeans.forEach {
                    msgList.add(it.msg)
                }
                telePrompterLiveData.postSuccess(msgList)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onUnderstandError(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, iError: ErrorInfo?) {
            //理解出错
            voiceState = VoiceState.StateIdle
            voiceStateLiveData.postSuccess(voiceState)
        }

        override fun onUnderstandIntercept(access: ACCESS?, stepDataMap: Map<STEP, Map<ACCESS, Any?>>?) {
            //理解停止
            voiceState = VoiceState.StateIdle
            voiceStateLiveData.postSuccess(voiceState)
        }

        override fun onQueueDialoguePlayBegin(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, dialogueList: List<Dialogue>?) {
            //播放开始
            voiceState = VoiceState.StateSpeak
            voiceStateLiveData.postSuccess(voiceState)
        }


        override fun onIndexDialoguePlayBegin(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, dialogueList: List<Dialogue>?, index: Int) {
            //某条回复开始播放
            if (dialogueList != null) {
                // Each nested check must pass before anything is posted, so a null list or entry
                // makes the callback do nothing.
                if (dialogueList[index] != null) {
                    if (Dialogue.TEXT == dialogueList[index].type) { //当前播放回复为文本回复
                        // Text replies are posted except at the last index. With three dialogues,
                        // indices 0 and 1 are posted and index 2 is not.
                        if (index != dialogueList.size - 1)
                            lastDialogueLiveData.postSuccess(dialogueList[index])
                    } else {
                        // Non-text entries may carry a marker such as "☛背景图：a1☚". Stripping both
                        // marker symbols leaves "a1", which is matched against each mediaList
                        // entry's "id". Every matching entry posts its url.
                        if (dialogueList[index].text?.contains("☛背景图：") == true) {
                            // The NLU message for the playing queue is read from the TTS_PLAY
                            // step's ENTRANCE entry.
                            val chatMessage = stepDataMap!![STEP.TTS_PLAY]!![ACCESS.ENTRANCE] as ChatMessage?
                            val replace = dialogueList[index].text.replace("☛背景图：".toRegex(), "")
                                .replace("☚".toRegex(), "")
                            try {
                                val str = JsonPathUtils.getStringValue(chatMessage!!.getIntentData(), "data/mediaList")
                                val array = JSONArray(str)
                                for (i in 0 until array.length()) {
                                    val jsonObject = array.getJSONObject(i)
                                    if (replace == jsonObject.getString("id")) {
                                        val url = jsonObject.getString("url")
                                        plotImgLiveData.postSuccess(url)
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // Incomplete playback leaves voiceState unchanged.
        override fun onQueueDialoguePlayIncomplete(lastPlayIndex: Int) {}
        // An exception here leads to the same fallback: a missing map entry, a null message,
        // invalid JSON, or an absent "data" object. With pageStatus 1 the guide advances and the
        // screen closes. With pageStatus 3, or no pageStatus key, voiceState returns to
        // StateListen.
        override fun onQueueDialoguePlayComplete(stepDataMap: Map<STEP, Map<ACCESS, Any?>>?, dialogueList: List<Dialogue>?) {
            try {
                val chatMessage = stepDataMap!![STEP.TTS_PLAY]!![ACCESS.ENTRANCE] as ChatMessage?
                val intentData = chatMessage!!.intentData
                val jsonObject = JSONObject(intentData)
                val jsonData = jsonObject.optJSONObject("data")
                // pageStatus 不为 3 时进入下一步引导
                if (jsonData.has("pageStatus")) {
                    if (jsonData.optInt("pageStatus") != 3) {
                        // The next step is fetched first and then saved, so the guide position
                        // moves forward one step for each queue completion that reaches here.
                        val nextStep = NewGuideManager.getInstance().nextStep()
                        NewGuideManager.getInstance().saveStep(nextStep)
                        //关闭当前Activity
                        closeActivityLiveData.postSuccess(true)
                        // Returning here skips the StateListen post below, so a closing screen is
                        // not sent back to listening.
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //播放完成
            voiceState = VoiceState.StateListen
            voiceStateLiveData.postSuccess(voiceState)
        }

        // A stopped playback returns to StateListen. Stopped recognition and stopped understanding
        // return to StateIdle instead.
        override fun onQueueDialoguePlayIntercept(access: ACCESS?, stepDataMap: Map<STEP, Map<ACCESS, Any?>>?) {
            //播放停止
            voiceState = VoiceState.StateListen
            voiceStateLiveData.postSuccess(voiceState)
        }

        // Speech start, speech end and volume changes are received but change no state.
        override fun onSpeechBegin() {}
        override fun onSpeechEnd() {}
        override fun onVolumeChanged(i: Int) {}
    }

    /**
     * 开始请求
     */
    fun startSimulateSession(text: String) {
        // Each call passes the same listener and interceptor instances.
        SessionManager.getInstance().beginSessionWithNLU(
            text,
            onSessionListener,
            chatIntercept
        )
    }
}
