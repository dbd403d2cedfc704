/*
 * Runs the home-screen conversation, in which a wake word or a tap starts speech recognition, the
 * recognized or typed text goes to language understanding, and the reply is spoken or, in text
 * mode, only shown in the chat list. Each stage is run as a SessionManager session that combines
 * the fragment's own state listener with a caller's listener and a fresh interceptor, which can
 * stop the session after recognition, after understanding or before playback. Shared state is the
 * mute switch (checked means text mode, stored under "/App/IsMute"), the queue now being spoken in
 * currentDialogueListReference, and the adapter's index of the user bubble still being recognized.
 * The voice area's click handler is rebound at every stage, so one tap starts listening, stops it,
 * or skips a spoken line depending on where the session is. The wake listener is registered in
 * onSupportVisible and removed in onSupportInvisible, which also stops every engine.
 */
package com.renberia.app.module.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnWakeUpListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.world.wrapper.Wrapper2;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.IntentResolver;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.bean.InputMode;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.base.LocalDataManager;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.permission.PermissionBusiness;
import com.renberia.app.utils.OnSessionListenerUtils;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.lib.utils.GsonUtil;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 首页的对话fragment
 */

public class HomeChatFragment extends BaseFragment implements OnReceiveNLUListener {

    @AutoFindViewId(id = R.id.muteCheckedView)
    CompoundButton muteCheckedView;
    @AutoFindViewId(id = R.id.stateImage)
    ImageView stateImage;
    @AutoFindViewId(id = R.id.voiceModeLayout)
    View voiceModeLayout;
    @AutoFindViewId(id = R.id.stateHintText)
    TextView stateHintText;
    @AutoFindViewId(id = R.id.refreshLoadView)
    RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @AutoFindViewId(id = R.id.keyboardModeLayout)
    View keyboardModeLayout;
    @AutoFindViewId(id = R.id.toVoiceModeView)
    View toVoiceModeView;
    @AutoFindViewId(id = R.id.inputView)
    EditText inputView;
    @AutoFindViewId(id = R.id.inputConfirmView)
    View inputConfirmView;

    private static final String TAG = "HomeChatFragment";

