/*
 * Wraps the iFlytek SpeechRecognizer as a BaseVoiceDiscern engine and acts as the recognizer's own
 * listener. initASR creates and configures the recognizer once. WakeUpQuit shows the voice dialog
 * and starts listening, and the recording flag is raised only when the SDK reports the beginning
 * of speech. Intermediate results build up in mStringBuilder and reach the listener through
 * onAppend; the last result is combined with them and delivered as onPartial followed by a posted
 * onFinish. mAsrTimestamp records the latest sign of speech for the silence watchdog in
 * startTimer, and stop, cancel, destroy, errors and the final result reset it to 0.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.common.ThreadPoolFactory;
import com.renberia.watch.entity.XFeiVoiceEntity;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.listener.VoiceDiscernListener;
import com.renberia.watch.view.VoiceDialogManager;

/**
 * 接入科大讯飞语音识别
 */
public class XFeiVoiceManager extends BaseVoiceDiscern implements RecognizerListener {

    private static XFeiVoiceManager instance;

    private VoiceDiscernListener asrListener;

    private Context mContext;
    private VoiceDiscernListener wakeUpListener;
    private SpeechRecognizer speechRecognizer;
    /**
     * Set by onBeginOfSpeech and cleared by onEndOfSpeech, the final result, errors, stop, cancel
     * and destroy; isRecording returns it.
     */
    private boolean recording;

    /**
     * Time in milliseconds of the latest speech activity, meaning a volume above 10 or an
     * intermediate result. A value of 0 means no timer window is open, which lets startTimer begin
     * a new one.
     */
    private long mAsrTimestamp = 0;

    /**
     * Replaced by a new builder when speech begins, so text from an earlier session is not carried
     * over; the pool-thread result tasks share it.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    public static synchronized XFeiVoiceManager getInstance() {
        if (instance == null) {
            instance = new XFeiVoiceManager();
        }
        return instance;
    }

    /**
     * APPID
     */
    public String APP_ID = "YOUR_XFEI_APP_ID";

    boolean IsThread = false;

    @Override
    public void initWakeUp(Context context, final VoiceDiscernListener voiceDiscernListener) {
        wakeUpListener = voiceDiscernListener;
    }


    @Override
    public void initASR(Context context, final VoiceDiscernListener voiceDiscernListener) {
        asrListener = voiceDiscernListener;
        mContext = context;

        // Setup runs only while no recognizer exists, so later calls only replace the listener and
        // the context.
        if (speechRecognizer == null) {
            SpeechUtility.createUtility(context, "appid=" + APP_ID);
            speechRecognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
                @Override
                public void onInit(int i) {
                    LogUtil.d("SpeechRecognizer code : " + i);
                }
            });

            // While createRecognizer returns null, setup is left to the next initASR call.
            if (speechRecognizer == null){
                return;
            }

