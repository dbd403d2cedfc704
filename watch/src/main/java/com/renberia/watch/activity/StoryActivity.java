/*
 * Runs the story player screen. It takes the current work from StoryService, shows the first
 * story's title, cover, name and welcome text, and hands that story to the service for playback.
 * The service reports back through the StoryView methods, which update the play icon, seek bar and
 * time labels. AIChatService reports back through the VoiceListener methods, which move the voice
 * button between its listen and idle states. Next and back requests are sent only while
 * isRequestPending is false, and event-bus replies clear that flag. A 30-second idle timer,
 * restarted on touches and on resume, turns off keep-screen-on.
 */
package com.renberia.watch.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.renberia.watch.R;
import com.renberia.watch.activity.listener.StoryView;
import com.renberia.watch.audio.AudioHelper;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.databinding.StoryBinding;
import com.renberia.watch.dialog.SettingsDialog;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.WorkStoryInfosEntity;
import com.renberia.watch.helper.ClickGuard;
import com.renberia.watch.helper.EventStats;
import com.renberia.watch.manager.StoryPlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.service.StoryService;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.ImageLoader;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.NetworkUtil;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.view.VoiceButton;
import com.renberia.watch.view.VoiceDialogManager;

public class StoryActivity extends BaseActivity<StoryBinding> implements View.OnClickListener, StoryView, AIChatService.VoiceListener {


    /**
     * The work being shown. It is read from StoryService's mWorksEntity on create and again on
     * every play-info update, and it is handed back to Quit on destroy.
     */
    private MsgEntity msgEntity;

    /**
     * Always element 0 of msgEntity's story list. Its time progress, in seconds, decides where
     * StartPlay resumes.
     */
    private WorkStoryInfosEntity currentStory;

    private SettingsDialog settingsDialog;

    MsgEntity lastMsgEntity = null;

    /**
     * True while the user drags the seek bar during playback, so that SetProgress stops moving the
     * bar under the finger.
     */
    private boolean isSeeking = false;

    /**
     * At most one live countdown; resetIdleTimer cancels the old one before it builds a new one.
     */
    private CountDownTimer idleTimer;

    /**
     * Last state pushed to the voice button by listen, Idle or Think, and null before the first of
     * them. Each of those methods returns early when the state is unchanged. onReady acts only
     * when the state is listen.
     */
    public ButtonState mbuttonState = null;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Set when a next or back request is sent. The timeout and bot-reply events clear it, and so
     * does initContent. While it is set, further taps show the loading dialog but send no second
     * request.
     */
    boolean isRequestPending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The car version and the normal version each use their own layout.
        if (AppConfig.isCarVersion()) {
            setContentView(2131296312);
        }else {
            setContentView(2131296311);
        }

        // Registers this screen as the story service's view and as the chat service's volume
        // listener, and clears the service's waiting-for-audio flag. This happens before
        // initContent, which may start playback.
        if(StoryService.getService() !=null){
            StoryService.getService().SetLinster(this);
            StoryService.getService().resetWaitingAudioPrepared();
            AIChatService.getService().registerVolumeListener(this);
        }

