/*
 * Runs the chat screen for one story. It loads the story's info, then drives turns through
 * SessionManager. Each turn is a text NLU request (the opening "打开" plus story name, or typed or
 * spoken input) or an ASR session, followed by queued TTS playback of the returned dialogues, with
 * mChatIntercept passed to every session. The listener from createOnSessionListener updates the
 * list, voice UI and hint texts per phase and rebinds the tap targets. When a queue finishes in
 * voice mode it starts listening again. The class also switches between default, scene and immerse
 * display, places a feed-ad container, and toggles keyboard and voice input layouts. State shared
 * across these paths includes curStoryName, the "/App/IsMute" registry flag and the playing
 * dialogue list.
 */
package com.renberia.app.module.story.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnWakeUpListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.titlebar.TitleBar;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.bean.ChatConfigBean;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.TeleprompterBean;
import com.renberia.app.bean.share.UserInviteBean;
import com.renberia.app.bean.words.CheckLoveResponse;
import com.renberia.app.bean.words.FavoriteCountPayload;
import com.renberia.app.bean.words.NumPayload;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.OnlineTimeManager;
import com.renberia.app.manager.ShareManager;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.ad.viewmodel.ADInfoStreamViewModel;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.newguide.chat.ChatNewGuideManger;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.permission.PermissionBusiness;
import com.renberia.app.module.engagement.weal.TreasureBoxViewModel;
import com.renberia.app.module.engagement.weal.WealActivity;
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean;
import com.renberia.app.module.story.chat.adpter.ChatAdapter;
import com.renberia.app.module.story.chat.control.ChatControl;
import com.renberia.app.module.story.chat.control.ChatIntercept;
import com.renberia.app.module.story.chat.control.KeyboardManager;
import com.renberia.app.module.story.chat.dailog.WorksIntroduceDialog;
import com.renberia.app.module.story.chat.function.CrystalReadTimer;
import com.renberia.app.module.story.chat.function.ImmerseManager;
import com.renberia.app.module.story.chat.function.ReadTimer;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.module.story.chat.ui.AdUI;
import com.renberia.app.module.story.chat.ui.ChatContentUI;
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;
import com.renberia.app.module.story.chat.ui.DanMuUI;
import com.renberia.app.module.story.chat.ui.LoadingUI;
import com.renberia.app.module.story.chat.ui.TelePrompterUI;
import com.renberia.app.module.story.chat.ui.TouchVoiceUI;
import com.renberia.app.module.story.chat.ui.VoiceUI;
import com.renberia.app.module.story.chat.view.FadingEdgeTopRecyclerView;
import com.renberia.app.module.story.chat.view.RippleView;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.app.module.story.chat.viewmodel.DanMuViewModel;
import com.renberia.app.module.story.detail.NewStoryDetailActivity;
import com.renberia.app.module.user.share.ShareViewModel;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.utils.BarUtils;
import com.renberia.app.utils.ColorUtil;
import com.renberia.app.utils.DialogueShowHelper;
import com.renberia.app.utils.JsonPathUtils;
import com.renberia.app.utils.OnSessionListenerUtils;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.app.utils.ToastUtil;
import com.renberia.app.utils.ViewUtils;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.lib.ICallBack;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.module.ad.IADInfoViewModel;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.AbsAsrListener;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class calls onSupportCreate once, then onSupportVisible and onSupportInvisible as the
 * screen is shown and hidden. The wake-word listener is registered and the engines are stopped in
 * those two hooks.
 */
public class ChatActivity extends BaseActivity {


    private static final String TAG = "ChatActivity";


    /**
     * Intent extra holding the story name. It is read in onSupportCreate and compared in
     * onNewIntent to decide whether a different story must be loaded.
     */
    public static final String KEY_STORY_NAME = "StoryName";
    /**
     * Optional Serializable ChatMessage extra. When present it is played directly through
     * onManualNLU instead of sending the opening "打开" request.
     */
    public static final String KEY_CHAT_MESSAGE = "ChatMessage";

    /**
     * The fields annotated with AutoFindViewId are never assigned in this class; they are treated
     * as ready views from onSupportCreate onwards.
     */
    @AutoFindViewId(id = R.id.chatRecyclerView)
    FadingEdgeTopRecyclerView chatRecyclerView;

    /**
     * Switched to the content tag after story info loads, and to the error tag when queryStory
     * fails.
     */
    @AutoFindViewId(id = R.id.stateLayout)
    com.dravavio.widget.statelayout.StateLayout stateLayout;

    /**
     * Made visible only when the app config enables the click effect, and stopped in
     * onSupportInvisible.
     */
    @AutoFindViewId(id = R.id.RippleView)
    RippleView rippleView;


    /**
     * Shown and hidden opposite keyboardModeLayout by onVoiceMode and onKeyboardMode.
     * isOnVoiceMode reads its visibility to decide whether a finished queue should restart
     * listening.
     */
    @AutoFindViewId(id = R.id.voiceModeLayout)
    View voiceModeLayout;

    // 语音文字交互model  true为文字 false为语音
    @AutoFindViewId(id = R.id.muteCheckedView)
    CompoundButton muteCheckedView;

    /**
     * Tap target that leaves voice mode for the keyboard. It refuses while TTS is playing.
     */
    @AutoFindViewId(id = R.id.toKeyboardModeView)
    View toKeyboardModeView;
    /**
     * Tap target that returns to voice mode from the keyboard.
     */
    @AutoFindViewId(id = R.id.toVoiceModeView)
    View toVoiceModeView;


    /**
     * Send button of the keyboard bar. Blank or whitespace-only input is rejected with a toast.
     */
    @AutoFindViewId(id = R.id.inputConfirmView)
    View inputConfirmView;

    /**
     * Shared draft text. It is copied into the voice layout's send text by onVoiceMode and cleared
     * after each send, so both send paths use the same draft.
     */
    @AutoFindViewId(id = R.id.inputView)
    EditText inputView;


    /**
     * Its measured height is added to the list's bottom margin when the keyboard opens, so the
     * last message stays above the input bar.
     */
    @AutoFindViewId(id = R.id.inputLayout)
    View inputLayout;


    /**
     * Visibility of this layout is what isOnKeyboardMode reports.
     */
    @AutoFindViewId(id = R.id.keyboardModeLayout)
    View keyboardModeLayout;

    @AutoFindViewId(id = R.id.refreshLoadView)
    RefreshLoadView refreshLoadView;

    /**
     * Its bottom margin is set to the keyboard height while the soft keyboard is open and reset to
     * 0 when it closes.
     */
    @AutoFindViewId(id = R.id.flKeyboard)
    View flKeyboard;

    /**
     * The ad container is inserted here at index 0 for ad layout 1 or at the end for layout 2. Its
     * bottom margin tracks the keyboard and ad area below it.
     */
    @AutoFindViewId(id = R.id.llListContent)
    ViewGroup llListContent;


    /**
     * Its top padding pushes the chat list below the background image in scene mode. Child sliding
     * is turned off in immerse mode and back on when leaving it.
     */
    @AutoFindViewId(id = R.id.flListContent)
    StateLayout flListContent;

    /**
     * Holds the input bar and, for ad layout 3 or immerse mode, the ad container. It is made
     * INVISIBLE while a danmu is being edited.
     */
    @AutoFindViewId(id = R.id.llKeyboardAndAd)
    LinearLayout llKeyboardAndAd;


    /**
     * Error state whose positive button retries loading the story.
     */
    @AutoFindViewId(id = R.id.errorView)
    UniverseView errorView;

    @AutoFindViewId(id = R.id.loading)
    View loading;

    /**
     * Tapping it opens the story detail page for curStoryName.
     */
    @AutoFindViewId(id = R.id.llWork)
    View llWork;

    /**
     * Receives the same status text as stateHintText: the wake hint, "listening", "..." or the
     * current speaker label.
     */
    @AutoFindViewId(id = R.id.tvNpc)
    TextView tvNpc;
    @AutoFindViewId(id = R.id.stateHintText)
    TextView stateHintText;

    @AutoFindViewId(id = R.id.rvCrystalBox)
    RecyclerView rvCrystalBox;

    @AutoFindViewId(id = R.id.stateImage)
    View stateImage;

    /**
     * Shows the remaining immerse trial time. It is hidden 5000 ms after the trial starts and
     * again when immerse mode closes.
     */
    @AutoFindViewId(id = R.id.tvImmerseExperienceTime)
    TextView tvImmerseExperienceTime;


    /**
     * Tracks whether the soft keyboard is open and its height. dispatchTouchEvent, startAd and
     * tryStartASRBusiness all consult it, and onSupportDestroy clears it.
     */
    private KeyboardManager mKeyboardManager;

    /**
     * Supplies the initial chat model when a background image exists. A null model means the app
     * config decides instead.
     */
    private ChatControl mChatControl;

    /**
     * Created lazily in loadAdConfig, startAd and realOpenChatImmerse, and set back to null by
     * onAdClose. Every use therefore checks for null first.
     */
    private FrameLayout mAdContainerView;

    /**
     * Always created and discarded together with mAdContainerView, and given the same ad layout
     * value.
     */
    private AdUI mAdUI;

    private VoiceUI mVoiceUI;

    private TouchVoiceUI mTouchVoiceUI;

    private ChatKeyboardUI mChatKeyboardUI;

    private LoadingUI mLoadingUI;

    private TelePrompterUI mTelePrompterUI;

    private ChatTitleUI mChatTitleUI;

    /**
     * Renders the current NPC and user lines for the active chat model, and exposes the tap target
     * that session phases rebind.
     */
    private ChatContentUI mChatContentUI;

    private DanMuUI mDanMuUI;

    private DanMuViewModel mDanMuViewModel;

    private ImmerseManager mImmerseManager;

    private CrystalReadTimer mCrystalReadTimer;


    /**
     * Holds the session model (text, voice, touch voice), voice state and chat model that the
     * session callbacks read to decide what a tap or a playback event does.
     */
    ChatViewModel mChatViewModel;

    /**
     * Its box data decides whether the welfare entry in the title bar is shown. It is refreshed
     * when the screen becomes visible and after each NLU result.
     */
    TreasureBoxViewModel treasureBoxViewModel;


    /**
     * Owns the ad loading state. isStartADInfo is checked before re-showing the ad container after
     * keyboard or mode changes.
     */
    ADInfoStreamViewModel mADOverallManger;

    /**
     * Created in initData with most UI pieces, so initView must run first. It is passed as the
     * interceptor to every SessionManager call.
     */
    private ChatIntercept mChatIntercept;

