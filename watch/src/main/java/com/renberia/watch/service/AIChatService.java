/*
 * Background service that drives the voice-chat loop: it starts the wake-word and
 * speech-recognition engines on a worker pool, reacts to their callbacks, sends recognized or
 * typed text through ChatRequester, and relays state to registered VoiceListeners. It also listens
 * to PlayManager, so the start or end of a played voice decides whether recognition sleeps, wakes
 * or starts listening again. Static send methods reach the live instance through mAIChatService,
 * which onCreate sets, and mMsg carries the latest partial recognition text from onPartial to
 * onFinish. Most UI steps are posted as EventBus events keyed by fixed strings.
 */
package com.renberia.watch.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renberia.watch.R;
import com.renberia.watch.activity.MainActivity;
import com.renberia.watch.activity.callback.DataCallback;
import com.renberia.watch.base.BaseService;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.core.RuntimeFlags;
import com.renberia.watch.core.EventStats;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.VoiceEntity;
import com.renberia.watch.requester.ChatRequester;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.NetworkUtil;
import com.renberia.watch.utils.PrefUtil;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.StringUtil;
import com.renberia.watch.listener.VoiceDiscernListener;
import com.renberia.watch.manager.AdvertisingManager;
import com.renberia.watch.manager.BotMessageManager;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.PlayManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.manager.XFeiVoiceManager;
import com.renberia.watch.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIChatService extends BaseService implements PlayManager.OnPlayStateListener, DataCallback {
    /**
     * Set in onCreate; every static send method returns false while it is null, and the engine
     * init tasks pass it as the Context.
     */
    public static AIChatService mAIChatService;
    public static final String TYPE_COMPOUND = "VoiceCompound";
    public static final String TYPE_MAINACTIVITY_COMPOUND = "MainVoiceCompoud";
    public static final String TYPE_DISCERN = "VoiceDiscern";
    public static String TAG = AIChatService.class.getSimpleName();
    /**
     * Last text given to any static send method, stored before the request is made.
     */
    public static String LastMsg = "";
    public static boolean IsLoadMore = true;
    public List<VoiceListener> mVoiceListeners;
    public boolean mPlay = true;
    /**
     * Latest partial recognition text; each onPartial overwrites it, and it is reset to empty once
     * consumed so the next utterance starts clean.
     */
    private String mMsg;

    //语音识别监听器
    VoiceDiscernListener mVoiceDiscernListener = new VoiceDiscernListener() {

        // errorCode 0 takes the success path, 8 is ignored with no action at all, and any other
        // code is handled as a failed or empty recognition. In every handled branch the wake-word
        // engine is woken again so the next wake word can be heard.
        @Override
        public void onFinish(int errorCode) {
            LogUtil.log("errorCode:" + errorCode);
            if (errorCode == 0) {
                if (!DataStore.isFirstLaunch()) {
                    // showVoiceData(true) sends mMsg on and then clears it, so the emptiness check
                    // on the next line always holds and, with XFeiVoiceManager, listeners are
                    // always told idle here.
                    showVoiceData(true);
                    if (VoiceDiscernManager.getInstance().mVoiceDiscern instanceof XFeiVoiceManager && TextUtils.isEmpty(mMsg)) {
                        noticeIdle();
                    }
                    VoiceDiscernManager.getInstance().wakeup();
                } else {
                    // During first launch the recognized text is not sent to the chat server; it
                    // is posted as a guide event instead, or as the no-speech guide event when
                    // nothing was heard.
                    if (VoiceDiscernManager.getInstance().mVoiceDiscern instanceof XFeiVoiceManager && TextUtils.isEmpty(mMsg)) {
                        noticeIdle();
                    }
                    VoiceDiscernManager.getInstance().wakeup();
                    if (TextUtils.isEmpty(mMsg)) {
                        LogUtil.log("AIChatService GUIDE_MESSAGE_EMPTY");
                        EventBus.getDefault().post(new EventBusEntity("新手引导用户没说话", null));
                    } else {
                        EventBus.getDefault().post(new EventBusEntity("新手引导消息", mMsg));
                        // Cleared so the same text is not posted again by a later finish.
                        mMsg = "";
                    }
                }
            } else if (errorCode != 8) {
                // Failure path: restart the advertising timer when advertising is on, and post the
                // event that starts the screen-off countdown.
                if (AppConfig.isOpenAdvertise()) {
                    AdvertisingManager.getInstance().startTimekeeping();
                }
                EventBus.getDefault().post(new EventBusEntity("打开息屏倒计时"));
                // During first launch, codes 3 and 7 fall to the else branch like normal use; any
                // other failure code is reported as the user not speaking.
                if (DataStore.isFirstLaunch() && errorCode != 3 && errorCode != 7) {
                    mMsg = "";
                    VoiceDiscernManager.getInstance().wakeup();
                    EventBus.getDefault().post(new EventBusEntity("新手引导用户没说话", null));
                } else {
                    VoiceDiscernManager.getInstance().wakeup();
                    if (TextUtils.isEmpty(mMsg)) {
                        LogUtil.log("AIChatService=====新手引导用户没说话" + errorCode);
                    }
                    noticeIdle();
                    mMsg = "";
                }

            }
        }


        @Override
        public void onVolume(int volume) {
            super.onVolume(volume);
            // Fans the microphone level out to every registered listener in registration order.
            for (VoiceListener voiceListener : mVoiceListeners) {
                voiceListener.volume(volume);
            }

        }

        @Override
        public void onPartial(String msg) {
            // Only the latest partial is kept; onFinish later treats it as the whole utterance.
            mMsg = msg;
            EventBus.getDefault().post(new EventBusEntity("消息添加", msg));
        }

        @Override
        public void onWakeUp(String msg) {
            super.onWakeUp(msg);

            // When AppConfig.isHuaWeiPhoneVersion() is true the statistic is sent only if the
            // isPrivate preference is true; otherwise it is always sent.
            if (AppConfig.isHuaWeiPhoneVersion()) {
                if (PrefUtil.getBoolean("isPrivate", false)) {
                    EventStats.onEvent("TECH_09_WAKEUP");
                }
            } else {
                EventStats.onEvent("TECH_09_WAKEUP");
            }

            // Without a network the wake is dropped after a toast, so the app is not brought
            // forward and listening does not start.
            if (!NetworkUtil.isNetworkAvailable(mAIChatService)) {
                ToastUtil.show(R.string.network_short);
                return;
            }
            if (!ProjectApplication.getInstance().isAppOnForeground()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(ProjectApplication.getInstance().getPackageName(), MainActivity.class.getName()));
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
                // application Context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ProjectApplication.getInstance().startActivity(intent);
            }
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null && !powerManager.isScreenOn()) {
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on when it is
                // off.
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");
                if (wakeLock != null) {
                    wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                    wakeLock.release();
                }
            }
            LogUtil.log("AIChatService onWakeUp");
            // When wake-up is blocked the app and screen are still brought forward, but playback
            // is not stopped and listening does not start.
            if (RuntimeFlags.wakeupBlocked) {
                return;
            }
            //唤醒后取消当前的播放事件
            PlayManager.getInstance().stop();
            // Wake-word detection is put to sleep while listeners switch to listening; isClick
            // false means no prompt tone is played.
            VoiceDiscernManager.getInstance().dormant();
            LogUtil.logWithTag("wakeupTest", "before noticeStartListen");
            noticeStartListen(false);
        }


        @Override
        public void onAppend(String msg) {
            super.onAppend(msg);
        }

        @Override
        public void onReady() {
            // Forwards the recognizer's ready signal to each registered listener.
            for (VoiceListener voiceListener : mVoiceListeners) {
                voiceListener.onReady();
            }
        }


    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new AIChatBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long time = System.currentTimeMillis();
        LogUtil.logWithTag("TIME_CONSUME", "AIChatService onCreate begin");
        // Created before the engines start, because the engine callbacks iterate this list and
        // would throw on null.
        mVoiceListeners = new ArrayList<>();
        // Set before the init tasks run, since they pass mAIChatService as the Context for the
        // engines.
        mAIChatService = this;
        //  将监听添加进播放管理器
        LogUtil.log("AIChatService - 启动");
        PlayManager.getInstance().addOnPlayStateListener(this);
        //  初始化 ASR 唤醒引擎
        initWakeupEngine();
        initASREngine();
        LogUtil.logWithTag("TIME_CONSUME", "AIChatService onCreate end " + (System.currentTimeMillis() - time));
    }

    private void initTTSEngine() {
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void initWakeupEngine() {
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; the word list is set up and built before initWakeUp
                // receives the listener.
                VoiceDiscernManager.getInstance().initWord();
                VoiceDiscernManager.getInstance().createWords();
                VoiceDiscernManager.getInstance().initWakeUp(mAIChatService, mVoiceDiscernListener);
                if (AppConfig.isHuaWeiPhoneVersion()) {
                    if (PrefUtil.getBoolean("isPrivate", false)) {
                        EventStats.onEvent("TECH_06_WAKEUP_INIT");
                    }
                } else {
                    EventStats.onEvent("TECH_06_WAKEUP_INIT");
                }
            }
        });
    }


    private void initASREngine() {
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Submitted as a separate pool task, so its order relative to the wake-up init is
                // not fixed by this code.
                VoiceDiscernManager.getInstance().initASR(mAIChatService, mVoiceDiscernListener);
                if (AppConfig.isHuaWeiPhoneVersion()) {
                    if (PrefUtil.getBoolean("isPrivate", false)) {
                        EventStats.onEvent("TECH_07_ASR_INIT");
                    }
                } else {
                    EventStats.onEvent("TECH_07_ASR_INIT");
                }

            }
        });
    }

    /**
     * 监听播放状态
     *
     * @param state 当前状态
     * @param entry 优先级实体类
     */
    @Override
    public void onState(int state, VoiceEntity entry) {
        // Other states return at once, and STATE_STARTED always returns inside its own switch. Only
        // STATE_STOPPED and STATE_COMPLETED reach the priority switch at the end.
        switch (state) {
            case PlayManager.STATE_STARTED:
                switch (entry.getPriority()) {
                    // A guide voice puts wake-word detection to sleep while it plays; its end
                    // wakes it again further down.
                    case PlayManager.LEVEL_GUIDE:
                    case PlayManager.GUIDE_VOICE:
                        LogUtil.log("小悟暂停唤醒");
                        VoiceDiscernManager.getInstance().dormant();
                        return;
                    case 199:
                        ColorUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VoiceDiscernManager.getInstance().start();
                            }
                        }, 250);
                        return;
                    default:
                        return;
                }
            case PlayManager.STATE_STOPPED:
                break;
            case PlayManager.STATE_COMPLETED:
                LogUtil.log("AIChatService voice.getPriority()" + entry.getPriority());
                // Guide priorities return here, so the guide branch of the final switch is reached
                // only on STATE_STOPPED. Example: a guide voice that completes posts the guide
                // event and wakes once here; one that is stopped wakes and posts through the final
                // switch instead.
                switch (entry.getPriority()) {
                    case PlayManager.LEVEL_GUIDE:
                    case PlayManager.GUIDE_VOICE:
                        EventBus.getDefault().post(new EventBusEntity("引导语音"));
                        VoiceDiscernManager.getInstance().wakeup();
                        return;
                    case PlayManager.LEVEL_AI:
                        // A finished AI reply makes listeners start listening again with isClick
                        // false, so no tone plays.
                        noticeStartListen(false);
                        break;
                    case PlayManager.STORY_VOICE:
                        EventBus.getDefault().post(new EventBusEntity("进入语播放完成", null));
                        break;
                    case 202:
                        if (entry.isAdapter()) {
                            VoiceDiscernManager.getInstance().wakeup();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                return;
        }
        switch (entry.getPriority()) {
            case PlayManager.LEVEL_GUIDE:
            case PlayManager.GUIDE_VOICE:
                VoiceDiscernManager.getInstance().wakeup();
                EventBus.getDefault().post(new EventBusEntity("引导语音"));
                break;
            default:
                break;
        }

    }


    /**
     * 显示语音识别内容
     *
     * @param isRequest 是否发起请求
     */
    private void showVoiceData(boolean isRequest) {
        // Caps the utterance at 100 characters: a 150-character result keeps only its first 100
        // before it is shown and sent.
        if (mMsg != null && mMsg.length() > 100) {
            mMsg = mMsg.substring(0, 100);
        }
        showVoiceData(mMsg, isRequest);
        // Cleared after use so onFinish and the next utterance start from empty.
        mMsg = "";
    }


    public void showVoiceData(String data, boolean isRequest) {
        // Empty text only returns listeners to idle; no message is shown and no request is made.
        if (!TextUtils.isEmpty(data)) {
            data = deleteSign(data);
            // Any playing voice is stopped before the user's text is posted under TYPE_DISCERN and
            // listeners are moved on with thick.
            PlayManager.getInstance().stop();
            MsgEntity msgEntity = new MsgEntity(data);
            msgEntity.setType(MsgEntity.ItemType.TEXT_RIGHT);
            EventBus.getDefault().post(new EventBusEntity(TYPE_DISCERN, msgEntity));
            noticeThink();
            // 进行请求获取服务器返回的消息
            if (isRequest) {
                // With isRequest false the text is shown without asking the server.
                new ChatRequester(this).request(ParamsManager.chat(data));
            }
        } else {
            noticeIdle();
        }
    }

    /**
     * 通过指定聊天内容进行语义理解
     *
     * @param content 聊天内容
     */
    public static boolean sendMessage(String content) {
        // Returns false and sends nothing when the service has not been created. Otherwise the
        // request goes out first, then playback stops and a recording in progress is cancelled.
        if (mAIChatService == null) {
            return false;
        }
        LastMsg = content;
        new ChatRequester(mAIChatService).request(ParamsManager.chat(content));
        PlayManager.getInstance().stop();
        if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().cancel();
        }
        return true;

    }

    public static boolean sendMessageNoStop(String content, RefreshLayout refreshLayout) {
        // Same as sendMessage except that current playback keeps running, and the RefreshLayout is
        // handed to the requester.
        if (mAIChatService == null) {
            return false;
        }
        LastMsg = content;
        new ChatRequester(mAIChatService).setRefreshLayout(refreshLayout).request(ParamsManager.chat(content));
        if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().cancel();
        }
        return true;

    }

    public static boolean sendMessage(String content, RefreshLayout refreshLayout) {
        // Like sendMessageNoStop with the RefreshLayout, but also stops playback.
        if (mAIChatService == null) {
            return false;
        }
        LastMsg = content;
        new ChatRequester(mAIChatService).setRefreshLayout(refreshLayout).request(ParamsManager.chat(content));
        PlayManager.getInstance().stop();
        if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().cancel();
        }
        return true;

    }

    public static boolean sendMessageExitNoStop(String content) {
        // Uses requestExit instead of request and leaves playback running.
        if (mAIChatService == null) {
            return false;
        }
        LastMsg = content;
        new ChatRequester(mAIChatService).requestExit(ParamsManager.chat(content));
        if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().cancel();
        }
        return true;
    }

    public static boolean sendMessageExit(String content) {
        // Exit request that also stops playback before cancelling any recording.
        if (mAIChatService == null) {
            return false;
        }
        LastMsg = content;
        new ChatRequester(mAIChatService).requestExit(ParamsManager.chat(content));
        PlayManager.getInstance().stop();
        if (VoiceDiscernManager.getInstance().isRecording()) {
            VoiceDiscernManager.getInstance().cancel();
        }
        return true;
    }


    public String deleteSign(String data) {
        // Removes at most one trailing character, and only when StringUtil.isPunctuation accepts
        // it after trimming. If it accepts a question mark, "hi?" becomes "hi" while "hi??"
        // becomes "hi?". Empty or null input is returned unchanged.
        if (!TextUtils.isEmpty(data)) {
            String temp = data.substring(data.length() - 1, data.length()).trim();
            LogUtil.log(temp);
            LogUtil.log(StringUtil.isPunctuation(temp));
            if (StringUtil.isPunctuation(temp)) {
                data = data.substring(0, data.length() - 1);
            }
        }
        return data;
    }

    private int getVoice() {
        return 1;
    }

    @Override
    public void onDestroy() {
        LogUtil.log("AIChatService onDestroy");
        // Unregistered so PlayManager no longer calls onState on a destroyed service.
        PlayManager.getInstance().removeOnPlayStateListener(this);
        super.onDestroy();
    }

    public void noticeIdle() {
        // idle, thick and startListen are each sent to every registered listener in list order.
        for (VoiceListener voiceListener : mVoiceListeners) {
            LogUtil.log("noticeIdle11111111");
            voiceListener.idle();
        }
    }

    private void noticeThink() {
        LogUtil.log("noticeThink");
        for (VoiceListener voiceListener : mVoiceListeners) {
            voiceListener.thick();

        }


    }

    public void noticeStartListen(boolean isClick) {
        if (isClick) {
            // Only a click plays the tone; a wake word or a finished AI reply starts listening
            // silently.
            PlayManager.getInstance().play(getVoice(), PlayManager.LEVEL_TONE);
        }
        LogUtil.logWithTag("wakeupTest", "noticeStartListen 1 mVoiceListeners.size()" + mVoiceListeners.size());
        LogUtil.logWithTag("wakeupTest", "mVoiceListeners.toString()" + mVoiceListeners.toString());
        for (VoiceListener voiceListener : mVoiceListeners) {
            LogUtil.logWithTag("wakeupTest", "noticeStartListen 2");
            voiceListener.startListen(isClick);
        }
    }

    public void registerVolumeListener(VoiceListener voiceListener) {
        // Duplicates, judged by equals, are ignored, so each listener is notified once per event.
        if (!mVoiceListeners.contains(voiceListener)) {
            mVoiceListeners.add(voiceListener);
        }
    }

    public void unregisterVolumeListener(VoiceListener voiceListener) {
        // Removing a listener that is not registered does nothing.
        if (mVoiceListeners.contains(voiceListener)) {
            mVoiceListeners.remove(voiceListener);
        }
    }

    public static AIChatService getService() {
        return mAIChatService;
    }

    @Override
    public void showData(MsgEntity data, boolean isLoadMore) {
        // Null data is dropped without changing listener state; otherwise listeners go idle and
        // BotMessageManager takes the message.
        if (data == null) {
            return;
        }
        noticeIdle();
        BotMessageManager.getInstance().initMessage(data);
    }

    public String getMsg() {
        return mMsg;
    }

    public class AIChatBinder extends Binder {
        /**
         * Lets a bound client call service methods directly, such as registerVolumeListener.
         */
        public AIChatService getService() {
            return AIChatService.this;
        }
    }

    /**
     * Callbacks the service sends to bound clients: microphone level, idle, start of listening
     * (with whether it came from a click), thick after text is shown, and engine ready.
     */
    public interface VoiceListener {
        void volume(int volume);

        void idle();

        void startListen(boolean isClick);

        void thick();

        void onReady();
    }


}