        initContent();
        bindClickListeners();
        // Any voice recognition still running is stopped on entry.
        VoiceDiscernManager.getInstance().stop();
        EventStats.onEvent("TECH_12_PLAYER_CREATE");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initContent() {
        msgEntity = StoryService.getService().mWorksEntity;
        bindStoryInfo();
        if (!AppConfig.isCarVersion()){
            getViewBind().titleBar.tvTitle.setVisibility(View.VISIBLE);
        } else {
            getViewBind().titleBar.tvBack.setTextColor(ContextCompat.getColor(this, 2130968624));
            // On the car version, the back area of the title bar closes the screen directly.
            getViewBind().titleBar.layoutBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The car version ends with both title-bar icons hidden. Other versions show the settings
        // icon, which doubles as the volume indicator.
        getViewBind().titleBar.ivRightIcon.setVisibility(View.GONE);
        getViewBind().titleBar.ivSettings.setVisibility(View.VISIBLE);
        if (AppConfig.isCarVersion()) {
            getViewBind().titleBar.ivSettings.setVisibility(View.GONE);
            getViewBind().titleBar.ivRightIcon.setVisibility(View.GONE);
        }
        if (AppConfig.isCarVersion()) {
            // Starts with the same image that PausePlay uses, because nothing is playing yet.
            getViewBind().ivPlay.setImageResource(2131361829);
        }else {
            getViewBind().ivPlay.setImageResource(2131361828);
        }
        updateVolumeIcon();
        // Starts the 30-second no-touch countdown and clears any leftover request flag.
        resetIdleTimer();
        isRequestPending = false;
    }

    /**
     * The car version has no volume icon. On other versions, one image is shown for volume 0 and
     * another for any other level. The icon is also made visible again, because showSettingsDialog
     * hides it.
     */
    private void updateVolumeIcon() {
        if (AppConfig.isCarVersion()) {
            return;
        }
        int volume = AudioHelper.getInstance().getVolume();
        getViewBind().titleBar.ivSettings.setVisibility(View.VISIBLE);
        if (volume == 0) {
            getViewBind().titleBar.ivSettings.setImageResource(2131362158);
        } else {
            getViewBind().titleBar.ivSettings.setImageResource(2131362162);
        }
    }

    //按钮
    private void bindClickListeners() {
        getViewBind().ivWelcomesParent.setOnClickListener(this::onClick);
        getViewBind().titleBar.ivSettings.setOnClickListener(this::onClick);
        getViewBind().btNext.setOnClickListener(this::onClick);
        getViewBind().btBack.setOnClickListener(this::onClick);
        getViewBind().ivPlay.setOnClickListener(this::onClick);
        getViewBind().vbclick.setOnClickListener(this::onClick);
        // A drag counts only once StoryService reports that playback has begun; before that, the
        // thumb snaps back to 0. Bar values are milliseconds, since StartPlay sets the max to the
        // player's duration.
        getViewBind().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (StoryService.getService().isBeginPlayStory()) {
                    isSeeking = true;
                } else {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (StoryService.getService().isBeginPlayStory()) {
                    isSeeking = false;
                    //监听调进度
                    EventStats.onEvent("PLAYER_08_SEEKBAR_TOUCHED");
                    if (StoryPlayManager.getInstance().mPlayer != null) {
                        // The new position is applied only when the drag ends, so the player seeks
                        // once per drag and not on every move.
                        StoryPlayManager.getInstance().mPlayer.seekTo(seekBar.getProgress());
                    }
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * Resets the bar and both time labels to zero, then shows story 0 and passes it to the
     * service. If the service asked for playback after init, the flag is cleared before playStory,
     * so a later rebind does not start playback a second time.
     */
    private void bindStoryInfo() {
        getViewBind().seekBar.setProgress(0);
        getViewBind().tvCurrentTime.setText("00:00");
        getViewBind().tvTotalTime.setText("00:00");
        getViewBind().titleBar.tvTitle.setText(msgEntity.getShowedWorkName());
        // The story list must be non-empty, because get(0) throws on an empty list.
        currentStory = msgEntity.getWorkStoryInfos().get(0);

        // The corner radius and size are given in dp and converted to pixels.
        ImageLoader.loadRoundImage(getViewBind().ivCover, currentStory.getImgUrl(), ColorUtils.dp2px(60.0), ColorUtils.dp2px(120.0), ColorUtils.dp2px(120.0));

        if (AppConfig.isCarVersion()) {
            // The car version puts a fixed caption in front of the audio name.
            getViewBind().tvAudioName.setText("正在为你播放"+currentStory.getAudioName());
        } else {
            getViewBind().tvAudioName.setText(currentStory.getAudioName());
        }
        //欢迎语
        SetWelcomeText(currentStory.getText());

        StoryService.getService().SetPlayInfo(currentStory);
        if (StoryService.getService().isPlayStoryAfterInit()) {
            StoryService.getService().setPlayStoryAfterInit(false);
            StoryService.getService().playStory();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN restarts the idle timer, and only when isFastTouch(2000L) returns
        // false. Every event is still passed to super, so normal touch handling is unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isFastTouch(2000L)) {
                    resetIdleTimer();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 无操作 30 秒后取消屏幕常亮
    private void resetIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        // Runs for 30000 ms with 1000 ms ticks. The ticks do nothing; only onFinish has an effect.
        idleTimer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The flag change touches a view, so it is posted with runOnUiThread. onResume
                // turns the flag back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setKeepScreenOn(false);

                    }
                });

            }
        };
        idleTimer.start();
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        // The first case treats empty text like a play or pause tap, through ClickAction, and
        // shows the loading dialog for any other text. The timeout and bot-reply cases free the
        // next and back buttons. The bot-reply case also hides the dialog that those buttons
        // opened.
        switch (event.getMessage()) {
            case "消息添加":
                String text = (String) event.getData();
                if (TextUtils.isEmpty(text)) {
                    StoryService.getService().ClickAction();
                } else {
                    showLoadingDialog();
                }
                break;
            case "连接超时":
                isRequestPending = false;
                break;
            case "BOT返回":
                hideLoadingDialog();
                isRequestPending = false;
                break;
            case "更新播放信息":
                onPlayInfoUpdated();
                break;
            default:
        }
    }

