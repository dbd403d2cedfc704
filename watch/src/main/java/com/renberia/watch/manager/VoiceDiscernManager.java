/*
 * Routes the app's speech-recognition calls to one selected BaseVoiceDiscern engine,
 * BaiDuVoiceManager by default, while initWakeUp, wakeup and dormant always go to
 * BaiDuVoiceManager. initASR and initWakeUp store the context and listeners that setVoiceDiscern
 * later hands to a newly chosen engine, so they should run before engines are switched. When the
 * engine is not BaiDu and not recording, start puts BaiDu wake-up to sleep; wakeup resumes it only
 * in the foreground and only while the engine is idle. initWord joins the wake words into one
 * stored string, and createWords expands that string into a list.
 */
package com.renberia.watch.manager;

import android.content.Context;

import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.listener.VoiceDiscernListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音识别和语音唤醒的管理类
 */
public class VoiceDiscernManager {
    private VoiceDiscernListener asrListener;
    private VoiceDiscernListener wakeUpListener;
    public BaseVoiceDiscern mVoiceDiscern;
    public Context mContext;
    private static VoiceDiscernManager voiceDiscernManager;
    /**
     * The first call also picks BaiDuVoiceManager as the engine; once destroy clears the
     * singleton, the next call starts over with that default.
     */
    public static synchronized VoiceDiscernManager getInstance() {
        if (voiceDiscernManager == null) {
            voiceDiscernManager = new VoiceDiscernManager();
            voiceDiscernManager.mVoiceDiscern = BaiDuVoiceManager.getInstance();
        }
        return voiceDiscernManager;
    }

    /**
     * Choosing the current engine again returns without re-initialising it. Any other engine gets
     * initASR with the stored context and listener, which are still null if initASR here has not
     * run yet.
     */
    public void setVoiceDiscern(BaseVoiceDiscern voiceDiscern){
        if (mVoiceDiscern==voiceDiscern) {
            return;
        } else {
            mVoiceDiscern = voiceDiscern;
            voiceDiscern.initASR(mContext, asrListener);
        }
    }


    /**
     * Words {"a","b"} are stored as "a;b": the trailing separator is removed, and an empty array
     * stores an empty string.
     */
    public void initWord(){
        String[] words = Const.Instruct.WAKE_UP_WORD;
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            builder.append(word).append(";");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }


        DataStore.setWakeUpWord(builder.toString());
    }

    private List<String> words;

    /**
     * Each stored word is kept as it is and is also added without full-width commas, unless that
     * form is already in the list: "A，B;C" gives [A，B, AB, C]. A word repeated in the stored
     * string is added twice, since only the comma-free form is checked.
     */
    public void createWords(){
        String word = DataStore.getWakeUpWord();
        List<String> list = new ArrayList<>();
        String[] s = word.split(";");
        for (String s1 : s) {
            list.add(s1);
            String s2 = s1.replace("，", "");
            if (!list.contains(s2)) list.add(s2);
        }
        LogUtil.d("VoiceDiscernManager createWords");
        words = list;
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * 初始化唤醒
     */
    public void initWakeUp(Context context, final VoiceDiscernListener voiceDiscernListener) {
        wakeUpListener = voiceDiscernListener;
        mContext = context;
        BaiDuVoiceManager.getInstance().initWakeUp(context, wakeUpListener);
    }

    /**
     * 初始化语音识别
     */
    public void initASR(Context context, final VoiceDiscernListener voiceDiscernListener) {
        asrListener = voiceDiscernListener;
        mContext = context;
        if (mVoiceDiscern !=null){
            mVoiceDiscern.initASR(context, asrListener);
        }
    }


    /**
     * 开启唤醒
     */
    public void wakeup() {
        // Wake-up resumes only while the app is in the foreground, anti-addiction is off or in its
        // Stop state, and the engine is not recording. BaiDu wake-up then starts on a pool thread,
        // so this method returns before it runs.
        if (ProjectApplication.getInstance().isAppOnForeground()) {
            if (AppConfig.isAntiAddiction() && AntiAddictionManager.getInstance().getNowState() != AntiAddictionManager.TypeAntiAddicotion.Stop) {
                return;
            }
            if (!mVoiceDiscern.isRecording()) {
                ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        BaiDuVoiceManager.getInstance().wakeup();
                    }
                });
            }
        }
    }

    public void WakeUpQuit() {
        mVoiceDiscern.WakeUpQuit();
    }
    /**
     * 关闭唤醒
     */
    public void dormant() {
        BaiDuVoiceManager.getInstance().dormant(false);
    }

    public void dormant(boolean isStart) {
        LogUtil.d("Voice dormant IsStart");
        BaiDuVoiceManager.getInstance().dormant(isStart);
    }

    /**
     * 开启语音识别
     */
    public void start() {
        start(true);
    }

    public void start(boolean isAutoStop) {
        LogUtil.d("Voice start");
       try {
           if (AppConfig.isOpenAdvertise()) {
               AdvertisingManager.getInstance().hideAdvertising();
           }
           EventBus.getDefault().post(new EventBusEntity("关闭息屏倒计时"));

           LogUtil.d("" + mVoiceDiscern.toString());
           // BaiDu handles its own start. Other engines go ahead only when idle: only
           // UscVoiceManager receives start, and BaiDu wake-up is then made dormant with true. Any
           // exception is printed and dropped.
           if (mVoiceDiscern instanceof BaiDuVoiceManager) {
               mVoiceDiscern.start(isAutoStop);
           } else {
               if (!mVoiceDiscern.isRecording()) {
                   if (mVoiceDiscern instanceof UscVoiceManager) {
                       mVoiceDiscern.start(isAutoStop);
                   }

                   dormant(true);
               }
           }
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * A null engine and a thrown exception both count as not recording.
     */
    public boolean isRecording() {
       try {
           if (mVoiceDiscern != null && mVoiceDiscern.isRecording()) {
               return true;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        return false;
    }

    public void stop() {
       try {
           if (mVoiceDiscern != null) {
               // UscVoiceManager gets stop unconditionally, so its IsOK handling runs even while
               // Record is false, for example after cancel; other engines are stopped only while
               // they are recording.
               if (mVoiceDiscern instanceof UscVoiceManager){
                   mVoiceDiscern.stop();
               } else if (mVoiceDiscern.isRecording()) {
                   mVoiceDiscern.stop();
               }
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 取消语音识别
     */
    public void cancel() {
        LogUtil.d("Voice cancel");
       try {
           mVoiceDiscern.cancel();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 销毁语音识别和唤醒的资源
     */
    public void destroy() {
       // Frees the selected engine and BaiDu wake-up, then clears the singleton, so the next
       // getInstance builds a fresh manager whose engine, context and listeners are back to their
       // defaults.
       try {
           if (mVoiceDiscern != null) {
               mVoiceDiscern.destroy();
           }

           BaiDuVoiceManager.getInstance().destroy();
           mVoiceDiscern = null;
           voiceDiscernManager = null;
       }catch (Exception e){
           e.printStackTrace();
       }

    }
}
