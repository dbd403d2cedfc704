/*
 * Drives speech recognition through the usc Understander SDK as one BaseVoiceDiscern engine.
 * start(boolean) only arms the engine by raising IsOK and Record. WakeUpQuit then probes the
 * microphone with a local AudioRecord, retrying every 200 ms, and starts the Understander only
 * when the engine is armed. Partial texts from onResult build up in mStringBuilder, which the
 * prepared event empties and the recognition-end event hands to the listener through onPartial and
 * onFinish. stop, cancel, onError and the end event clear the Record and recording flags, and
 * onError also asks VoiceDiscernManager to resume wake-up listening.
 */
package com.renberia.watch.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import usc.speech.sdk.Understander;
import usc.speech.sdk.UnderstanderListener;

import com.dravavio.comm.util.CommLog;
import com.renberia.watch.activity.StoryActivity;
import com.renberia.watch.base.BaseVoiceDiscern;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.entity.UscVoiceEntity;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.JsonUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.listener.VoiceDiscernListener;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.view.VoiceDialogManager;

public class UscVoiceManager extends BaseVoiceDiscern {

    /**
     * Created lazily by getInstance under the class lock, so all callers share one engine and one
     * Understander.
     */
    private static UscVoiceManager instance;

    private boolean IsOK = false; //start(boolean)后置为true，WakeUpQuit()据此开始收音

    private VoiceDiscernListener asrListener;

    /**
     * True from the moment WakeUpQuit starts the Understander until the end event, stop, cancel,
     * an error or destroy; while it is set, a second WakeUpQuit returns without starting listening
     * again.
     */
    private boolean recording;

    //收音中
    private boolean Record = false;

    /**
     * Holds the type code of the last event among 1101, 1103, 1104 and 1107 that onEvent saw; it
     * starts at 1107, the same code the recognition-end case writes.
     */
    int NowSpeechState = 1107;

    /**
     * Collects partial text across onResult calls; it is emptied on event 1131 and read as a whole
     * on event 1107.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    public static synchronized UscVoiceManager getInstance() {
        if (instance == null) {
            instance = new UscVoiceManager();
        }
        return instance;
    }

    @Override
    public void initWakeUp(Context context, final VoiceDiscernListener voiceDiscernListener) {

    }

    String appKey = "YOUR_USC_APP_KEY";
    String secret = "YOUR_USC_SECRET";
    /**
     * Built once by initASR and set back to null by destroy; WakeUpQuit, stop, cancel and destroy
     * skip their SDK calls while it is null.
     */
    Understander mUnderstander;

    @Override
    public void initASR(Context context, final VoiceDiscernListener voiceDiscernListener) {
        // The listener is replaced on every call, even when the Understander already exists, and
        // the SDK callbacks read this field, so a repeat call only redirects results to the new
        // listener.
        asrListener = voiceDiscernListener;

        if (mUnderstander != null) {
            return;
        }
        mUnderstander = new Understander(context, appKey, secret);

        mUnderstander.setOption(1001, 1);

        mUnderstander.setOption(1, 3000);
        mUnderstander.setOption(0, 5000);

        mUnderstander.setOption(1015, true);

        mUnderstander.setListener(new UnderstanderListener() {
            @Override
            public void onResult(int type, final String jsonResult) {

                switch (type) {
                    case 1201:
                        // Only result type 1201 is parsed, and only its first net_asr entry is
                        // used. That entry's text is appended when its result_type is "partial",
                        // so other result types add nothing.
                        UscVoiceEntity uscVoiceEntity = JsonUtils.fromJson(jsonResult, UscVoiceEntity.class);
                        if (uscVoiceEntity.getNet_asr() != null && uscVoiceEntity.getNet_asr().get(0).getResult_type().equals("partial")) {
                            mStringBuilder.append(uscVoiceEntity.getNet_asr().get(0).getRecognition_result());
                        }
                        break;
                }
            }

            @Override
            public void onEvent(int type, int arg1) {

                switch (type) {

                    //录音
                    case 1101:
                        NowSpeechState = type;
                        CommLog.log("UscVoiceManager", "SpeechConstants.ASR_EVENT_RECORDING_START");
                        LogUtil.i("UscVoiceManager", "onReady");

                        asrListener.onReady();
                        break;

                    case 1122:
                        // The level is read from option 1045 rather than from arg1 and is doubled
                        // before it reaches onVolume, so a level of 20 arrives as 40.
                        int volume = (Integer) mUnderstander.getOption(1045);
                        asrListener.onVolume(volume * 2);
                        break;

                    //Stopspeak
                    case 1102:
                        CommLog.log("UscVoiceManager", "ASR_EVENT_RECORDING_STOP");

                        break;

                    case 1131:
                        // Clears the text of the previous session at the event logged as recording
                        // prepared, before new partial results are appended to it.
                        mStringBuilder.delete(0, mStringBuilder.length());
                        CommLog.log("UscVoiceManager", "SpeechConstants.ASR_EVENT_RECORDING_PREPARED");
                        break;

                    //在指定的VAD时间内未开始说话，停止录音
                    case 1103:
                        CommLog.log("UscVoiceManager", "ASR_EVENT_VAD_TIMEOUT");
                        NowSpeechState = type;
                        // Only the Understander is told to stop here; the flags stay set until the
                        // end event, stop, cancel, an error or destroy clears them.
                        mUnderstander.stopListening();
                        break;
                    case 1104:
                        NowSpeechState = type;
                        break;
                    case 1119:
                        CommLog.log("UscVoiceManager", "ASR_EVENT_NET_END");
                        break;
                    case 1120:
                        CommLog.log("UscVoiceManager", "ASR_EVENT_END");
                        break;

                    //语义识别结束
                    case 1107:
                        CommLog.log("UscVoiceManager", "ASR_EVENT_RECOGNITION_END");
                        NowSpeechState = type;

                        // Both flags are cleared before the listener runs, so a listener that
                        // calls wakeup or starts a new session sees this engine as idle.
                        recording = false;
                        Record = false;

                        // Empty text finishes with -1 and any other text with 0, and onPartial
                        // receives the collected text on both paths: collected "ab" gives
                        // onPartial("ab") and then onFinish(0).
                        if (TextUtils.isEmpty(mStringBuilder.toString())) {
                            asrListener.onPartial(mStringBuilder.toString());
                            LogUtil.d("USC asrListener.onFinish(-1);");
                            asrListener.onFinish(-1);
                        } else {
                            asrListener.onPartial(mStringBuilder.toString());
                            asrListener.onFinish(0);
                        }

                        break;
                }

            }

            @Override
            public void onError(int type, String errorMSG) {
                LogUtil.i("错误", type + "   " + errorMSG);

                // Record must be cleared before wakeup, because VoiceDiscernManager.wakeup skips
                // wake-up while the engine's isRecording, which returns Record, is true.
                recording = false;
                Record = false;
                VoiceDiscernManager.getInstance().wakeup();

            }
        });


        mUnderstander.setAudioSource(null);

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
     * Result of the latest microphone probe; validateMicAvailability resets it to false before
     * each probe.
     */
    Boolean available = false;

    /**
     * Created together with the instance and used only for the microphone probe: 16000 Hz mono
     * 16-bit PCM with a 16000-byte buffer.
     */
    AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 16000);

