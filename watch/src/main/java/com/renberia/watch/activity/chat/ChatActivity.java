/*
 * Runs a voice-driven story chat screen. startChat opens a session from the intent's work name, or
 * starts speech recognition. mSessionListener receives recognised text and batches of NPC
 * dialogue, adds them to rvChat through mChatAdapter and to the scene helper, and moves
 * voiceButton between its idle, ASR, think, dialogue and end states. mOnInterceptListener sees
 * each session step first and can take over touch-mode ASR results or payment responses before
 * passing the rest to the global interceptor. A countdown, restarted on every exchange, closes the
 * page once it expires while idle, and mNewNpcList keeps the latest NPC batch so a tapped bubble
 * can replay from that point.
 */
package com.renberia.watch.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.InterceptReturn;
import com.dravavio.qiwusession.SessionManager.OnInterceptListener;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.logger.Logger;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.SessionGlobal;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.WorksInfoActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.UpTimeBean;
import com.renberia.watch.helper.AsrTimeOutHelper;
import com.renberia.watch.helper.ConfigSettingHelper;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.EnergyHelper;
import com.renberia.watch.helper.GameTimerHelper;
import com.renberia.watch.helper.SceneControlHelper;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.manager.AudioFocusManager;
import com.renberia.watch.manager.DispatchManager;
import com.renberia.watch.manager.SystemManager;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.popup.VipTimePop;
import com.renberia.watch.popup.VolumePop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.MsgUtils;
import com.renberia.watch.utils.SoundPlayer;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;
import com.renberia.watch.utils.ViewUtils;
import com.renberia.watch.wight.ImageViewScaleAnima;
import com.renberia.watch.wight.VoiceButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatActivity extends BaseActivity {
    /**
     * Intent extra key. When it is true and no workName is supplied, startChat either idles the
     * button in touch mode or starts listening at once.
     */
    public static final String START_ASR = "startAsr";
    public static String TAG = "ChatActivity";
    /**
     * 2 * 60000 = 120000 ms, so two minutes. Each new exchange passes this to startDownTimer.
     */
    private final int TIMEOUT_LIMIT = 2 * 60000;
    /**
     * Becomes false when an NPC line starts playing. Becomes true when a queue finishes, when the
     * user starts speaking or when a payment intercept fires. onSupportInvisible shows the vPlay
     * resume overlay only while it is false, that is, when the screen is left in the middle of
     * playback.
     */
    private boolean isPlayEnd;

    @AutoFindViewId(id = R.id.ivCover)
    private ImageView ivCover;

    @AutoFindViewId(id = R.id.vRoot)
    private View vRoot;

    @AutoFindViewId(id = R.id.rvChat)
    private RecyclerView rvChat;

    @AutoFindViewId(id = R.id.voiceButton)
    private VoiceButton voiceButton;

    @AutoFindViewId(id = R.id.topViewGroup)
    private ViewGroup topViewGroup;

    @AutoFindViewId(id = R.id.vViewGroup)
    private ViewGroup vViewGroup;

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @AutoFindViewId(id = R.id.vPlay)
    private View vPlay;

    @AutoFindViewId(id = R.id.ivPlay)
    private View ivPlay;

    @AutoFindViewId(id = R.id.ivShare)
    private ImageViewScaleAnima ivShare;

    @AutoFindViewId(id = R.id.ivVolume)
    private ImageView ivVolume;

    @AutoFindViewId(id = R.id.ivVip)
    private ImageView ivVip;

    @AutoFindViewId(id = R.id.vLottieTimeOut)
    private LottieAnimationView vLottieTimeOut;

    @AutoFindViewId(id = R.id.vGuide)
    private View vGuide;

    private SoundPlayer mSoundPlayer; // 播放音效
    /**
     * Created in initView, which runs after startChat. Session callbacks that arrive early would
     * see null, so every use checks for null first.
     */
    private AsrTimeOutHelper mAsrTimeOutHelper;

    /**
     * Replaced as a whole in onUnderstandResult. clickDialogue replays from an entry's position to
     * the end of this list, and endTTSPlayComplete reads its last entry.
     */
    private final CopyOnWriteArrayList<Dialogue> mNewNpcList = new CopyOnWriteArrayList<>();
    /**
     * Idle-close timer. startDownTimer destroys it before starting it again, so only one countdown
     * runs at a time.
     */
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();
    private final GameTimerHelper mGameTimerHelper = new GameTimerHelper(this);

    /**
     * Stays "00-00" until a first dialogue line arrives with plot paths. addAsrParam sends it as
     * "sid".
     */
    private String mPlotNum = "00-00";

    private final Map<Integer, Map<String, CountDownTimerHelper>> mQuestionStatusMap = new HashMap<>();

    private SceneControlHelper mSceneControlHelper;

    /**
     * Set by queryStoryInfo. The share button does nothing while this is null.
     */
    private StoryInfo mStoryInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Built before startChat because session callbacks triggered by startChat call into it.
        mSceneControlHelper = new SceneControlHelper(this, vRoot);
        mSoundPlayer = new SoundPlayer(this);
        // Records a page-view analytics event.
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "对话页面"));
        // Paired with switchScreenOn(false) in onSupportDestroy.
        switchScreenOn(true);
        // Stops any queued TTS left from an earlier screen so it does not play over the new
        // session.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        EnergyHelper.INSTANCE.queryEnergy(null);
        startChat();
        initView();
    }

    private void initView() {
        syncVolume();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest bubbles at the bottom while the list is still
        // shorter than the screen.
        linearLayoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(linearLayoutManager);
        // Without split touches, only one chat row receives a gesture at a time.
        rvChat.setMotionEventSplittingEnabled(false);
        rvChat.setAdapter(mChatAdapter);
        // Reports zero on entry. Each onUpTime from the game timer then reports the elapsed value.
        upTime(0);
        mGameTimerHelper.start(new GameTimerHelper.CallBack() {
            @Override
            public void onUpTime(int time) {
                upTime(time);
            }
        });

        mAsrTimeOutHelper = new AsrTimeOutHelper(this);
        // On ASR timeout the engine is stopped and the button returns to idle. The state change is
        // posted to the button's queue so it runs on the main thread.
        mAsrTimeOutHelper.addCallBack(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                QiWuVoice.getInstance().getASREngine().stop();
                voiceButton.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceButton.beginIdle();
                    }
                });
            }
        });
        voiceButton.setTimeOutView(vLottieTimeOut);
    }

    /**
     * Sends the play time to the server. On success it refreshes energy and then shows the
     * button's time-out indicator, whatever Boolean the energy query returns. Errors are only
     * logged.
     */
    private void upTime(int time) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).upDataTime(time, new APICallback<UpTimeBean>() {
            @Override
            public void onSuccess(UpTimeBean data) {
                EnergyHelper.INSTANCE.queryEnergy(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        voiceButton.post(new Runnable() {
                            @Override
                            public void run() {
                                voiceButton.showTimeOut();
                            }
                        });

                    }
                });

            }

            @Override
            public void onError(ErrorInfo errInfo) {
                Logger.d(TAG, errInfo.toString());
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that startChat reads the new extras rather than the ones
        // the screen was first launched with.
        setIntent(intent);
        startChat();
        // The volume may have changed while another screen was in front, so the icon is synced
        // again.
        syncVolume();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the work's info page only when the title holds a real work name. An empty
                // title, or the app name shown before any work arrives, is ignored.
                String str = tvTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (!ResourceUtils.getString(R.string.app_name).equals(str)) {
                        ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putString("workName", str)
                                .putBoolean("nextWork", true)
                                .build(), WorksInfoActivity.class);
                    }
                }
            }
        });

        ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's callback re-syncs the volume icon after the user changes the level.
                new VolumePop(ChatActivity.this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        syncVolume();
                    }
                });
            }
        });

        ViewUtils.onlyClickView(ivVip, new Consumer<View>() {
            @Override
            public void accept(View view) {
                // A story VIP sees the remaining-time popup. Anyone else is sent to the payment
                // flow, and the tag is set only once that flow returns.
                if (VipHelper.INSTANCE.isStoryVIP()) {
                    view.setTag(true);
                    new VipTimePop(ChatActivity.this);
                } else {
                    ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            view.setTag(true);
                        }
                    });
                }
            }
        });

        voiceButton.getViewAsr().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the listening area ends recording early: a sound plays, the button moves
                // to think, and the engine's sub() is called.
                mSoundPlayer.playEnd(); // 播放音效
                voiceButton.beginThink();
                QiWuVoice.getInstance().getASREngine().sub();
            }
        });

        // The partial-text area behaves exactly like the ASR area, so tapping either one ends
        // recording.
        voiceButton.getViewPartial().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSoundPlayer.playEnd(); // 播放音效
                voiceButton.beginThink();
                QiWuVoice.getInstance().getASREngine().sub();
            }
        });

        FastClickUtils.hookViewClick(voiceButton.getViewAsr(), 500);
        setAsrButtonMode();
        // The share icon fades in only when the isXtcChannel resource flag is set; otherwise it is
        // removed from the layout.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            AnimationUtils.fadeIn(ivShare);
        }else {
            ivShare.setVisibility(View.GONE);
        }

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // queryStoryInfo stores this tag. Until the first story lookup succeeds, both the
                // tag and mStoryInfo are missing and the tap does nothing.
                String workId = (String) tvTitle.getTag();
                if (!TextUtils.isEmpty(workId) && mStoryInfo != null) {
                    ShareHelper.INSTANCE.Share(workId,1,mStoryInfo.getWorkName(),mStoryInfo.getImage());
                }
            }
        });

        // An empty listener still makes the overlay clickable, so it consumes taps that would
        // otherwise reach the views under it.
        vPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the overlay shown by onSupportInvisible and resumes the TTS item that was
                // paused.
                AnimationUtils.fadeOut(vPlay);
                resume();
            }
        });
    }

    /**
     * Undoes the pause in onSupportInvisible by restarting the button animation and the current
     * queued TTS item.
     */
    public void resume() {
        voiceButton.animaStart();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    /**
     * Registers touch-mode callbacks on voiceButton. sub and cancel call this method again when
     * isAwaitingMode is true, which installs a fresh listener.
     */
    private void setAsrButtonMode() {
        voiceButton.setTouchModelListener(vViewGroup, new VoiceButton.TouchModelListener() {
            @Override
            public void start() {
                // Requests audio focus before recording so other audio can give way.
                AudioFocusManager.getInstance().requestAudioFocus();
                String[] permissionList = new String[]{"android.permission.RECORD_AUDIO"};
                // Without the record permission, the app is asked to request it and this press is
                // dropped. The user has to press again after granting.
                if (!PermissionsUtil.hasPermission(getContext(), permissionList)) {

                    App.getInstance().checkRecordAudioPermissions(null);

                    return;
                }
                // A second press within 300 of the last one is ignored.
                if (isFastClick(300)) {
                    return;
                }
                // Marks playback as ended so leaving the screen while listening does not show the
                // resume overlay.
                isPlayEnd = true;
                startAsr();
            }

            @Override
            public void sub(boolean isAwaitingMode) {
                // Audio is submitted only if the button is really in the ASR state. A release
                // before listening began only re-registers the listener.
                if (voiceButton.isAsrStatus()) {
                    mSoundPlayer.playEnd(); // 播放音效
                    voiceButton.beginThink();
                    if (QiWuVoice.getInstance() != null && QiWuVoice.getInstance().getASREngine() != null) {
                        QiWuVoice.getInstance().getASREngine().sub();
                    }
                }
                if (isAwaitingMode) {
                    setAsrButtonMode();
                }
            }

            @Override
            public void cancel(boolean isAwaitingMode) {
                // Cancel still submits the audio but sets the cancel flag. In the intercept's
                // release branch, isAsrCancel then returns the button to idle, drops the text and
                // clears the flag.
                if (voiceButton.isAsrStatus()) {
                    voiceButton.beginThink();
                    QiWuVoice.getInstance().getASREngine().sub();
                }
                voiceButton.setAsrCancel(true);
                if (isAwaitingMode) {
                    setAsrButtonMode();
                }
            }

            @Override
            public void intercept(VoiceButton.Intercept type) {
                // A payment intercept counts as the end of playback, so no resume overlay appears
                // while the payment screens are in front.
                if (type.equals(VoiceButton.Intercept.PAYMENT)) {
                    isPlayEnd = true;
                }
            }
        });
    }

    /**
     * A volume of 0 shows the muted icon; any other value shows the sound icon.
     */
    private void syncVolume() {
        int volume = SystemManager.getInstance().getVolume();
        if (volume == 0) {
            this.ivVolume.setImageResource(R.mipmap.icon_un_sound);
        } else {
            this.ivVolume.setImageResource(R.mipmap.icon_sound);
        }
    }

    /**
     * Handles three cases. With no workName, START_ASR either idles the button in touch mode or
     * starts listening. A workName containing "重新开始" clears the chat and sends only that phrase.
     * Any other name is sent as "我要玩" plus the name, so workName "X" becomes "我要玩X".
     */
    private void startChat() {
        // Stops current playback so the previous session's speech does not overlap the new
        // request.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        Bundle bundle = getIntent().getExtras();
        String workCover = bundle != null ? bundle.getString("workCover") : null;
        // The cover is loaded in every case where it is supplied, whether or not a work name is
        // present.
        if (!TextUtils.isEmpty(workCover)) {
            ImageUtils.loadImage(ivCover.getContext(), workCover, ivCover);
        }
        if (bundle == null || TextUtils.isEmpty(bundle.getString("workName"))) {
            if (bundle != null && bundle.getBoolean(START_ASR)) {
                if (voiceButton.isTouchMode()) {
                    voiceButton.beginIdle();
                } else {
                    startAsr();
                }
            }
        } else {
            String workName = bundle.getString("workName");
            if (workName.contains("重新开始")) {
                if (mChatAdapter != null) {
                    mChatAdapter.setItemList(new ArrayList<>());
                }
                SessionManager.getInstance().beginSessionWithNLU("重新开始", mSessionListener, mOnInterceptListener);
            } else {
                SessionManager.getInstance().beginSessionWithNLU("我要玩" + workName, mSessionListener, mOnInterceptListener);
            }
            // Hides the resume overlay, since a new session starts from the beginning. The change
            // is posted to the view's queue.
            vPlay.post(new Runnable() {
                @Override
                public void run() {
                    vPlay.setVisibility(View.GONE);
                }
            });

        }


    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Cancels the idle-close countdown so it cannot call finish on a screen that is already
        // being destroyed.
        mCountDownTimerHelper.destroy();
        QiWuVoice.getInstance().getQiWuNLUEngine().stop();
        // Flags the next NLU request as a new session through one-shot extras, so later screens do
        // not continue this conversation.
        SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(new Pair<>("new_session", true)));
        // Sends a local "upData" broadcast that other components can listen for to refresh.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("upData"));
        mSoundPlayer.release(); // 释放对话播放音效
        // topViewGroup's tag may hold a Boolean. Only an explicit false restores screen-on through
        // App; null or true leaves it as it is.
        Boolean isResumeScreenOn = (Boolean) topViewGroup.getTag();
        if (isResumeScreenOn != null && !isResumeScreenOn) {
            App.getInstance().setScreenOn(true);
        }
        switchScreenOn(false);

        // guideSteps defaults to 1. The campaign page setting is requested when the step is below
        // 4 or at least 7, which skips steps 4, 5 and 6. The callback ignores the result.
        int steps = SPUtils.getInstance().getInt("guideSteps", 1);
        if (steps < 4 || steps >= 7) {
            DispatchManager.getInstance().getCampaignPageSetting("2", new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                }
            });
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses rather than stops playback, so resume() can continue the same item later.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
        voiceButton.animaPause();
        if (!isPlayEnd) {
            AnimationUtils.fadeIn(vPlay);
        }

        // Listening cannot carry on while the screen is hidden. The engine and its timeout watch
        // are stopped and the button returns to idle.
        if (voiceButton.isAsrStatus()) {
            QiWuVoice.getInstance().getASREngine().stop();
            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.stopAsrTimeOut();
            voiceButton.beginIdle();
        }
        // Stops the idle-close countdown so a hidden page is not finished. onResume does not
        // restart it; the next exchange does.
        stopDownTimer();
    }

    /**
     * Posts the current story-VIP state to the button. It runs on every resume and after each
     * payment attempt.
     */
    private void upDataVipInfo() {
        voiceButton.post(new Runnable() {
            @Override
            public void run() {
                voiceButton.setVip(VipHelper.INSTANCE.isStoryVIP());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        upDataVipInfo();
    }

    /**
     * 倒计时结束时，若处于空闲状态则关闭页面
     */
    private void startDownTimer(long countdown) {
        // Destroys any running countdown first, so each call starts from the full value.
        mCountDownTimerHelper.destroy();
        mCountDownTimerHelper.start(countdown, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // In touch mode, expiry closes the page only when the button is idle or at the end
                // of a dialogue. Otherwise nothing happens and the countdown is not restarted.
                if (voiceButton.isTouchMode()) {
                    if (voiceButton.isIdleStatus() || voiceButton.isEndDialogue()) {
                        finish();
                    }
                } else {
                    // Outside touch mode, a busy button restarts the same countdown. With 120000
                    // ms the page keeps checking every two minutes until it finds the button idle.
                    if (voiceButton.isIdleStatus()) {
                        finish();
                    } else {
                        startDownTimer(countdown);
                    }
                }

            }
        });
    }

    private void stopDownTimer() {
        mCountDownTimerHelper.destroy();
    }

    /**
     * Replays NPC lines starting from the tapped one. Fast repeat taps within 300 are ignored, and
     * current TTS, ASR and the ASR timeout are stopped before the replay starts.
     */
    private void clickDialogue(Dialogue dialogue) {
        if (isFastClick(300)) {
            return;
        }
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        QiWuVoice.getInstance().getASREngine().stop();
        if (mAsrTimeOutHelper != null)
            mAsrTimeOutHelper.stopAsrTimeOut();
        List<String> urlList = new ArrayList<String>();
        // Only entries of the latest batch can replay. A bubble from an older batch is not in
        // mNewNpcList, so tapping it only stops playback.
        if (mNewNpcList.contains(dialogue)) {
            // Takes the entries from the tapped one to the end. With four entries and a tap on
            // index 1, the URLs of entries 1, 2 and 3 are queued, and the callback's index then
            // counts from 0 within that sublist.
            List<Dialogue> dialogueList = mNewNpcList.subList(mNewNpcList.indexOf(dialogue), mNewNpcList.size());
            for (int i = 0; i < dialogueList.size(); i++) {
                urlList.add((dialogueList.get(i)).getTextVoiceUrl());
            }
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(urlList, new OnQueueTTSPlayListener() {
                @Override
                public void onIndexTTSPlayBegin(int index, int total, String text) {
                    isPlayEnd = false;
                    rvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // The chat list is checked, but a missing entry is added only to the
                            // scene helper.
                            if (!mChatAdapter.getItemList().contains(dialogueList.get(index))) {
                                mSceneControlHelper.addDialogue(dialogueList.get(index));
                            }
                            setNowNpcData(dialogueList, index);
                            // Restarts the idle-close countdown each time a replayed line begins.
                            startDownTimer(TIMEOUT_LIMIT);
                        }
                    });

                }

                @Override
                public void onQueueTTSPlayComplete() {
                    // Finishing a replay ends it the same way as finishing a live NPC queue.
                    endTTSPlayComplete();
                }
            });
        }


    }


    /**
     * Shows the speaker of the item at index and makes the dialogue view advance one step per tap.
     * An index past the end of the list does nothing.
     */
    private void setNowNpcData(List<Dialogue> dialogueList, int index) {
        if (dialogueList.size() > index) {
            Dialogue dialogue = dialogueList.get(index);
            voiceButton.beginDialogue();
            voiceButton.setNpcName(dialogue.getSpeakerInfo());
            voiceButton.getViewDialogue().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping on the last item only marks the dialogue as ended. For a list of 3,
                    // index 2 ends it, while index 0 moves to item 1.
                    if (index + 1 == dialogueList.size()) {
                        voiceButton.setEndDialogue();
                        return;
                    }
                    if (index + 1 <= dialogueList.size()) {
                        Dialogue dialogue = dialogueList.get(index + 1);
                        // A skipped-ahead line is added to the chat and the scene only once, then
                        // clickDialogue replays from its place in mNewNpcList.
                        if (!mChatAdapter.getItemList().contains(dialogue)) {
                            mChatAdapter.addHeDialogue(dialogue);
                            mSceneControlHelper.addDialogue(dialogue);
                        }
                        clickDialogue(dialogue);
                        startDownTimer(TIMEOUT_LIMIT);
                    }


                }
            });
            FastClickUtils.hookViewClick(voiceButton.getViewDialogue(), 500);
        }

    }


    /**
     * Binds chat rows. Rows of type TYPE_HE use the left NPC layout with a voice bubble; all other
     * rows use the right layout with plain text.
     */
    private final AbstractChatAdapter mChatAdapter = new AbstractChatAdapter() {

        // One flag shared by every left row. Toggling any checkbox changes how rows bound
        // afterwards look, while rows already on screen keep their state until they are rebound.
        private boolean isShowText;// 状态保持

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, Dialogue dialogue, final int position) {
            if (holder.getViewType() == TYPE_HE) {
                setLeftChat(holder, dialogue, position);
            } else {
                setRightChat(holder, dialogue, position);
            }
        }


        private void setLeftChat(CommonViewHolder holder, final Dialogue dialogue, int position) {
            ImageView ivImg = holder.getView(R.id.ivImg);
            TextView tvName = holder.getView(R.id.tvName);
            View rlVoice = holder.getView(R.id.rlVoice);
            TextView tvSeconds = holder.getView(R.id.tvSeconds);
            CheckBox cbChatText = holder.getView(R.id.cbChatText);
            View clTextLeft = holder.getView(R.id.clTextLeft);
            TextView tvTextLeft = holder.getView(R.id.tvTextLeft);
            ivImg.setImageResource(R.mipmap.icon_xiaowu);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(dialogue.getSpeakerInfo());


            // The bubble length comes from the text length through getDuration, and a non-positive
            // value is clamped to 1. Durations below 5 get a 90dp bubble, below 10 get 115dp, and
            // the rest get 130dp. A 15-character text gives 9 and 115dp, and a 25-character text
            // gives 12 and 130dp.
            Integer duration = getDuration(dialogue.getText());
            if (duration <= 0) {
                duration = 1;
            }
            if (duration < 5) {
                rlVoice.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(90), DensityUtil.dpToPx(48)));
            } else if (duration < 10) {
                rlVoice.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(115), DensityUtil.dpToPx(48)));
            } else {
                rlVoice.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(130), DensityUtil.dpToPx(48)));
            }
            tvSeconds.setText(duration + "''");
            // Text that contains either ☛ or ☚ is passed through StringUtils.questionStringEnd
            // before it is shown.
            if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                tvTextLeft.setText(StringUtils.questionStringEnd(dialogue.getText()));
            } else {
                tvTextLeft.setText(dialogue.getText());
            }
            // The text toggle appears only when the isShowNpcText resource flag is set.
            cbChatText.setVisibility(ResourceUtils.getBoolean(R.bool.isShowNpcText) ? View.VISIBLE : View.GONE);
            holder.getView(R.id.llQuestion).setVisibility(View.GONE);
            holder.getView(R.id.vPlot).setVisibility(View.GONE);
            rlVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a voice bubble replays from that line through clickDialogue.
                    clickDialogue(dialogue);
                }
            });
            FastClickUtils.hookViewClick(rlVoice, 500);

            // The old listener is removed before setChecked. Otherwise, rebinding a recycled
            // holder would fire it and overwrite isShowText.
            cbChatText.setOnCheckedChangeListener(null);

            if (isShowText) {// 状态保持
                clTextLeft.setVisibility(View.VISIBLE);
                cbChatText.setChecked(true);
            } else {
                clTextLeft.setVisibility(View.GONE);
                cbChatText.setChecked(false);
            }

            cbChatText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isShowText = true;
                        clTextLeft.setVisibility(View.VISIBLE);
                    } else {
                        isShowText = false;
                        clTextLeft.setVisibility(View.GONE);
                    }
                }
            });


        }

        // Maps the character count to a number in bands of ten characters, from 6 up to 28. For
        // example, length 45 falls in the 40 to 49 band and returns 16.
        public Integer getDuration(String text) {
            int length = text.length();
            if (length < 10) {//0-9个字 6秒
                return 6;
            } else if (length < 20) {//10-19个字 9秒
                return 9;
            } else if (length < 30) {//20-29个字 12秒
                return 12;
            } else if (length < 40) {//30-39个字 14秒
                return 14;
            } else if (length < 50) {//40-49个字 16秒
                return 16;
            } else if (length < 60) {//50-59个字 18秒
                return 18;
            } else if (length < 70) {//60-69个字 20秒
                return 20;
            } else if (length < 80) {//70-79个字 23秒
                return 23;
            } else if (length < 90) {//80-89个字 26秒
                return 26;
            } else {//90+个字 28秒
                return 28;
            }
        }

        private void setRightChat(CommonViewHolder holder, Dialogue dialogue, int position) {
            TextView tvTextRight = holder.getView(R.id.tvTextRight);
            tvTextRight.setText(dialogue.getText());
        }


        @Override
        protected Object getIItemView() {
            return R.layout.item_chat_right;
        }

        @Override
        protected Object getHeItemView() {
            return R.layout.item_chat_left;
        }
    };

    /**
     * Returning InterceptReturn(true) consumes a step, and any step that is not consumed goes to
     * the global listener at the end. While the activity is finishing, every step is consumed so
     * nothing reaches the UI.
     */
    OnInterceptListener mOnInterceptListener = new OnInterceptListener() {
        @Override
        public InterceptReturn onIntercept(STEP currentStep,
                                     ACCESS btAccess,
                                     Map<STEP, Map<ACCESS, Object>> params) {
            //通过页面结束状态过滤
            if (isFinishing()) return new InterceptReturn(true);
            if (currentStep == STEP.NLU) {
                if (btAccess == ACCESS.EXIT) {
                    // The NLU exit entry in params is expected to hold a ChatMessage.
                    ChatMessage chatMessage = (ChatMessage) params.get(currentStep).get(btAccess);

                    ChatMsgBean chatMsgBean = MsgUtils.getChatMsgBean(chatMessage.getIntentData());
                    Integer responseType = chatMsgBean.getResponseType();
                    // Either of the two response types sends the user to payment through
                    // queryPaymentSetting, and normal handling of the step is skipped.
                    if (responseType == 100091 || responseType == 10009) {
                        queryPaymentSetting(chatMsgBean);
                        return new InterceptReturn(true);
                    }
                }
            } else if (currentStep == STEP.ASR) {
                if (btAccess == ACCESS.EXIT) {
                    // While the touch button is held, each ASR segment is stored and shown. After
                    // a 100 ms delay on the root view's queue, another ASR session starts with
                    // fresh params, so a long press records in segments.
                    if (voiceButton.isTouchMode() && currentStep == STEP.ASR && voiceButton.isTouchButton()) {
                        String asrResult = params.get(STEP.ASR).get(ACCESS.EXIT).toString();
                        voiceButton.setAsrResult(asrResult);
                        voiceButton.setTextResult(voiceButton.getAsrResult());
                        getRootView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        addAsrParam();
                                        SessionManager.getInstance().beginSessionWithASR(mSessionListener, mOnInterceptListener);
                                    }
                                });
                            }
                        }, 100);
                        return new InterceptReturn(true);
                    } else if (voiceButton.isTouchMode() && currentStep == STEP.ASR && !voiceButton.isTouchButton()) {
                        // After release, the last segment is appended to the stored text. A stored
                        // "hello " plus a segment "world" becomes "hello world".
                        String asrResult = voiceButton.getAsrResult() + params.get(STEP.ASR).get(ACCESS.EXIT).toString();
                        voiceButton.setTextResult(asrResult);
                        if (mAsrTimeOutHelper != null)
                            mAsrTimeOutHelper.stopAsrTimeOut();
                        // A cancelled press drops the text, returns to idle, clears the flag and
                        // consumes the step.
                        if (voiceButton.isAsrCancel()) {
                            voiceButton.beginIdle();
                            voiceButton.setAsrCancel(false);
                            return new InterceptReturn(true);
                        }
                        // An empty result returns the button to idle but is not consumed, so it
                        // still reaches the global listener.
                        if (TextUtils.isEmpty(asrResult)) {
                            voiceButton.beginIdle();
                        }
                        // Non-empty text becomes a user bubble and is sent as a new NLU request.
                        // The stored text is then cleared so the next press starts empty.
                        if (!TextUtils.isEmpty(asrResult)) {
                            Dialogue m_dialogue = new Dialogue();
                            m_dialogue.setText(asrResult);
                            m_dialogue.setSpeakerType(Dialogue.SPEAKER_TYPE_USER);
                            m_dialogue.setSpeakerInfo(".mine");
                            mChatAdapter.addHeDialogue(m_dialogue);
                            startDownTimer(TIMEOUT_LIMIT);
                            SessionManager.getInstance().beginSessionWithNLU(asrResult, mSessionListener, mOnInterceptListener);
                            voiceButton.cancelAsrResult();
                            return new InterceptReturn(true);
                        }

                    }
                }
            }
            return SessionGlobal.getInstance().getOnInterceptListener().onIntercept(currentStep, btAccess, params);
        }
    };

    private final SessionManager.SimpleSessionListener mSessionListener = new SessionManager.SimpleSessionListener() {

        @Override
        public void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> params) {
            // A new recognition resets the ASR timeout and switches the button to listening.
            LogUtils.i(TAG, "onRecognizeBegin: beginAsr");

            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.resetAsrTimeOut();   // 重置asr的超时检测器
            voiceButton.beginAsr();
        }

        @Override
        public void onVolumeChanged(int remainingLine) {
            // The reported value is multiplied by 4 before it reaches the button's volume display.
            voiceButton.onVolumeChanged(remainingLine * 4);
        }

        @Override
        public void onRecognizePartial(String text) {
            super.onRecognizePartial(text);
            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.resetAsrTimeOut();   // 重置asr的超时检测器
            voiceButton.setPartialText(text);
        }

        @Override
        public void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> params, String text) {
            // Shows the final text, stops the timeout, adds a user bubble marked ".mine" and
            // restarts the idle-close countdown.
            LogUtils.i(TAG, "onRecognizeResult: " + text);
            voiceButton.setTextResult(text);
            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.stopAsrTimeOut();

            Dialogue m_dialogue = new Dialogue();
            m_dialogue.setText(text);
            m_dialogue.setSpeakerType(Dialogue.SPEAKER_TYPE_USER);
            m_dialogue.setSpeakerInfo(".mine");
            mChatAdapter.addHeDialogue(m_dialogue);
            startDownTimer(TIMEOUT_LIMIT);
        }

        @Override
        public void onRecognizeError(Map<STEP, Map<ACCESS, Object>> params, ErrorInfo errInfo) {
            LogUtils.i(TAG, "onRecognizeError: " + errInfo);
            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.stopAsrTimeOut();

            // A recognition error always returns the button to idle so the user can try again.
            voiceButton.beginIdle();
        }

        @Override
        public void onRecognizeIntercept(ACCESS btAccess, Map<STEP, Map<ACCESS, Object>> params) {
            LogUtils.i(TAG, "onRecognizeIntercept: beginIdle");
            if (mAsrTimeOutHelper != null)
                mAsrTimeOutHelper.stopAsrTimeOut();   // 停止asr超时检测器

            // In touch mode the button state is left to the touch handlers and the intercept's
            // segment logic.
            if (!voiceButton.isTouchMode()) {
                voiceButton.beginIdle();
            }
        }

        @Override
        public void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> params) {
            LogUtils.i(TAG, "onUnderstandBegin: beginThink");
            voiceButton.beginThink();
        }

        @Override
        public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> params, ChatMessage chatMessage) {
            LogUtils.i(TAG, "onUnderstandResult: beginIdle");
            ChatMsgBean chatMsgBean = MsgUtils.getChatMsgBean(chatMessage.getIntentData());
            // The title changes only for a non-empty work name that is not "手表推荐" and differs from
            // the one shown. On a change, the name is saved as "historyStory", story info is
            // queried and the scene is updated.
            if (!TextUtils.isEmpty(chatMsgBean.getShowedWorkName())
                    && !"手表推荐".equals(chatMsgBean.getShowedWorkName())) {
                if (!tvTitle.getText().toString().trim().equals(chatMsgBean.getShowedWorkName())) {
                    tvTitle.setText(chatMsgBean.getShowedWorkName());
                    SPUtils.getInstance().put("historyStory", chatMsgBean.getShowedWorkName());
                    queryStoryInfo(chatMsgBean.getShowedWorkName());
                    mSceneControlHelper.upData(chatMsgBean.getShowedWorkName());
                }
            }
            List<Dialogue> dialogues = chatMessage.getMessages();
            // Replaces the previous NPC batch with the new messages and gives the same list to the
            // button.
            mNewNpcList.clear();
            mNewNpcList.addAll(dialogues);
            voiceButton.setDialogList(mNewNpcList);
        }

        @Override
        public void onUnderstandError(Map<STEP, Map<ACCESS, Object>> params, ErrorInfo errInfo) {
            voiceButton.beginIdle();
            LogUtils.i(TAG, "onUnderstandError: " + errInfo);
        }

        @Override
        public void onUnderstandIntercept(ACCESS btAccess, Map<STEP, Map<ACCESS, Object>> params) {
            voiceButton.beginIdle();
            LogUtils.i(TAG, "onUnderstandIntercept: beginIdle");
        }

        @Override
        public void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> params, List<Dialogue> mDialogues, int index) {
            Dialogue dialogue = mDialogues.get(index);
            isPlayEnd = false;
            String plotPaths = StringUtils.getPlotPaths(params);
            // Only the first line of a batch reads plot paths. The last path's plot number becomes
            // mPlotNum, so paths [a, b, c] take c's number.
            if (index == 0
                    && !TextUtils.isEmpty(plotPaths)) {
                List<PlotPathsBean> plotPathsList = JsonConverter.fromJsonArray(plotPaths, PlotPathsBean.class);
                if (plotPathsList != null && !plotPathsList.isEmpty()) {
                    mPlotNum = plotPathsList.get(plotPathsList.size() - 1).getPlotNum();
                }
            }
            // Media for the batch is passed to the scene helper once, with the first line.
            if (index == 0) {
                Map<String, String> mediaMap = StringUtils.getMediaMap(params);
                mSceneControlHelper.addMediaMap(mediaMap);
            }
            // Each line is added to the scene and to the chat as it starts playing. The button
            // shows its speaker and the idle-close countdown restarts.
            mSceneControlHelper.addDialogue(dialogue);
            mChatAdapter.addHeDialogue(dialogue);
            setNowNpcData(mDialogues, index);
            startDownTimer(TIMEOUT_LIMIT);
        }

        @Override
        public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> params, List<Dialogue> mDialogues) {
            endTTSPlayComplete();
        }


    };

    /**
     * Marks the work type as "1" and opens payment. Whatever the outcome, the VIP display is
     * refreshed first.
     */
    private void startPayment(ChatMsgBean chatMsgBean) {
        chatMsgBean.setWorkType("1");
        ActivityCallbackUtils.openPay(chatMsgBean, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                upDataVipInfo();
                if (aBoolean) {
                    String workName = getIntent().getExtras().getString("workName");
                    // When the screen was opened with workName "成为VIP", a successful payment
                    // closes it. Otherwise a success popup is shown and the work is requested
                    // again with "我要玩" plus its name.
                    if ("成为VIP".equals(workName)) {
                        finish();
                    } else {
                        new DefaultPop(ChatActivity.this, "恭喜你支付成功", "阅读券已放入账户，可在名人书店查看", "", "", "继续体验作品", new Consumer<androidx.core.util.Pair<CenterPopupView, Integer>>() {
                            @Override
                            public void accept(androidx.core.util.Pair<CenterPopupView, Integer> centerPopupViewIntegerPair) {
                                centerPopupViewIntegerPair.first.dismiss();
                            }
                        });
                        SessionManager.getInstance().beginSessionWithNLU("我要玩" + chatMsgBean.getShowedWorkName(), mSessionListener, mOnInterceptListener);
                    }
                } else {
                    // If payment fails and the retain setting is on, login opens with
                    // "payPointRetain" and VIP info is re-queried afterwards. Without that
                    // setting, the session resumes with "继续" unless isNoCancelText is set.
                    if (ConfigSettingHelper.INSTANCE.isPayPointRetain()) {
                        ActivityCallbackUtils.openLogin("", "payPointRetain", new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                VipHelper.INSTANCE.queryVipInfo(null);
                            }
                        });
                    } else {
                        if (!chatMsgBean.isNoCancelText()) {
                            SessionManager.getInstance().beginSessionWithNLU("继续", mSessionListener, mOnInterceptListener);
                        }
                    }

                }
            }
        });


    }


    /**
     * Starts listening only with a network connection. Existing ASR and TTS are stopped first so
     * the microphone does not record the app's own playback.
     */
    public void startAsr() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("网络异常，请检查网络");
            return;
        }
        QiWuVoice.getInstance().getASREngine().stop();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        App.getInstance().checkRecordAudioPermissions(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    // Once permission is granted: the params are set, the ASR session begins, the
                    // idle-close countdown restarts and topViewGroup is emptied. The work is
                    // posted to the root view's queue.
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            addAsrParam();
                            SessionManager.getInstance().beginSessionWithASR(mSessionListener, mOnInterceptListener);
                            startDownTimer(TIMEOUT_LIMIT);
                            topViewGroup.removeAllViews();
                        }
                    });
                } else {
                    ToastUtils.show("麦克风权限被拒绝");
                }
            }
        });

    }

    /**
     * Sets "cid" to the user id and "sid" to mPlotNum. Both callers run this just before
     * beginSessionWithASR, so each recognition carries the current plot position.
     */
    private void addAsrParam() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cid", UserUtils.getUserID());
        map.put("sid", mPlotNum);
        SessionManager.getInstance().setMap(map);
    }


    /**
     * The returned setting is not read; success only leads to startPayment on the root view's
     * queue. On error nothing happens, and because the intercept already consumed the step, the
     * user sees no response.
     */
    private void queryPaymentSetting(ChatMsgBean chatMsgBean) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPaymentSetting(new APICallback<PaymentSettingBean>() {
            @Override
            public void onSuccess(PaymentSettingBean data) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        startPayment(chatMsgBean);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errInfo) {
            }
        });
    }

    private void endTTSPlayComplete() {
        // Marks the dialogue as ended on the button through its view queue.
        voiceButton.post(new Runnable() {
            @Override
            public void run() {
                voiceButton.setEndDialogue();
            }
        });

        isPlayEnd = true;
        // Outside touch mode, listening starts automatically when the NPCs finish speaking.
        if (!voiceButton.isTouchMode()) {
            startAsr();
        }
        //未展示过触摸引导时显示引导
        if (!SPUtils.getInstance().getBoolean("touchGuide")) {
            // The "touchGuide" preference reads false until it has been set, so the guide appears
            // until then.
            voiceButton.showGuideTouch(vGuide);
        }

        // If the last NPC line's directive contains "导流登录" and the user is not logged in, the
        // login flow opens.
        if (!mNewNpcList.isEmpty()) {
            Dialogue dialogue = mNewNpcList.get(mNewNpcList.size() - 1);
            if (!TextUtils.isEmpty(dialogue.getDirectiveText())
                    && dialogue.getDirectiveText().contains("导流登录")
                    && !UserUtils.isLogin()) {
                login();
            }
        }

    }

    private void login() {
        // After a successful login, the current token is bound when the isXtcChannel flag is set
        // and VIP info is refreshed. A cancelled login only shows a toast.
        ActivityCallbackUtils.openLogin(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.show("登录成功");
                    if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                        XtcAuthManager.getInstance().bindCurrentToken(ChatActivity.this, null);
                    }
                    VipHelper.INSTANCE.queryVipInfo(null);
                } else {
                    ToastUtils.show("登录取消");
                }
            }
        });
    }

    private void queryStoryInfo(String workName) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(workName, new DelayDialogCallbackHelper<StoryInfo>(this) {
            @Override
            public void onSuccess(StoryInfo data) {
                super.onSuccess(data);
                // Stored for sharing. A "VIP" label marks the work as VIP on the button, and the
                // analytics event records is_vip as 1 or 0.
                mStoryInfo = data;
                if (data.getLabels().contains("VIP")) {
                    voiceButton.setVipWork(true);
                    UmengUtils.onEvent("首页作品点击事件", UmengUtils.getMap(" is_vip", "1"));
                } else {
                    voiceButton.setVipWork(false);
                    UmengUtils.onEvent("首页作品点击事件", UmengUtils.getMap(" is_vip", "0"));
                }
                // The title's tag receives getAipioneerUsername, which the share button passes on.
                // The image is saved as "historyStoryUrl" and also becomes the default scene
                // background.
                tvTitle.setTag(data.getAipioneerUsername());
                SPUtils.getInstance().put("historyStoryUrl", data.getImage());
                mSceneControlHelper.setBackgroundDefault(data.getImage());
            }

            @Override
            public void onError(ErrorInfo errInfo) {
                super.onError(errInfo);
            }
        });
    }

}