    /**
     * 当展示信息更新后，更新故事界面信息
     */
    private void onPlayInfoUpdated() {
        // Resets the icon to the paused image and marks playback as not begun. This makes seek
        // drags snap to 0 and makes StartPlay reset the bar. It then stops recognition, rereads
        // the work from the service and rebinds the whole screen.
        if (AppConfig.isCarVersion()) {
            getViewBind().ivPlay.setImageResource(2131361829);
        }else {
            getViewBind().ivPlay.setImageResource(2131361828);
        }
        StoryService.getService().setBeginPlayStory(false);
        VoiceDiscernManager.getInstance().stop();
        msgEntity = StoryService.getService().mWorksEntity;
        bindStoryInfo();
    }

    public void SetWelcomeText(String msg) {
        // msg must be non-null, since its length is logged before use.
        LogUtil.info("StoryActivity", "msg = " + msg + " messageLen = " + msg.length());
        // Every 《 and 》 is removed, so "《ABC》 story" is shown as "ABC story".
        String welcomeText = msg.replaceAll("《", "").replaceAll("》", "");
        getViewBind().tvWelcome.setText(welcomeText);
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("StoryActivity onclick");
        // Any tap other than settings made while recording only stops the recording and is
        // consumed; the tapped button does not act.
        if (v.getId() == R.id.iv_story_settings) {

        } else if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().stop();
            return;
        }