    // 监听唤醒
    OnWakeUpListener onWakeUpListener = new OnWakeUpListener() {
        @Override
        public void onWakeResult(String wakeWord) {
            // A wake word only starts listening in plain voice session mode, while the story intro
            // dialog is not showing and the mute switch is off. Text and touch-voice modes ignore
            // it.
            if (mChatViewModel.getSessionModel() != SessionModel.ModelVoice) {
                return;
            }
            if (null != mWorksIntroduceDialog && mWorksIntroduceDialog.isShowing()) {
                return;
            }
            if (muteCheckedView.isChecked()) {
                return;
            }
            // Before stopping playback, the dialogues not yet spoken in the interrupted queue are
            // flushed into the list, using the engine's current play index.
            showUnPlayDialog();
            if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
            }
            // Voice mode is forced first because tryStartASRBusiness returns early while the
            // keyboard is open.
            onVoiceMode();
            // isUserAction is false here because the wake word, not a tap, started listening. If
            // permission is refused the UI returns to idle.
            tryStartASRBusiness(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    if (!result) {
                        onIdle();
                    }
                }
            }, false);

        }

        @Override
        public void onWakeError(ErrorInfo errorInfo) {

        }
    };


    /**
     * Empty string when the launch intent has no story name. onNewIntent replaces it when another
     * story is opened into this activity.
     */
    String curStoryName;


    /**
     * Steps through dialogue text when playback is not spoken: next advances one line and nextAll
     * reveals everything left.
     */
    DialogueShowHelper dialogueShowHelper = new DialogueShowHelper();


    @Override
    protected void onImmerseSystemBar() {
        super.onImmerseSystemBar();
    }


    /**
     * Created only on the first story-info delivery. The show-words observer shows it only after
     * the new-user guide is complete.
     */
    public WorksIntroduceDialog mWorksIntroduceDialog;

    /**
     * Handles a relaunch into the existing activity, and is also invoked through mChatIntercept.
     * For a different story it reloads info, clears the list, adds the brief, then plays the
     * passed message or sends the opening request. For the same story it only plays the passed
     * message, if there is one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mChatTitleUI.resetInit();
        Bundle extras = intent.getExtras();
        if (null != extras) {
            final String storyName = extras.getString(KEY_STORY_NAME);
            final ChatMessage fistMessage = (ChatMessage) extras.getSerializable(KEY_CHAT_MESSAGE);
            // TextUtils.equals treats two nulls as equal. A missing name therefore counts as the
            // same story when curStoryName is also null.
            if (!TextUtils.equals(curStoryName, storyName)) {
                curStoryName = storyName;
                mChatViewModel.changeWordName(curStoryName);
                queryStory(curStoryName, new Consumer<StoryInfo>() {
                    @Override
                    public void accept(StoryInfo storyInfo) {
                        // queryStory passes null on failure, so the list is left untouched and no
                        // request is sent.
                        if (null != storyInfo) {
                            // The list is replaced before the brief is added, so the previous
                            // story's dialogue does not remain above the new story.
                            getChatAdapter().setItemList(new ArrayList<>());
                            getChatAdapter().addBrief(storyInfo);
                            if (null != fistMessage) {
                                onManualNLU(fistMessage, new SessionManager.SimpleSessionListener());
                            } else {
                                startNLUBusiness("打开" + storyName, new SessionManager.SimpleSessionListener());
                            }
                        }
                    }
                });
            } else {
                // Posted to the root view so the message plays after the current main-thread work,
                // such as the title reset above.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != fistMessage) {
                            onManualNLU(fistMessage, new SessionManager.SimpleSessionListener());
                        }
                    }
                });
            }
        }
    }


    /**
     * Order matters. The view models are obtained before initView because TouchVoiceUI and DanMuUI
     * receive them. initData creates mChatIntercept and mImmerseManager, which initEvent then
     * wires. The observers are attached last, so their first deliveries find every UI piece built.
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        LogUtils.i(TAG, "onSupportCreate:");
        // The screen stays on for the whole chat, since turns can run hands-free through wake word
        // and automatic listening.
        getRootView().setKeepScreenOn(true);

        mADOverallManger = new ViewModelProvider(this).get(ADInfoStreamViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mDanMuViewModel = new ViewModelProvider(this).get(DanMuViewModel.class);
        treasureBoxViewModel = new ViewModelProvider(this).get(TreasureBoxViewModel.class);
        // Falls back to an empty name when the extra is absent.
        curStoryName = getIntent().getExtras().getString(KEY_STORY_NAME) != null ? getIntent().getExtras().getString(KEY_STORY_NAME) : "";

        initView();

        initData(savedInstanceState);

        initEvent();

        initObserver(savedInstanceState);

        // Content is shown immediately. The loading UI created in initView stays on top until a
        // background-image callback or an NLU intercept dismisses it.
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
        onVoiceMode();
        UpdateManager.updateAction("Conversation_Enter");

    }


    boolean defaultImmerseMode = AppConfigManager.getInstance().isDefaultImmerseMode();


    /**
     * Makes the story-click and VIP-label reporting in initStoryInfo happen at most once per
     * activity instance.
     */
    boolean isUpdateStory = false;



    /**
     * Set to true the first time the show-words live data delivers, even a LOADING state. While it
     * is false, initStoryInfo does its first-time setup and each NLU result asks whether to show
     * the intro.
     */
    public volatile boolean isDisStoryInfo = false;

    /**
     * Last story info received, from either the observer or queryStory. The works button copies
     * its fields into the detail intent.
     */
    private StoryInfo storyInfo;


    /**
     * Persists the new mute flag, drops any in-progress user bubble if ASR was listening, and
     * reveals all pending text lines. It flushes unplayed TTS lines into the list before stopping
     * playback, then returns the voice UI to idle.
     */
    private void onCheckedMute(boolean isMute) {
        RegistryManager.getInstance().put("/App/IsMute", String.valueOf(isMute));
        if (QiWuVoice.getInstance().getASREngine().isWorking()) {
            QiWuVoice.getInstance().getASREngine().stop();
            getChatAdapter().removeINoCompleteDialogue();
        }
        dialogueShowHelper.nextAll();
        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
            showUnPlayDialog();
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        }
        onIdle();
    }




    /**
     * The container is built only once here. Its placement is posted to llListContent so it runs
     * on a later main-thread message, after the current setup work.
     */
    private void loadAdConfig() {
        if (null == mAdContainerView) {
            mAdContainerView = new FrameLayout(getContext());
            mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
            mAdContainerView.setId(R.id.adContainerView);
        }
        llListContent.post(() -> setAdLayout(AppConfigManager.getInstance().getADLayout()));
    }




    /**
     * Builds the UI helper objects around the bound views and installs the chat adapter. It also
     * restores the mute switch and shows the loading UI.
     */
    private void initView() {
        mKeyboardManager = new KeyboardManager(this);
        // The switch is disabled while its saved value is restored. The change listener acts only
        // when the button is enabled, so this restore neither runs onCheckedMute nor sends
        // mode-switch reports.
        muteCheckedView.setEnabled(false);
        muteCheckedView.setChecked(RegistryManager.getInstance().getBoolean("/App/IsMute", false));
        muteCheckedView.setEnabled(true);

        mChatTitleUI = new ChatTitleUI(getRootView());

        mChatContentUI = new ChatContentUI(llListContent);

        mChatKeyboardUI = new ChatKeyboardUI(flKeyboard);

        mVoiceUI = new VoiceUI(voiceModeLayout);

        mTouchVoiceUI = new TouchVoiceUI(voiceModeLayout, mChatViewModel);

        mTelePrompterUI = new TelePrompterUI(getRootView());

        mDanMuUI = new DanMuUI(rootView, mDanMuViewModel, mKeyboardManager);

        mLoadingUI = new LoadingUI(loading);
        mLoadingUI.show();


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(dividerItemDecoration);
        chatRecyclerView.setIsNeedToOpenAlphaSwitch(AppConfigManager.getInstance().isShowTextVirtualizationBoundary());
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // This is the only adapter ever set. getChatAdapter casts to ChatAdapter and relies on it.
        chatRecyclerView.setAdapter(new ChatAdapter(mChatTitleUI));
        refreshLoadView.setPureScrollModeOn(true);


        if (AppConfigManager.getInstance().isShowClickEffect()) {
            rippleView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates the non-view helpers and the interceptor, then fires the initial story, favourite,
     * love and danmu queries. Their results arrive through the observers attached in initObserver.
     */
    private void initData(Bundle savedInstanceState) {
        mChatControl = new ChatControl();

        mImmerseManager = new ImmerseManager();
        mReadTimer = new ReadTimer(this);

        mCrystalReadTimer = new CrystalReadTimer(this);

        // 加载广告配置
        loadAdConfig();

        mChatViewModel.changeWordName(curStoryName);

        mChatViewModel.loadRewardRes();


        // The interceptor receives most UI pieces and the read timer, so this call must follow
        // initView and the timer creation above.
        mChatIntercept = new ChatIntercept(this, mChatTitleUI, mLoadingUI, mImmerseManager, mReadTimer, dialogueShowHelper, mVoiceUI, mChatKeyboardUI, mTelePrompterUI, mChatContentUI, mChatViewModel);
        mChatIntercept.setCurStoryName(curStoryName);
        if (null != mAdUI) {
            mAdUI.setAdLayout(AppConfigManager.getInstance().getADLayout());
        }

        // The result reaches the story-info observer, which runs initStoryInfo and sends the first
        // turn.
        mChatViewModel.queryStoryInfo(curStoryName);

        mChatViewModel.countFavorite(curStoryName);

        mChatViewModel.countLove(curStoryName);

        mChatViewModel.checkLove(curStoryName);


        mDanMuViewModel.initDanMu(curStoryName);


        // The back-press retain dialog receives this counter and increments it on each showing.
        showNewGuideRetainCount = 0;

    }

    /**
     * Attaches the live-data observers. savedInstanceState is captured so the story-info observer
     * can choose the restore path in initStoryInfo.
     */
    private void initObserver(Bundle savedInstanceState) {
        initWorksObserver();
        mChatViewModel.getShowWordsInfoLiveData().observe(this, stateData -> {
            // Set before the status check, so the first delivery of any status stops further
            // show-words requests from the session callbacks.
            isDisStoryInfo = true;
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                Boolean isShowWordsInfo = stateData.getData();
                if (!Boolean.TRUE.equals(isShowWordsInfo)) {
                    return;
                }
                if (null == mWorksIntroduceDialog) {
                    return;
                }
                if (NewGuideManager.Companion.getInstance().isCompleteGuide()) {
                    // Posted so the dialog opens after the current delivery completes. It is
                    // skipped until the guide is finished.
                    rootView.post(() -> mWorksIntroduceDialog.show());
                }
            } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {

            } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {

            }
        });


        // On success the info is stored, the first-time setup and first turn run through
        // initStoryInfo, the VIP read timer is configured and the title bar is filled. Errors only
        // show a toast.
        mChatViewModel.getStoryInfoLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                StoryInfo storyInfo = stateData.getData();
                if (null != storyInfo) {
                    this.storyInfo = storyInfo;
                    initStoryInfo(storyInfo, savedInstanceState);
                    setVipUsableTime(storyInfo);
                    setStoryInfo(storyInfo);
                }


            } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {

            } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
                ToastUtil.Companion.show(stateData.getError());
            }
        });


        // The welfare icon is shown as soon as any box has non-empty box data. A null list leaves
        // the icon as it was.
        treasureBoxViewModel.getUserWorkProcessBoxData().observe(this, listStateData -> {
            if (listStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                List<TreasureBoxBean> treasureBoxBeanList = listStateData.getData();
                if (null != treasureBoxBeanList) {
                    for (TreasureBoxBean treasureBoxBean : treasureBoxBeanList) {
                        if (null != treasureBoxBean.getBoxData() && treasureBoxBean.getBoxData().size() > 0) {
                            mChatTitleUI.setWealVisible(true);
                            return;
                        }
                    }
                    mChatTitleUI.setWealVisible(false);
                }
            }
        });


        mChatViewModel.getCurChatNumLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                Integer curChatNum = stateData.getData();

            } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {

            } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {

            }
        });

    }


    /**
     * Wires the listeners. This needs mChatIntercept and mImmerseManager from initData.
     */
    private void initEvent() {

        initDanMuListener();
        initTouchVoiceListener();
        initChatKeyboardListener();

        initButtonListener();
        // The interceptor calls back into the activity through these delegates to send requests,
        // relaunch, scroll, add an NPC line or change the background.
        this.mChatIntercept.setOnChatInterceptListener(new ChatIntercept.OnChatInterceptListener() {
            @Override
            public void startNLUBusiness(String text, SessionManager.SimpleSessionListener listener) {
                ChatActivity.this.startNLUBusiness(text, listener);
            }

            @Override
            public void onNewIntent(Intent intent) {
                ChatActivity.this.onNewIntent(intent);
            }

            @Override
            public void scrollToLast() {
                getChatAdapter().scrollToLast();
            }

            @Override
            public void addHeDialogue(Dialogue dialogue) {
                getChatAdapter().addHeDialogue(dialogue);
            }

            @Override
            public void updatePlotImage(String imageUrl) {
                ChatActivity.this.updatePlotImage(imageUrl);
            }
        });



        // The ad view model calls these hooks. A restart reloads through startAd, and resume or
        // pause are forwarded to mAdUI only while it exists.
        mADOverallManger.setAdStateListener(new ADInfoStreamViewModel.AdStateListener() {
            @Override
            public void reStartAd() {
                LogUtils.i(TAG, "reStartAd");
                startAd();
            }

            @Override
            public void onAdResume() {
                if (mAdUI != null) {
                    mAdUI.resumeAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }
            }

            @Override
            public void onAdPause() {
                if (mAdUI != null) {
                    mAdUI.pauseAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }
            }

            @Override
            public void onAdClose() {
            }
        });

        // A teleprompter hint is sent as if the user had said it, after any unfinished user bubble
        // is removed.
        mTelePrompterUI.setOnTelePrompterClickListener(new TelePrompterUI.OnTelePrompterClickListener() {
            @Override
            public void onClickTelePrompter(String msg) {
                getChatAdapter().removeINoCompleteDialogue();
                startNLUBusinessWithUI(msg);
            }
        });


        // Only the text session model reacts to this tap. While text playback is still running it
        // reveals the next line; after playback ends it hides the keyboard if it is open,
        // otherwise it opens it.
        mChatContentUI.setSpeakContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatNewGuideManger.Companion.getNewGuideManger().saveClickPlaySkip();
                if (mChatKeyboardUI.getCurrentSessionModel() == SessionModel.ModelText) {
                    if (!mChatIntercept.isTextChatModelEnd()) {
                        dialogueShowHelper.next();
                    } else {
                        if (mKeyboardManager.isOpenKeyboard()) {
                            KeyboardUtils.hideSoftInput(inputView);
                        } else {
                            onKeyboardMode();
                        }
                    }
                }
            }
        });


        mChatTitleUI.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "OnBack");
                onBackPressed();
            }
        });


        // Sends the reports for the chosen mode, then applies it with isNeedClear true. The
        // initial mode selection in onHasImage passes false instead.
        mChatTitleUI.setOnModelChangeListener(new ChatTitleUI.OnModelChangeListener() {
            @Override
            public void onChangeModel(ChatModel chatModel) {
                LogUtils.i("UITest", "onChangeModel:" + chatModel);
                if (chatModel == ChatModel.ModelDefault) {
                    LogUtils.i(TAG, "对话流模式");
                    UpdateManager.updateAction("Background_Image_Off");
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本,
                                BuriedPointData.对话页_用户点击关闭背景图);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页_用户点击关闭背景图);
                    }
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "关闭图片显示");
                } else if (chatModel == ChatModel.ModelScene) {
                    UpdateManager.updateActionAndQiWu("click_chat_page_play_mode", "switch", "切换至一般对话页模式");
                    LogUtils.i(TAG, "背景图模式");
                    UpdateManager.updateAction("Background_Image_On");
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "开启图片显示");
                    setStatusBarLightMode(false);
                } else if (chatModel == ChatModel.ModelImmerse) {
                    LogUtils.i(TAG, "沉浸模式");
                    UpdateManager.updateActionAndQiWu("click_chat_page_play_mode", "switch", "切换至沉浸模式");
                }
                setAllUIModelChange(chatModel, true);
            }
        });


        // Hides the keyboard, then runs the flower-sending flow. Afterwards it re-queries the
        // story to show the fresh flower count.
        mChatTitleUI.setSendFlowerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyboardManager.isOpenKeyboard()) {
                    KeyboardUtils.hideSoftInput(inputView);
                }
                UpdateManager.updateAction("click_chat_page_interact", "type", "送花");
                UpdateManager.updateAction("Bonus_Click_Flower");
                // hasSent is the count the flow reports as sent. A value above 0 means success and
                // 0 or less means it was cancelled or failed.
                VitalityManager.getInstance().sendFlow(ChatActivity.this, curStoryName, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer hasSent) {
                        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(curStoryName, new APICallback<StoryInfo>() {
                            @Override
                            public void onSuccess(StoryInfo data) {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hasSent > 0) {
                                            // Counts above 99999 are capped for display. A count
                                            // of 123456 shows "99999+" and 500 shows "500".
                                            if (data.getFlowerNum() > 99999) {
                                                mChatTitleUI.setFlowerNumber("99999+");
                                                ToastUtils.show("送花成功");
                                            } else {
                                                mChatTitleUI.setFlowerNumber(String.valueOf(data.getFlowerNum()));
                                                ToastUtils.show("送花成功");
                                            }

                                            UpdateManager.updateAction("Bonus_Grant_Flower_Success");
                                            UpdateManager.updateAction("finish_donation_page","num",""+String.valueOf(hasSent));
                                        } else {
                                            UpdateManager.updateAction("Bonus_Click_Flower_Cancel");
                                            ToastUtils.show("送花失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo error) {
                                ToastUtils.show("网络请求失败，请稍后再试");
                            }
                        });

                    }
                });

            }
        });

        // Opens the detail page with request code 200. "WorkName" starts as curStoryName and is
        // overwritten with the loaded story's name when info exists. A "StartChat" extra returned
        // with RESULT_OK is sent as a request in onActivityResult.
        mChatTitleUI.setWorksOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewStoryDetailActivity.class);
                intent.putExtra("WorkName", curStoryName);
                if (null != storyInfo) {
                    intent.putExtra("WorkName", storyInfo.getWorkName());
                    intent.putExtra("Image", storyInfo.getImage());
                    intent.putExtra("AuthorName", storyInfo.getAuthorName());
                    intent.putExtra("ApplyTime", storyInfo.getApplyTime());
                    intent.putExtra("Intro", storyInfo.getIntro());
                    if (null != storyInfo.getLabels()) {
                        intent.putStringArrayListExtra("Labels", new ArrayList<>(storyInfo.getLabels()));
                    }
                }
                startActivityForResult(intent, 200);
            }
        });


        mVoiceUI.setSenMsgTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Interaction is refused until text-mode playback has ended, so the user cannot
                // type over lines still being revealed.
                if (!mChatIntercept.isTextChatModelEnd()) {
                    ToastUtils.show("剧情播报中， 等一会儿再互动呢");
                } else {
                    onKeyboardMode();
                }

            }
        });


        mVoiceUI.setSenMsgButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the shown line is not the last one, the button skips ahead. On the last
                // line it sends the draft, or opens the keyboard when the draft is blank after
                // trimming (for example "   ").
                if (!mChatIntercept.isTextLastItem()) {
                    dialogueShowHelper.next();
                    UpdateManager.updateAction("Click_Skip_Text");
                } else {
                    String msg = inputView.getText().toString();
                    if (TextUtils.isEmpty(msg.trim())) {
                        onKeyboardMode();

                    } else {
                        inputView.setText("");
                        mVoiceUI.setSendMsgText("");
                        startNLUBusinessWithUI(msg);
                    }
                }

            }
        });


        // Every change is passed to the content UI, but only a non-null state is stored in the
        // view model.
        mVoiceUI.setOnVoiceSateChangeListener(new VoiceUI.OnVoiceSateChangeListener() {
            @Override
            public void onVoiceSate(VoiceState voiceState) {
                mChatContentUI.setOnVoiceState(voiceState);
                if (null != voiceState) {
                    mChatViewModel.setVoiceState(voiceState);
                }
            }
        });


        // The first callback updates the countdown text. The second shows the total trial time
        // briefly and hides it after 5000 ms.
        mImmerseManager.setOnImmerseExperienceTime(new ImmerseManager.OnImmerseExperienceTime() {
            @Override
            public void onImmerseExperienceTime(int leftTime) {
                ChatHelp.setTextViewTime(leftTime, tvImmerseExperienceTime);
            }

            @Override
            public void onStartExperience(int total) {
                tvImmerseExperienceTime.setVisibility(View.VISIBLE);
                ChatHelp.setTextViewTime(total, tvImmerseExperienceTime);
                tvImmerseExperienceTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvImmerseExperienceTime.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });


        // Fires once the title UI knows whether the story has a background image. In both cases
        // loading is dismissed, the boutique flag is set and the starting chat model is chosen.
        mChatTitleUI.setOnImageStateListener(new ChatTitleUI.OnImageStateListener() {
            @Override
            public void onHasImage() {
                mChatViewModel.setBoutique(true);
                if (null != mLoadingUI) {
                    mLoadingUI.dismiss();
                }
                LogUtils.i("onHasImage onHasImage onHasImage onHasImage");
                ChatModel chatModel = mChatControl.getInitChatModel();
                LogUtils.i(TAG, "onHasImage chatModel：" + chatModel);
                // Without a model from mChatControl, the config value maps 1 to scene, 2 to
                // default and 3 to immerse. Any other value leaves chatModel null and changes no
                // UI.
                if (null == chatModel) {
                    int initChatModel = AppConfigManager.getInstance().getInitialConversationState();
                    if (initChatModel == 1) {
                        chatModel = ChatModel.ModelScene;
                        setAllUIModelChange(ChatModel.ModelScene, false);
                        UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                    } else if (initChatModel == 2) {
                        chatModel = ChatModel.ModelDefault;
                        setAllUIModelChange(ChatModel.ModelDefault, false);
                        UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                    } else if (initChatModel == 3) {
                        chatModel = ChatModel.ModelImmerse;
                        setAllUIModelChange(ChatModel.ModelImmerse, false);
                        if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本,
                                    BuriedPointData.对话页配置生效_用户直接进入沉浸模式);
                        } else {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页配置生效_用户直接进入沉浸模式);
                        }
                        LogUtils.i("配置生效，对话进入沉浸模式");
                        UpdateManager.updateAction("page_view", "page_name", "对话页-沉浸模式");
                    }

                } else {
                    setAllUIModelChange(chatModel, false);
                    if (chatModel == ChatModel.ModelScene || chatModel == ChatModel.ModelDefault) {
                        UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                    }
                }

                // Non-VIP users get ads, except in immerse mode with immerse ads disabled. For
                // example, a non-VIP user with config 3 and immerse ads off gets no startAd call
                // here.
                if (!UserInfoManager.getInstance().isVIP()) {
                    if (!(chatModel == ChatModel.ModelImmerse && !AppConfigManager.getInstance().isOpenImmerseAd())) {
                        startAd();
                    }
                }
            }

            @Override
            public void onHasNoImage() {
                LogUtils.i("onHasNoImage onHasNoImage onHasNoImage");
                mChatViewModel.setBoutique(false);
                if (null != mLoadingUI) {
                    mLoadingUI.dismiss();
                }
                // With no background image, scene mode is always applied, whatever the config
                // says.
                setAllUIModelChange(ChatModel.ModelScene, false);
                UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                if (!UserInfoManager.getInstance().isVIP()) {
                    startAd();
                }
            }

        });

        setVoiceKeyboardStateListener();

        // The retry listener removes itself for the duration of the request so repeated taps
        // cannot start parallel queries.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getVisibility() == View.VISIBLE) {
                    if (null != mLoadingUI) {
                        mLoadingUI.show();
                    }
                    errorView.getPositiveView().setOnClickListener(null);
                    queryStory(curStoryName, new Consumer<StoryInfo>() {
                        @Override
                        public void accept(StoryInfo storyInfo) {
                            resetClickListener();
                            getChatAdapter().addBrief(storyInfo);
                            startNLUBusiness("打开" + curStoryName, new SessionManager.SimpleSessionListener());
                        }
                    });
                }
            }

            private void resetClickListener() {
                // this refers to the anonymous listener, so the same listener is reinstalled once
                // the query calls back.
                errorView.getPositiveView().setOnClickListener(this);
            }
        });


        // Switching to the keyboard is refused while TTS is playing. Otherwise listening is
        // stopped and its partial bubble removed before the keyboard opens.
        toKeyboardModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateActionAndQiWu("click_dialog_page", "select", "键盘");
                if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                    ToastUtils.show("剧情播报中， 等一会儿再互动呢");
                } else {
                    QiWuVoice.getInstance().getASREngine().stop();
                    getChatAdapter().removeINoCompleteDialogue();
                    onKeyboardMode();

                    UpdateManager.updateAction("click_chat_page_interact", "type", "键盘拉起");
                    UpdateManager.updateAction("Conversation_Click_Keyboard");
                }
            }
        });
        toVoiceModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceMode();
                // Returns to idle only when no ASR, NLU or TTS work is running; otherwise the
                // running phase keeps its own UI state.
                if (!QiWuVoice.getInstance().getASREngine().isWorking() &&
                        !QiWuVoice.getInstance().getQiWuNLUEngine().isWorking() &&
                        !QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                    onIdle();
                }
            }
        });
        inputConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = inputView.getText().toString();
                // Whitespace-only input counts as empty here.
                if (TextUtils.isEmpty(msg.trim())) {
                    ToastUtils.show("您还没输入内容呢");
                } else {
                    inputView.setText("");
                    mVoiceUI.setSendMsgText("");
                    UpdateManager.updateAction("Conversation_Sent_Text_Message");
                    KeyboardUtils.hideSoftInput(inputView);
                    // The send is queued with pushNext. onCloseKeyboard calls executePush, and the
                    // queued task posts startNLUBusinessWithUI back to the main handler.
                    BackgroundWorkThread.getInstance().pushNext(() -> ThreadUtils.getMainHandler().post(() -> startNLUBusinessWithUI(msg)));
                }
            }
        });

        llWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(BundleUtil.newBuilder().putString("WorkName", curStoryName).build(), NewStoryDetailActivity.class);
            }
        });

        muteCheckedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();
                UpdateManager.updateAction("click_chat_page_interact", "type", "语音");
                // The listener acts only when the switch is enabled, which lets initView restore
                // the saved value without side effects. Checked means text interaction, unchecked
                // means voice.
                if (buttonView.isEnabled()) {
                    onCheckedMute(isChecked);
                    if (isChecked) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本,
                                BuriedPointData.对话页_切换为文字交互);
                        UpdateManager.updateAction("click_chat_page_iteract_mode", "switch", "切换至文字模式");
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.语音,
                                BuriedPointData.对话页_切换为语音交互);

                        UpdateManager.updateAction("click_chat_page_iteract_mode", "switch", "切换至语音模式");
                    }
                    // In immerse mode an extra report is sent on top of the general one above.
                    if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                        if (isChecked) {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本,
                                    BuriedPointData.对话页沉浸模式_切换为文字交互);
                        } else {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.语音,
                                    BuriedPointData.对话页沉浸模式_切换为语音交互);
                        }
                    }
                }
            }
        });


        // Initial tap handler for the voice layout. onIdle and the session callbacks replace it as
        // phases change.
        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                }, true);
            }
        });

        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, true);
            }
        });


        // Scrolls to the newest message whenever the soft keyboard height changes.
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                getChatAdapter().scrollToLast();
            }
        });

    }


    /**
     * Fills the title bar counters and the love state. Only SUCCESS deliveries with a non-null
     * payload are applied.
     */
    private void initWorksObserver() {
        mChatViewModel.getCountFavoriteLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                FavoriteCountPayload countPayload = stateData.getData();
                if (null != countPayload) {
                    mChatTitleUI.setCollectNumber(countPayload.getNum());
                }
            }
        });

        mChatViewModel.getCountLoveLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                NumPayload numPayload = stateData.getData();
                if (null != numPayload) {
                    mChatTitleUI.setLoveNumber(numPayload.getNum());
                }
            }
        });

        mChatViewModel.getCheckLoveLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                CheckLoveResponse response = stateData.getData();
                if (null != response) {
                    mChatTitleUI.setLove(response.getExists());
                }
            }
        });


        mDanMuViewModel.getDanMuNumberLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
                Integer danMuCount = stateData.getData();
                if (null != danMuCount) {
                    mChatTitleUI.setDanMuNumer(danMuCount);
                }
            }
        });
    }

    /**
     * Registers the keyboard open and close handlers that keep the list and input bar positioned
     * above the keyboard and the ad.
     */
    private void setVoiceKeyboardStateListener() {
        mKeyboardManager.addOnKeyboardSateListener(new KeyboardManager.OnKeyboardSateListener() {
            @Override
            public void onOpenKeyboard(int height) {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();
                LogUtils.i(TAG, "键盘打开 导航栏:" + BarUtils.isNavigationBarExist(ChatActivity.this) + "");


                // With a visible, started ad the extra ad space is added. For example, keyboard
                // 800, status bar 60 and ad excess 40 give a margin of 780; without the ad it
                // would be 740.
                if (null != mAdUI && (mAdUI.getRootView().getVisibility() == View.VISIBLE) && mADOverallManger.isStartADInfo()) {
                    LogUtils.i(TAG, "广告显示加上广告偏移");
                    setViewBottomMargin(flKeyboard, (int) (height - BarUtils.getStatusBarHeight(getContext()) + mAdUI.getADExcessSpace()));
                } else {
                    LogUtils.i(TAG, "广告关闭，不用加偏移量");
                    setViewBottomMargin(flKeyboard, height - BarUtils.getStatusBarHeight(getContext()));
                }
                if (null != mAdContainerView) {
                    // The ad is hidden while typing. onCloseKeyboard shows it again only if ad
                    // info has been started.
                    mAdContainerView.setVisibility(View.GONE);
                }
                // In immerse mode the margin is posted so inputLayout has been measured before its
                // height is read.
                if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                    llKeyboardAndAd.post(new Runnable() {
                        @Override
                        public void run() {
                            setViewBottomMargin(llListContent, height + inputLayout.getMeasuredHeight() - BarUtils.getStatusBarHeight(getContext()));
                        }
                    });
                } else {
                    setViewBottomMargin(llListContent, height + inputLayout.getMeasuredHeight() - BarUtils.getStatusBarHeight(getContext()));
                }
                // 调用显示输入法之后 回到列表底部
                llListContent.post(new Runnable() {
                    @Override
                    public void run() {
                        getChatAdapter().scrollToLast();

                    }
                });
            }

            @Override
            public void onCloseKeyboard() {
                LogUtils.i(TAG, "键盘关闭");
                // Closing the keyboard always returns to voice mode. It returns to idle only when
                // no engine is working and the session model is not text.
                setViewBottomMargin(flKeyboard, 0);
                onVoiceMode();
                if (!QiWuVoice.getInstance().getASREngine().isWorking() &&
                        !QiWuVoice.getInstance().getQiWuNLUEngine().isWorking() &&
                        !QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking() && mChatKeyboardUI.getCurrentSessionModel() != SessionModel.ModelText) {
                    onIdle();
                }

                if (mADOverallManger.isStartADInfo() && mAdContainerView != null) {
                    mAdContainerView.setVisibility(View.VISIBLE);
                }

                // Runs the tasks queued with pushNext, including a send made from the confirm
                // button.
                BackgroundWorkThread.getInstance().executePush(null);
            }
        });
    }


    /**
     * Hides the input and ad bar while a danmu is being edited, and shows it again afterwards.
     */
    private void initDanMuListener() {
        mDanMuUI.setOnDanMuClickListener(new DanMuUI.OnDanMuClickListener() {
            @Override
            public void onOpenEditDanMu() {
                llKeyboardAndAd.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCloseEditDanMu() {
                llKeyboardAndAd.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Runs its body only until the show-words live data first delivers. Later story-info
     * deliveries therefore neither recreate the intro dialog nor send another opening turn.
     */
    private void initStoryInfo(StoryInfo storyInfo, Bundle savedInstanceState) {
        if (!isDisStoryInfo) {
            mWorksIntroduceDialog = new WorksIntroduceDialog(ChatActivity.this);
            mWorksIntroduceDialog.setData(storyInfo);

            mWorksIntroduceDialog.setOnWorksInfoClickListener(() -> mChatViewModel.saveNeverAgainShowWordsIno(curStoryName));

            LogUtils.i(TAG, "处理首次获取作品信息的处理");
            ChatMessage chatMessage = getIntent().getExtras() == null ? null : (ChatMessage) getIntent().getExtras().getSerializable(KEY_CHAT_MESSAGE);

            // isUpdateStory keeps these reports to a single run, even if the body above runs again
            // before isDisStoryInfo is set.
            if (!isUpdateStory) {
                isUpdateStory = true;
                UpdateManager.updateActionAndQiWu("click_main_page_story", "story_name", storyInfo.getWorkName());
                List<String> labels = storyInfo.getLabels();
                if (labels != null && labels.contains("VIP")) {
                    UpdateManager.updateActionAndQiWu("click_main_page_story", "is_vip", "1");
                } else {
                    UpdateManager.updateActionAndQiWu("click_main_page_story", "is_vip", "0");
                }
            }
            getChatAdapter().addBrief(storyInfo);

            // When the activity is recreated from saved state, the opening request is always sent
            // and a message extra is ignored. On a fresh start the extra message, if any, is
            // played instead.
            if (null != savedInstanceState) {
                startNLUBusiness("打开" + storyInfo.getWorkName(), new SessionManager.SimpleSessionListener());
            } else {
                if (null != chatMessage) {
                    onManualNLU(chatMessage, new SessionManager.SimpleSessionListener());
                } else {
                    startNLUBusiness("打开" + storyInfo.getWorkName(), new SessionManager.SimpleSessionListener());
                }
            }
        }
    }


    /**
     * Connects the title bar's like, collect, share and welfare buttons to the view model calls
     * and screens.
     */
    private void initButtonListener() {
        mChatTitleUI.setOnTitleClickListener(new ChatTitleUI.OnTitleClickListener() {
            @Override
            public void onLike(boolean isLiked) {
                if (isLiked) {
                    mChatViewModel.addLove(curStoryName);
                } else {
                    mChatViewModel.cancelLove(curStoryName);
                }

            }

            @Override
            public void onCollect(boolean isCollected) {
                mChatViewModel.collect(curStoryName, isCollected);
            }

            @Override
            public void onShare() {
                share();
            }

            @Override
            public void onWeal() {
                ActivityUtils.startActivity(WealActivity.class);
            }
        });
    }


    /**
     * Handles a change of session model from the keyboard UI.
     */
    private void initChatKeyboardListener() {


        this.mChatKeyboardUI.setOnChatKeyboardListener(new ChatKeyboardUI.OnChatKeyboardListener() {
            @Override
            public void onChangeSessionModel(SessionModel sessionModel) {
                mVoiceUI.changeSession(sessionModel);

                // Any active listening, understanding or playback is stopped first, with unplayed
                // lines flushed, so the new mode starts from idle.
                if (mChatViewModel.getVoiceState() != VoiceState.StateIdle) {
                    QiWuVoice.getInstance().getASREngine().stop();
                    QiWuVoice.getInstance().getQiWuNLUEngine().stop();
                    if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                        showUnPlayDialog();
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                    }
                    onIdle();
                }
                if (null != sessionModel) {
                    mChatViewModel.setSessionModel(sessionModel);
                    mChatViewModel.saveSessionModel(sessionModel);
                }
                // Touch voice passes 60 * 1000 = 60000 ms as the ASR VAD back value; every other
                // mode passes 1800 ms and returns to idle.
                if (sessionModel == SessionModel.ModelTouchVoice) {
                    QiWuAsrManager.Companion.getInstance().setVadBack(60 * 1000L);
                } else {
                    QiWuAsrManager.Companion.getInstance().setVadBack(1800L);
                    onIdle();
                }
            }
        });
    }


    /**
     * Press-and-hold recognition. onStartASR returns false when permission is missing, after
     * requesting it and initialising ASR if it is granted, so the user must press again. Otherwise
     * it installs a fresh ASR listener and starts recognition.
     */
    private void initTouchVoiceListener() {
        mTouchVoiceUI.setOnTouchVoiceListener(new TouchVoiceUI.OnTouchVoiceListener() {
            @Override
            public boolean onStartASR() {
                if (!PermissionBusiness.hasRecordPermission()) {
                    PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (PermissionBusiness.hasRecordPermission()) {
                                QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                            }
                        }
                    });
                    return false;
                }
                QiWuAsrManager.Companion.getInstance().setAsrListener(new AbsAsrListener() {
                    @Override
                    public void onPartialText(String text) {
                        super.onPartialText(text);
                        LogUtils.i(TAG, "临时文本:" + text);
                        if (null == text) {
                            text = "";
                        }
                        mTouchVoiceUI.setPartialText(text);
                    }

                    @Override
                    public void onFinishText(String text) {
                        super.onFinishText(text);
                        LogUtils.i(TAG, "最终文本:" + text);
                        if (null == text) {
                            text = "";
                        }
                        mTouchVoiceUI.setFinishText(text);
                        LogUtils.i(TAG, "mTouchVoiceUI.isTouch():" + mTouchVoiceUI.isTouch());
                        // Once the finger is released the collected message is sent, or the
                        // overlay closes with a toast if nothing was heard. While still held and
                        // shown, recognition restarts after 200 ms so a long hold spans several
                        // recognitions.
                        if (!mTouchVoiceUI.isTouch()) {
                            String trimMsg = mTouchVoiceUI.getMsg();
                            if (!TextUtils.isEmpty(trimMsg)) {
                                startNLUBusinessWithUI(trimMsg);
                            } else {
                                mTouchVoiceUI.closeTouchVoice();
                                ToastUtils.show("您似乎没有说话");
                            }
                        } else {
                            if (mTouchVoiceUI.isShowing()) {
                                BackgroundWorkThread.getInstance().post(() -> {
                                    QiWuAsrManager.Companion.getInstance().startAsr();
                                }, 200L);
                            }
                        }


                    }

                    @Override
                    public void onFinishError(int errorCode, String message) {

                        super.onFinishError(errorCode, message);
                        if (null == message) {
                            message = "";
                        }
                        LogUtils.i(TAG, "mTouchVoiceUI.isTouch():" + mTouchVoiceUI.isTouch());
                        // An error after release closes the overlay. During a hold, recognition
                        // restarts after 200 ms as in onFinishText.
                        if (!mTouchVoiceUI.isTouch()) {
                            ToastUtils.show("识别出错");
                            mTouchVoiceUI.setFinishError(message);
                            mTouchVoiceUI.closeTouchVoice();
                        } else {
                            if (mTouchVoiceUI.isShowing()) {
                                BackgroundWorkThread.getInstance().post(() -> {
                                    QiWuAsrManager.Companion.getInstance().startAsr();
                                }, 200L);

                            }
                        }
                    }
                });
                QiWuAsrManager.Companion.getInstance().startAsr();
                return true;
            }

            @Override
            public void onSendMsg() {
                // Stopping lets ASR deliver its final text through onFinishText above, which then
                // sends the message.
                QiWuAsrManager.Companion.getInstance().stopAsr();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                });
            }

            @Override
            public void onCancel() {
                QiWuAsrManager.Companion.getInstance().cancelAsr();
            }
        });


        // Applies the saved session model from the chat config, then idles even when the config
        // has no data.
        mChatViewModel.loadChatConfig().observe(this, new Observer<StateData<ChatConfigBean>>() {
            @Override
            public void onChanged(StateData<ChatConfigBean> chatConfigBeanStateData) {
                if (chatConfigBeanStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                    ChatConfigBean chatConfigBean = chatConfigBeanStateData.getData();
                    if (null != chatConfigBean) {
                        SessionModel sessionModel = chatConfigBean.getSessionModel();
                        mChatKeyboardUI.changeSessionModel(sessionModel);
                    }
                    onIdle();
                } else if (chatConfigBeanStateData.getStatus() == StateData.DataStatus.ERROR) {

                }
            }
        });

    }

    int preMotion;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press above the keyboard area closes the keyboard. For example, root height 2000,
        // keyboard 800, flKeyboard 120 and status bar 60 give a threshold of 2000 - (800 + 120 -
        // 60) = 1140; a press at y = 1000 hides it, one at y = 1200 does not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mKeyboardManager.isOpenKeyboard()) {
                final int deOpenHeight = getRootView().getHeight() - (mKeyboardManager.getKeyboardHeight() + flKeyboard.getHeight() - BarUtils.getStatusBarHeight(getContext()));
                if (ev.getY() < deOpenHeight) {
                    KeyboardUtils.hideSoftInput(inputView);
                }
            }
        }
        preMotion = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows content, fills the title bar (flower count capped at "99999+", collect state, title
     * data) and clears the list's top padding.
     */
    private void setStoryInfo(StoryInfo storyInfo) {
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));

        if (storyInfo.getFlowerNum() > 99999) {
            mChatTitleUI.setFlowerNumber("99999+");
        } else {
            mChatTitleUI.setFlowerNumber(storyInfo.getFlowerNum() + "");
        }
        mChatTitleUI.setCollect(storyInfo.isFavorite());

        mChatTitleUI.setTitleData(storyInfo);
        mChatTitleUI.resetInit();
        removeListContentPadding();
    }


    /**
     * Posted to the root view. It acts only while the voice state is speaking: the text session
     * model reveals the next line unless text playback has ended, and voice models skip the TTS
     * queue ahead.
     */
    public void playNext() {
        LogUtils.i(TAG, "playNext");
        rootView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "mChatViewModel.getVoiceState() :" + mChatViewModel.getVoiceState());
                if(mChatViewModel.getVoiceState() == VoiceState.StateSpeak){
                    if (mChatViewModel.getSessionModel() == SessionModel.ModelText) {
                        if (!mChatIntercept.isTextChatModelEnd()) {
                            dialogueShowHelper.next();
                        }
                    } else {
                        // 语音模式直接播放下一条
                        LogUtils.i(TAG, " QiWuVoice.getInstance().getQueueTTSPlayEngine().next()");
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                    }
                }
            }
        });
    }


    /**
     * Created in initData, handed to the interceptor, and switched to VIP mode by
     * setVipUsableTime.
     */
    private ReadTimer mReadTimer;



    /**
     * Refreshes VIP status, ads and treasure boxes. It resynchronises the mute switch with the
     * registry, which may have changed while the screen was hidden, registers the wake listener
     * and resumes online-time counting.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        UserInfoManager.getInstance().refreshVIP();
        mADOverallManger.resumeAdInfo();
        treasureBoxViewModel.getUserWorkProcessBox();
        boolean isMute = RegistryManager.getInstance().getBoolean("/App/IsMute", false);
        // setChecked is called only on a real difference, because the change listener would
        // otherwise report a mode switch.
        if (isMute != muteCheckedView.isChecked()) {
            muteCheckedView.setChecked(isMute);
        }
        QiWuVoice.getInstance().getWakeupEngine().registerOnWakeupListener(onWakeUpListener);
        OnlineTimeManager.getInstance().onStartRead();
    }

    /**
     * Number of retain dialogs already shown, passed to the guide manager on each back press. It
     * is reset in initData.
     */
    private int showNewGuideRetainCount;

    @Override
    public void onBackPressed() {
        // During the new-user guide, back shows the retain dialog. Its result advances and saves
        // the guide step, then finishes through the base back handler.
        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
            NewGuideManager.Companion.getInstance().showRetainDialog(ChatActivity.this, showNewGuideRetainCount++).observe(ChatActivity.this, aBoolean -> {
                int step = NewGuideManager.Companion.getInstance().nextStep();
                NewGuideManager.Companion.getInstance().saveStep(step);
                ChatActivity.super.onBackPressed();
            });
        } else {
            // After the guide is complete, the exit is reported as immerse or non-immerse, with
            // the text input mode added when muted, before leaving.
            if (mChatTitleUI.isImmerse()) {
                UpdateManager.updateAction("Immersion_Mode_Exit");
                if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.用户由对话页沉浸模式退出);
                } else {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.用户由对话页沉浸模式退出);
                }
            } else {
                if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.用户由对话页非沉浸模式退出);
                } else {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.用户由对话页非沉浸模式退出);
                }
            }

            super.onBackPressed();
        }


    }

    /**
     * Stops the wake listener, every engine, the keyboard, ads and the ripple effect when the
     * screen is hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.i(TAG, "onSupportInvisible");
        OnlineTimeManager.getInstance().onStopRead();
        KeyboardUtils.hideSoftInput(inputView);
        ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();
        mADOverallManger.pauseAdInfo();
        rippleView.stop();
        QiWuVoice.getInstance().getWakeupEngine().unregisterOnWakeupListener(onWakeUpListener);
        QiWuVoice.getInstance().getASREngine().stop();
        QiWuVoice.getInstance().getQiWuNLUEngine().stop();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        onIdle();
        // When only hidden, not finishing, pending lines are kept in the list: muted sessions
        // reveal all text, others flush the unplayed TTS lines.
        if (!isFinishing()) {
            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                dialogueShowHelper.nextAll();
            } else {
                showUnPlayDialog();
            }
            onIdle();
        }
        mTouchVoiceUI.closeTouchVoice();
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat;
    }

    /**
     * The next NLU request, from whichever screen sends it, is marked as a new session with
     * "new_session" set to "true".
     */
    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        mKeyboardManager.clear();
        SessionManager.getInstance().setOneshotNLUExtras(
                MapUtils.newHashMap(new Pair<>("new_session", "true"))
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mADOverallManger.destroyAdInf();
    }




    /**
     * Value 0 or a missing container does nothing. Otherwise the container is detached so it can
     * be re-added: 1 puts it at the top of the list content, 2 at the bottom, 3 at the end of the
     * keyboard and ad bar. Any other value leaves it detached but still applies the background
     * transparency.
     */
    private void setAdLayout(int adLayout) {
        LogUtils.i(TAG, "setAdLayout:" + adLayout);
        if (null == mAdContainerView || adLayout == 0) {
            return;
        }
        ViewUtils.removeParent(mAdContainerView);
        switch (adLayout) {
            case 1: {
                llListContent.addView(mAdContainerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            }
            case 2: {
                llListContent.addView(mAdContainerView, llListContent.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            }
            case 3: {
                llKeyboardAndAd.addView(mAdContainerView, llKeyboardAndAd.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            }
            default:
                break;
        }
        mAdContainerView.setBackgroundColor(ColorUtil.getAlpha(getContext(), AppConfigManager.getInstance().getFeedsAdBackgroundTransparency()));
    }

    /**
     * Applies a chat model. It compares against the title UI's current model before updating it,
     * which is how leaving immerse mode is detected. Immerse mode can be refused by the immerse
     * manager, in which case the four UI parts keep their current model.
     */
    private void setAllUIModelChange(ChatModel chatModel, boolean isNeedClear) {
        LogUtils.i(TAG, "UITest setAllUIModelChange 1" + chatModel);
        boolean isCanChange = true;

        if (chatModel == ChatModel.ModelDefault) {
            LogUtils.i(TAG, "对话流模式");
            setStatusBarLightMode(true);
            if (mChatTitleUI.hasBackgroundImage()) {
                // Scrolling up by the old padding keeps the visible messages in place while the
                // padding is removed.
                chatRecyclerView.scrollBy(0, -flListContent.getPaddingTop());
                removeListContentPadding();
            }
            mImmerseManager.closeImmerse();
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                closeChatImmerse();
            }
        } else if (chatModel == ChatModel.ModelScene) {
            LogUtils.i(TAG, "背景图模式");

            setStatusBarLightMode(false);

            if (mChatTitleUI.hasBackgroundImage()) {
                // Forced padding is used because the title UI still reports the previous model.
                // The list is scrolled by the same amount so its content does not jump.
                int topAdding = setListContentPadding(true);
                chatRecyclerView.scrollBy(0, topAdding);
            }
            mImmerseManager.closeImmerse();
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                closeChatImmerse();
            }
        } else if (chatModel == ChatModel.ModelImmerse) {
            LogUtils.i(TAG, "沉浸模式");
            isCanChange = isCanOpenImmerse(isNeedClear);
        }
        if (isCanChange) {
            mChatKeyboardUI.changeChatModel(chatModel);
            mChatContentUI.changeChatModel(chatModel);
            mVoiceUI.changeChatModel(chatModel);
            mChatTitleUI.setChatModel(chatModel);
        }
        // The view model receives any non-null model, whether or not the UI switch happened.
        if (null != chatModel) {
            mChatViewModel.setChatModel(chatModel);
        }
    }


    private void setListContentPadding() {
        setListContentPadding(false);
    }


    /**
     * With ad layout 1 the ad sits above the list, so its height is subtracted: config padding 300
     * and a 100 px ad give 200. Padding is cleared when there is no background image, or in
     * default mode unless forced. The computed value is returned even when it is not applied.
     */
    private int setListContentPadding(boolean isForceSetPadding) {
        int topAdding = 0;
        if (AppConfigManager.getInstance().getADLayout() == 1) {
            topAdding = AppConfigManager.getInstance().getChatListTopPadding(chatRecyclerView) - getAdHeight();
            LogUtils.i(TAG, "setListContentPadding topAdding1  getAdHeight()：" + getAdHeight());
        } else {
            topAdding = AppConfigManager.getInstance().getChatListTopPadding(chatRecyclerView);
            LogUtils.i(TAG, "setListContentPadding topAdding2");
        }
        LogUtils.i(TAG, "setListContentPadding topAdding:" + topAdding);
        if (!mChatTitleUI.hasBackgroundImage()) {
            removeListContentPadding();
        } else {
            if (mChatTitleUI.getChatModel() == ChatModel.ModelDefault && !isForceSetPadding) {
                removeListContentPadding();
            } else {
                flListContent.setPadding(flListContent.getPaddingLeft(), topAdding, flListContent.getPaddingRight(), flListContent.getPaddingBottom());
            }
        }
        return topAdding;
    }


    private void removeListContentPadding() {
        flListContent.setPadding(flListContent.getPaddingLeft(), 0, flListContent.getPaddingRight(), flListContent.getPaddingBottom());
    }


    /**
     * Handles results from the immerse purchase, VIP purchase and danmu VIP screens, then checks
     * separately for a "StartChat" request returned by the detail page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult:" + requestCode);

        if (requestCode == ImmerseManager.IMMERSE_REQUEST_CODE) {
            if (UserInfoManager.getInstance().isVIP()) {
                setAllUIModelChange(ChatModel.ModelImmerse, false);
            }
        } else if (requestCode == ChatIntercept.REQUESTCODE_BUY_VIP) {
            if (UserInfoManager.getInstance().isVIP()) {
                if (null != mChatIntercept.wordsViewModel.getWordsUnlockDialog()) {
                    mChatIntercept.wordsViewModel.getWordsUnlockDialog().dismiss();
                }
                // After a successful VIP purchase the unlock dialog closes and "好的" is sent as the
                // next request.
                startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
            } else {
                mChatIntercept.wordsViewModel.setClickClose(false);
            }
        } else if (requestCode == ChatIntercept.REQUESTCODE_BUY_VIP_DANMU) {
            if (UserInfoManager.getInstance().isVIP()) {
                mDanMuUI.getConfirmationDialog().dismiss();
            }
        }

        if (resultCode == NewStoryDetailActivity.RESULT_OK && data != null) {
            String startChat = data.getStringExtra("StartChat");
            LogUtils.i(TAG, "startChat:" + startChat);
            if (!TextUtils.isEmpty(startChat)) {
                startNLUBusiness(startChat, new SessionManager.SimpleSessionListener());
            }
        }
    }

    /**
     * Returns 0 when the container is missing or not visible, so list padding ignores a hidden ad.
     */
    private int getAdHeight() {
        if (null == mAdContainerView || mAdContainerView.getVisibility() != View.VISIBLE) {
            return 0;
        }
        return mAdContainerView.getMeasuredHeight();
    }

    /**
     * Only the immerse manager's check decides whether immerse mode can open.
     */
    private boolean isCanOpenImmerse(boolean isNeedClear) {
        if (!mImmerseManager.openImmerseNoRestrictLimit()) {
            return false;
        }
        realOpenChatImmerse();
        return true;
    }

    /**
     * Turns off list sliding and top padding. When immerse ads are enabled, the ad is moved to the
     * bottom bar (created if needed and started if not yet started); otherwise it is hidden and
     * paused. The list margin is then updated once layout has run.
     */
    private void realOpenChatImmerse() {
        flListContent.setChildSlide(false);
        removeListContentPadding();
        // 开启广告
        if (AppConfigManager.getInstance().isOpenImmerseAd()) {
            ViewUtils.removeParent(mAdContainerView);
            if (null == mAdContainerView) {
                mAdContainerView = new FrameLayout(getContext());
                mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
                mAdContainerView.setId(R.id.adContainerView);
            }
            if (!mKeyboardManager.isOpenKeyboard()) {
                mAdContainerView.setVisibility(View.VISIBLE);
            }
            llKeyboardAndAd.addView(mAdContainerView, llKeyboardAndAd.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!mADOverallManger.isStartADInfo()) {
                startAd();
            }
        } else {
            if (null != mAdContainerView) {
                mAdContainerView.setVisibility(View.GONE);
            }
            mADOverallManger.pauseAdInfo();
        }
        llKeyboardAndAd.post(() -> setViewBottomMargin(llListContent, getAdAndKeyboardHeight()));

    }


    /**
     * Restores sliding and ads after immerse mode: an already started ad is re-placed by the
     * configured layout, otherwise ads load for non-VIP users. VIP users end with the ad paused
     * and hidden.
     */
    private void closeChatImmerse() {
        flListContent.setChildSlide(true);
        mADOverallManger.resumeAdInfo();
        if (mADOverallManger.isStartADInfo()) {
            setAdLayout(AppConfigManager.getInstance().getADLayout());
            if (null != mAdContainerView) {
                mAdContainerView.setVisibility(View.VISIBLE);
            }
            LogUtils.i(TAG, "closeChatImmerse  重新显示广告");
        } else {
            if (!UserInfoManager.getInstance().isVIP()) {
                LogUtils.i(TAG, "closeChatImmerse  加载广告");
                startAd();
            }
        }
        onVoiceMode();
        if (UserInfoManager.getInstance().isVIP()) {
            mADOverallManger.pauseAdInfo();
            if (null != mAdContainerView) {
                mAdContainerView.setVisibility(View.GONE);
            }
        }
        tvImmerseExperienceTime.setVisibility(View.GONE);
    }

    /**
     * Subtracts the ad's extra space from the bar height. A 400 px bar with 40 px excess gives
     * 360, and with no mAdUI the full 400 is used.
     */
    private int getAdAndKeyboardHeight() {
        if (null == mAdUI) {
            return llKeyboardAndAd.getMeasuredHeight();

        }
        return (int) (llKeyboardAndAd.getMeasuredHeight() - mAdUI.getADExcessSpace());
    }

    /**
     * The view's layout params must be MarginLayoutParams, otherwise the cast throws
     * ClassCastException.
     */
    private void setViewBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        margin.bottomMargin = bottomMargin;
        view.setLayoutParams(margin);
    }





    /**
     * The last message played or understood. It is written by onManualNLU and onUnderstandResult,
     * which can run on different session callbacks.
     */
    private volatile ChatMessage chatMessage;


    /**
     * Stories labelled "VIP" put the read timer into VIP mode; other stories leave it unchanged.
     */
    private void setVipUsableTime(StoryInfo storyInfo) {
        List<String> labels = storyInfo.getLabels();
        LogUtils.i(TAG, "setVipUsableTime labels:" + labels);
        if (null != labels && labels.contains("VIP")) {
            mReadTimer.setVip(true, new ReadTimer.OnVipReadTimeListener() {
                @Override
                public void onVipTime(int usingTime, int usableTime) {
                    LogUtils.i(TAG, "运行时长:" + usingTime + " 可用总时长: " + usableTime);
                    if (usingTime <= usableTime) {
                        if (usableTime > 10 * 60) {
                            TimeUtils.millis2FitTimeSpan(((usableTime - usingTime) * 1000L), 4);
                        }
                    }
                }
            });
        }
    }


    /**
     * Loads story info directly, without the view model. Both outcomes are posted to the root
     * view. Failure toasts, dismisses loading, shows the error state and calls the callback with
     * null. Success updates the title bar and calls back with the info.
     */
    private void queryStory(String storyName, Consumer<StoryInfo> callback) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(storyName, new APICallback<StoryInfo>() {
            @Override
            public void onError(ErrorInfo error) {
                ToastUtils.show(error.getInfo());
                if (null != mLoadingUI) {
                    mLoadingUI.dismiss();
                }

                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                        callback.accept(null);
                    }
                });
            }

            @Override
            public void onSuccess(StoryInfo storyInfo) {
                ChatActivity.this.storyInfo = storyInfo;
                setVipUsableTime(storyInfo);

                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        if (storyInfo.getFlowerNum() > 99999) {
                            mChatTitleUI.setFlowerNumber("99999+");
                        } else {
                            mChatTitleUI.setFlowerNumber(String.valueOf(storyInfo.getFlowerNum()));
                        }
                        mChatTitleUI.setTitleData(storyInfo);
                        removeListContentPadding();
                        mChatTitleUI.resetInit();
                        callback.accept(storyInfo);
                    }
                });
            }
        });
    }

    /**
     * Requests the invite code and shares with it. A missing payload or a failed request shows a
     * failure toast.
     */
    private void share() {
        ShareViewModel shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        shareViewModel.requestInviteAwardData().observe(this, new Observer<StateData<UserInviteBean>>() {
            @Override
            public void onChanged(StateData<UserInviteBean> userInviteBeanStateData) {
                if (userInviteBeanStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                    if (null != userInviteBeanStateData.getData()) {
                        ShareManager.share(ChatActivity.this, userInviteBeanStateData.getData().getInviteCode(), new ICallBack() {
                            @Override
                            public void onSucceed(String msg) {
                                ToastUtils.show("成功");
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                ToastUtils.show("分享失败:" + msg);
                            }
                        });
                    } else {
                        ToastUtils.show("分享失败");
                    }
                } else {
                    ToastUtils.show("分享失败");
                }
            }
        });
        UpdateManager.updateAction("Work_Click_Share");
    }



    // 启动广告
    private void startAd() {
        // No ad is loaded before the new-user guide is complete.
        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
            return;
        }

        LogUtils.i(TAG, "启动广告");
        // The container is created and placed here only when a previous onAdClose or an earlier
        // path left it null.
        if (null == mAdContainerView) {
            mAdContainerView = new FrameLayout(getContext());
            mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
            mAdContainerView.setId(R.id.adContainerView);
            llKeyboardAndAd.post(() -> setAdLayout(AppConfigManager.getInstance().getADLayout()));
        }
        mADOverallManger.startAdInfo(curStoryName, mAdContainerView, new IADInfoViewModel.OnADLoadListener() {
            @Override
            public void onLoadSucceed() {
                if (null == mAdContainerView) {
                    return;
                }
                LogUtils.i(TAG, "onLoadSucceed");
                // A loaded ad stays hidden and paused unless ad info has been started.
                if (!mADOverallManger.isStartADInfo()) {
                    LogUtils.i("startAdInfo", "广告未启动");
                    mAdContainerView.setVisibility(View.GONE);
                    mADOverallManger.pauseAdInfo();
                    return;
                }
                // The ad is shown in immerse mode only when immerse ads are enabled, and outside
                // immerse mode only for non-VIP users. Even then it stays hidden while the
                // keyboard is open, while the play-skip hint shows, or before the guide is
                // complete.
                if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse || !UserInfoManager.getInstance().isVIP()) {
                    if (!(mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) || AppConfigManager.getInstance().isOpenImmerseAd()) {
                        if (mKeyboardManager.isOpenKeyboard()) {
                            return;
                        }
                        if (ChatNewGuideManger.Companion.getNewGuideManger().isChatPlaySkipHintShow()) {
                            mAdContainerView.setVisibility(View.GONE);
                            return;
                        }
                        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
                            return;
                        }
                        mAdContainerView.setVisibility(View.VISIBLE);
                        LogUtils.i(TAG, "显示广告");
                    } else {
                        LogUtils.i("startAdInfo", "沉浸模式下，广告未打开");
                        mAdContainerView.setVisibility(View.GONE);
                        mADOverallManger.pauseAdInfo();
                    }
                } else {
                    LogUtils.i("startAdInfo", "非沉浸模式，并且是会员");
                    mAdContainerView.setVisibility(View.GONE);
                    mADOverallManger.pauseAdInfo();
                }
            }

            @Override
            public void onLoadFail(int errorCode, String msg) {
                LogUtils.i(TAG, "onLoadFail  msg:" + msg);
            }
        }, new IADInfoViewModel.OnAdInfoStateListener() {
            @Override
            public void onAdShow() {
                LogUtils.i(TAG, "onAdShow");
                // Posted so sizes are measured before the ad is resized and the list margin and
                // scene-mode padding are recalculated.
                llKeyboardAndAd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mAdContainerView) {
                            return;
                        }
                        if (mAdContainerView.getVisibility() == View.GONE) {
                            return;
                        }
                        if (null != mAdUI) {
                            mAdUI.resizeADShow(mAdContainerView, flKeyboard);
                        }

                        mAdContainerView.post(() -> setViewBottomMargin(llListContent, getAdAndKeyboardHeight()));
                        if (mChatTitleUI.hasBackgroundImage()) {
                            if (mChatTitleUI.getChatModel() == ChatModel.ModelScene) {
                                mAdContainerView.post(() -> setListContentPadding());

                            }
                        }
                    }
                });

            }

            @Override
            public void onAdClose() {
                LogUtils.i(TAG, "onAdClose");
                if (null != mAdUI) {
                    mAdUI.pauseAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }
                // A closed ad discards its container and UI entirely, so the next startAd builds
                // new ones. The list margin and padding are then recalculated without it.
                ViewUtils.removeParent(mAdContainerView);
                mAdContainerView = null;
                mAdUI = null;
                llKeyboardAndAd.post(() -> {
                    setViewBottomMargin(llListContent, llKeyboardAndAd.getMeasuredHeight());
                    if (mChatTitleUI.hasBackgroundImage()) {
                        llKeyboardAndAd.post(() -> setListContentPadding());
                    }
                });
            }
        });
    }

    // 空闲状态
    private void onIdle() {
        // Returns the voice UI to idle and shows the wake hint. Session callbacks replace both tap
        // handlers phase by phase, and onIdle restores them to start listening as a user action.
        mVoiceUI.setVoiceState(VoiceState.StateIdle, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
        stateHintText.setText(ResourceUtils.getString(R.string.qiwu_wake_up_hint_single_line));
        tvNpc.setText(ResourceUtils.getString(R.string.qiwu_wake_up_hint_single_line));
        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateAction("Conversation_Click_Wake_Up");
                UpdateManager.updateAction("click_chat_page_interact", "type", "语音");
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                }, true);
            }
        });

        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                }, true);
            }
        });
    }

    /**
     * Shows the keyboard bar, requests the soft input on inputView, and sets the list margin to
     * the bar's current measured height.
     */
    private void onKeyboardMode() {

        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);
        // 键盘的焦点问题
        KeyboardUtils.showSoftInput(inputView);
        UpdateManager.updateAction("Switch_to_Text_Interaction");
        setViewBottomMargin(llListContent, llKeyboardAndAd.getMeasuredHeight());

    }

    protected boolean isOnKeyboardMode() {
        return keyboardModeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the voice bar and hides the keyboard. After layout it recomputes the list margin and
     * copies the typed draft into the voice bar's send text.
     */
    protected void onVoiceMode() {
        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(inputView);
        llKeyboardAndAd.post(new Runnable() {
            @Override
            public void run() {
                setViewBottomMargin(llListContent, getAdAndKeyboardHeight());
                mVoiceUI.setSendMsgText(inputView.getText().toString());

            }
        });
    }

    protected boolean isOnVoiceMode() {
        return voiceModeLayout.getVisibility() == View.VISIBLE;
    }


    // 启动ASR识别
    protected void tryStartASRBusiness(Consumer<Boolean> result, boolean isUserAction) {
        // The keyboard being open or touch-voice mode returns silently, and text mode opens the
        // keyboard instead; none of these early returns calls result. Otherwise permission is
        // requested. When granted, ASR is initialised, the mute switch turned off and the
        // listening state shown, and the start sound plays before the session begins and result
        // gets true. When refused, the switch is muted if asking again is not allowed, and result
        // gets false.
        LogUtils.i(TAG, "启动识别");
        if (mKeyboardManager.isOpenKeyboard()) {
            LogUtils.i(TAG, "键盘打开");
            return;
        }
        if (mChatKeyboardUI.getCurrentSessionModel() == SessionModel.ModelText) {
            LogUtils.i(TAG, "文字模式");
            onKeyboardMode();
            return;
        }
        if (mChatViewModel.getSessionModel() == SessionModel.ModelTouchVoice) {
            return;
        }
        PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAuthorized) {
                if (isAuthorized) {
                    QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                    muteCheckedView.setChecked(false);
                    mVoiceUI.setVoiceState(VoiceState.StateListen, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                    stateHintText.setText(ResourceUtils.getString(R.string.qiwu_listening));
                    tvNpc.setText(ResourceUtils.getString(R.string.qiwu_listening));
                    SoundPoolUtils.playOnce(R.raw.sound_asr_begin, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            startASRBusiness(new SessionManager.SimpleSessionListener());
                            result.accept(true);
                        }
                    });
                } else {
                    if (!AppConfigManager.getInstance().isCanRequestPermission(false)) {
                        muteCheckedView.setChecked(true);
                    }
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本,
                            BuriedPointData.对话页拒绝授权_切换文字交互);
                    result.accept(false);
                }
            }
        }, isUserAction);

    }


    /**
     * The screen's own listener is put first, ahead of the caller's listeners, and the chain is
     * combined into one listener for the session.
     */
    protected void startASRBusiness(SessionManager.OnSessionListener listeners) {
        LogUtils.i(TAG, "startASRBusiness");
        SessionManager.getInstance().beginSessionWithASR(OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listeners)), mChatIntercept);
    }


    /**
     * Plays an already-known message without an NLU round trip. The background comes from
     * "data/plotImgUrl", and a JSONException leaves it unchanged. Danmu progress is updated with
     * true here, against false after a live NLU result.
     */
    protected void onManualNLU(ChatMessage intentMessage, SessionManager.OnSessionListener listeners) {
        LogUtils.i(TAG, "onManualNLU:" + intentMessage);
        chatMessage = intentMessage;
        try {
            final String plotImgUrl = JsonPathUtils.getStringValue(intentMessage.getIntentData(), "data/plotImgUrl");
            LogUtils.d("plotImgUrl", plotImgUrl);
            updatePlotImage(plotImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDanMuViewModel.updateWordsProgress(curStoryName, intentMessage, true);
        startTTSPlayBusiness(intentMessage, listeners);
    }


    /**
     * Finishes the previous turn before sending: muted sessions reveal all text, others flush
     * unplayed lines, and playback stops. The user bubble is then completed and the request is
     * sent with "isValidChat" true, which the opening requests do not set.
     */
    protected void startNLUBusinessWithUI(String text) {
        LogUtils.i(TAG, "startNLUBusinessWithUI:" + text);
        if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
            dialogueShowHelper.nextAll();
        } else {
            showUnPlayDialog();
        }
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        getChatAdapter().completeIDialogue(text);
        mChatContentUI.setUserSpeak(text, mChatTitleUI.getChatModel());
        mTouchVoiceUI.setPartialText(text);
        Map<String, Object> extras = new HashMap<>();
        extras.put("isValidChat", true);
        startNLUBusiness(text, extras, new SessionManager.SimpleSessionListener());
    }


    protected void startNLUBusiness(String text, Map<String, Object> extras, SessionManager.OnSessionListener listeners) {
        LogUtils.i(TAG, "startNLUBusiness:" + text);
        SessionManager.getInstance().beginSessionWithNLU(text, extras, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listeners)), mChatIntercept);
    }


    protected void startNLUBusiness(String text, SessionManager.OnSessionListener listeners) {
        LogUtils.i(TAG, "startNLUBusiness:" + text);
        SessionManager.getInstance().beginSessionWithNLU(text, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listeners)), mChatIntercept);
    }

    protected void startTTSPlayBusiness(ChatMessage chatMessage, SessionManager.OnSessionListener listeners) {
        LogUtils.i(TAG, "startTTSPlayBusiness chatMessage:" + chatMessage);
        // A null message starts nothing and calls no listener.
        if (null == chatMessage) {
            return;
        }
        SessionManager.getInstance().beginQueueTTSPlay(chatMessage, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listeners)), mChatIntercept);
    }


    /**
     * Builds a fresh listener for each session. Its callbacks move the voice UI through listen,
     * think and speak, and rebind the two tap targets for each phase.
     */
    private SessionManager.OnSessionListener createOnSessionListener() {
        return new SessionManager.OnSessionListener() {
            @Override
            public void onRecognizeBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onRecognizeBegin");
                LogUtils.d();
                // Listening restarts the wake-up engine if it is not running.
                if (!QiWuVoice.getInstance().getWakeupEngine().isWorking()) {
                    QiWuVoice.getInstance().getWakeupEngine().start();
                }
                // Two-step tap while listening: the first tap calls sub() on the ASR engine and
                // shows "..." and rebinds both targets; the second stops ASR, drops the partial
                // bubble and idles. Both tap targets follow the same sequence.
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getASREngine().sub();
                        stateHintText.setText("...");
                        tvNpc.setText("...");
                        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QiWuVoice.getInstance().getASREngine().stop();
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QiWuVoice.getInstance().getASREngine().stop();
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                    }
                });

                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getASREngine().sub();
                        stateHintText.setText("...");
                        tvNpc.setText("...");
                        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QiWuVoice.getInstance().getASREngine().stop();
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QiWuVoice.getInstance().getASREngine().stop();
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSpeechBegin() {
                LogUtils.i(TAG, "onSpeechBegin");
                LogUtils.d();
            }

            @Override
            public void onSpeechEnd() {
                LogUtils.i(TAG, "onSpeechEnd");
                LogUtils.d();
            }

            @Override
            public void onRecognizePartial(String text) {
                LogUtils.i(TAG, "onRecognizePartial:" + text);

                // Partial text updates the in-progress user bubble and the voice bar live.
                getChatAdapter().updateIDialogue(text);
                mVoiceUI.setUserPartialSpeak(text);
            }


            @Override
            public void onRecognizeResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, String text) {
                LogUtils.i(TAG, "onRecognizeResult  stepDataMap:" + stepDataMap + "  text:" + text);
                LogUtils.d();
                if (!QiWuVoice.getInstance().getWakeupEngine().isWorking()) {
                    QiWuVoice.getInstance().getWakeupEngine().start();
                }
                UpdateManager.updateAction("Conversation_Sent_Voice_Message");
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);

                // The final text completes the same bubble that onRecognizePartial was updating.
                getChatAdapter().completeIDialogue(text);
                mChatContentUI.setUserSpeak(text, mChatTitleUI.getChatModel());
                mTouchVoiceUI.setPartialText(text);
            }

            @Override
            public void onRecognizeError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ErrorInfo error) {
                LogUtils.i(TAG, "onRecognizeError:" + stepDataMap + "  error:" + error);
                LogUtils.d();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);
                // Only a non-empty error message is toasted. The partial bubble is always removed.
                if (!TextUtils.isEmpty(error.getInfo())) {
                    ToastUtils.show(error.getInfo());
                }
                getChatAdapter().removeINoCompleteDialogue();
                onIdle();
            }

            @Override
            public void onRecognizeIntercept(SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onRecognizeIntercept:" + stepDataMap);
                LogUtils.d();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);
                getChatAdapter().removeINoCompleteDialogue();
                onIdle();
            }

            // Closes the touch-voice overlay and shows the thinking state. A tap during
            // understanding stops the NLU engine and idles.
            @Override
            public void onUnderstandBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onUnderstandBegin:" + stepDataMap);
                LogUtils.d();
                mTouchVoiceUI.closeTouchVoice();
                mVoiceUI.setVoiceState(VoiceState.StateThink, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                stateHintText.setText("...");
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getQiWuNLUEngine().stop();
                        onIdle();
                    }
                });

                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getQiWuNLUEngine().stop();
                        onIdle();
                    }
                });
            }

            @Override
            public void onUnderstandResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ChatMessage intentMessage) {
                chatMessage = intentMessage;
                // The intro dialog check is requested only until the show-words live data has
                // delivered once.
                if (!isDisStoryInfo) {
                    mChatViewModel.loadIsShowWords(curStoryName);
                }
                treasureBoxViewModel.getUserWorkProcessBox();
                mDanMuViewModel.updateWordsProgress(curStoryName, intentMessage, false);
                LogUtils.i(TAG, "onUnderstandResult:" + stepDataMap);
                LogUtils.d();
                try {
                    final String plotImgUrl = JsonPathUtils.getStringValue(intentMessage.getIntentData(), "data/plotImgUrl");
                    LogUtils.d("plotImgUrl", plotImgUrl);
                    updatePlotImage(plotImgUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Hints are parsed on a cached background thread. On failure the teleprompter
                // keeps its previous hints.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<TeleprompterBean>>() {
                    @Override
                    public List<TeleprompterBean> doInBackground() throws Throwable {
                        final String recommendMsgListJsonString = JsonPathUtils.getStringValue(intentMessage.getIntentData(), "data/recommendMsgList");
                        return JsonConverter.fromJsonArray(recommendMsgListJsonString, TeleprompterBean.class);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                    }

                    @Override
                    public void onSuccess(List<TeleprompterBean> result) {
                        // Sorted by score, highest first: scores 3, 9, 5 give the order 9, 5, 3.
                        Collections.sort(result, new Comparator<TeleprompterBean>() {
                            @Override
                            public int compare(TeleprompterBean o1, TeleprompterBean o2) {
                                return o2.score - o1.score;
                            }
                        });
                        List<String> text = new ArrayList<>();
                        for (TeleprompterBean teleprompterBean : result) {
                            text.add(teleprompterBean.msg);
                        }
                        mTelePrompterUI.setHintText(text);
                    }
                });
            }

            @Override
            public void onUnderstandError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ErrorInfo error) {
                LogUtils.i(TAG, "onUnderstandError:" + stepDataMap);
                LogUtils.d();
                // Closes the overlay, toasts the error and idles.
                mTouchVoiceUI.closeTouchVoice();
                ToastUtils.show(error.getInfo());
                onIdle();
            }

            @Override
            public void onUnderstandIntercept(SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onUnderstandIntercept:" + stepDataMap);
                LogUtils.d();
                // An intercepted understanding can be the first turn, so loading is dismissed here
                // as well.
                if (null != mLoadingUI && mLoadingUI.isShow()) {
                    mLoadingUI.dismiss();
                }
                if (!isDisStoryInfo) {
                    mChatViewModel.loadIsShowWords(curStoryName);
                }
                onIdle();
            }

            @Override
            public void onQueueDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, List<Dialogue> messages) {
                LogUtils.i(TAG, "onQueueDialoguePlayBegin:" + stepDataMap);
                LogUtils.d();
                // Stored so showUnPlayDialog can flush the lines left unspoken if playback is
                // interrupted.
                currentDialogueListReference.set(messages);
                if (QiWuVoice.getInstance().getASREngine().isWorking()) {
                    QiWuVoice.getInstance().getASREngine().stop();
                    getChatAdapter().removeINoCompleteDialogue();
                }
                // During playback either tap skips to the next line. The voice bar tap also
                // records the play-skip click for the guide, but only while TTS is actually
                // playing.
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                            ChatNewGuideManger.Companion.getNewGuideManger().saveClickPlaySkip();
                        }
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                        UpdateManager.updateAction("Click_Skip_Voice");
                        UpdateManager.updateAction("click_chat_page_interact", "type", "跳过对话");
                    }
                });
                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                        UpdateManager.updateAction("Click_Skip_Voice");
                        UpdateManager.updateAction("click_chat_page_interact", "type", "跳过对话");

                    }
                });
            }

            @Override
            public void onIndexDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, List<Dialogue> messages, int index) {
                try {
                    LogUtils.i(TAG, "onIndexDialoguePlayBegin:" + stepDataMap);
                    LogUtils.d();
                    // The view model is set to speaking here; playNext and the tap handlers read
                    // this state.
                    mChatViewModel.setVoiceState(VoiceState.StateSpeak);
                    try {
                        if (null != mLoadingUI && mLoadingUI.isShow()) {
                            mLoadingUI.dismiss();
                        }
                        Dialogue dialogue = messages.get(index);

                        // Text lines are shown as NPC speech. The last line switches the voice bar
                        // to its last-item state, shows the teleprompter and scrolls to the end
                        // after it has been laid out.
                        if (Dialogue.TEXT.equals(dialogue.getType())) {
                            if (index != messages.size() - 1) {
                                mVoiceUI.setVoiceState(VoiceState.StateSpeak, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                                mChatViewModel.setVoiceLastItem(false);
                            } else {
                                mVoiceUI.setLastItemSpeak(mChatKeyboardUI.getCurrentSessionModel());
                                mChatViewModel.setVoiceLastItem(true);
                                mTelePrompterUI.showTelePrompter();
                                mTelePrompterUI.getTelePrompterView().post(() -> getChatAdapter().scrollToLast());
                            }
                            // A line without speaker info gets the default name resource as its
                            // label.
                            if (null == dialogue.getSpeakerInfo()) {
                                stateHintText.setText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");
                                tvNpc.setText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");
                            } else {
                                DictionaryManager.getInstance().translate("%s: ", new String[]{dialogue.getSpeakerInfo()}, stateHintText);
                                DictionaryManager.getInstance().translate("%s: ", new String[]{dialogue.getSpeakerInfo()}, tvNpc);
                            }
                            getChatAdapter().addHeDialogue(dialogue);
                            mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.getChatModel());
                            mChatViewModel.reportWorkEnding(curStoryName, dialogue);
                        } else {
                            if (dialogue != null && dialogue.getText() != null) {
                                // Other lines carrying the "☛背景图：<id>☚" marker change the
                                // background. For example, "☛背景图：m12☚" yields the id "m12", which
                                // is looked up by "id" in the message's "data/mediaList", and the
                                // matching "url" is applied.
                                if (dialogue.getText().contains("☛背景图：")) {
                                    ChatMessage message = (ChatMessage) stepDataMap.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                                    String mediaId = dialogue.getText().replaceAll("☛背景图：", "").replaceAll("☚", "");
                                    try {
                                        JSONArray jsonArray = new JSONArray(JsonPathUtils.getStringValue(message.getIntentData(), "data/mediaList"));
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            if (mediaId.equals(jsonObject.getString("id"))) {
                                                updatePlotImage(jsonObject.getString("url"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onQueueDialoguePlayComplete(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, List<Dialogue> messages) {
                LogUtils.i(TAG, "onQueueDialoguePlayComplete:" + stepDataMap);
                LogUtils.d();
                // Cleared so a later showUnPlayDialog finds nothing to flush.
                currentDialogueListReference.set(null);

                try {
                    ChatMessage message = (ChatMessage) stepDataMap.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                    JSONObject data = new JSONObject(message.getIntentData()).optJSONObject("data");
                    // When the data carries a pageStatus other than 3, the guide step is advanced
                    // and saved and the screen finishes, with no automatic listening.
                    if (null != data && data.has("pageStatus")) {
                        int pageStatus = data.optInt("pageStatus");
                        if (pageStatus != 3) {
                            int newGuideStep = NewGuideManager.Companion.getInstance().nextStep();
                            NewGuideManager.Companion.getInstance().saveStep(newGuideStep);
                            ChatActivity.this.finish();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // In voice mode the next turn starts listening automatically, with isUserAction
                // false, and falls back to idle if permission is refused.
                if (isOnVoiceMode()) {
                    tryStartASRBusiness(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (!aBoolean) {
                                onIdle();
                            }
                        }
                    }, false);
                } else {
                    onIdle();
                }
            }

            @Override
            public void onQueueDialoguePlayIncomplete(int playIndex) {
                LogUtils.i(TAG, "onQueueDialoguePlayIncomplete:" + playIndex);
                LogUtils.d();
                // Lines the queue did not reach are written into the list.
                showUnPlayDialog();
            }

            @Override
            public void onQueueDialoguePlayIntercept(SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onQueueDialoguePlayIntercept:" + stepDataMap);
                LogUtils.d();
                currentDialogueListReference.set(null);
                // Idles except in text mode, where the line-by-line text display is left in place.
                if (mChatKeyboardUI.getCurrentSessionModel() != SessionModel.ModelText) {
                    onIdle();
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        };
    }

    /**
     * Holds the dialogue queue being played. It is set at queue start, cleared on complete or
     * intercept, and taken with getAndSet(null) by showUnPlayDialog, so a queue is flushed at most
     * once.
     */
    private final AtomicReference<List<Dialogue>> currentDialogueListReference = new AtomicReference<>();

    /**
     * Splits the taken queue at the engine's play index. Unplayed TEXT lines are added to the
     * list, and every unplayed line is passed to the content UI. An index beyond the list throws
     * IndexOutOfBoundsException, which is caught; the reference is already cleared by then.
     */
    private void showUnPlayDialog() {
        if (null != currentDialogueListReference.get()) {
            try {
                androidx.core.util.Pair<List<Dialogue>, List<Dialogue>> countDialogue = countPlayAndUnPlayList(currentDialogueListReference.getAndSet(null), QiWuVoice.getInstance().getQueueTTSPlayEngine().getPlayIndex());
                for (Dialogue dialogue : countDialogue.second) {
                    if (Dialogue.TEXT.equals(dialogue.getType())) {
                        getChatAdapter().addHeDialogue(dialogue);
                    }
                    mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.getChatModel());
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Everything up to and including currentIndex counts as played. For five lines, index 1 gives
     * played 0–1 and unplayed 2–4. Index -1 gives no played lines and all five unplayed.
     */
    private androidx.core.util.Pair<List<Dialogue>, List<Dialogue>> countPlayAndUnPlayList(List<Dialogue> dialogues, int currentIndex) {
        List<Dialogue> playList = new ArrayList<>();

        List<Dialogue> unPlayList = new ArrayList<>();

        playList.addAll(dialogues.subList(0, currentIndex + 1));

        unPlayList.addAll(dialogues.subList(currentIndex + 1, dialogues.size()));
        return new androidx.core.util.Pair<>(playList, unPlayList);
    }


    /**
     * Called after NLU results, manual plays, background markers in playback, and by the
     * interceptor. The title UI applies the image.
     */
    protected void updatePlotImage(String imageUrl) {
        LogUtils.i(TAG, "updatePlotImage:" + imageUrl);
        mChatTitleUI.setChatBackground(imageUrl);
    }

    /**
     * Casts the adapter installed in initView, so it is usable only after initView has run.
     */
    protected ChatAdapter getChatAdapter() {
        return (ChatAdapter) chatRecyclerView.getAdapter();
    }

}
