/*
 * Hooks into every step of the voice session pipeline (speech recognition, NLU and TTS playback,
 * at entrance and exit) and decides for each one whether SessionManager should be told the step
 * was intercepted. It drops blank recognition results and holds back NLU requests when immersive
 * limits or VIP reading rules forbid them. It hands NLU intent data to IntentResolver, which leads
 * to payment screens, story switching, page navigation or a change of recognizer. During the
 * new-user guide it can also end the activity around TTS playback. The owning ChatActivity passes
 * in the UI pieces and view model, and must call setOnChatInterceptListener before unlock results
 * or intents arrive, because the callbacks use that listener directly.
 */
package com.renberia.app.module.story.chat.control;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.IntentResolver;
import com.renberia.app.R;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.manager.words.WordsViewModel;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.story.chat.function.ImmerseManager;
import com.renberia.app.module.story.chat.function.ReadTimer;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.ui.ChatContentUI;
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;
import com.renberia.app.module.story.chat.ui.LoadingUI;
import com.renberia.app.module.story.chat.ui.TelePrompterUI;
import com.renberia.app.module.story.chat.ui.VoiceUI;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity;
import com.renberia.app.module.story.history.NewStoryHistoryActivity;
import com.renberia.app.module.story.rank.StoryRankActivity;
import com.renberia.app.module.user.center.UserVipCenterActivity;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.utils.DialogueShowHelper;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.app.utils.ToastUtil;
import com.renberia.lib.livedata.StateData;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会话 SessionManager 拦截监听
 */
public class ChatIntercept implements SessionManager.OnInterceptListener {
    private static final String TAG = "ChatIntercept";
    /**
     * Starts true and is changed only through setTextChatModelEnd. Callers read it back with
     * isTextChatModelEnd.
     */
    private boolean isTextChatModelEnd = true;
    private boolean mIsTextLastItem;
    private ChatContentUI mChatContentUI;
    private ChatActivity mActivity;
    private ChatTitleUI mChatTitleUI;
    private VoiceUI mVoiceUI;
    private TelePrompterUI mTelePrompterUI;
    private LoadingUI mLoadingUI;
    private ChatKeyboardUI mChatKeyboardUI;
    private ImmerseManager mImmerseManager;
    private ReadTimer mReadTimer;
    private DialogueShowHelper dialogueShowHelper;
    private ChatViewModel chatViewModel;
    /**
     * The story name passed to WordsViewModel.unlockWordsList when a non-boutique work needs
     * unlocking. It stays null until setCurStoryName is called.
     */
    private String curStoryName;

    /**
     * 购买VIP
     */
    public static final int REQUESTCODE_BUY_VIP = 100;
    /**
     * 购买会员充能
     */
    public static final int REQUESTCODE_BUY_SHARE = 101;
    /**
     * 购买签到
     */

    public static final int REQUESTCODE_BUY_SIGNIN = 102;
    /**
     * 购买VIP弹幕特权
     */
    public static final int REQUESTCODE_BUY_VIP_DANMU = 103;

    /**
     * Receives resume and story-switch requests. It is used without a null check in the unlock
     * observer and the intent callbacks.
     */
    private OnChatInterceptListener mOnChatInterceptListener;
    public WordsViewModel wordsViewModel;