    /**
     * Starts the probe recorder and stops it at once. The microphone counts as available only if
     * the recorder reports the recording state right after startRecording.
     */
    private boolean validateMicAvailability() {
        available = false;
        recorder.startRecording();
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            available = true;
        }
        return available;
    }


    /**
     * Reset to 0 by each WakeUpQuit call that finds the microphone available.
     */
    int index = 0;

    /**
     * Needs a prior start(boolean): when IsOK is not set, the voice dialog is dismissed and
     * nothing starts. For example, start(true) sets IsOK, the probe succeeds, startListening runs
     * and IsOK drops to false. After that session ends, a further call without a new start only
     * dismisses the dialog. While the microphone is busy, the call repeats every 200 ms with no
     * limit.
     */
    @Override
    public void WakeUpQuit() {
        if (validateMicAvailability()) {
            index = 0;

            if (recording) {
                return;
            }

            if (!IsOK) {
                VoiceDialogManager.getInstance().dismiss();
                return;
            }


            if (mUnderstander != null) {
                mUnderstander.startListening();
                recording = true;
                IsOK = false;
            }
        } else {
            // 麦克风暂不可用，200ms后重试
            ColorUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WakeUpQuit();
                }
            }, 200);
        }

    }

    /**
     * Arms the next WakeUpQuit. Clearing recording keeps the guard there from blocking, and Record
     * makes isRecording true before listening has begun. isAutoStop is not read.
     */
    @Override
    public void start(boolean isAutoStop) {
        Record = true;

        IsOK = true;

        recording = false;

    }

    /**
     * Reports Record rather than recording, so it is true from start(boolean) onward, including
     * while WakeUpQuit is still waiting for the microphone.
     */
    @Override
    public boolean isRecording() {
        return Record;
    }

    /**
     * While IsOK is still set, listening was never started, so the armed session is dropped: if
     * StoryActivity is on top, AIChatService.noticeIdle is called; otherwise the voice dialog is
     * dismissed. The recording check comes after that branch, so stopListening is reached only for
     * a session that WakeUpQuit actually started.
     */
    @Override
    public void stop() {
        Record = false;

        if (mUnderstander != null) {
            if (IsOK) {
                IsOK = false;
                recording = false;


                if (ProjectApplication.getInstance().getTopActivity() instanceof StoryActivity) {
                    AIChatService.getService().noticeIdle();
                } else {
                    VoiceDialogManager.getInstance().dismiss();
                }
            }

            if (recording) {
                mUnderstander.stopListening();
            }
        }


    }

    /**
     * Discards the session through the SDK's cancel and leaves IsOK untouched, so an engine armed
     * by start stays armed.
     */
    @Override
    public void cancel() {
        if (mUnderstander != null) {
            Record = false;
            recording = false;
            mUnderstander.cancel();
        }
    }

    /**
     * Stops, then cancels, then drops the Understander and the listener; a later initASR builds a
     * new Understander because its null check no longer returns early.
     */
    @Override
    public void destroy() {
        if (mUnderstander != null) {
            Record = false;
            recording = false;
            mUnderstander.stopListening();
            mUnderstander.cancel();
        }
        mUnderstander = null;
        asrListener = null;
    }
}