        switch (v.getId()) {
            case R.id.iv_story_settings:
                showSettingsDialog();
                break;
            case R.id.btn_play:
                // Taps that ClickGuard.isFastClick(300, null) rejects are dropped before the
                // service is called.
                if (ClickGuard.isFastClick(300, null)) {
                    return;
                }
                StoryService.getService().ClickAction();
                EventStats.onEvent("PLAYER_07_PLAY_PAUSE_CLICK");
                break;
            case R.id.bt_back:
                if (ClickGuard.isFastClick(300, null)) {
                    return;
                }
                // The loading dialog appears on every accepted tap, but the service is called only
                // when no switch is already in flight.
                showLoadingDialog();
                if (!isRequestPending) {
                    isRequestPending = true;
                    StoryService.getService().ClickBackStory();
                }
                EventStats.onEvent("PLAYER_06_SWITCH_CLICK");
                break;
            case R.id.bt_next:
                if (ClickGuard.isFastClick(300, null)) {
                    return;
                }
                showLoadingDialog();
                if (!isRequestPending) {
                    isRequestPending = true;
                    StoryService.getService().ClickNextStory();
                }
                EventStats.onEvent("PLAYER_06_SWITCH_CLICK");
                break;
            case R.id.vbclick:
                // The network check comes before the fast-click check, so a tap with no network
                // always shows the toast.
                if (!NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
                    ToastUtil.showToast(2131492929);
                    return;
                }

                if (ClickGuard.isFastClick(300, null)) {
                    return;
                }

                // Playback is paused before listening starts.
                if(!StoryPlayManager.getInstance().isPaused()){

                  StoryPlayManager.getInstance().pause();
                }
                listen();
                EventStats.onEvent("PLAYER_01_MIC_CLICK");
                break;
            case R.id.bt_already_read:
                VoiceDiscernManager.getInstance().stop();
                break;
            default:
                LogUtil.debug("StoryActivity onclick default");
        }
    }

    /**
     * The dialog is built once and reused. Its settings icon is hidden while it is open. The
     * dismiss listener is set again on each show, and it brings the icon back with the current
     * volume image.
     */
    private void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new SettingsDialog(StoryActivity.this);
        }
        settingsDialog.show();
        settingsDialog.setStoryMode(true);
        getViewBind().titleBar.ivSettings.setVisibility(View.GONE);
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateVolumeIcon();
            }
        });
    }

    /**
     * Disables the mic button until onReady enables it again, so a second tap cannot start another
     * listen while the recognizer is starting.
     */
    public void listen() {

        if (mbuttonState == ButtonState.listen) {
            return;
        }
        LogUtil.info("20210516TEST", "vbclick.setClickable(false)");

        getViewBind().vbclick.setClickable(false);
        mbuttonState = ButtonState.listen;
        getViewBind().voiceButton.setStateWithAutoStop(VoiceButton.State.LISTENING, true);
    }

    public void Idle() {
        if (mbuttonState == ButtonState.idle) {
            return;
        }
        mbuttonState = ButtonState.idle;
        getViewBind().voiceButton.setState(VoiceButton.State.IDLE);
    }

    public void Think() {
        if (mbuttonState == ButtonState.think) {
            return;
        }
        mbuttonState = ButtonState.think;
        getViewBind().voiceButton.setState(VoiceButton.State.THINK);
    }

    @Override
    public void onBackPressed() {
        // The caller receives result code 1004 on back. It is set before super finishes the
        // screen, as a result set after finish is not delivered.
        setResult(1004, null);
        super.onBackPressed();
        // Clears the voice dialog manager's showing flag when the screen is left with back.
        VoiceDialogManager.getInstance().showing = false;
        finish();
    }

    @Override
    protected void onStop() {
        LogUtil.info("StoryActivity", "StoryActivity onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        LogUtil.info("StoryActivity", "StoryActivity onResume");
        // Turns keep-screen-on on each time the screen comes to the front, and restarts the
        // countdown that will turn it off.
        setKeepScreenOn(true);
        resetIdleTimer();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtil.info("StoryActivity", "StoryActivity onDestroy");
        // Hands the current work back to the service and stops volume callbacks before the screen
        // goes away.
        StoryService.getService().Quit(msgEntity);
        AIChatService.getService().unregisterVolumeListener(this);
        setKeepScreenOn(false);
        EventStats.onEvent("PLAYER_03_QUIT");
        super.onDestroy();
    }

    @Override
    public void setPlayButtonIcon(boolean play) {
        if (play) {
            if (AppConfig.isCarVersion()) {
                getViewBind().ivPlay.setImageResource(2131361827);
            }else {
                getViewBind().ivPlay.setImageResource(2131361826);
            }
        } else {
            if (AppConfig.isCarVersion()) {
                getViewBind().ivPlay.setImageResource(2131361829);
            }else {
                getViewBind().ivPlay.setImageResource(2131361828);
            }
        }
    }

    @Override
    public void StartPlay() {

        LogUtil.debug("StoryActivity StartPlay called");

        hideLoadingDialog();
        if (AppConfig.isCarVersion()) {
            getViewBind().ivPlay.setImageResource(2131361827);
        }else {
            getViewBind().ivPlay.setImageResource(2131361826);
        }

        if (!StoryService.getService().isBeginPlayStory()) {
            getViewBind().seekBar.setProgress(0);
        }
        if (getViewBind().seekBar.getProgress() == 0) {

            // mPlayer must already exist here, because it is read without a null check.
            int totalTimeMs = StoryPlayManager.getInstance().mPlayer.getDuration();
            getViewBind().seekBar.setMax(totalTimeMs);

            if (currentStory.getTimeProgress() != 0) { //续播

                StoryPlayManager.getInstance().mPlayer.seekTo(currentStory.getTimeProgress() * 1000);
                updateProgress(currentStory.getTimeProgress() * 1000);
            } else {
                updateProgress(0);
            }

            updateTotalTime(totalTimeMs);
        } else {
            LogUtil.debug("StoryActivity StartPlay getViewBind().seekBar.getProgress() != 0");
        }

        StoryService.getService().StartTimer();
    }

    /**
     * Written by updateProgress and read by updateTimeRunnable when that runnable runs on the UI
     * thread, so the label shows the latest value even if several posts queue up.
     */
    private int progressMs = 0;
    private Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            getViewBind().tvCurrentTime.setText(formatTime(progressMs));
        }
    };

    /**
     * Turns milliseconds into "mm:ss". 5000 becomes "00:05". 75000 is 75 seconds, which splits
     * into 1 minute and 15 seconds, giving "01:15". 725000 gives "12:05". More than 60 minutes
     * shows the minutes as 60, so 3700000 ms, which is 61 minutes and 40 seconds, gives "60:40".
     */
    private String formatTime(int time) {

        String showStr = "00:00";
        int second = time / 1000;
        if (second < 60) {

            showStr = "00:" + second;
            if (second < 10) {

                showStr = "00:0" + second;
            }
        } else {

            int sec = second % 60;
            int min = second / 60;

            String secondf = Integer.toString(sec);
            if (sec < 10) {
                secondf = "0" + secondf;
            }

            String min_c = Integer.toString(min);
            if (min < 0) {

                min_c = "00:";
            } else if (min < 10) {

                min_c = "0" + min_c + ":";
            } else if (min > 60) {
                min_c = "60:";
            } else {
                min_c = min_c + ":";
            }

            showStr = min_c + secondf;
        }
        return showStr;
    }

    /**
     * Can be called from any thread; View.post sets the label on the UI thread.
     */
    private void updateProgress(int value) {
        progressMs = value;
        getViewBind().tvCurrentTime.post(updateTimeRunnable);
    }

    private void updateTotalTime(int value) {
        getViewBind().tvTotalTime.post(new Runnable() {
            @Override
            public void run() {
                getViewBind().tvTotalTime.setText(formatTime(value));
            }
        });
    }


    @Override
    public void PausePlay() {
        if (AppConfig.isCarVersion()) {
            getViewBind().ivPlay.setImageResource(2131361829);
        }else {
            getViewBind().ivPlay.setImageResource(2131361828);
        }
    }

    /**
     * Does nothing while the user drags the bar or while there is no player. While the player is
     * playing, it copies the current position, in ms, into the bar and the label. Exceptions from
     * the player calls are caught and printed.
     */
    @Override
    public void SetProgress() {
        if (!isSeeking) {
            if (StoryPlayManager.getInstance().mPlayer != null) {
                try {

                    if (StoryPlayManager.getInstance().mPlayer.isPlaying()) {

                        int curpos = StoryPlayManager.getInstance().mPlayer.getCurrentPosition();
                        getViewBind().seekBar.setProgress(curpos);
                        updateProgress(curpos);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    @Override
    public void SetSecondaryProgress(int Progress) {
        // The value goes to the bar unchanged, so it is measured against the max that StartPlay
        // set.
        getViewBind().seekBar.setSecondaryProgress(Progress);
    }

    public void Completed() {

    }

    @Override
    public void volume(int db) {
        // Passes the microphone level to the voice button, which shows it while listening.
        getViewBind().voiceButton.setVolume(db);
    }

    @Override
    public void onReady() {
        // An open settings dialog is closed once the recognizer is ready.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        com.dravavio.comm.util.LogHelper.info("StoryActivity", " mbuttonState = " + mbuttonState);

        // Only in the listen state are the welcome views hidden and the mic button enabled again.
        // The listen animation runs only if MainActivity.mActivity is set.
        if (mbuttonState == ButtonState.listen) {
            com.dravavio.comm.util.LogHelper.info("StoryActivity", "getViewBind().ivWelcomesParent.setVisibility(View.GONE);");
            getViewBind().ivWelcomesParent.setVisibility(View.GONE);
            getViewBind().welcomeContainer.setVisibility(View.GONE);
            getViewBind().vbclick.setClickable(true);

            if (MainActivity.mActivity != null) {
                MainActivity.mActivity.ThreadUiLoad(getViewBind().welcomeContainer, View.GONE, new Runnable() {
                    @Override
                    public void run() {
                        getViewBind().voiceButton.showListenAnimation();
                    }
                });
            }
        }
    }

    @Override
    public void startListen(boolean showMic) {
        // Pauses playback if it is running, then enters the same listen state as the mic button.
        if(!StoryPlayManager.getInstance().isPaused()){
            StoryPlayManager.getInstance().pause();
        }
        listen();
    }

    @Override
    public void idle() {
        // Shows the welcome views that onReady hid, then puts the button into the idle state.
        getViewBind().ivWelcomesParent.setVisibility(View.VISIBLE);
        getViewBind().welcomeContainer.setVisibility(View.VISIBLE);
        Idle();
    }

    @Override
    public void thick() {

    }

    /**
     * Voice button states that mbuttonState records.
     */
    enum ButtonState {
        idle,
        think,
        listen,
    }

    /**
     * The flag is applied to the root layout only while the activity is not finishing.
     */
    private void setKeepScreenOn(boolean isFinal) {
        if (isFinal) {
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