    /**
     * Reacts to the wake word only while registered, between onSupportVisible and
     * onSupportInvisible, and not at all in text mode. It cuts off any spoken reply, keeping its
     * unplayed lines in the list, shows the voice layout and tries to listen without a permission
     * dialog.
     */
    OnWakeUpListener onWakeUpListener = new OnWakeUpListener() {

        @Override
        public void onWakeResult(String result) {
            if (muteCheckedView.isChecked())
                return;

            //显示未播放完成的全文
            showUnPlayDialog();

            //如果 TTS 正在播放，打断 TTS 播放
            if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking())
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

            onVoiceMode();

            //尝试开始 ASR 录音，未启动则回到空闲状态
            tryStartASRBusiness(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isRun) {
                    if (!isRun)
                        onIdle();
                }
            }, false);

        }

        @Override
        public void onWakeError(ErrorInfo info) {

        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // 聊天内容布局-分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(itemDecoration);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Extends the item binding so that a tap on any bubble stops recognition, drops the
        // in-progress user bubble and opens the keyboard for typing.
        chatRecyclerView.setAdapter(new ChatAdapter() {
            @Override
            protected void onItemViewConvert(CommonViewHolder holder, Wrapper2<String, Dialogue> wrapper2, int index) {
                // Sets the bubble text first; the click listener is then attached on each bind, as
                // holders are reused.
                super.onItemViewConvert(holder, wrapper2, index);
                // 点击事件-打断
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        QiWuVoice.getInstance().getASREngine().stop();

                        getChatAdapter().removeINoCompleteDialogue();

                        onKeyboardMode();
                    }
                });
            }
        });
        // With no item animator, the repeated updateItem calls that rewrite the in-progress bubble
        // redraw in place instead of running RecyclerView's default change animation.
        chatRecyclerView.setItemAnimator(null);

        refreshLoadView.setPureScrollModeOn(true);
        // 切换到语音模式
        toVoiceModeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onVoiceMode();
            }
        });
        // 完成文本输入
        inputConfirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text made only of whitespace is ignored; otherwise it is passed on untrimmed.
                String text = inputView.getText().toString();
                if (TextUtils.isEmpty(text.trim()))
                    return;

                // If a recognized bubble is still in progress, completeIDialogue overwrites it
                // with the typed text rather than adding a new bubble.
                getChatAdapter().completeIDialogue(text);

                // SimpleSessionListener is passed as the caller's part, so only the fragment's own
                // state listener and interceptor act on this session.
                startNLUBusiness(text, new SessionManager.SimpleSessionListener());

                inputView.setText("");

            }
        });

        // 静音切换
        muteCheckedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean newState) {
                // Programmatic syncs disable the switch around setChecked, so this guard keeps
                // them from rewriting the stored mode or sending an analytics event; only user
                // toggles get past it.
                if (!buttonView.isEnabled())
                    return;

                onCheckedMute(newState);

                // Checked (mute) is reported as a switch to text interaction, unchecked as a
                // switch to voice interaction.
                if (newState) {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).
                            updateBuriedPointData(InputMode.文本, BuriedPointData.主页_切换为文字交互);

                } else {
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).
                            updateBuriedPointData(InputMode.语音, BuriedPointData.主页_切换为语音交互);
                }
            }
        });
        // Shows the stored mode without running onCheckedMute; the default false means voice mode
        // when nothing is stored.
        muteCheckedView.setEnabled(false);
        muteCheckedView.setChecked(RegistryManager.getInstance().getBoolean("/App/IsMute", false));
        muteCheckedView.setEnabled(true);

        onVoiceMode();
        onIdle();

        // Keeps the screen awake as long as this fragment's root view is shown.
        getRootView().setKeepScreenOn(true);

        if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
            // Posted so the popup, which is anchored below muteCheckedView, is shown only after
            // the view is attached and laid out.
            muteCheckedView.post(new Runnable() {
                @Override
                public void run() {
                    showOpenPermissionRecommend();
                }
            });

        }

    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-reads the stored mode each time the page becomes visible, with the same disable guard
        // as in onSupportCreate.
        muteCheckedView.setEnabled(false);
        muteCheckedView.setChecked(RegistryManager.getInstance().getBoolean("/App/IsMute", false));
        muteCheckedView.setEnabled(true);
        // Paired with the unregister in onSupportInvisible, so wake results reach this page only
        // while it is visible.
        QiWuVoice.getInstance().getWakeupEngine().registerOnWakeupListener(onWakeUpListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Any exception is printed and the rest of the teardown is skipped, including the final
        // onIdle.
        try {
            // Called before TTS is stopped, so lines not yet spoken are kept in the chat list.
            showUnPlayDialog();

            KeyboardUtils.hideSoftInput(inputView);

            QiWuVoice.getInstance().getWakeupEngine().unregisterOnWakeupListener(onWakeUpListener);

            if (QiWuVoice.getInstance().getASREngine().isWorking())
                QiWuVoice.getInstance().getASREngine().stop();

            // Stopped without an isWorking check, unlike the ASR and TTS engines.
            QiWuVoice.getInstance().getQiWuNLUEngine().stop();

            if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking())
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

            onIdle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Permission hint popup, built once in showOpenPermissionRecommend and reused; dismissed when
     * the mode changes and when listening starts with permission granted.
     */
    private PopupWindow mPopupWindow;

    /**
     * @param isMute true 静音(文本)模式; false 非静音(语音)模式
     */
    private void onCheckedMute(boolean isMute) {
        // Runs for both directions: stores the mode as the string "true" or "false", ends any
        // recognition and playback, and returns the UI to idle.
        LogUtils.i(TAG, "onCheckedMute:" + isMute);

        RegistryManager.getInstance().put("/App/IsMute", Boolean.valueOf(isMute).toString());

        if (QiWuVoice.getInstance().getASREngine().isWorking()) {
            QiWuVoice.getInstance().getASREngine().stop();
            // Drops the partly recognized user bubble, since that session is abandoned.
            getChatAdapter().removeINoCompleteDialogue();

        }


        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
            // Keeps the unplayed part of the reply as text before stopping playback.
            showUnPlayDialog();
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        }

        onIdle();


        if (mPopupWindow != null)
            mPopupWindow.dismiss();

    }

    /**
     * Shows a hint below the mute switch offering to grant microphone access; nothing is shown
     * when permission is already held or the app config forbids the hint.
     */
    private void showOpenPermissionRecommend() {
        //如果有权限或配置不允许提示，不弹窗
        if (PermissionBusiness.hasRecordPermission() || !AppConfigManager.getInstance().isCanHitPermission()) {
            return;
        }

        LogUtils.i(TAG, "showOpenPermissionRecommend");

        if (mPopupWindow == null) {
            final View contentView = View.inflate(getContext(), R.layout.item_open_permission_recommend, null);
            Resources resources = getContext().getResources();
            // Dimension resources are floats in pixels; the int cast drops the fractional part.
            mPopupWindow = new PopupWindow(contentView,
                    (int) resources.getDimension(R.dimen.dp_204),
                    (int) resources.getDimension(R.dimen.dp_126));

            // Taps outside do not close the popup; only its close button, a mode change or granted
            // listening do.
            mPopupWindow.setOutsideTouchable(false);

            contentView.findViewById(R.id.ivPermissionRecommendClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.tvPermissionRecommend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();

                    // Requests recording permission with the dialog shown (last argument true),
                    // the same call tryStartASRBusiness makes.
                    PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean isAllow) {
                            //有录音权限时初始化 ASR
                            if (PermissionBusiness.hasRecordPermission()) {
                                // ASR is initialized whenever permission is now held, whatever
                                // isAllow reports.
                                QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                            }

                            // When the config no longer allows asking for permission, text mode is
                            // forced; setChecked(true) runs onCheckedMute and its analytics only
                            // if the switch was not already checked.
                            if (AppConfigManager.getInstance().isCanRequestPermission(false) == false) {
                                muteCheckedView.setChecked(true);
                                if (isAllow) {
                                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).
                                            updateBuriedPointData(BuriedPointData.首页根据提示点击模式切换);
                                } else {
                                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).
                                            updateBuriedPointData(InputMode.文本, BuriedPointData.首页根据提示点击模式切换);
                                }
                            }
                        }
                    }, true);

                }
            });

        }

        // Called again on each show, so a reused popup reappears under the switch.
        mPopupWindow.showAsDropDown(muteCheckedView);
    }

    /**
     * 空闲状态
     */
    protected void onIdle() {
        stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);

        stateHintText.setText(ResourceUtils.getString(R.string.qiwu_wake_up_hint_multi_line));

        voiceModeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //尝试开始 ASR 录音
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isRun) {
                        //do nothing
                    }
                }, true);
            }
        });
    }

    /**
     * @param consumer 尝试开始 ASR 回调
     */
    protected void tryStartASRBusiness(final Consumer<Boolean> consumer, boolean showPermissionDialog) {
        //如果没完成新手引导，不能直接启动ASR识别
        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
            return;
        }

        LogUtils.i(TAG, "tryStartASRBusiness");
        PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {

            @Override
            public void accept(Boolean isAllow) {

                //有录音权限时初始化 ASR
                if (PermissionBusiness.hasRecordPermission()) {
                    // Initializes ASR whenever permission is held, even if isAllow is false.
                    QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                }

                if (isAllow) {
                    // Listening image and hint are set at once, before the start sound finishes
                    // and the session actually begins.
                    stateImage.setImageResource(R.mipmap.icon_duihua_qingting);

                    stateHintText.setText(ResourceUtils.getString(R.string.qiwu_listening));

                    SoundPoolUtils.playOnce(R.raw.sound_asr_begin, new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean end) {

                            // 播放完 ASR 开始音后，才启动 ASR 识别
                            startASRBusiness(new SessionManager.SimpleSessionListener());

                            // Reported only after startASRBusiness has been called, inside the
                            // sound's completion callback.
                            consumer.accept(true);
                        }
                    });
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }

                } else {

                    // 修改 静音 模式 为 true (文本模式)
                    if (AppConfigManager.getInstance().isCanRequestPermission(false) == false) {
                        // setChecked triggers onCheckedMute only when this changes the switch from
                        // unchecked to checked.
                        muteCheckedView.setChecked(true);
                    }
                    // The refusal is reported as a switch to text interaction even when the mode
                    // is not forced.
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).
                            updateBuriedPointData(InputMode.文本, BuriedPointData.主页拒绝授权_切换文字交互);

                    consumer.accept(false);
                }
            }
        }, showPermissionDialog);

    }

    /**
     * 键盘模式
     */
    protected void onKeyboardMode() {
        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);

        KeyboardUtils.showSoftInput(inputView);

    }

    protected boolean isOnKeyboardMode() {
        // The visibility of the two layouts is the only record of the current input mode.
        return keyboardModeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 语音模式
     */
    protected void onVoiceMode() {
        // Voice area in, text bar out, and the keyboard is hidden so it does not cover the voice
        // controls.
        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);

        KeyboardUtils.hideSoftInput(inputView);
    }

    protected boolean isOnVoiceMode() {
        return voiceModeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 开始录音识别业务
     */
    protected void startASRBusiness(SessionManager.OnSessionListener listener) {

        // Every session start, here and in the two methods below, combines a fresh state listener
        // from createOnSessionListener with the caller's listener and gets a new interceptor.
        SessionManager.getInstance().beginSessionWithASR(
                OnSessionListenerUtils.concat(
                        OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)
                ), createOnInterceptListener());
    }

    /**
     * 开始文字理解业务
     */
    protected void startNLUBusiness(String text, SessionManager.OnSessionListener listener) {

        SessionManager.getInstance().beginSessionWithNLU(text,
                OnSessionListenerUtils.concat(
                        OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)
                ), createOnInterceptListener());

    }

    /**
     * 开始语音播放业务
     */
    protected void startTTSPlayBusiness(ChatMessage chatMessage, SessionManager.OnSessionListener listener) {

        SessionManager.getInstance().beginQueueTTSPlay(chatMessage, OnSessionListenerUtils.concat(
                OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)
        ), createOnInterceptListener());

    }

    /**
     * Built per session; returning InterceptReturn(true) stops the session at the checked point,
     * false lets it go on. passBy maps each step and access point to the value there: the
     * recognized String at ASR exit and the ChatMessage at NLU exit and TTS entrance.
     */
    private SessionManager.OnInterceptListener createOnInterceptListener() {

        return new SessionManager.OnInterceptListener() {

            @Override
            public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, SessionManager.ACCESS access,
                                                              Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {

                //ASR EXIT 文字保护
                if (step == SessionManager.STEP.ASR && access == SessionManager.ACCESS.EXIT) {

                    String text = (String) passBy.get(step).get(access);
                    // Recognized text that is empty or only whitespace stops the session before it
                    // reaches understanding.
                    if (text.trim().isEmpty()) {

                        return new SessionManager.InterceptReturn(true);
                    }

                }
                //NLU EXIT 意图处理
                else if (step == SessionManager.STEP.NLU && access == SessionManager.ACCESS.EXIT) {

                    final ChatMessage chatMessage = (ChatMessage) passBy.get(step).get(access);
                    try {
                        // The six callbacks handle the intents that resolveIntentJSON finds in the
                        // message; isIntercept comes from containAtOnce over the four listener
                        // classes listed after them, and the recommend-story and switch-ASR
                        // callbacks are not among those four.
                        boolean isIntercept = IntentResolver.containAtOnce(
                                IntentResolver.resolveIntentJSON(chatMessage.getIntentData(),
                                        new IntentResolver.OnInStoryListener() {

                                            @Override
                                            public void onInStory(String storyName) {

                                                try {
                                                    // getParentBehavior looks up the enclosing behaviour
                                                    // of that type; a NullPointerException, such as when
                                                    // there is none, is swallowed and the intent does
                                                    // nothing.
                                                    getParentBehavior(OnInStoryListener.class).onInStory(storyName, chatMessage);
                                                } catch (NullPointerException ns) {
                                                    //忽略
                                                }

                                            }
                                        },
                                        new IntentResolver.OnRecommendStoryListener() {

                                            @Override
                                            public void onRecommendStory(List<String> storyNames) {

                                                try {
                                                    getParentBehavior(OnRecommendStoryListener.class).onRecommendStory(storyNames);
                                                } catch (NullPointerException ns) {
                                                    //忽略
                                                }
                                            }
                                        },
                                        new IntentResolver.OnStartFavouriteListener() {

                                            @Override
                                            public void onStartFavourite() {
                                                try {
                                                    // Each of the three navigation callbacks below
                                                    // reports a voice-entry action, then a first-entry
                                                    // action that is sent only when queryIsFirst returns
                                                    // false, after which the key is stored as true; an
                                                    // exception from the parent call skips both reports.
                                                    getParentBehavior(OnStartFavouriteListener.class).onStartFavourite();

                                                    //语音输入——收藏页
                                                    UpdateManager.updateAction("Enter_Collection_Voice");

                                                    //初次进入——收藏页
                                                    boolean isFirst = SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection");
                                                    if (!isFirst) {
                                                        SPUtils.getInstance().put("Initial_Enter_Collection", true);
                                                        UpdateManager.updateAction("Initial_Enter_Collection");
                                                    }

                                                } catch (NullPointerException ns) {
                                                    //忽略
                                                }
                                            }
                                        },
                                        new IntentResolver.OnStartHistoryListener() {

                                            @Override
                                            public void onStartHistory() {
                                                try {
                                                    getParentBehavior(OnStartHistoryListener.class).onStartHistory();

                                                    //语音输入——历史页
                                                    UpdateManager.updateAction("Enter_History_Voice");

                                                    //初次进入——历史页
                                                    boolean isFirst = SPQueryFirstUtil.queryIsFirst("Initial_Enter_History");
                                                    if (!isFirst) {
                                                        SPUtils.getInstance().put("Initial_Enter_History", true);
                                                        UpdateManager.updateAction("Initial_Enter_History");
                                                    }

                                                } catch (NullPointerException ns) {
                                                    //忽略
                                                }
                                            }
                                        },
                                        new IntentResolver.OnStartRankListener() {

                                            @Override
                                            public void onStartRank() {
                                                try {
                                                    getParentBehavior(OnStartRankListener.class).onStartRank();

                                                    //语音输入——工位排行
                                                    UpdateManager.updateAction("Enter_Work_Rank_Voice");

                                                    //初次进入——排行页
                                                    boolean isFirst = SPQueryFirstUtil.queryIsFirst("Initial_Enter_Work_Rank");
                                                    if (!isFirst) {
                                                        SPUtils.getInstance().put("Initial_Enter_Work_Rank", true);
                                                        UpdateManager.updateAction("Initial_Enter_Work_Rank");
                                                    }


                                                } catch (NullPointerException ns) {
                                                    //忽略
                                                }
                                            }
                                        },
                                        new IntentResolver.OnSwitchASRListener() {
                                            @Override
                                            public void onSwitchASR(IntentResolver.AsrConfig asrConfig) {
                                                // Logs the requested recognizer, then switches only
                                                // when the name is non-null and non-empty.
                                                LogUtils.i(TAG, "切换识别:" + asrConfig.getAsr());

                                                if (asrConfig != null && asrConfig.getAsr() != null && !TextUtils.isEmpty(asrConfig.getAsr())) {
                                                    QiWuAsrManager.Companion.getInstance().changeAsr(asrConfig.getAsr());
                                                }
                                            }
                                        }
                                ),
                                IntentResolver.OnInStoryListener.class,
                                IntentResolver.OnStartFavouriteListener.class,
                                IntentResolver.OnStartHistoryListener.class,
                                IntentResolver.OnStartRankListener.class
                        );

                        // The finally block runs before this value is returned, so the message is
                        // already filtered when later steps receive it.
                        return new SessionManager.InterceptReturn(isIntercept);

                    } finally {

                        //处理后，过滤标志位
                        filterChatMessage(chatMessage);
                    }

                }
                //TTS PLAY ENTRANCE 静音保护
                else if (step == SessionManager.STEP.TTS_PLAY && access == SessionManager.ACCESS.ENTRANCE) {

                    // In text mode the reply is never spoken: each line goes straight into the
                    // chat list and the playback step is stopped.
                    if (muteCheckedView.isChecked()) {

                        ChatMessage chatMessage = (ChatMessage) passBy.get(step).get(access);
                        for (Dialogue dialogue : chatMessage.getMessages()) {

                            getChatAdapter().addHeDialogue(dialogue);
                        }

                        return new SessionManager.InterceptReturn(true);
                    }

                }

                // Every other step and access point, and the checks above that did not match, let
                // the session continue.
                return new SessionManager.InterceptReturn(false);
            }


            // Removes every dialogue whose text contains either marker character from the
            // message's own list and returns the same object. It loops over a copy because
            // removing from the list being iterated would throw ConcurrentModificationException;
            // for example ["a", "☛b"] becomes ["a"]. A null message list is left as it is.
            ChatMessage filterChatMessage(ChatMessage chatMessage) {

                // 移除带 ☛ ☚ 标记的对话
                if (chatMessage.getMessages() != null) {
                    List<Dialogue> dialogueList = new ArrayList<>(chatMessage.getMessages());
                    for (Dialogue dialogue : dialogueList) {
                        if (dialogue.getText().contains("☛") || dialogue.getText().contains("☚")) {
                            chatMessage.getMessages().remove(dialogue);
                        }
                    }
                }

                return chatMessage;
            }
        };

    }

    /**
     * Maps session events to UI: the state image and hint text, the chat bubbles, the start and
     * end sounds, and the meaning of a tap on the voice area at each stage.
     */
    private SessionManager.OnSessionListener createOnSessionListener() {

        return new SessionManager.OnSessionListener() {

            @Override
            public void onRecognizeBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {
                LogUtils.d();

                //录音状态开启唤醒
                if (!QiWuVoice.getInstance().getWakeupEngine().isWorking()) {
                    // Started only when not already running, so a repeated recognition begin does
                    // not restart it.
                    QiWuVoice.getInstance().getWakeupEngine().start();
                }

                stateImage.setImageResource(R.mipmap.icon_duihua_qingting);

                // A first tap while listening calls the engine's sub() and shows "..."; the
                // handler then rebinds, so a second tap stops recognition, drops the partial
                // bubble and goes idle.
                voiceModeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        QiWuVoice.getInstance().getASREngine().sub();

                        stateHintText.setText("...");

                        voiceModeLayout.setOnClickListener(new View.OnClickListener() {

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
                LogUtils.d();
            }

            @Override
            public void onSpeechEnd() {
                LogUtils.d();
            }

            @Override
            public void onRecognizePartial(String text) {
                // Each partial result overwrites the single in-progress user bubble, creating it
                // on the first call.
                getChatAdapter().updateIDialogue(text);

            }

            @Override
            public void onRecognizeResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, String text) {
                LogUtils.d();

                SoundPoolUtils.playOnce(R.raw.sound_asr_end);

                // Fixes the bubble with the final text and clears the in-progress index, so the
                // next partial starts a new bubble.
                getChatAdapter().completeIDialogue(text);

            }

            @Override
            public void onRecognizeError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, ErrorInfo errorInfo) {
                LogUtils.d();

                //ASR 错误，提示用户
                if (!TextUtils.isEmpty(errorInfo.getInfo()))
                    ToastUtils.show(errorInfo.getInfo());

                SoundPoolUtils.playOnce(R.raw.sound_asr_end);

                getChatAdapter().removeINoCompleteDialogue();

                onIdle();
            }

            @Override
            public void onRecognizeIntercept(SessionManager.ACCESS access,
                                             Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {
                LogUtils.d();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);

                getChatAdapter().removeINoCompleteDialogue();

                onIdle();
            }

            @Override
            public void onUnderstandBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {
                LogUtils.d();

                // While understanding runs, a tap only resets the state image; it does not cancel
                // the request.
                stateImage.setImageResource(R.mipmap.img_shouye_sikao);

                stateHintText.setText("...");

                voiceModeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);
                    }
                });

            }

            @Override
            public void onUnderstandResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, ChatMessage chatMessage) {
                LogUtils.d();
            }

            @Override
            public void onUnderstandError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, ErrorInfo errorInfo) {
                LogUtils.d();

                //NLU 错误，提示用户
                ToastUtils.show(errorInfo.getInfo());

                onIdle();
            }

            @Override
            public void onUnderstandIntercept(SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {
                LogUtils.d();

                onIdle();
            }

            @Override
            public void onQueueDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, List<Dialogue> dialogueList) {
                LogUtils.d();

                // Remembers the queue so that an interruption can add its unplayed lines to the
                // list through showUnPlayDialog.
                currentDialogueListReference.set(dialogueList);

                if (QiWuVoice.getInstance().getASREngine().isWorking()) {
                    // A reply starting to play ends any recognition still running, such as one
                    // begun by the wake word.
                    QiWuVoice.getInstance().getASREngine().stop();

                    // 移除识别中的文本框
                    getChatAdapter().removeINoCompleteDialogue();
                }

                stateImage.setImageResource(R.mipmap.icon_duihua_huanxing);

                stateHintText.setText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");

                voiceModeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // During playback a tap skips to the next line of the queue.
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                    }
                });

            }

            @Override
            public void onIndexDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, List<Dialogue> dialogueList, int index) {
                LogUtils.d();

                // Lines are added only as they start playing, so on a cut the rest must come from
                // showUnPlayDialog.
                getChatAdapter().addHeDialogue(dialogueList.get(index));

            }

            @Override
            public void onQueueDialoguePlayComplete(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, List<Dialogue> dialogueList) {
                LogUtils.d();

                // After the whole reply is played the queue is forgotten and the page listens
                // again without a permission dialog, going idle if listening does not start.
                currentDialogueListReference.set(null);

                voiceModeLayout.setOnClickListener(null);

                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isRun) {
                        if (!isRun)
                            onIdle();
                    }
                }, false);

            }

            @Override
            public void onQueueDialoguePlayIncomplete(int index) {

                LogUtils.d();

                // Adds the lines not yet spoken, taking the position from the TTS engine's play
                // index.
                showUnPlayDialog();

                voiceModeLayout.setOnClickListener(null);

            }

            @Override
            public void onVolumeChanged(int value) {

            }

            @Override
            public void onQueueDialoguePlayIntercept(SessionManager.ACCESS access,
                                                     Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy) {
                LogUtils.d();

                // Clears the queue without adding its unplayed lines, unlike the incomplete case.
                currentDialogueListReference.set(null);

                voiceModeLayout.setOnClickListener(null);

                onIdle();
            }
        };
    }

    private void showUnPlayDialog() {
        // getAndSet(null) makes the dump one-shot: a second call before a new queue starts finds
        // null and adds nothing.
        if (currentDialogueListReference.get() != null) {
            List<Dialogue> unPlayDialogueList = countPlayAndUnPlayList(currentDialogueListReference.getAndSet(null),
                    QiWuVoice.getInstance().getQueueTTSPlayEngine().getPlayIndex()).second;
            for (Dialogue dialogue : unPlayDialogueList) {

                getChatAdapter().addHeDialogue(dialogue);
            }
        }

    }

    /**
     * Queue currently being played, set when playback begins and cleared when it ends, is cut or
     * is dumped by showUnPlayDialog.
     */
    private final AtomicReference<List<Dialogue>> currentDialogueListReference = new AtomicReference<>();

    private Pair<List<Dialogue>, List<Dialogue>> countPlayAndUnPlayList(List<Dialogue> dialogueList, int playIndex) {
        List<Dialogue> playList = new ArrayList<>();
        List<Dialogue> unPlayList = new ArrayList<>();
        if (playIndex + 1 < dialogueList.size()) {
            playList.addAll(dialogueList.subList(0, playIndex + 1));
        }
        if (playIndex + 1 < dialogueList.size()) {
            unPlayList.addAll(dialogueList.subList(playIndex + 1, dialogueList.size()));
        }

        return new Pair<>(playList, unPlayList);

    }

    /**
     * Valid only after onSupportCreate, where the adapter set on chatRecyclerView is a ChatAdapter
     * subclass.
     */
    protected ChatAdapter getChatAdapter() {

        return (ChatAdapter) chatRecyclerView.getAdapter();
    }

    /**
     * Holds the chat as Wrapper2 items where the first slot carries user text and the second a
     * reply Dialogue; the view type depends on which slot is filled.
     */
    private abstract class AbstractChatAdapter extends CommonAdapter<Wrapper2<String, Dialogue>> {

        protected int TYPE_I = 0x1;
        protected int TYPE_HE = 0x2;

        /**
         * Position of the user bubble still being recognized, or -1 for none. The only removal is
         * of this item itself and other items are appended after it, so the stored position stays
         * valid.
         */
        private int noCompleteItemIndex = -1;

        @Override
        public int getItemViewType(int position) {

            List<Wrapper2<String, Dialogue>> itemList = getItemList();
            // An empty list falls back to the base class's view type instead of reading a
            // position.
            if (itemList.isEmpty())
                return super.getItemViewType(position);

            // Any non-null first slot, even empty text, makes a user bubble.
            if (itemList.get(position).getT1() != null)
                return TYPE_I;

            return TYPE_HE;
        }

        @Override
        protected Object getItemView(int viewType) {
            return viewType == TYPE_I ? getIItemView() : getHeItemView();
        }

        protected abstract Object getIItemView();

        protected abstract Object getHeItemView();

        /**
         * First call with no bubble in progress appends one and records its position, e.g. 3 when
         * the list then has 4 items; later calls replace the item at 3.
         */
        public void updateIDialogue(String text) {

            Wrapper2<String, Dialogue> updateObj = new Wrapper2<>(text, null);
            if (noCompleteItemIndex < 0) {

                addItem(updateObj);
                scrollToLast();

                noCompleteItemIndex = getItemCount() - 1;
            } else {
                updateItem(noCompleteItemIndex, updateObj);
            }

        }

        /**
         * Replaces the in-progress bubble if there is one, else appends a new bubble; either way
         * no bubble is left in progress.
         */
        public void completeIDialogue(String text) {

            Wrapper2<String, Dialogue> updateObj = new Wrapper2<>(text, null);
            if (noCompleteItemIndex >= 0) {

                updateItem(noCompleteItemIndex, updateObj);

            } else {

                addItem(updateObj);
                scrollToLast();
            }

            noCompleteItemIndex = -1;
        }

        /**
         * Safe to call when nothing is in progress; the index is reset either way.
         */
        public void removeINoCompleteDialogue() {

            if (noCompleteItemIndex >= 0) {

                removeItem(noCompleteItemIndex);
            }

            noCompleteItemIndex = -1;
        }

        /**
         * Reply lines are always appended at the end and scrolled into view.
         */
        public void addHeDialogue(Dialogue dialogue) {

            addItem(new Wrapper2<String, Dialogue>(null, dialogue));
            scrollToLast();

        }

        protected void scrollToLast() {

            // Skipped when getParent() returns null, so items added before the list is attached do
            // not scroll.
            if (getParent() != null) {

                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_END lines up the last item's bottom edge with the list's bottom,
                        // so a tall reply shows its end.
                        return LinearSmoothScroller.SNAP_TO_END;
                    }
                };

                smoothScroller.setTargetPosition(getItemCount() - 1);// 跳转的位置

                getParent().getLayoutManager().startSmoothScroll(smoothScroller);// 开始跳转
            }


        }
    }

    private class ChatAdapter extends AbstractChatAdapter {

        @Override
        protected Object getIItemView() {
            // Layout resource ids are returned as the Object that the base class's getItemView
            // expects.
            return R.layout.item_home_chat_i;
        }

        @Override
        protected Object getHeItemView() {
            return R.layout.item_home_chat_he;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, Wrapper2<String, Dialogue> wrapper2, int position) {

            // User bubbles read the text slot and reply bubbles the Dialogue's text.
            if (holder.getViewType() == TYPE_I) {

                String iInfo = wrapper2.getT1();

                holder.getTextView(R.id.contentView).setText(iInfo);

            } else if (holder.getViewType() == TYPE_HE) {

                Dialogue dialogue = wrapper2.getT2();

                holder.getTextView(R.id.contentView).setText(dialogue.getText());
            }
        }
    }

    @Override
    public void onReceiveNLU(String text, SessionManager.OnSessionListener clientOnSessionListener) {

        startNLUBusiness(text, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(new SessionManager.SimpleSessionListener() {

            @Override
            public void onUnderstandResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> passBy, ChatMessage chatMessage) {

                super.onUnderstandResult(passBy, chatMessage);
                LocalDataManager.Companion.getInstance().save("main_chat", GsonUtil.toJson(chatMessage));
            }
        }, clientOnSessionListener)));

    }

    @Override
    public int getLayoutId() {

        return R.layout.layout_home_chat;
    }

    /**
     * These listener interfaces are looked up through getParentBehavior when an intent calls for
     * them; each call site ignores the intent when none is found.
     */
    public interface OnInStoryListener {
        void onInStory(String storyName, ChatMessage chatMessage);
    }

    public interface OnRecommendStoryListener {
        void onRecommendStory(List<String> storyNames);
    }

    public interface OnStartFavouriteListener {
        void onStartFavourite();
    }

    public interface OnStartHistoryListener {
        void onStartHistory();
    }

    public interface OnStartRankListener {
        void onStartRank();
    }
}
