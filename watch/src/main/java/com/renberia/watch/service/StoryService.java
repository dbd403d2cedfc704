/*
 * Drives story audio playback as a bound Android service. It takes the current track through
 * SetPlayInfo, builds a type-4 VoiceEntity for StoryPlayManager, and pauses or resumes on taps and
 * on EventBus voice commands. Playback states come back through onState, which updates the
 * attached StoryView and ends the preparing wait. A one-second Timer moves the view's progress
 * along and posts a heartbeat event each minute, which onEvent turns into a position report sent
 * through AIChatService. Quit, completion and track skips send interruption or completion messages
 * the same way, and the instance is exposed statically from onCreate until onDestroy.
 */
package com.renberia.watch.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.renberia.watch.activity.DialogueActivity;
import com.renberia.watch.activity.StoryActivity;
import com.renberia.watch.activity.view.StoryView;
import com.renberia.watch.analytics.EventStats;
import com.renberia.watch.base.BaseService;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.entity.WorkStoryInfosEntity;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.PrefUtil;
import com.renberia.watch.util.ToastUtil;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.StoryPlayManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryService extends BaseService implements StoryPlayManager.OnPlayStateListener, StoryPlayManager.onSingleCompletionListener {
    /**
     * Set true only when onState sees STATE_STARTED, and false again by Quit and onDestroy;
     * ClickAction reads it to choose between toggling pause and starting afresh.
     */
    private boolean isPlayStory = false;        //是否开始播放
    private boolean waitingPrepared = false;
    /**
     * True by default. setDelayPlayWaitForTTSFinished and setPlayStoryAfterInit both write it,
     * with opposite meanings for their argument, and isPlayStoryAfterInit returns its negation.
     */
    private boolean waitForTTSFinishedToPlay = true;
    public StoryView mStoryView;
    public MsgEntity mWorksEntity;
    /**
     * Assigned in onCreate and cleared in onDestroy only while it still points at the instance
     * being destroyed, so getService returns null before creation and after teardown.
     */
    public static StoryService mStoryService;
    private Timer timer;

    public void SetLinster(StoryView storyView) {
        mStoryView = storyView;
    }
    public static StoryService getService(){
        return mStoryService;
    }
    @Override
    public void onCreate() {
        mStoryService = this;
        LogUtil.log("StoryService - 启动");
        EventBus.getDefault().register(this);
        StoryPlayManager.getInstance().addOnPlayStateListener(this);
    }

    /**
     * The track being played: playStory reads its audio URL, and the heartbeat, quit, skip and
     * completion messages read its audio name.
     */
    private WorkStoryInfosEntity mWorkStoryInfosEntity;

    public void SetPlayInfo(WorkStoryInfosEntity workStoryInfosEntity) {
        mWorkStoryInfosEntity = workStoryInfosEntity;
    }


    /**
     * Every bind gets a new StoryBinder, but each one hands back this same service instance.
     */
    public class StoryBinder extends Binder {
        public StoryService getService() {
            return StoryService.this;
        }
    }

    public void resetWaitingAudioPrepared() {
        waitingPrepared = false;
    }

    public void playStory() {
        if (mWorkStoryInfosEntity != null) {
            LogUtil.logWithTag("StoryService", "begin playStory");
            // The request is dropped unless the player screen is in front, and waitingPrepared is
            // left untouched so a later call can still start playback.
            if (!(ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity)) {
                return;
            }
            // waitingPrepared blocks a second play request while the audio is preparing; it is
            // cleared only by STATE_STARTED in onState or by resetWaitingAudioPrepared.
            if (!waitingPrepared) {
                waitingPrepared = true;
                VoiceEntity voiceEntity = new VoiceEntity();
                voiceEntity.setUri(mWorkStoryInfosEntity.getAudioUrl());
                voiceEntity.setPriority(StoryPlayManager.STORY_VOICE);
                voiceEntity.setAdapter(false);
                // onState ignores any non-null VoiceEntity whose type is not 4, so only this story
                // voice drives the play and pause callbacks.
                voiceEntity.setType(4);
                // The general PlayManager is stopped and reset before the story is handed to
                // StoryPlayManager.
                PlayManager.getInstance().stop();
                PlayManager.getInstance().reset();
                StoryPlayManager.getInstance().play(voiceEntity, this);
            }
        }
    }

    public boolean isBeginPlayStory() {
        return isPlayStory;
    }

    public void setBeginPlayStory(boolean begin) {
        isPlayStory = begin;
    }

    public void ClickAction() {
        LogUtil.logWithTag("StoryService", "ClickAction");
        // Toggling works only after STATE_STARTED has arrived and no prepare is pending; otherwise
        // the tap falls through to playStory, which itself ignores repeats while waiting.
        if (isPlayStory && !waitingPrepared) {
            if (StoryPlayManager.getInstance().isPaused()) {
                StoryPlayManager.getInstance().start();
                if (mStoryView != null) {
                    mStoryView.setPlayButtonIcon(true);
                }
            } else if (StoryPlayManager.getInstance().isPlaying()) {
                StoryPlayManager.getInstance().pause();
                if (mStoryView != null) {
                    mStoryView.setPlayButtonIcon(false);
                }
            }
        } else {
            playStory();
        }
    }

    /**
     * @param waitTTS true:需要等TTS播放完成才执行后续操作，false:可以直接打断 TTS
     */
    public void setDelayPlayWaitForTTSFinished(boolean waitTTS) {
        // waitTTS true matches setPlayStoryAfterInit(false): both leave the flag true, so
        // isPlayStoryAfterInit reports false.
        if (waitTTS) {
            waitForTTSFinishedToPlay = true;
        } else {
            waitForTTSFinishedToPlay = false;
        }
    }

    public boolean isPlayStoryAfterInit() {
        return !waitForTTSFinishedToPlay;
    }

    public void setPlayStoryAfterInit(boolean playNow) {
        if (playNow) {
            this.waitForTTSFinishedToPlay = false;
        } else {
            this.waitForTTSFinishedToPlay = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        LogUtil.log("StoryService onEvent = " + event.getMessage());
        // ThreadMode.MAIN delivers every event here on the main thread, including the heartbeat
        // events the Timer posts from its own thread.
        switch (event.getMessage()) {
            case "进入故事作品"://切换话题播放故事
                // The incoming works entity is kept, and a refresh event goes to the player screen
                // if it is in front; otherwise the player screen is asked to open.
                mWorksEntity = (MsgEntity) event.getData();
                if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {
                    EventBus.getDefault().post(new EventBusEntity("更新播放信息", null));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("进入播放器界面", null));
                }
                break;
            case "进入语播放完成":
                LogUtil.logWithTag("StoryService", "ENTER_TTS_PLAY_FINISHED");
                // After the voice prompt finishes the story starts; playStory still requires the
                // player screen to be on top.
                playStory();
                break;
            case "故事开始播放":
                // On the player screen: if audio is playing and not paused, nothing happens; if
                // playback has started but is paused or stopped, it resumes; if it has never
                // started, playStory runs.
                if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {//已经在播放器界面，说播放播放开始
                    if (isPlayStory) {
                        if (!StoryPlayManager.getInstance().isPaused() && StoryPlayManager.getInstance().isPlaying()) {//播放中,不响应
                        } else {
                            StoryPlayManager.getInstance().start();
                            if (mStoryView != null) {
                                mStoryView.setPlayButtonIcon(true);
                            }
                        }
                    } else {
                        playStory();
                    }
                } else if (ProjectApplication.getInstance().getTopActivity() instanceof DialogueActivity) {
                    // From the dialogue screen, the last story saved as JSON by Quit is restored
                    // and flagged to play right after the player opens; with nothing saved a toast
                    // is shown.
                    if (!TextUtils.isEmpty(DataStore.GetSoryInfo())) {
                        mWorksEntity = JsonUtils.fromJson(DataStore.GetSoryInfo(), MsgEntity.class);
                        setPlayStoryAfterInit(true);
                        EventBus.getDefault().post(new EventBusEntity("进入播放器界面", null));
                    } else {
                        ToastUtil.show("没有找到播放记录哦");
                    }
                }
                break;
            case "故事重新开始":
                if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {//已经在播放器界面，从头播放
                    // On the player screen the current audio is rewound to zero and started again
                    // in place.
                    StoryPlayManager.getInstance().mPlayer.seekTo(0);
                    StoryPlayManager.getInstance().start();
                    if (mStoryView != null) {
                        mStoryView.setPlayButtonIcon(true);
                    }
                } else {
                    if (!TextUtils.isEmpty(DataStore.GetSoryInfo())) {
                        mWorksEntity = JsonUtils.fromJson(DataStore.GetSoryInfo(), MsgEntity.class);
                        // The restored story's first entry gets its saved progress set to 0, so
                        // the reopened player starts from the beginning.
                        mWorksEntity.getWorkStoryInfos().get(0).setTimeProgress(0);
                        setPlayStoryAfterInit(true);
                        EventBus.getDefault().post(new EventBusEntity("进入播放器界面", null));
                    } else {
                        ToastUtil.show("没有找到播放记录哦");
                    }
                }
                break;
            case "故事暂停播放":
                if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {
                    if (!StoryPlayManager.getInstance().isPaused()) {
                        StoryPlayManager.getInstance().pause();
                    }
                } else {
                    // Pausing works only on the player screen; elsewhere the user is prompted to
                    // ask for playback first.
                    ToastUtil.show("请说开始播放哦");
                }
                break;
            case "故事退出":
                ProjectApplication.getInstance().returnDialogActivity();
                break;
            case "心跳完成指令":
                break;
            case "故事心跳":
                LogUtil.log("S心跳播放 发送");
                if (StoryPlayManager.getInstance().mPlayer != null) {
                    String StoryName = mWorkStoryInfosEntity.getAudioName();
                    // Position is converted from milliseconds to seconds, so 83500 ms is reported
                    // as 83.5 seconds.
                    double timeProgress = StoryPlayManager.getInstance().mPlayer.getCurrentPosition() / 1000.0;
                    AIChatService.sendMessageExitNoStop("心跳播放"
                            + StoryName + timeProgress + "秒");
                }
                break;
            case "心跳中断指令":
                break;
            case "上一首故事":
            case "下一首故事":
                // Skip commands report an interruption with an empty suffix, unlike ClickNextStory
                // and ClickBackStory, which also stop the timer and append a direction.
                sendHeartBeatAbort("");
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new StoryBinder();
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public void onDestroy() {
        setBeginPlayStory(false);
        StoryPlayManager.getInstance().removeOnPlayStateListener(this);
        StopTimer();
        EventBus.getDefault().unregister(this);
        // The static reference is cleared only if it still points here, so a newer instance that
        // already replaced it keeps its registration.
        if (mStoryService == this) {
            mStoryService = null;
        }
    }

    @Override
    public void onState(int state, VoiceEntity voiceEntity) {
        // A null VoiceEntity passes the filter, so states sent without an entity are handled as
        // well.
        if (voiceEntity != null) {//当属于当前播放的内容时处理，否则不处理
            if (voiceEntity.getType() != 4) {
                return;
            }
        }
        switch (state) {
            // STATE_STARTED marks the story as started and ends the preparing wait, which lets
            // ClickAction toggle pause and resume.
            case StoryPlayManager.STATE_STARTED:
                setBeginPlayStory(true);
                waitingPrepared = false;
               mStoryView.StartPlay();
                break;
            case StoryPlayManager.STATE_STOPPED_STORY:
                // A stopped story only switches the view to its paused look; isPlayStory stays as
                // it was.
                mStoryView.PausePlay();
                break;
        }
    }

    @Override
    public void onCompleteListener() {
        // Cancelling the timer stops the per-second progress updates and the minute heartbeats
        // once the track ends.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        AIChatService.sendMessage("心跳完成"+ mWorkStoryInfosEntity.getAudioName());
        // When AppConfig reports that phone version, the completion stat is recorded only if the
        // isPrivate preference is true; otherwise it is always recorded.
        if (AppConfig.isHuaWeiPhoneVersion()){
            if (PrefUtil.getBoolean("isPrivate", false)){
                EventStats.onEvent("PLAYER_09_PLAY_COMPLETED");
            }
        }else {
            EventStats.onEvent("PLAYER_09_PLAY_COMPLETED");
        }
    }

    @Override
    public void onBufferingUpdateListener(int percent) {
        // The buffering percentage is passed straight to the view as its secondary progress.
        mStoryView.SetSecondaryProgress(percent);
    }

    //退出故事播放
    public void Quit(MsgEntity mWorksEntity) {
        // Playback is stopped before the position is read; if no player exists, the progress stays
        // 0.
        StoryPlayManager.getInstance().stop();
        setBeginPlayStory(false);
        double timeProgress = 0;
        if (StoryPlayManager.getInstance().mPlayer != null){
            timeProgress=StoryPlayManager.getInstance().mPlayer.getCurrentPosition()/1000.0;
        }
        LogUtil.logWithTag("StoryService","Quit timeProgress ="+timeProgress);
        // A zero position is raised to 0.01, so the quit message reports at least 0.01 seconds.
        if (timeProgress<0.01){
            timeProgress=0.01;
        }
        // The cast truncates the value: 83.5 is stored as 83 and 0.01 as 0, while the message
        // below still carries the unrounded seconds.
        mWorksEntity.getWorkStoryInfos().get(0).setTimeProgress((int) timeProgress);
        // This saved JSON is what the resume and restart voice commands later reload through
        // DataStore.GetSoryInfo.
        DataStore.SetStoryInfo(JsonUtils.toJson(mWorksEntity));
        AIChatService.sendMessage("心跳中断"+ mWorkStoryInfosEntity.getAudioName()+timeProgress+"秒☛退出播放");
        StopTimer();
    }

    public void StopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void StartTimer() {
        // A one-element array lets the anonymous TimerTask keep a mutable tick count.
        final int times[] = {0};
        if (timer == null) {
            // Any existing timer is cancelled and replaced, so only one progress task runs at a
            // time.
            timer = new Timer();
        } else {
            timer.cancel();
            timer=null;
            timer = new Timer();
        }
        // The first run happens at once (delay 0) and then every 1000 ms; the count reaches 60 on
        // the run at about 59 seconds, then every 60 seconds after that.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                times[0] = times[0] + 1;
                // 每 60 秒发送一次故事心跳
                if (times[0] == 60) {
                    times[0] = 0;
                    // Posted from the Timer thread, this event is handled by onEvent on the main
                    // thread, which sends the position report.
                    EventBus.getDefault().post(new EventBusEntity("故事心跳", null));
                }
                mStoryView.SetProgress();
            }
        }, 0, 1000);
    }

    //点击下一首故事
    public void ClickNextStory(){
        // The timer is stopped before the interruption is reported, so no heartbeat for the old
        // track follows.
        StopTimer();
        sendHeartBeatAbort("☛播放下一首");
    }

    //点击上一首故事
    public void ClickBackStory(){
        StopTimer();
        sendHeartBeatAbort("☛播放上一首");
    }

    /**
     * With a player, the message carries the name, the position in seconds and the suffix; without
     * one, it carries only the name and the suffix.
     */
    private void sendHeartBeatAbort(String addCmd){
        if (StoryPlayManager.getInstance().mPlayer != null) {
            String StoryName = mWorkStoryInfosEntity.getAudioName();
            double timeProgress = StoryPlayManager.getInstance().mPlayer.getCurrentPosition() / 1000.0;
            AIChatService.sendMessage("心跳中断"
                    + StoryName + timeProgress + "秒" + addCmd);
        }else {
            AIChatService.sendMessage("心跳中断"
                    + mWorkStoryInfosEntity.getAudioName()+addCmd);
        }
    }
}