            speechRecognizer.setParameter("appid", APP_ID);
            speechRecognizer.setParameter("accent", "mandarin");
            // vad_bos and vad_eos are silence limits in milliseconds: 5000 ms to begin talking and
            // 3000 ms of trailing silence after speech.
            speechRecognizer.setParameter("vad_bos", String.valueOf(5000));
            speechRecognizer.setParameter("vad_eos", String.valueOf(3000));
            speechRecognizer.setParameter("vad_enable", "1");
            speechRecognizer.setParameter("text_encoding", "utf-8");

        }
    }

    /**
     * Runs only while no timer is active. The pool task polls until 1300 ms pass without a newer
     * mAsrTimestamp and leaves early once recording stops. If the timestamp was last refreshed at
     * t=2000 ms, the wait ends just after t=3300 ms, and stop() runs if still recording; stop
     * resets the timestamp to 0, which allows the next startTimer.
     */
    private void startTimer(){
        LogUtil.d("startTimer - " + mAsrTimestamp);

        if (mAsrTimestamp == 0){
            mAsrTimestamp = System.currentTimeMillis();

            ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
                @Override
                public void run() {
                    while (System.currentTimeMillis() - mAsrTimestamp <= 1300)if (!isRecording()) break;

                    if (isRecording()) {
                        stop();
                    }
                }
            });
        }
    }

    @Override
    public void wakeup() {
    }

    @Override
    public void dormant(boolean IsStart) {
    }

    @Override
    public void start() {
    }


    /**
     * Does nothing while recording or before initASR has created the recognizer. recording is set
     * only in onBeginOfSpeech, so isRecording stays false between startListening and the start of
     * speech.
     */
    @Override
    public void WakeUpQuit() {
        LogUtil.i("XFeiVoiceManager","XFeiVoiceManager WakeUpQuit()");
        if (speechRecognizer != null) {


            if (isRecording()) {
                return;
            }



            VoiceDialogManager.getInstance().show();
            speechRecognizer.startListening(this);
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    /**
     * recording and the timestamp are cleared first, so a running startTimer loop exits without
     * calling stop a second time.
     */
    @Override
    public void stop() {

        LogUtil.i("XFeiVoiceManager","XFeiVoiceManager stop()");
        if (speechRecognizer != null) {
            recording = false;
            mAsrTimestamp = 0;
            speechRecognizer.stopListening();
        }
    }

    @Override
    public void cancel() {
        LogUtil.i("XFeiVoiceManager","XFeiVoiceManager cancel()");
        if (speechRecognizer != null) {
            recording = false;
            mAsrTimestamp = 0;
            speechRecognizer.cancel();
        }
    }

    /**
     * Cancels, then stops, then drops the recognizer and the listener; the next initASR builds and
     * configures a new recognizer.
     */
    @Override
    public void destroy() {
        if (speechRecognizer != null) {
            recording = false;
            mAsrTimestamp = 0;
            speechRecognizer.cancel();
            speechRecognizer.stopListening();
        }
        speechRecognizer = null;
        asrListener = null;
    }

    @Override
    public void start(boolean isAutoStop) {

    }

    /**
     * Concatenates every w of every cw in every ws, in order: ws [{cw:[{w:"ab"}]},{cw:[{w:"c"}]}]
     * gives "abc".
     */
    private String getWord(final String result){
        StringBuilder builder = new StringBuilder();
        XFeiVoiceEntity xFeiVoiceEntity = JsonUtils.fromJson(result, XFeiVoiceEntity.class);
        for (XFeiVoiceEntity.WsBean ws : xFeiVoiceEntity.getWs()) {
            for (XFeiVoiceEntity.WsBean.CwBean cw : ws.getCw()) {
                builder.append(cw.getW());
            }
        }
        return builder.toString();
    }

    /**
     * The level is multiplied by 5 for the listener, so 8 arrives as 40. Only levels above 10
     * count as speech and refresh mAsrTimestamp for the silence timer.
     */
    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

        if (asrListener!=null){
            asrListener.onVolume(i * 5);
        }

        if (i > 10) {
            mAsrTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * Starts a fresh text buffer for the new session and reports onReady to the listener.
     */
    @Override
    public void onBeginOfSpeech() {
        recording = true;
        mStringBuilder = new StringBuilder();
        LogUtil.i("XFeiVoiceManager", "onReady");

        if (recording) {
            asrListener.onReady();
        }
    }

    /**
     * 结束录音。
     */
    @Override
    public void onEndOfSpeech() {
        LogUtil.i("XFeiVoiceManager", "onEndOfSpeech");

        // Clearing the flag lets WakeUpQuit start another session and ends any startTimer wait.
        recording = false;
    }

    @Override
    public void onResult(final RecognizerResult recognizerResult, final boolean isLast) {
        LogUtil.i("XFeiVoiceManager","onResult");
        LogUtil.d("ThreadPoolFactory.getNormalProxy()");
        // The work runs on a pool thread, so onPartial and onAppend reach the listener from that
        // thread. onFinish is posted through the ColorUtils handler only after onPartial has
        // returned.
        ThreadPoolFactory.getNormalProxy().execute(new Runnable() {
            @Override
            public void run() {
                if(asrListener != null) {
                    if(isLast) {
                        LogUtil.i("XFeiVoiceManager", "onResult1:" + getWord(recognizerResult.getResultString()));
                        // With no partials collected, the final segment's text is used. Otherwise
                        // the final segment is appended to the collected partials. Every path
                        // finishes with code 0, even when the text is empty.
                        if (TextUtils.isEmpty(mStringBuilder.toString())) {
                            if (!TextUtils.isEmpty(getWord(recognizerResult.getResultString()))) {
                                LogUtil.i("XFeiVoiceManager", "getWord(recognizerResult.getResultString():" + getWord(recognizerResult.getResultString()));
                                asrListener.onPartial(getWord(recognizerResult.getResultString()));
                                ColorUtils.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // asrListener is checked again because destroy may set it
                                        // to null before the posted task runs.
                                        if (asrListener != null) asrListener.onFinish(0);
                                    }
                                });
                            } else {
                                LogUtil.i("XFeiVoiceManager", "mStringBuilder.toString():" + mStringBuilder.toString());
                                asrListener.onPartial(mStringBuilder.toString());

                                ColorUtils.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (asrListener != null) asrListener.onFinish(0);
                                    }
                                });
                            }
                        } else {
                            // Partials "hel" and "lo" followed by a final " there" give
                            // onPartial("hello there").
                            asrListener.onPartial(mStringBuilder.append(getWord(recognizerResult.getResultString())).toString());
                            ColorUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (asrListener != null) asrListener.onFinish(0);
                                }
                            });
                        }
                        // Cleared after the final callbacks are issued, which ends the session and
                        // any timer window.
                        recording = false;
                        mAsrTimestamp = 0;
                    } else {
                        LogUtil.d("onResult2:" + getWord(recognizerResult.getResultString()));
                        // Each intermediate result counts as speech and extends the 1300 ms window
                        // of the silence timer. The listener gets the cumulative text, for example
                        // "hel" and then "hello".
                        mAsrTimestamp = System.currentTimeMillis();
                        mStringBuilder.append(getWord(recognizerResult.getResultString()));
                        asrListener.onAppend(mStringBuilder.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onError(SpeechError speechError) {
        // The error code is reported as the finish code, where final results use 0. Wake-up is
        // then resumed through VoiceDiscernManager, which goes ahead only if the selected engine
        // reports that it is not recording.
        recording = false;
        mAsrTimestamp = 0;
        if (asrListener != null) {
            LogUtil.i("XFeiVoiceManager", "onError" + speechError.getErrorCode());
            asrListener.onFinish(speechError.getErrorCode());
        }
        VoiceDiscernManager.getInstance().wakeup();
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }
}