    /**
     * Stores the collaborators and fetches the activity-scoped WordsViewModel. It then subscribes
     * to unlock results, and that subscription lives as long as the activity's lifecycle.
     */
    public ChatIntercept(ChatActivity activity, ChatTitleUI chatTitleUI, LoadingUI loadingUI, ImmerseManager immerseManager, ReadTimer readTimer, DialogueShowHelper dialogueShowHelper, VoiceUI voiceUI, ChatKeyboardUI chatKeyboardUI, TelePrompterUI telePrompterUI, ChatContentUI chatContentUI, ChatViewModel chatViewModel) {
        this.mActivity = activity;
        this.mChatTitleUI = chatTitleUI;
        this.mLoadingUI = loadingUI;
        this.mImmerseManager = immerseManager;
        this.mReadTimer = readTimer;
        this.dialogueShowHelper = dialogueShowHelper;
        this.mVoiceUI = voiceUI;
        this.mChatKeyboardUI = chatKeyboardUI;
        this.mTelePrompterUI = telePrompterUI;
        this.mChatContentUI = chatContentUI;
        this.chatViewModel = chatViewModel;
        // ViewModelProvider(activity) returns the single WordsViewModel kept for this activity, so
        // unlock requests made elsewhere in the same activity report to the same observer.
        wordsViewModel = new ViewModelProvider(activity).get(WordsViewModel.class);
        /**
         * 解锁剧情作品体验权限回调结果
         */
        wordsViewModel.getUnlockWordsState().observe(activity, new Observer<StateData<Boolean>>() {
            @Override
            public void onChanged(StateData<Boolean> data) {
                // A successful unlock resumes the story by sending "好的" to NLU as if the user had
                // said it. It then closes the unlock dialog if one is showing.
                if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                    mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
                    ToastUtils.show("成功解锁 VIP作品体验权限");
                    if (wordsViewModel.getWordsUnlockDialog() != null) {
                        wordsViewModel.getWordsUnlockDialog().dismiss();
                    }
                } else if (data.getStatus() == StateData.DataStatus.ERROR) {
                    LogUtils.i(TAG, "errorCode:" + data.getErrorCode());
                    // Error code 34 resumes the story the same way a success does. Every error,
                    // including 34, also shows its message in a toast.
                    if (34 == data.getErrorCode()) {
                        mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
                    }
                    ToastUtil.Companion.show(data.getError());
                }
            }
        });
    }

    /**
     * Must be set before onIntercept or the unlock observer fire, since both call the listener
     * without checking for null.
     */
    public void setOnChatInterceptListener(OnChatInterceptListener onChatInterceptListener) {
        this.mOnChatInterceptListener = onChatInterceptListener;
    }

    /**
     * 记录当前的故事名称
     *
     * @param curStoryName
     */
    public void setCurStoryName(String curStoryName) {
        this.curStoryName = curStoryName;
    }

    /**
     * Written by callers to record whether text chat mode has finished. This class only stores the
     * flag and never acts on it.
     */
    public void setTextChatModelEnd(boolean textChatModelEnd) {
        isTextChatModelEnd = textChatModelEnd;
    }

    public boolean isTextChatModelEnd() {
        return isTextChatModelEnd;
    }


    public boolean isTextLastItem() {
        return mIsTextLastItem;
    }

    /**
     * Picks a branch from the step and access pair. In the InterceptReturn it builds, true marks
     * the step as intercepted and false lets the session carry on. Pairs with no branch, and
     * branches that find nothing to act on, fall through to false at the end.
     */
    @Override
    public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, SessionManager.ACCESS access
            , Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepAccessObject) {
        LogUtils.i(TAG, "语音流程拦截-- step:" + step + "  access:" + access);
        // At ASR exit the map holds the recognised text. Text that is empty or only whitespace,
        // such as "  ", is intercepted. The text must not be null, because trim is called on it
        // directly.
        if (step == STEP.ASR && access == ACCESS.EXIT) {
            String searchText = (String) stepAccessObject.get(step).get(access);
            if (searchText.trim().isEmpty()) {
                return new SessionManager.InterceptReturn(true);
            }
        } else if (step == STEP.NLU && access == ACCESS.ENTRANCE) {
            // In immersive mode the NLU request is intercepted whenever
            // ImmerseManager.openImmerseNoRestrictLimit returns false.
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                if (!mImmerseManager.openImmerseNoRestrictLimit()) {
                    return new SessionManager.InterceptReturn(true);
                }
            }
            // The request is intercepted only when all four conditions hold: a ReadTimer exists,
            // front-end payment control is on, the reader cannot read VIP works, and the user is
            // not VIP. A VIP user passes straight through even when VIP works are locked.
            if (mReadTimer != null) {
                //首页配置 - 控制台后台权限控制开关
                if (mReadTimer.isFrontEndPaymentControl()) {
                    //不能阅读VIP作品,弹出VIP不足弹框
                    if (mReadTimer.isCannotReadVipWord()) {
                        //免费用户
                        //没有增量体验时，弹出体验机会不足弹框
                        if (!UserInfoManager.getInstance().isVIP()) {
                            LogUtils.i(TAG, "VIP 弹框");
                            // Both outcomes of the vitality unlock resend "好的" to NLU, so the
                            // story continues either way. Only success adds VIP reading time and
                            // shows a toast. The last argument tells the unlock flow whether the
                            // title bar is in immersive mode.
                            VitalityManager.getInstance().unlockWorld(mActivity, new VitalityManager.VitalityUnlockWorldListener() {
                                @Override
                                public void onUnlockVitalitySucceed() {
                                    if (mReadTimer != null) {
                                        mReadTimer.addVIPReadTime();
                                        // getPopUpDuration is treated as seconds and multiplied by
                                        // 1000L to get milliseconds. For example, 600 becomes
                                        // 600000 ms before it is formatted for the toast.
                                        ToastUtils.show("成功解锁 VIP作品体验权限（有效期 " +
                                                TimeUtils.millis2FitTimeSpan(mReadTimer.getPopUpDuration() * 1000L, 3) + "）");
                                    }
                                    // runOnUiThread posts the restart to the UI thread, so
                                    // startNLUBusiness runs there whichever thread delivers the
                                    // unlock callback.
                                    mActivity.runOnUiThread(() -> mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener()));
                                }

                                @Override
                                public void onUnlockVitalityFail() {
                                    mActivity.runOnUiThread(() -> mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener()));
                                }
                            }, mChatTitleUI.isImmerse());
                            // The original NLU request is stopped here. The unlock callbacks above
                            // send a fresh one in its place.
                            return new SessionManager.InterceptReturn(true);
                        }
                    }
                }
            }
        } else if (step == STEP.NLU && access == ACCESS.EXIT) {
            // At NLU exit the map holds the ChatMessage result. Its intent data goes to
            // IntentResolver together with one listener per kind of control node. The intercept
            // flag is whatever IntentResolver.containAtOnce reports when it checks the resolved
            // result against the skill-pay, chat-pay and switch-story listener classes.
            ChatMessage chatMessage = (ChatMessage) stepAccessObject.get(step).get(access);
            //NLU结果控制节点处理 （跳转付费、切片跳转、切音源）
            return new SessionManager.InterceptReturn(
                    IntentResolver.containAtOnce(
                            IntentResolver.resolveIntentJSON(chatMessage.getIntentData(),
                                    new IntentResolver.OnSkillPayListener() {
                                        @Override
                                        public void onSkillPay(String data) {
                                            //技能数据
                                            //跳转付费页
                                            SkillPayData payData = JsonConverter.fromJson(data, SkillPayData.class);
                                            if (payData != null) {
                                                // When payment is needed, a boutique work opens the
                                                // VIP centre for a result with REQUESTCODE_BUY_VIP.
                                                // Any other work starts the word-unlock flow for
                                                // curStoryName.
                                                if (payData.isNeedPay()) {//是否需要付费
                                                    if (chatViewModel.isBoutique()) {//跳进开通VIP会员页面
                                                        ActivityUtils.startActivityForResult(mActivity, UserVipCenterActivity.class, REQUESTCODE_BUY_VIP);
                                                    } else {
                                                        wordsViewModel.unlockWordsList(mActivity, curStoryName);
                                                    }
                                                }
                                            } else {
                                                ToastUtils.show("网络请求失败，请稍后再试");
                                            }
                                            if (mLoadingUI != null) {
                                                mLoadingUI.dismiss();
                                            }
                                        }
                                    },
                                    new IntentResolver.OnChatPayListener() {
                                        @Override
                                        public void onChatPay(String data) {
                                            //对话技能数据
                                            //跳转付费页
                                            LogUtils.i(TAG, "对话支付");
                                            // Chat payment uses the same boutique/unlock routing
                                            // as skill payment, but it neither parses the data nor
                                            // touches the loading UI.
                                            if (chatViewModel.isBoutique()) {//跳进开通VIP会员页面
                                                ActivityUtils.startActivityForResult(mActivity, UserVipCenterActivity.class, REQUESTCODE_BUY_VIP);
                                            } else {
                                                wordsViewModel.unlockWordsList(mActivity, curStoryName);
                                            }
                                            LogUtils.e("controlNodePay = " + data);
                                        }
                                    },
                                    new IntentResolver.OnSwitchStoryListener() {
                                        @Override
                                        public void onSwitchStory(String storyName) {
                                            //切片数据
                                            mOnChatInterceptListener.onNewIntent(
                                                    new Intent().putExtras(
                                                            BundleUtil.newBuilder().putString("StoryName", storyName).putSerializable("ChatMessage", chatMessage).build()
                                                    )
                                            );
                                        }
                                    },
                                    new IntentResolver.OnStoryFavouriteChangedListener() {
                                        @Override
                                        public void onStoryFavouriteChanged(String storyName, boolean favourite) {
                                            //收藏数据
                                            ToastUtils.show(storyName + favourite);
                                        }
                                    },
                                    new IntentResolver.OnStartFavouriteListener() {

                                        @Override
                                        public void onStartFavourite() {
                                            // Opens the favourites screen and reports
                                            // Enter_Collection_Voice. When
                                            // SPQueryFirstUtil.queryIsFirst returns false for
                                            // Initial_Enter_Collection, the key is written as true
                                            // and that event is reported too. A
                                            // NullPointerException from any of these calls is
                                            // caught and ignored.
                                            try {
                                                ActivityUtils.startActivity(NewStoryFavouriteActivity.class);
                                                UpdateManager.updateAction("Enter_Collection_Voice");
                                                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {
                                                    SPUtils.getInstance().put("Initial_Enter_Collection", true);
                                                    UpdateManager.updateAction("Initial_Enter_Collection");
                                                }
                                            } catch (NullPointerException e) {
                                            }
                                        }
                                    },
                                    new IntentResolver.OnStartHistoryListener() {

                                        @Override
                                        public void onStartHistory() {
                                            // Follows the same pattern as favourites, using the
                                            // history screen and the Enter_History_Voice and
                                            // Initial_Enter_History keys.
                                            try {
                                                ActivityUtils.startActivity(NewStoryHistoryActivity.class);
                                                UpdateManager.updateAction("Enter_History_Voice");
                                                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {
                                                    SPUtils.getInstance().put("Initial_Enter_History", true);
                                                    UpdateManager.updateAction("Initial_Enter_History");
                                                }
                                            } catch (NullPointerException e) {
                                            }
                                        }
                                    },
                                    new IntentResolver.OnStartRankListener() {

                                        @Override
                                        public void onStartRank() {
                                            // Follows the same pattern as favourites, using the
                                            // rank screen and the Enter_Work_Rank_Voice and
                                            // Initial_Enter_Work_Rank keys.
                                            try {
                                                ActivityUtils.startActivity(StoryRankActivity.class);
                                                UpdateManager.updateAction("Enter_Work_Rank_Voice");
                                                if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Work_Rank")) {
                                                    SPUtils.getInstance().put("Initial_Enter_Work_Rank", true);
                                                    UpdateManager.updateAction("Initial_Enter_Work_Rank");
                                                }
                                            } catch (NullPointerException e) {
                                            }
                                        }
                                    },
                                    new IntentResolver.OnSwitchASRListener() {
                                        @Override
                                        public void onSwitchASR(IntentResolver.AsrConfig asrConfig) {
                                            LogUtils.i(TAG, "切换识别:" + asrConfig.getAsr());
                                            // The recognizer is switched only when the config
                                            // carries a non-empty ASR name. Otherwise the current
                                            // recognizer is kept.
                                            if (asrConfig != null && asrConfig.getAsr() != null && !TextUtils.isEmpty(asrConfig.getAsr())) {
                                                QiWuAsrManager.Companion.getInstance().changeAsr(asrConfig.getAsr());
                                            }
                                        }
                                    }
                            ), IntentResolver.OnSkillPayListener.class, IntentResolver.OnChatPayListener.class, IntentResolver.OnSwitchStoryListener.class));
        } else if (step == STEP.TTS_PLAY && access == ACCESS.ENTRANCE) {
            // This check runs only while the new-user guide is incomplete. Each dialogue of the
            // result is searched for "已退出当前作品". The first match advances and saves the guide step,
            // finishes the activity and intercepts playback. Any exception, such as a JSON parse
            // failure, is printed and playback goes ahead.
            try {
                if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
                    ChatMessage chatMessage = (ChatMessage) stepAccessObject.get(step).get(access);
                    JSONObject intent = new JSONObject(chatMessage.getIntentData());
                    JSONObject data = intent.optJSONObject("data");
                    List<Dialogue> messages = chatMessage.getMessages();
                    for (Dialogue message : messages) {
                        String text = message.getText();
                        if (text.contains("已退出当前作品")) {
                            int step1 = NewGuideManager.Companion.getInstance().nextStep();
                            NewGuideManager.Companion.getInstance().saveStep(step1);
                            mActivity.finish();
                            return new SessionManager.InterceptReturn(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (step == STEP.TTS_PLAY && access == ACCESS.EXIT) {
            LogUtils.i(TAG, "tts播报之后");
            // In touch-voice mode, TTS exit is always intercepted. A start sound plays, and once
            // it finishes the ChatMessage stored under TTS_PLAY ENTRANCE is read again from the
            // same map. If its data has a pageStatus other than 3, the guide step is advanced and
            // saved and the activity finishes. For example, pageStatus 1 finishes, while 3 or a
            // missing field does nothing.
            if (chatViewModel.getSessionModel() == SessionModel.ModelTouchVoice) {
                SoundPoolUtils.playOnce(R.raw.sound_asr_begin, b -> {
                    try {
                        ChatMessage chatMessage = (ChatMessage) stepAccessObject.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE);
                        JSONObject intent = new JSONObject(chatMessage.getIntentData());
                        JSONObject data = intent.optJSONObject("data");

                        if (data != null && data.has("pageStatus") && data.optInt("pageStatus") != 3) {
                            int step1 = NewGuideManager.Companion.getInstance().nextStep();
                            NewGuideManager.Companion.getInstance().saveStep(step1);
                            mActivity.finish();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                return new SessionManager.InterceptReturn(true);
            }


        }

        return new SessionManager.InterceptReturn(false);
    }

    /**
     * Callbacks supplied by the owning screen. This class itself calls only startNLUBusiness, to
     * resume the story, and onNewIntent, to switch stories.
     */
    public interface OnChatInterceptListener {
        void updatePlotImage(String plotImage);

        void startNLUBusiness(String text, SessionManager.SimpleSessionListener simpleSessionListener);

        void onNewIntent(Intent intent);

        void scrollToLast();

        void addHeDialogue(Dialogue dialogue);
    }


}
