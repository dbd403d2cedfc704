/*
 * Hosts a story chat screen: it wraps the root view in several UI helper objects and reads a story
 * name from the intent, then asks ChatViewModel for that story's info. When the info arrives, it
 * starts a simulated session in SessionViewModel, and that session's LiveData streams drive the
 * chat adapter and the UI helpers. These streams carry partial and final user text, NPC dialogue,
 * the last dialogue, voice state, hint text, background image and close requests. initView passes
 * chatViewModel to TouchVoiceUI, so onSupportCreate must have created the view models before
 * initView runs. Both dialogue observers write chatViewModel.isVoiceLastItem to mark whether the
 * latest NPC line is the last one.
 */
package com.renberia.app.module.story.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.chatapi.Dialogue
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.ResourceUtils
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.LayoutChatBinding
import com.renberia.app.manager.ad.viewmodel.ADInfoStreamViewModel
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.module.story.chat.adpter.ChatAdapter
import com.renberia.app.module.story.chat.control.KeyboardManager
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.module.story.chat.ui.ChatContentUI
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI
import com.renberia.app.module.story.chat.ui.ChatTitleUI
import com.renberia.app.module.story.chat.ui.CrystalBoxUI
import com.renberia.app.module.story.chat.ui.LoadingUI
import com.renberia.app.module.story.chat.ui.TelePrompterUI
import com.renberia.app.module.story.chat.ui.TouchVoiceUI
import com.renberia.app.module.story.chat.ui.VoiceUI
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel
import com.renberia.app.module.story.chat.viewmodel.SessionViewModel
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateData.DataStatus

class NewChatActivity : KotlinBaseActivity<LayoutChatBinding>() {

    /*
     * UI
     */
    lateinit var mKeyboardManager: KeyboardManager
    /**
     * All UI helpers are built over the same root view in initView; reading any of them before
     * initView throws UninitializedPropertyAccessException.
     */
    lateinit var mChatTitleUI: ChatTitleUI
    lateinit var mChatContentUI: ChatContentUI
    lateinit var mTelePrompterUI: TelePrompterUI
    lateinit var mChatKeyboardUI: ChatKeyboardUI
    lateinit var mVoiceUI: VoiceUI
    lateinit var mTouchVoiceUI: TouchVoiceUI
    lateinit var mLoadingUI: LoadingUI
    lateinit var mCrystalBoxUI: CrystalBoxUI

    /*
     * viewModel
     */
    var storyName: String? = null
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this activity and shared with
     * TouchVoiceUI, which receives the same instance.
     */
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var adInfoStreamViewModel: ADInfoStreamViewModel
    lateinit var chatAdapter: ChatAdapter
    private lateinit var sessionViewModel: SessionViewModel


