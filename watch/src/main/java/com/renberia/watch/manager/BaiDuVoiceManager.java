/*
 * Drives a speech SDK's offline wake-word engine and its recognition engine through a lazily
 * created singleton that other code reaches via getInstance. initWakeUp builds the wake-up engine
 * once and attaches a listener whose events update shared flags and call back into
 * VoiceDiscernManager or the registered VoiceDiscernListener. wakeup sends wp.start and dormant
 * sends wp.stop. The flags decide whether VoiceDiscernManager.WakeUpQuit runs at once or only
 * after the engine reports wp.exit.
 */
package com.renberia.watch.manager;

import android.content.Context;

import common.util.handler.MainHandler;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.listener.VoiceDiscernListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaiDuVoiceManager extends BaseVoiceDiscern {
    public static String APP_ID = "YOUR_APP_ID";
    private static BaiDuVoiceManager instance;
    private EventManager asr;
    /**
     * Set by dormant to ask for WakeUpQuit once the wake-up engine has exited; cleared when a
     * listed wake word is heard or the exit has been handled.
     */
    private boolean isStart = false;
    /**
     * True from start(pid, isAutoStop) until stop, cancel or destroy; isRecording returns it.
     */
    private boolean recording = false;
    private long mAsrTimestamp = 0;
    private VoiceDiscernListener mVoiceDiscernListener;
    /**
     * Whether the wake-up engine is taken to be running: set by wakeup() and on wp.ready, cleared
     * on wp.exit and wp.error.
     */
    private boolean Iswakeup = false;
    private String bestResult = "";
    private EventManager wakeUp;
    /**
     * Marks that wp.start has been sent and not yet undone, so repeated wakeup() calls send
     * nothing; dormant and wp.error clear it.
     */
    private boolean mWakeup = false;
    private int mPid = 15362;

    /**
     * Synchronized so that concurrent first calls share one instance; destroy nulls it, so the
     * next call builds a fresh manager.
     */
    public static synchronized BaiDuVoiceManager getInstance() {
        if (instance == null) {
            instance = new BaiDuVoiceManager();
        }
        return instance;
    }

    @Override
    public void initASR(Context context, VoiceDiscernListener voiceDiscernListener) {
    }

    @Override
    public void initWakeUp(Context context, VoiceDiscernListener voiceDiscernListener) {
        // The listener is swapped on every call, and the engine callback reads this field, so
        // later events reach the newest listener.
        mVoiceDiscernListener = voiceDiscernListener;
        // The engine and its callback are created only on the first call, or the first call after
        // destroy.
        if (wakeUp == null) {
            LogUtil.log("BaiDuVoiceManager", "initWakeUp");
            wakeUp = EventManagerFactory.create(context, "wp");
            wakeUp.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    try {
                        if (name.equals("wp.data")) {
                            LogUtil.log("BaiDuVoiceManager", "唤醒成功 wp.data");
                            // An errorCode of 0 is taken as a successful detection; a parse error
                            // is caught below and only printed.
                            int status = new JSONObject(params).getInt("errorCode");
                            if (status == 0) {
                                String word = new JSONObject(params).optString("word");
                                List<String> mWords = VoiceDiscernManager.getInstance().getWords();
                                // Words not in VoiceDiscernManager's list are ignored, and isStart
                                // stays set.
                                if (mWords.contains(word)) {
                                    isStart = false;
                                    mVoiceDiscernListener.onWakeUp(word);
                                }
                            }
                        } else if ("wp.exit".equals(name)) {
                            Iswakeup = false;
                            if (isStart) {
                                isStart = false;
                                // WakeUpQuit is posted to the main handler 100 ms later instead of
                                // being called inside the engine callback.
                                MainHandler.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            VoiceDiscernManager.getInstance().WakeUpQuit();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100);

                            }
                        } else if ("wp.ready".equals(name)) {
                            Iswakeup = true;
                        } else if ("wp.error".equals(name)) {
                            LogUtil.log("BaiDuVoiceManager", "唤醒 wp.error");
                            Iswakeup = false;
                            // The engine is restarted only if a wakeup() request is outstanding;
                            // mWakeup must be cleared first, or wakeup() would return at once.
                            if (mWakeup) {
                                mWakeup = false;
                                LogUtil.log("BaiDuVoiceManager", "重新开启唤醒");
                                wakeup();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void startTimer() {
        LogUtil.debug("startTimer - " + mAsrTimestamp);
        if (mAsrTimestamp == 0) {
            mAsrTimestamp = System.currentTimeMillis();
            ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
                @Override
                public void run() {
                    // busy-wait until 2.5 s have passed or recording stopped
                    while (System.currentTimeMillis() - mAsrTimestamp <= 2500 && isRecording()) {

                    }
                    if (isRecording()) {
                        stop();
                    }
                }
            });
        }
    }

    @Override
    public void wakeup() {
        // Does nothing before initWakeUp has built the engine, and nothing while an earlier start
        // is still outstanding.
        if (wakeUp == null) return;
        if (mWakeup) {
            return;
        }
        LogUtil.log("VoiceDiscernManager", "wakeup()");
        mWakeup = true;
        // Set before wp.ready arrives, so that a dormant call made straight after still sends
        // wp.stop.
        Iswakeup = true;
        Map<String, Object> params = new HashMap();
        //加载文件以离线唤醒方式运行
        String string = "assets:///WakeUp.bin";
        params.put("kws-file", string);
        params.put("pid", mPid);
        params.put("appid", APP_ID);
        params.put("accept-audio-volume", true);
        String json = new JSONObject(params).toString();
        if (wakeUp != null) {
            wakeUp.send("wp.start", json, null, 0, 0);
        }
    }

    @Override
    public void dormant(boolean IsStart) {
        // For example, dormant(true) while the engine runs sends wp.stop, and the later wp.exit
        // posts WakeUpQuit; if nothing was started, or the engine is not running, WakeUpQuit is
        // called here directly.
        isStart = IsStart;
        if (mWakeup) {
            mWakeup = false;
            if (wakeUp != null && Iswakeup) {

                wakeUp.send("wp.stop", null, null, 0, 0);
            } else {
                if (IsStart) {
                    VoiceDiscernManager.getInstance().WakeUpQuit();
                }
            }
        } else {
            if (IsStart) {
                if (!Iswakeup) {
                    VoiceDiscernManager.getInstance().WakeUpQuit();
                }
            }
        }
    }

    @Override
    public void WakeUpQuit() {
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void start() {
        // Uses the pid last set through setPid, which starts at 15362, and goes through
        // start(pid), which enables auto-stop.
        start(mPid);
    }

    @Override
    public void start(boolean isAutoStop) {
        start(mPid);
    }

    public void setPid(int pid) {
        mPid = pid;
    }

    public int getPid() {
        return mPid;
    }

    public void start(int pid) {
        start(pid, true);
    }

    /**
     * Returns without effect while asr is null; otherwise recording is set before asr.start is
     * sent.
     */
    public void start(int pid, boolean isAutoStop) {
        if (asr == null) {
            return;
        }
        recording = true;
        Map<String, Object> params = new HashMap();
        params.put("pid", pid);
        params.put("appid", APP_ID);
        // Auto-stop passes an endpoint timeout of 2200; otherwise 0 is passed.
        if (isAutoStop) {
            params.put("vad.endpoint-timeout", 2200);
        } else {
            params.put("vad.endpoint-timeout", 0);
        }
        params.put("accept-audio-volume", true);
        String json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
    }

    @Override
    public void stop() {
        // stop and cancel reset the same state and differ only in the command sent, asr.stop or
        // asr.cancel.
        if (asr != null) {
            recording = false;
            mAsrTimestamp = 0;
            asr.send("asr.stop", null, null, 0, 0);
        }
    }

    @Override
    public void cancel() {
        if (asr != null) {
            recording = false;
            mAsrTimestamp = 0;
            asr.send("asr.cancel", null, null, 0, 0);
        }
    }

    /**
     * After this call, initWakeUp must run again before wakeup() does anything, because wakeUp is
     * nulled and getInstance returns a new object.
     */
    @Override
    public void destroy() {
        recording = false;
        mAsrTimestamp = 0;
        if (asr != null) {
            asr.send("asr.cancel", null, null, 0, 0);
            asr.send("wp.stop", null, null, 0, 0);
        }
        if (wakeUp != null) {
            wakeUp.send("wp.stop", null, null, 0, 0);
        }
        asr = null;
        wakeUp = null;
        instance = null;
    }
}
