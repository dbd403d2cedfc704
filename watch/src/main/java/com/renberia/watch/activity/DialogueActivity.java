/*
 * Runs a voice chat screen where the user talks to a bot and plays interactive works. User speech
 * and bot replies arrive as EventBus events in onEvent, are appended to a RecyclerView through
 * ChatMessageAdapter, and bot replies are voiced through VoiceDialogManager and BotMessageManager.
 * PlayManager reports each playback state to onState, which picks the next message to play or
 * hands control back to listening. Two CountDownTimers run alongside: one lets the screen turn off
 * after a configured idle time, and one returns to the main activity after three minutes. Both
 * restart instead of firing while audio is playing. The eventReady flag is set in onResume and
 * cleared in onStop, and it gates almost every event.
 */
package com.renberia.watch.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.callback.AppStringCallback;
import com.renberia.watch.adapter.ChatMessageAdapter;
import com.renberia.watch.audio.AudioHelper;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.DialogueBinding;
import com.renberia.watch.dialog.SettingsDialog;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.GameSkillEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.manager.AdvertisingManager;
import com.renberia.watch.manager.AntiAddictionManager;
import com.renberia.watch.manager.BaiDuVoiceManager;
import com.renberia.watch.manager.BotMessageManager;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.request.AppStringRequest;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;
import com.renberia.watch.stats.EventStats;
import com.renberia.watch.util.ActivityUtil;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.DurationUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.PrefUtil;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as a PlayManager play-state listener and an AIChatService voice listener. It registers
 * for play states in initView and unregisters in onDestroy. It registers for voice callbacks in
 * onResume and unregisters in onPause.
 */
public class DialogueActivity extends BaseActivity<DialogueBinding> implements PlayManager.OnPlayStateListener, AIChatService.VoiceListener {
    public static String TAG = DialogueActivity.class.getSimpleName();
    /**
     * Length in milliseconds of the screen-off countdown. onCreate parses it from AppGetString
     * with Long.parseLong, so a non-numeric value makes onCreate throw NumberFormatException.
     */
    private long screenOffMillis = 0;
    /**
     * Holds at most one running screen-off countdown. StartCountDownTimer cancels any previous one
     * before creating a new one.
     */
    private CountDownTimer screenOffTimer;
    private boolean enabled = true;
    /**
     * Created on the first volume-button click and reused afterwards. It is dismissed when a
     * "消息添加" or "开始录音" event arrives and when onReady is called.
     */
    private SettingsDialog volumeDialog;
    /**
     * Read from the "mode" extra. When true, dispatchWorkIntent only starts or stops listening and
     * never requests a work.
     */
    private boolean modeEnabled;
    /**
     * Read from the "type" extra. It only matters when modeEnabled is true, where true starts
     * listening and false stops it.
     */
    private boolean typeEnabled;
    /**
     * Read once from the "data" extra in onCreate. Its name is preferred over workName when
     * requesting a work and is the fallback after payment or anti-addiction success.
     */
    private WorksEntity work;
    private String workName;
    /**
     * The work the user is currently inside; null means no work. It drives the title text and the
     * flower button. It is replaced by the "进入作品" and "修改作品名" events and cleared by "退出作品".
     */
    private MsgEntity currentMsg;
    /**
     * Counts how many times an empty payment string has caused the "普通技能付费" event to be re-posted.
     * It stops re-posting at three; at that count an empty payment string is replaced by the skill
     * message.
     */
    int payRetryCount = 0;


    /**
     * Used as a set of bot reply texts already shown. Keys are message texts and values are empty
     * strings. A "VoiceCompound" event whose text is already present is dropped. The set is
     * cleared on every recognised user utterance, so the same reply can appear again after a new
     * user turn.
     */
    HashMap sentMessages = new HashMap();

    private ChatMessageAdapter messageAdapter;

    /**
     * Index in the adapter data of the message being replayed after the user taps an item. onState
     * sets it on start and moves it forward by one on completion.
     */
    private int currentPosition;
    private boolean loading = false;
    /**
     * Created as a field, so it binds to the looper of the thread that builds the activity. Its
     * callback returns false and handles nothing; the handler is only used for postDelayed
     * runnables.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    /**
     * This flag and enterWorkSaved are loaded from DataStore in loadFlags. Once set, the matching
     * DataStore save and stats event (TECH_14 or TECH_18) are skipped.
     */
    private boolean guideReturnDone = false;
    private boolean enterWorkSaved = false;

    /**
     * The order matters. loadFlags must run before initView because initView reads enterWorkSaved.
     * The intent extras must be read before initView because initView calls dispatchWorkIntent.
     * The voice button is handed to VoiceDialogManager before initView, which may already call
     * startListen or stopListen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isCarVersion()) {
            setContentView(R.layout.activity_dialogue_car_layout);
        }else {
            setContentView(R.layout.activity_dialogue);
        }
        loadFlags();

        // Clears state left in the shared VoiceDialogManager singleton by an earlier chat screen
        // before this one binds its own voice button.
        VoiceDialogManager.getInstance().reset();

        // 获取息屏时间
        screenOffMillis = Long.parseLong(AppGetString.getInstance().getTurnOffScreenTime());
        getViewBind().titleBar.titleText.setVisibility(View.VISIBLE);

        modeEnabled = this.getIntent().getBooleanExtra("mode", false);
        work = (WorksEntity) this.getIntent().getSerializableExtra("data");
        typeEnabled = this.getIntent().getBooleanExtra("type", false);
        workName = this.getIntent().getStringExtra("workname");
        LogUtil.d("DialogueActivityTT------onCreate: " + workName);

        if (work != null)
            LogUtil.d("DialogueActivityTT------onCreate: " + work.toString());

        // Registers this activity as the top activity. startListen and the StoryActivity checks in
        // onEvent and onStop compare against that value.
        ProjectApplication.getInstance().setmTopActivity(this);

        // Starts the three-minute return-to-main countdown as soon as the screen opens, before any
        // user interaction.
        StartWorkTimeoutTimer();
        VoiceDialogManager.getInstance().setVoiceView(getViewBind().voiceButton);
        initView();
        if (AppConfig.isOpenAdvertise()){
            AdvertisingManager.getInstance().setViewAdvertisingBinding(getViewBind().advertisingLayout);
        }
        EventStats.onEvent("TECH_08_DIALOG_CREATE");
    }

    /**
     * Copies the stored one-time flags into fields so that later checks do not read DataStore
     * again.
     */
    private void loadFlags() {
        guideReturnDone = DataStore.saveGuideReturnTypeBefore();
        enterWorkSaved = DataStore.saveEnterWorkBefore();
    }