    override fun getRootViewBind(): LayoutChatBinding {
        return LayoutChatBinding.inflate(LayoutInflater.from(context))
    }


    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(this).get(
            ChatViewModel::class.java
        )
        adInfoStreamViewModel = ViewModelProvider(this).get(
            ADInfoStreamViewModel::class.java
        )
        sessionViewModel = ViewModelProvider(this).get(
            SessionViewModel::class.java
        )
    }

    /**
     * Reruns initData on the new intent when the activity is brought back with one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, the intent read by initData would still be the one that first started
        // the activity, so the new story name would be ignored.
        setIntent(intent)
        initData()
    }

    override fun initView() {
        mChatTitleUI = ChatTitleUI(viewBinding.root)
        mChatContentUI = ChatContentUI(viewBinding.root)
        mTelePrompterUI = TelePrompterUI(viewBinding.root)
        mChatKeyboardUI = ChatKeyboardUI(viewBinding.root)
        mVoiceUI = VoiceUI(viewBinding.root)
        // This line reads chatViewModel, which is the reason onSupportCreate must run before
        // initView.
        mTouchVoiceUI = TouchVoiceUI(viewBinding.root, chatViewModel)
        mKeyboardManager = KeyboardManager(this)
        mLoadingUI = LoadingUI(viewBinding.root)
        mCrystalBoxUI = CrystalBoxUI(viewBinding.root)
        // The loading view stays up until a background image or an NPC dialogue arrives from the
        // session; both observers dismiss it.
        mLoadingUI.show()
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ResourceUtils.getDrawable(R.drawable.spacing_extra_small)
        )
        //分割线
        viewBinding.chatRecyclerView.addItemDecoration(dividerItemDecoration)
        viewBinding.chatRecyclerView.setIsNeedToOpenAlphaSwitch(
            AppConfigManager.getInstance().isShowTextVirtualizationBoundary()
        )
        viewBinding.chatRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the title UI so it can work with the same chat title state that the
        // observers pass around as chatModel.
        chatAdapter = ChatAdapter(mChatTitleUI)
        viewBinding.chatRecyclerView.adapter = chatAdapter
        viewBinding.refreshLoadView.setPureScrollModeOn(true)

        //如果开启点击波纹效果
        if (AppConfigManager.getInstance().isShowClickEffect()) {
            viewBinding.RippleView.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // The !! throws if the activity is started with no extras at all. A missing key only
        // yields null, in which case queryStoryInfo is skipped and no session is ever started from
        // this path.
        storyName = intent.extras!!.getString(KEY_STORY_NAME)
        chatViewModel.changeWordName(storyName)
        chatViewModel.loadRewardRes()
        storyName?.let { chatViewModel.queryStoryInfo(it) }
    }

    override fun initEvent() {

    }

    override fun initObserve() {
        super.initObserve()
        initSessionObserver()
        // The session is started only on a successful, non-null story info, so every other session
        // stream depends on this query succeeding first.
        chatViewModel.storyInfoLiveData.observe(this, { data ->
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    val storyInfo =
                        data.data as com.dravavio.storyapi.StoryInfo?
                    if (storyInfo != null) {
                        sessionViewModel.startSimulateSession("打开$storyName")
                        setStoryInfo(storyInfo)

                    }
                }
                StateData.DataStatus.ERROR -> {
                    // On failure only a toast is shown; the loading view is left as it is.
                    ToastUtil.show(data.error)
                }
                else -> {}
            }
        })
        // Only successful, non-null counts reach the crystal box; other states are ignored.
        chatViewModel.curChatNumLiveData.observe(
            this,
            { data ->
                when (data.status) {
                    DataStatus.SUCCESS -> {
                        val curChatNum = data.data
                        if (curChatNum != null) {
                            mCrystalBoxUI.curChatNum = curChatNum
                        }
                    }
                    else -> {}
                }
            })
    }

    private fun initSessionObserver() {
        // Partial recognition text updates the unfinished user dialogue in the list and the voice
        // panel while the user is still speaking.
        sessionViewModel.partialTextLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    val text=it.data
                    if (text!=null) {
                        chatAdapter.updateIDialogue(it.data!!)
                        mVoiceUI.setUserPartialSpeak(it.data!!)
                    }
                }
                else -> {}
            }

        }
        // The final user text completes the pending dialogue and updates the content and
        // touch-voice views.
        sessionViewModel.userTextLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    val text=it.data
                    if (text!=null) {
                        chatAdapter.completeIDialogue(it.data!!)
                        mChatContentUI.setUserSpeak(it.data!!, mChatTitleUI.chatModel)
                        mTouchVoiceUI.setPartialText(it.data!!)
                    }

                }
                DataStatus.ERROR -> {
                    // On error, the unfinished user dialogue is removed, so no half-recognised
                    // line stays in the list.
                    chatAdapter.removeINoCompleteDialogue()
                }

                else -> {}
            }
        }
        // A successful background image ends the loading state, even if no dialogue has arrived
        // yet.
        sessionViewModel.plotImgLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    mChatTitleUI.setChatBackground(it.data)
                    mLoadingUI.dismiss()
                }
                else -> {}
            }
        }
        sessionViewModel.voiceStateLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    val v=it.data
                    if (v!=null)
                    // Voice state is applied together with the keyboard's current session model
                    // and the title's chat model, so the panel reflects the active input mode.
                    mVoiceUI.setVoiceState(v,mChatKeyboardUI.currentSessionModel, mChatTitleUI.chatModel)
                }
                else -> {}
            }
        }
        // A regular NPC line switches the voice UI to the speaking state and clears the last-item
        // flag that the last-dialogue observer may have set.
        sessionViewModel.dialogueLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    it.data?.let {
                        addDialogue(it)
                        mVoiceUI.setVoiceState(VoiceState.StateSpeak,mChatKeyboardUI.currentSessionModel, mChatTitleUI.chatModel)
                        mLoadingUI.dismiss()
                        chatViewModel.isVoiceLastItem = false
                    }
                }
                else -> {}
            }
        }
        // The final NPC line marks the last item, switches the voice UI to its last-item mode and
        // shows the teleprompter.
        sessionViewModel.lastDialogueLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    it.data?.let {
                        addDialogue(it)
                        mVoiceUI.setLastItemSpeak(mChatKeyboardUI.currentSessionModel)
                        chatViewModel.isVoiceLastItem = true
                        mTelePrompterUI.showTelePrompter()
                        // Scrolling is posted to the teleprompter view so it runs after the
                        // just-shown teleprompter has been laid out; scrolling at once could stop
                        // short of the last item.
                        mTelePrompterUI.telePrompterView.post(Runnable { chatAdapter.scrollToLast() })
                    }
                }
                else -> {}
            }
        }
        sessionViewModel.telePrompterLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                    val v=it.data
                    if (v!=null)
                            mTelePrompterUI.setHintText(v)
                }

                else -> {}
            }
        }

        // Any successful close event finishes the activity, whatever data it carries.
        sessionViewModel.closeActivityLiveData.observe(this) {
            when(it.status){
                DataStatus.SUCCESS -> {
                  finish()
                }

                else -> {}
            }
        }

    }




    /**
     * Adds an NPC line in three places: the speaker label in the state hint and text-model views,
     * the adapter, and the content UI. It then reports the line for the story's ending when a
     * story name is known.
     */
    private fun addDialogue(dialogue: Dialogue) {
        //填充 小悟人设
        if (dialogue.speakerInfo == null) {
            viewBinding.stateHintText.text =
                ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": "
            viewBinding.includedTextModel.tvNpc.text =
                ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": "
        } else {
            DictionaryManager.getInstance().translate(
                "%s: ",
                arrayOf<String?>(dialogue.speakerInfo),
                viewBinding.stateHintText
            )
            DictionaryManager.getInstance().translate(
                "%s: ",
                arrayOf<String?>(dialogue.speakerInfo),
                viewBinding.includedTextModel.tvNpc
            )
        }
        chatAdapter.addHeDialogue(dialogue)
        mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.chatModel)
        storyName?.let { chatViewModel.reportWorkEnding(it, dialogue) }
    }

    private fun setStoryInfo(storyInfo: StoryInfo) {
        viewBinding.stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content))
        val flowerStr =
            if (storyInfo.flowerNum > 99999) "99999+" else storyInfo.flowerNum.toString()
        mChatTitleUI.setFlowerNumber(flowerStr)
        mChatTitleUI.setTitleData(storyInfo)
        // resetInit runs after the title data is set, so it works on the new story's values.
        mChatTitleUI.resetInit()
        removeListContentPadding()
    }

    //移除顶部空白间距
    private fun removeListContentPadding() {
        // Only the top padding is set to zero; the left, right and bottom padding are kept as they
        // are.
        viewBinding.flListContent.setPadding(
            viewBinding.flListContent.paddingLeft,
            0,
            viewBinding.flListContent.paddingRight,
            viewBinding.flListContent.paddingBottom
        )
    }


    companion object {
        /**
         * KEY_STORY_NAME is the extras key that initData reads to get the story name.
         */
        val KEY_STORY_NAME: String = "StoryName"
        val KEY_CHAT_MESSAGE: String = "ChatMessage"
    }
}