    private CountDownTimer workTimeoutTimer;

    /**
     * Replaces any running timeout with a fresh 180000 ms (three-minute) countdown. When it
     * finishes while PlayManager is still playing, it restarts itself instead of leaving. For
     * example, audio still playing at minute three gives the user another three minutes; with
     * nothing playing, the screen returns to the main activity.
     */
    public void StartWorkTimeoutTimer() {
        StopWorkTimeoutTimer();
        int TIMEOUT_LIMIT = 180000;
        // The 1000 ms interval only drives onTick, which is empty; only onFinish has an effect.
        workTimeoutTimer = new CountDownTimer(TIMEOUT_LIMIT, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                LogUtil.log("WorkTimeoutTimer", "onFinish");

                if (PlayManager.getInstance().isPlaying()){
                    StartWorkTimeoutTimer();
                }else {
                    returnToMainActivity();
                }
            }
        }.start();
    }

    /**
     * Cancels the countdown and drops the reference, so a repeated call or a later
     * StartWorkTimeoutTimer does not touch a stale timer.
     */
    public void StopWorkTimeoutTimer() {
        if (workTimeoutTimer != null) {
            workTimeoutTimer.cancel();
            workTimeoutTimer = null;
        }
    }

    /**
     * Lets the screen turn off after screenOffMillis of idle time. On finish, if audio is playing
     * the countdown restarts from the full length. Otherwise keep-screen-on is cleared on the UI
     * thread. Exceptions thrown in onFinish are printed and swallowed, so a failing check does not
     * crash the timer callback.
     */
    public void StartCountDownTimer() {
        LogUtil.log("Timer", "StartCountDownTimer");
        if (screenOffTimer != null) {
            screenOffTimer.cancel();
            screenOffTimer = null;
        }
        screenOffTimer = new CountDownTimer(screenOffMillis, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    if (PlayManager.getInstance().isPlaying()) {
                        StartCountDownTimer();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setKeepScreenOn(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Keeps the screen on and cancels any pending screen-off countdown. It is called from
     * onResume, button clicks, onStop and several events, so keep-screen-on stays true until
     * StartCountDownTimer finishes or onPause clears it.
     */
    public void StopCountDownTimer() {
        LogUtil.log("Timer", "StopCountDownTimer");
        setKeepScreenOn(true);
        if (screenOffTimer != null) {
            screenOffTimer.cancel();
            screenOffTimer = null;
        }
    }

    /**
     * Re-reads the mode and type flags and runs the same dispatch as at creation. work and
     * workName keep the values read in onCreate, so the non-mode branch re-sends the request for
     * that same work.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        modeEnabled = this.getIntent().getBooleanExtra("mode", false);
        typeEnabled = this.getIntent().getBooleanExtra("type", false);

        dispatchWorkIntent();
    }

    /**
     * Decides what the screen does on entry. In mode, it starts listening (when type is set) or
     * stops listening. Otherwise it sends "我想玩" followed by the work name to AIChatService and
     * stops listening. The name from work is preferred over workName, and with neither name
     * nothing is sent.
     */
    private void dispatchWorkIntent() {
        if (modeEnabled) {
            if (typeEnabled) {
                VoiceDialogManager.getInstance().startListen(false);
            } else {
                VoiceDialogManager.getInstance().stopListen();
            }
        } else {
            if (work != null && !TextUtils.isEmpty(work.getWorkName())) {
                // The loading dialog is hidden after a fixed 3000 ms even if no reply has arrived.
                // A reply event may hide it sooner.
                showLoadingDialog();
                ColorUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 3000);
                AIChatService.sendMessage("我想玩" + work.getWorkName());
                VoiceDialogManager.getInstance().stopListen();
            } else if (workName != null) {
                showLoadingDialog();
                ColorUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 3000);
                AIChatService.sendMessage("我想玩" + workName);
                VoiceDialogManager.getInstance().stopListen();
            }
        }
    }

    /**
     * Requests the work first, then registers for play states and builds the list, then wires the
     * title-bar buttons. Last, it applies an entry message passed in the "msg_data" extra to the
     * title and flower button.
     */
    private void initView() {
        dispatchWorkIntent();

        PlayManager.getInstance().addOnPlayStateListener(this);

        messageAdapter = new ChatMessageAdapter(this);
        getViewBind().messageList.setLayoutManager(new LinearLayoutManager(this));
        getViewBind().messageList.setAdapter(messageAdapter);

        getViewBind().titleBar.volumeButton.setVisibility(View.VISIBLE);

        // The car layout hides its own volume and menu buttons, while the phone title bar's volume
        // button is always shown here.
        if (AppConfig.isCarVersion()) {
            getViewBind().carTitleBar.volumeButton.setVisibility(View.GONE);
            getViewBind().carTitleBar.menuButton.setVisibility(View.GONE);
        }

        updateVolumeIcon();
        //点击调节音量
        getViewBind().titleBar.volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭息屏计时器
                StopCountDownTimer();
                if (volumeDialog == null) {
                    volumeDialog = new SettingsDialog(DialogueActivity.this);
                }
                volumeDialog.show();
                if (!AppConfig.isCarVersion()) {
                    getViewBind().titleBar.volumeButton.setVisibility(View.INVISIBLE);
                }
                volumeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateVolumeIcon();
                    }
                });
            }
        });

        if (AppConfig.isCarVersion()) {
            // Mirrors the title-bar volume handler for the car title bar. On the car version
            // updateVolumeIcon returns immediately, so dismissing the dialog changes no icon
            // there.
            getViewBind().carTitleBar.volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭息屏计时器
                    StopCountDownTimer();
                    if (volumeDialog == null) {
                        volumeDialog = new SettingsDialog(DialogueActivity.this);
                    }
                    volumeDialog.show();
                    if (!AppConfig.isCarVersion()) {
                        getViewBind().carTitleBar.volumeButton.setVisibility(View.INVISIBLE);
                    }
                    volumeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateVolumeIcon();
                        }
                    });
                }
            });
        }

        // The flower button starts invisible on the non-car layout. It becomes visible only when a
        // work with a title is entered and sending flowers is enabled.
        if (!AppConfig.isCarVersion()){
            getViewBind().titleBar.flowerButton.setVisibility(View.INVISIBLE);
        }
        //送花
        if (AppConfig.isSendFlowerEnable()) {
            getViewBind().titleBar.flowerButton.setImageResource(R.drawable.slt_me_send_flowers);
            getViewBind().titleBar.flowerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefUtil.putBoolean("isOpenActivity", true);
                    if (null != currentMsg) {
                        if (User.isLogin()) {
                            PlayManager.getInstance().stop();
                            launchActivity(SendFlowerActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", currentMsg.getTitle());
                                }
                            });
                        } else
                            ActivityUtil.toLogin();
                    }
                    EventStats.onEvent("DIALOG_02_FLOWER_CLICK");
                }
            });
        }

        // A title click stops the screen-off countdown and ignores clicks when no work is entered.
        // If checkAccess passes, WorksInfoActivity opens with the visible title text. If it fails,
        // pendingWorkInfo is set so the next 1004 result skips its loading dialog.
        if (!AppConfig.isCarVersion()) {
            getViewBind().titleBar.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭息屏计时器
                    StopCountDownTimer();
                    if (null == currentMsg)
                        return;
                    PrefUtil.putBoolean("isOpenActivity", true);
                    if (ActivityUtil.checkAccess(DialogueActivity.this)) {
                        pendingWorkInfo = false;
                        launchActivity(WorksInfoActivity.class, new ExtraValueSetter() {
                            @Override
                            public void extraValue(Intent intent) {
                                intent.putExtra("data", getViewBind().titleBar.titleText.getText().toString());
                            }
                        });
                    } else {
                        pendingWorkInfo = true;
                    }
                }
            });
        }else {
            // On the car layout the back button simply finishes this screen.
            getViewBind().carTitleBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        // An entry message passed in the "msg_data" extra counts as entering a work. It records
        // the one-time enter-work stat and sets the titles, using the same rule as the "进入作品"
        // event. Without a title, both title bars show the app_name string resource.
        currentMsg = (MsgEntity) this.getIntent().getSerializableExtra("msg_data");
        if (currentMsg != null) {
            if (enterWorkSaved == false) {
                enterWorkSaved = true;
                DataStore.SaveEnterWork();
                EventStats.onEvent("TECH_18_ENTER_WORK");
            }

            if (currentMsg == null || TextUtils.isEmpty(currentMsg.getTitle())) {
                getViewBind().titleBar.flowerButton.setVisibility(View.GONE);
                getViewBind().titleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                getViewBind().carTitleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
            } else {
                if (AppConfig.isSendFlowerEnable())
                    getViewBind().titleBar.flowerButton.setVisibility(View.VISIBLE);
                getViewBind().titleBar.titleText.setText(currentMsg.getTitle());
                getViewBind().carTitleBar.titleText.setText(currentMsg.getTitle());
            }
        }
    }

    /**
     * Set when a title click fails the access check, and consumed by the request-code-1004 branch
     * of onActivityResult.
     */
    private boolean pendingWorkInfo = false;

    private boolean isPendingWorkInfo()
    {
        return pendingWorkInfo;
    }

    /**
     * Opts this activity in to the EventBus events handled by onEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    private boolean isWaitingJumpToMain()
    {
        return waitingJumpToMain;
    }

    /**
     * Set by the "退出作品" event. The exit only happens later, when a priority-203 playback completes
     * in onState. Cleared by returnToMainActivity, the "刷新适配器" event and onDestroy.
     */
    private boolean waitingJumpToMain = false;
    /**
     * Writes the flag and logs the new value, so every change shows up in the log.
     */
    private void setWaitingJumpToMain(boolean waiting)
    {
        LogUtil.d("WaitJumpToMainActivity waiting = " + waiting);
        if (waiting)
        {
            waitingJumpToMain = true;
        }
        else
        {
            waitingJumpToMain = false;
        }
    }

    /**
     * Clears the pending-exit flag before leaving, so a later 203 completion does not trigger a
     * second return.
     */
    private void returnToMainActivity()
    {
        setWaitingJumpToMain(false);
        ProjectApplication.returnMainActivity();

    }

    /**
     * True between onResume and a full onStop. When false, onEvent drops every event except
     * "支付返回成功"; "重新登录" is handled before the check.
     */
    private boolean eventReady = false;

    private void setEventReady(boolean completed) {
        this.eventReady = completed;
    }
    private boolean isEventReady() {
        return eventReady;
    }

    /**
     * Handles "重新登录" first, whether or not the screen is ready. After that only "支付返回成功" passes
     * when eventReady is false, so events posted while the screen is stopped are lost rather than
     * queued. The switch then dispatches on the message text.
     */
    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);

        if (event != null) {
            Log.i("chen", "DialogueActivityTT------onEvent: " + event.getMessage());
        }

        String eventMsg = event.getMessage();
        if (eventMsg.equals("重新登录")) {
            hideLoadingDialog();
            // Waking the voice manager runs on a pool thread instead of the thread delivering this
            // event.
            ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
                @Override
                public void run() {
                    BaiDuVoiceManager.getInstance().wakeup();
                }
            });
        }
        LogUtil.d("DialogueActivityTT------readyToDoEvent(): " + isEventReady());

        if ("支付返回成功".equals(eventMsg)) {
            LogUtil.d("DialogueActivity onEvent entity.getMessage() = 支付返回成功");
        }
        else if (!isEventReady())
        {
            return;
        }

        LogUtil.d("DialogueActivityTT------onEvent-----event.getMessage()：" + event.getMessage());
        switch (eventMsg) {
            // A recognised user utterance. It is ignored while StoryActivity is on top or when the
            // message text is empty. Clearing sentMessages here lets a bot reply with the same
            // text as an earlier turn be shown again.
            case "VoiceDiscern":

                if(ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity){
                    return;
                }
                MsgEntity mMsgEntity = (MsgEntity) event.getData();
                if (mMsgEntity == null || TextUtils.isEmpty(mMsgEntity.getMsg())) return;
                clearLayoutAnimation();
                sentMessages.clear();
                messageAdapter.addMessage(mMsgEntity.setType(MsgEntity.ItemType.TEXT_RIGHT));
                getViewBind().messageList.scheduleLayoutAnimation();
                toListViewBottom();
                VoiceDialogManager.getInstance().onVoiceRecognized();
                break;
            // Restarting the screen-off countdown also restarts the three-minute work timeout, so
            // both idle clocks start from this point.
            case "打开息屏倒计时":
                StartCountDownTimer();
                StartWorkTimeoutTimer();
                break;
            case "关闭息屏倒计时":
                StopCountDownTimer();
                break;
            // A bot reply. It reuses the mMsgEntity variable declared in the "VoiceDiscern" case,
            // because all cases share one switch scope. A reply whose text is already in
            // sentMessages is dropped before anything is added. When the voice button is not IDLE,
            // recognition is cancelled and the reply is played at once.
            case "VoiceCompound":
                StopCountDownTimer();
                clearLayoutAnimation();

                mMsgEntity = (MsgEntity) event.getData();
                if (sentMessages.containsKey(mMsgEntity.getMsg())) {
                    return;
                }

                if (guideReturnDone == false) {
                    guideReturnDone = true;
                    DataStore.SaveGuideReturnType();
                    EventStats.onEvent("TECH_14_GUIDE3_TOWORK");
                }

                //保存到已发送的
                sentMessages.put(mMsgEntity.getMsg(), "");
                messageAdapter.addMessage(mMsgEntity);
                getViewBind().messageList.scheduleLayoutAnimation();
                // The scroll to the bottom is deferred 200 ms through uiHandler instead of running
                // right after the item is added.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toListViewBottom();
                    }
                }, 200);
                VoiceDialogManager.getInstance().replyReceived = true;
                hideLoadingDialog();
                if (VoiceDialogManager.getInstance().getState() != VoiceButton.State.IDLE) {
                    VoiceDiscernManager.getInstance().cancel();
                    VoiceDialogManager.getInstance().stopListen();
                    VoiceDialogManager.getInstance().playMessage(mMsgEntity);
                }
                break;
            case "消息添加":
                if (volumeDialog != null && volumeDialog.isShowing()) {
                    volumeDialog.dismiss();
                }
                break;
            case "开始录音":
                if (volumeDialog != null && volumeDialog.isShowing()) {
                    volumeDialog.dismiss();
                }
                break;
            // Clears the cached payment string and fetches the "Payment" app string; the result is
            // read in showNowTime. If the payment string is still empty, the same event is
            // re-posted, which repeats the whole fetch. For example, three empty results raise
            // payRetryCount to 1, 2 and 3. On the fourth empty result the skill message becomes
            // the payment string and the flow continues. Re-posted events pass through the
            // eventReady check again.
            case "普通技能付费":
                //点击普通技能付费
                final MsgEntity skillEntity = (MsgEntity) event.getData();
                AppGetString.getInstance().setPayment("");
                AppGetString.getInstance().setShowedWorkName(skillEntity.getData().getSkillPayData().getSkillTypeId());
                new AppStringRequest(new AppStringCallback() {
                    @Override
                    public void showNowTime(long nowTime) {
                        if (TextUtils.isEmpty(AppGetString.getInstance().getPayment())) {
                            if (payRetryCount < 3) {
                                ++payRetryCount;
                                EventBus.getDefault().post(new EventBusEntity("普通技能付费", skillEntity));
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(AppGetString.getInstance().getPayment()) && payRetryCount == 3) {
                            AppGetString.getInstance().setPayment(skillEntity.getMsg());
                        }

                        // PaymentGameActivity opens only when the user is logged in and
                        // IsBindPhone is false. Any other combination opens LoginActivity with
                        // "BindPhone" set to false.
                        if (User.isLogin() && !User.IsBindPhone())
                            launchActivity(PaymentGameActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", skillEntity.getData().getSkillPayData());
                                    intent.putExtra("msg", AppGetString.getInstance().getPayment());
                                    intent.putExtra("voice", AppGetString.getInstance().getPaymentvoice());
                                    intent.putExtra("audio", AppGetString.getInstance().getAudio());
                                }
                            });
                        else {
                            Intent i = new Intent(DialogueActivity.this, LoginActivity.class);
                            i.putExtra("BindPhone", false);
                            startActivity(i);
                        }
                    }

                    @Override
                    public void getResult(String result) {

                    }

                    @Override
                    public Context getContext() {
                        return null;
                    }
                }).fetch(ParamsManager.Get_App_String("Payment"));
                break;
            case "游戏技能付费":
                // Takes the same login and IsBindPhone check as the skill payment. Here the check
                // happens before fetching the "Payment" strings, and GameInsidePaymentActivity
                // receives the game skill entity plus the checkpoint audio.
                final GameSkillEntity mEntity = (GameSkillEntity) event.getData();
                if (User.isLogin() && !User.IsBindPhone())
                    new AppStringRequest(new AppStringCallback() {
                        @Override
                        public void showNowTime(long nowTime) {
                            launchActivity(GameInsidePaymentActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", mEntity);
                                    intent.putExtra("CHECK_POINT_AUDIO", AppGetString.getInstance().getCheckPointAudio());
                                }
                            });
                        }

                        @Override
                        public void getResult(String result) {

                        }

                        @Override
                        public Context getContext() {
                            return null;
                        }
                    }).fetch(ParamsManager.Get_App_String("Payment"));
                else {
                    Intent i = new Intent(DialogueActivity.this, LoginActivity.class);
                    i.putExtra("BindPhone", false);
                    startActivity(i);
                }
                break;

            case "游戏开始":
                // Stores the current wall-clock time on the application instance under
                // mTimeHideFlowGuide.
                ProjectApplication.getInstance().mTimeHideFlowGuide = System.currentTimeMillis();
                break;
            case "进入作品": //进入作品
                // Applies the title rule shared with initView: no message or an empty title shows
                // the app_name string resource and hides the flower button. Otherwise the message
                // title is shown in both title bars.
                currentMsg = (MsgEntity) event.getData();

                if (enterWorkSaved == false) {
                    enterWorkSaved = true;
                    DataStore.SaveEnterWork();
                    EventStats.onEvent("TECH_18_ENTER_WORK");
                }

                if (currentMsg == null || TextUtils.isEmpty(currentMsg.getTitle())) {
                    getViewBind().titleBar.flowerButton.setVisibility(View.GONE);
                    getViewBind().titleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                    getViewBind().carTitleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                } else {
                    if (AppConfig.isSendFlowerEnable())
                        getViewBind().titleBar.flowerButton.setVisibility(View.VISIBLE);
                    getViewBind().titleBar.titleText.setText(currentMsg.getTitle());
                    getViewBind().carTitleBar.titleText.setText(currentMsg.getTitle());
                }
                break;
            case "修改作品名":
                //更改作品名
                currentMsg = (MsgEntity) event.getData();
                // A showed work name equal to "手表推荐", the value "退出作品" and onDestroy reset it to,
                // shows the app_name string resource instead.
                if (currentMsg != null && !currentMsg.getShowedWorkName().equals("手表推荐")) {
                    getViewBind().titleBar.titleText.setText(currentMsg.getShowedWorkName());
                    getViewBind().carTitleBar.titleText.setText(currentMsg.getShowedWorkName());
                } else {
                    getViewBind().titleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                    getViewBind().carTitleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                }
                break;
            case "退出作品":
                // Leaving a work does not navigate right away. It only marks the exit as pending
                // and resets the title. The switch to the main activity happens when the closing
                // priority-203 playback completes in onState.
                setWaitingJumpToMain(true);
                currentMsg = null;
                AppGetString.getInstance().setShowedWorkName("手表推荐");
                getViewBind().titleBar.flowerButton.setVisibility(View.INVISIBLE);
                getViewBind().titleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                getViewBind().carTitleBar.titleText.setText(ColorUtils.getString(com.xtc.payapi.R.string.app_name));
                break;

            case "请求无对话":
                hideLoadingDialog();
                break;

            case "下拉到底部":
                clearLayoutAnimation();
                break;
            case "连接超时":
                hideLoadingDialog();
                break;

            case "刷新适配器":
                setWaitingJumpToMain(false);

                // Clears the pending exit and resets the played flag of the item currently
                // playing. Any exception from the adapter lookup is swallowed, so a stale playing
                // position does not crash event handling.
                int refreshNum = (int) event.getData();
                try {
                    clearPlayedFlag(messageAdapter.getPlayingPosition());
                } catch (Exception e) {

                }
                break;

            case "返回主页":
            case "更新推荐":
                returnToMainActivity();
                break;

           case "收藏列表": //打开收藏列表
                // The car version starts CollectionActivity through startFlagActivity. Otherwise
                // it is launched with request code 1003, the code onActivityResult handles, and
                // extra "data" set to true.
                if (AppConfig.isCarVersion()){
                    ProjectApplication.getInstance().startFlagActivity(CollectionActivity.class);
                }else {
                    ProjectApplication.getInstance().launchActivity(CollectionActivity.class, new ProjectApplication.IntentExpand() {
                        @Override
                        public void extraValue(Intent intent) {
                            intent.putExtra("data", true);
                        }
                    }, 1003);
                }
                break;

            case "送花": //送花
                if (AppConfig.isSendFlowerEnable()) {
                    if (User.isLogin()) {
                        // The current work's title is preferred. Without a current work, the event
                        // data (cast to String) names the work; with neither, nothing opens.
                        if (currentMsg != null)
                            launchActivity(SendFlowerActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", currentMsg.getTitle());
                                }
                            });
                        else if (event.getData() != null)
                            launchActivity(SendFlowerActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", (String) event.getData());
                                }
                            });
                    } else
                        ActivityUtil.toLogin();
                }

                break;
            case "支付返回成功":
                // This local workName shadows the field, so the event data comes first and work's
                // name is the fallback. With both empty, no message is sent.
                String workName = (String) event.getData();
                if (!TextUtils.isEmpty(workName))
                    AIChatService.sendMessage("我要玩"+workName);
                else if (work != null && !TextUtils.isEmpty(work.getWorkName()))
                    AIChatService.sendMessage("我要玩"+work.getWorkName());
                break;

            case "登录": //登录
                ActivityUtil.toLogin();
                break;

            case "防沉迷返回成功"://防沉迷返回成功
                // Same fallback order as "支付返回成功": the name in the event data first, then work's
                // name.
                String AntiAddictionWorkName = (String) event.getData();
                if (!TextUtils.isEmpty(AntiAddictionWorkName))
                    AIChatService.sendMessage("我要玩"+AntiAddictionWorkName);
                else if (work != null && !TextUtils.isEmpty(work.getWorkName()))
                    AIChatService.sendMessage("我要玩"+work.getWorkName());
                break;

            case "剧情点付费成功":
                paymentSuccess = true;
                break;
            case "进入播放器界面":
                // Acts only when a StoryService instance exists. If StoryActivity is already in
                // the stack it is brought back; otherwise StoryActivity is launched with request
                // code 1004. For example, two events 300 ms apart launch it once, because a second
                // launch needs at least 500 ms since lastStoryLaunchTime. Either way the
                // three-minute work timeout restarts.
                StoryService storyService = StoryService.getService();
                if (storyService != null) {
                    LogUtil.log("STARTSTORYACTIVITY","进入播放器");
                    if (isContainsActivity(StoryActivity.class.getName())) {
                        LogUtil.d("isContainsActivity(StoryActivity.class.getName()");
                        ProjectApplication.getInstance().returnStoryActivity();
                    } else {
                        long now = System.currentTimeMillis();
                        if (now - lastStoryLaunchTime >= 500) {
                            lastStoryLaunchTime = now;
                            // 启动播放器
                            Intent intent = new Intent(this, StoryActivity.class);
                            startActivityForResult(intent, 1004);
                        }
                    }
                    // 重置返回倒计时
                    StartWorkTimeoutTimer();
                }
                break;
        }

    }

    /**
     * Set by the "剧情点付费成功" event and cleared in onResume.
     */
    private boolean paymentSuccess;

    /**
     * Keeps the screen on, registers for voice callbacks and re-binds this activity to the shared
     * managers. setEventReady(true) runs last, after super.onResume, so events posted before the
     * screen has fully resumed are still dropped.
     */
    @Override
    protected void onResume() {
        StopCountDownTimer();

        if (AIChatService.getService() != null) {
            AIChatService.getService().registerVolumeListener(this);
        }
        updateVolumeIcon();

        ProjectApplication.getInstance().setmTopActivity(this);

        clearLayoutAnimation();
        VoiceDialogManager.getInstance().attach(this);

        super.onResume();
        if (paymentSuccess) {
            paymentSuccess = false;
        }
        setEventReady(true);
    }

    /**
     * Undoes the voice registration from onResume, cancels any running recognition and lets the
     * screen turn off while the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AIChatService.getService() != null) {
            AIChatService.getService().unregisterVolumeListener(this);
        }
        VoiceDiscernManager.getInstance().cancel();
        setKeepScreenOn(false);
    }

    @Override
    public void volume(int volume) {

    }

    /**
     * Closes the volume dialog when the chat service reports it is ready.
     */
    @Override
    public void onReady() {
        if (volumeDialog != null && volumeDialog.isShowing()) {
            volumeDialog.dismiss();
        }
    }

    /**
     * Listening starts only while this activity is the registered top activity, so callbacks that
     * arrive while another screen is on top are ignored.
     */
    @Override
    public void startListen(boolean isDelayed) {
        if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {
            VoiceDialogManager.getInstance().startListen(false);
        }
    }

    @Override
    public void idle() {

    }

    @Override
    public void thick() {

    }

    /**
     * Does nothing on the car version. Otherwise it makes the volume button visible again (it is
     * hidden while the dialog is open). The mute icon shows at volume 0 and the toggle icon at any
     * other volume.
     */
    private void updateVolumeIcon() {
        if (AppConfig.isCarVersion()){
            return;
        }
        int volume = AudioHelper.getInstance().getVolume();

        if (!AppConfig.isCarVersion())
            getViewBind().titleBar.volumeButton.setVisibility(View.VISIBLE);
        if (volume == 0) {
            getViewBind().titleBar.volumeButton.setImageResource(R.drawable.slt_voice_mute);
        } else {
            getViewBind().titleBar.volumeButton.setImageResource(R.drawable.slt_voice_toggle);
        }
    }

    /**
     * Keeps playback, listening and event handling alive when StoryActivity or PaymentGameActivity
     * is on top, or while the welcome voice is playing. With anti-addiction enabled, the
     * welcome-voice exemption applies only in the Stop state. On every other path the screen tears
     * down playback and recognition, keeps the screen on with no countdown pending, and clears
     * eventReady. The early-return paths leave eventReady true, so events are still handled while
     * stopped.
     */
    @Override
    protected void onStop() {
        if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity
                || ProjectApplication.getInstance().getTopActivity() instanceof PaymentGameActivity){
            super.onStop();
            return;
        }
        if (AppConfig.isAntiAddiction()){
            if (AntiAddictionManager.getInstance().getNowState() == AntiAddictionManager.TypeAntiAddicotion.Stop){
                if (PlayManager.getInstance().mPlayer != null) {
                    if (PlayManager.getInstance().mPlayer.getVoiceEntity() != null){
                        if (PlayManager.getInstance().mPlayer.getVoiceEntity() != null){
                            if (PlayManager.getInstance().mPlayer.getVoiceEntity().getPriority() == PlayManager.WELCOME_VOICE){
                                super.onStop();
                                return;
                            }
                        }
                    }
                }

            }
        }else {
            if (PlayManager.getInstance().mPlayer != null) {
                if (PlayManager.getInstance().mPlayer.getVoiceEntity() != null) {
                    if (PlayManager.getInstance().mPlayer.getVoiceEntity() != null){
                        if (PlayManager.getInstance().mPlayer.getVoiceEntity().getPriority() == PlayManager.WELCOME_VOICE){
                            super.onStop();
                            return;
                        }
                    }
                }
            }
        }
        PlayManager.getInstance().stop();
        VoiceDiscernManager.getInstance().cancel();
        VoiceDialogManager.getInstance().stopListen();
        VoiceDialogManager.getInstance().release();
        StopCountDownTimer();
        PlayManager.getInstance().onSingleCompletionListener = null;
        setEventReady(false);
        super.onStop();
    }

    /**
     * Resets the shared singletons this screen used and stops the work timeout. Unless
     * StoryActivity is on top, it also sends the exit message to AIChatService and empties the
     * app's external "mp3" directory. The directory is cleared only when getExternalFilesDir
     * returns non-null.
     */
    @Override
    protected void onDestroy() {
        messageAdapter = null;
        AppGetString.getInstance().setShowedWorkName("手表推荐");
        PlayManager.getInstance().removeOnPlayStateListener(this);
        VoiceDialogManager.getInstance().reset();

        if (AppConfig.isOpenAdvertise()){
            AdvertisingManager.getInstance().clearViewAdvertisingBinding();
        }

        setWaitingJumpToMain(false);
        if (!(ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity)){
            AIChatService.sendMessageExitNoStop("退出作品");
        }
        if (ProjectApplication.getInstance().getExternalFilesDir("mp3") != null){
            DurationUtils.clearDir(ProjectApplication.getInstance().getExternalFilesDir("mp3").toString());
        }

        ProjectApplication.getInstance().getTopActivity();
        StopWorkTimeoutTimer();
        super.onDestroy();
        LogUtil.d("DialogueActivityTT------onDestroy: 退出界面");
    }

    /**
     * Turns on stack-from-end and scrolls to the last item. With an empty adapter the target
     * position is -1.
     */
    public void toListViewBottom() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getViewBind().messageList.getLayoutManager();
        if (null != linearLayoutManager) {
            linearLayoutManager.setStackFromEnd(true);
        }
        getViewBind().messageList.setLayoutManager(linearLayoutManager);
        if (null != messageAdapter)
            toListViewPosition(messageAdapter.getItemCount() - 1);
    }

    public void toListViewPosition(int position) {
        getViewBind().messageList.scrollToPosition(position);
    }

    /**
     * Removes the layout animation, so later adapter changes do not replay it.
     */
    private void clearLayoutAnimation() {
        if (getViewBind().messageList.getLayoutAnimation() != null) {
            getViewBind().messageList.setLayoutAnimation(null);
        }
    }

    /**
     * Drives voice playback of the chat. Priority 202 marks a message with more to follow and 203
     * the final one, as findNextTextEntity assigns. Null data and type-4 entries are ignored. On
     * STARTED with 202, a live reply takes the next message from BotMessageManager, while a tapped
     * list item plays the next left-side text after it. On COMPLETED with 203, control goes back
     * to listening, or the screen leaves if an exit is pending.
     */
    @Override
    public void onState(int state, VoiceEntity data) {
        if (null == data || data.getType() == 4) {
            return;
        }

         LogUtil.d("Dialogue state " + state + " Priority " + data.getPriority() + " isChatEnd  " + data.isChatEnd());
        MsgEntity entity;
        switch (state) {
            case PlayManager.STATE_STARTED:
                switch (data.getPriority()) {
                    case 202:
                        boolean isClick = false;
                        // Live replies, not tapped items, end playback and switch to load-more
                        // mode when BotMessageManager has more to load, without picking a message.
                        if (!data.isAdapter()) {
                            if (BotMessageManager.getInstance().isLoadMore()) {
                                VoiceDialogManager.getInstance().setLoadMore(true);
                                VoiceDialogManager.getInstance().endPlayback();
                                return;
                            }
                            entity = BotMessageManager.getInstance().initMessage();
                        } else {
                            isClick = true;
                            currentPosition = data.getPosition();
                            entity = findNextTextEntity(currentPosition);
                        }
                        VoiceDialogManager.getInstance().setLoadMore(false);
                        if (null == entity) {
                            VoiceDialogManager.getInstance().endPlayback();
                            return;
                        }

                        // A tap plays the next qualifying item after the tapped one, falling back
                        // to the next bot message and then to ending playback. For example, with
                        // six items and currentPosition 4, the search checks only item 5: a
                        // qualifying item gets priority 203 and plays. Otherwise the recognizer is
                        // woken and the bot queue is tried.
                        if (isClick) {
                            if (findNextTextEntity(currentPosition + 1) != null)
                                VoiceDialogManager.getInstance().playMessage(findNextTextEntity(currentPosition + 1));
                            else {
                                MsgEntity message = BotMessageManager.getInstance().initMessage();
                                if (null != message)
                                    VoiceDialogManager.getInstance().playMessage(message);
                                else
                                    VoiceDialogManager.getInstance().endPlayback();
                                return;
                            }
                        } else {
                            VoiceDialogManager.getInstance().playMessage(entity);
                        }
                        break;
                    case 203:
                        LogUtil.d("case PlayManager.STATE_STARTED, LEVEL_JIAOYOU_END");
                        if (BotMessageManager.getInstance().isLoadMore())
                            VoiceDialogManager.getInstance().endPlayback();
                        break;
                }

                break;
            case PlayManager.STATE_COMPLETED:

                switch (data.getPriority()) {
                    case 202:
                        // Live playback continues only if the finished URI belongs to a message
                        // cached in BotMessageManager.mMsgEntity; otherwise it stops here. The
                        // next bot message is marked as non-adapter so it is treated as a live
                        // reply.
                        if (!data.isAdapter() || !data.isChatEnd()) {
                            // 只播放缓存中存在的消息
                            boolean isCache = false;
                            for (MsgEntity messageEntity : BotMessageManager.getInstance().mMsgEntity) {
                                if (messageEntity.getUri().equals(data.getUri())) {
                                    isCache = true;
                                    break;
                                }
                            }
                            if (!isCache)
                                return;
                            entity = BotMessageManager.getInstance().initMessage();
                            if (entity != null)
                                entity.setAdapter(false);
                            else
                                LogUtil.d("DialogueActivity entity 为null");
                        } else {
                            // For a tapped item whose chat has ended, the item at currentPosition
                            // is played next and its stored position is moved forward by one.
                            entity = messageAdapter.getData().get(currentPosition);
                            entity.setPosition(++currentPosition);
                        }
                        VoiceDialogManager.getInstance().setLoadMore(false);
                        LogUtil.d("DialogueActivity play entity = " + entity);
                        if (entity != null) {
                            BotMessageManager.getInstance().play(entity, entity.isAdapter());
                        }
                        break;
                    case 203:
                        // A pending exit wins: the car version finishes this screen and the other
                        // version returns to the main activity. With anti-addiction enabled,
                        // playback hands back to listening only in the Stop state; otherwise
                        // nothing happens.
                        if (isWaitingJumpToMain())
                        {
                            if (AppConfig.isCarVersion()){
                                finish();
                            }else {
                                returnToMainActivity();
                            }
                        }
                        else if (AppConfig.isAntiAddiction()){
                            if (AntiAddictionManager.getInstance().getNowState() == AntiAddictionManager.TypeAntiAddicotion.Stop){
                                VoiceDialogManager.getInstance().endPlayback();
                                VoiceDialogManager.getInstance().setLoadMore(true);
                                VoiceDialogManager.getInstance().startListen(false);
                            }
                        }
                        else {
                            VoiceDialogManager.getInstance().endPlayback();
                            VoiceDialogManager.getInstance().setLoadMore(true);
                            VoiceDialogManager.getInstance().startListen(false);
                        }
                        break;
                }

                break;
            case PlayManager.STATE_ERROR:
                // An error marks the item at that position as failed.
                messageAdapter.markFailed(data.getPosition());
                break;
        }
    }

    /**
     * Position -1 means nothing is playing. Otherwise the item's played flag is cleared and only
     * that row is redrawn.
     */
    private void clearPlayedFlag(int position) {
        if (position == -1)
            return;
        messageAdapter.getData().get(position).setPlay(false);
        messageAdapter.notifyItemChanged(position);
    }

    /**
     * Scans forward from position for the first left-side text item whose NPC name does not
     * contain the excluded name. The match gets priority 203 if it is the last item and 202
     * otherwise, and its index is stored as its position. A position past the end returns null.
     * Reaching the last item without a match wakes the recognizer before returning null.
     */
    private MsgEntity findNextTextEntity(int position) {
        if (position > messageAdapter.getData().size() - 1)
            return null;
        for (int i = position; i < messageAdapter.getData().size(); i++) {
            MsgEntity entity = messageAdapter.getData().get(i);
            if (entity.getType() == MsgEntity.ItemType.TEXT_LEFT && !entity.getNpcName().contains("晓悟")) {
                if (i == messageAdapter.getData().size() - 1) {
                    entity.setPriority(203);
                } else {
                    entity.setPriority(202);
                }
                entity.setPosition(i);
                return entity;
            }

            if (i == messageAdapter.getData().size() - 1) {
                VoiceDiscernManager.getInstance().wakeup();
                return null;
            }
        }
        return null;
    }

    /**
     * Time of the last StoryActivity launch, used to ignore repeat launches within 500 ms.
     */
    private long lastStoryLaunchTime = 0;

    /**
     * Code 1003 is the collection list: missing data is ignored, and a result without a work
     * finishes this screen. Otherwise "我要玩" followed by the chosen work name is sent. Code 1004 is
     * the return from StoryActivity, which shows the 3000 ms loading dialog unless pendingWorkInfo
     * asks to skip it once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (data == null)
                    return;
                WorksEntity entity = (WorksEntity) data.getSerializableExtra("data");
                if (entity == null) {
                    finish();
                    break;
                }
                AIChatService.sendMessage("我要玩" + entity.getWorkName());
                break;
            case 1004:
                if (isPendingWorkInfo()) {
                    pendingWorkInfo = false;
                } else {
                    showLoadingDialog();
                    ColorUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    }, 3000);
                }
                break;
        }
    }

    /**
     * Seconds counted by elapsedTimeRunnable since the last startBackTimeHideFlowGuide.
     */
    private int elapsedSeconds;
    private boolean backTimeHidePaused;
    /**
     * Runs once per second through uiHandler and always reschedules itself. While not paused it
     * adds one second. After 180 counted ticks, when elapsedSeconds * 1000 reaches timeoutMillis,
     * it clears the in-bot-work flag and returns to the main activity.
     */
    private Runnable elapsedTimeRunnable = new Runnable() {

        @Override
        public void run() {
            if (backTimeHidePaused) {

            } else {
                elapsedSeconds++;

                if (elapsedSeconds * 1000 >= timeoutMillis) {
                    ProjectApplication.getInstance().setInBotWork(false);
                    returnToMainActivity();
                }
            }

            uiHandler.postDelayed(this, 1000);
        }

    };

    /**
     * 3 * 60 * 1000 = 180000 ms, the same three minutes as the work timeout timer.
     */
    private int timeoutMillis = 3 * 60 * 1000;


    /**
     * Pauses the elapsed-time count without resetting it, and forwards the stop to the
     * application.
     */
    public void stopBackTimeHideFlowGuide() {
        backTimeHidePaused = true;
        ProjectApplication.getInstance().stopBackTimeHideFlowGuide();
    }

    /**
     * Resumes counting from zero and marks the app as inside a bot work.
     */
    public void startBackTimeHideFlowGuide() {
        backTimeHidePaused = false;
        ProjectApplication.getInstance().setInBotWork(true);
        elapsedSeconds = 0;
    }

    /**
     * Both branches skip the view update once the activity is finishing, so timer and lifecycle
     * callbacks arriving during shutdown leave the view untouched.
     */
    private void setKeepScreenOn(boolean on) {
        if (on) {
            if (!isFinishing()) {
                getViewBind().rootLayout.setKeepScreenOn(true);
            }
        } else {
            if (!isFinishing()) {
                getViewBind().rootLayout.setKeepScreenOn(false);
            }
        }
    }
}
