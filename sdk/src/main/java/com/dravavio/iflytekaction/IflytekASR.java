/*
 * Runs Iflytek cloud speech recognition on audio that callers push in, and turns recognizer
 * callbacks into the driver's dispatch events on the main thread. init creates the recognizer,
 * sets voice-activity, encoding and timeout parameters, and switches it to external audio. Bytes
 * written to getExternalAudioStream then go into an IOConverter, whose automatic take loop
 * forwards each segment to writeAudio. start opens a session and enables input. stop disables
 * input and cancels, and sub disables input and ends listening. Each session caches numbered
 * partial results and rebuilds the full text on every result. updateLexicon uploads word groups
 * one at a time, each upload started from the previous callback.
 */
package com.dravavio.iflytekaction;

import android.os.Bundle;
import android.text.TextUtils;

import com.dravavio.abstractactiondriver.ASRActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.threadknife.ioconverter.IOConverter;
import com.dravavio.tool.threadknife.threadswitcher.ThreadSwitcher;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.util.UserWords;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @desc 科大讯飞语音识别
 */
public class IflytekASR extends ASRActionDriver {

    public static final String IflytekASRID = "IflytekASR";
    private SpeechRecognizer speechRecognizer;
    // 用于把识别回调切换到主线程分发
    private ThreadSwitcher threadSwitcher = new ThreadSwitcher();

    @Override
    public void init() {
        // Creates the SDK utility, if needed, before the recognizer is created.
        IflytekUtils.init();
        // Registry strings are passed to the recognizer unchanged as VAD timeouts.
        String front = RegistryManager.getInstance().get("/QiWu/ASR/VadFrontTimeOut");
        String behind = RegistryManager.getInstance().get("/QiWu/ASR/VadBackTimeOut");
        String text_encoding = RegistryManager.getInstance().get("/Common/StringCharset");
        // Network timeout in milliseconds, defaulting to 15000.
        int time_out = RegistryManager.getInstance().getInt("/Common/Net/ConnectTimeOut", 15000);
        speechRecognizer = SpeechRecognizer
                .createRecognizer(Utils.getApp(), new InitListener() {
                    @Override
                    public void onInit(int i) {
                    }
                });
        // If creation returns null, init returns without setting up external audio or reporting
        // completion.
        if (null != speechRecognizer) {
            speechRecognizer.setParameter("vad_bos", front);
            speechRecognizer.setParameter("vad_eos", behind);
            speechRecognizer.setParameter("vad_enable", "1");
            speechRecognizer.setParameter("text_encoding", text_encoding);
            speechRecognizer.setParameter("sample_rate", "16000");
            speechRecognizer.setParameter("timeout", String.valueOf(time_out));
            speechRecognizer.setParameter("asr_ptt", "1");
            // With this setting a result may replace earlier ones, marked by pgs "rpl" and a range
            // rg; splicingVoiceEntity handles that.
            speechRecognizer.setParameter("dwa", "wpgs");

            // Runs before initComplete, so the converter and its take loop exist before any start
            // call can enable input.
            setExternalAudio(true);
            ActionManager.getInstance().initComplete(getName());
        }
    }

    @Override
    public void start() {
        // Input is enabled before listening begins, so writes from that point reach the converter.
        if (externalAudio) {
            ioConverter.setEnablePut(true);
        }
        // The listener's instance initializer below runs while the listener is constructed, before
        // startListening is called. It posts begin events and gives each session a fresh history
        // map.
        speechRecognizer.startListening(new RecognizerListener() {
            {
                // 本次会话按sn缓存的识别结果
                // key --> sn value --> Entity(sn) 此数据不能持久化
                threadSwitcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchOnRecognizeBegin();
                        dispatchOnSpeechBegin();
                    }
                });
                historyMap = new TreeMap<>();
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
                threadSwitcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchOnSpeechEnd();
                    }
                });
            }

            // Belongs to this session's listener, so each start call gets its own cache.
            Map<Integer, ASREntity> historyMap;

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                LogUtils.d(recognizerResult == null ? "null" : recognizerResult.getResultString(), b);
                if (recognizerResult != null && !TextUtils.isEmpty(recognizerResult.getResultString())) {
                    ASREntity voiceEntity = JsonConverter.fromJson(recognizerResult.getResultString(), ASREntity.class);
                    // A sequence number of 1 or less starts a new utterance, so earlier entries
                    // are dropped.
                    if (voiceEntity.getSn() <= 1) {
                        historyMap.clear();
                    }
                    historyMap.put(voiceEntity.getSn(), voiceEntity);
                    // Rebuilt from every cached entry, so a partial result carries the whole text
                    // so far, not only the newest piece.
                    final ASREntity entity1 = splicingVoiceEntity(historyMap);
                    // ls marks the final piece; the cache is cleared after splicing, and the final
                    // text is dispatched.
                    if (voiceEntity.isLs()) {
                        //若是最后一次的数据，则分发最终结果。
                        historyMap.clear();
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchOnRecognizeResult(entity1.getAllWs());
                            }
                        });
                    } else {
                        threadSwitcher.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchOnRecognizePartial(entity1.getAllWs());
                            }
                        });
                    }
                }
            }

            @Override
            public void onVolumeChanged(final int i, byte[] bytes) {
                threadSwitcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchOnVolume(i);
                    }
                });
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            @Override
            public void onError(final SpeechError speechError) {
                LogUtils.d(speechError);
                threadSwitcher.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchOnError(new Error(speechError.getErrorDescription(), null, Constants.IFLYTEK, String.valueOf(speechError.getErrorCode())));
                    }
                });
            }

            /**
             * 将返回的识别结果按sn进行拼接。
             * @param historyMap 历史识别结果
             * @return 返回一个拼接完成之后的识别结果
             */
            private ASREntity splicingVoiceEntity(Map<Integer, ASREntity> historyMap) {
                // TreeMap keys are sorted, so the last key is the highest sequence number and the
                // walk starts there.
                ASREntity entity = new ASREntity();
                entity.setWs(new LinkedList<>());
                LinkedList<Integer> snList = new LinkedList<>(historyMap.keySet());
                int sn = snList.getLast();
                recursiveSplicingVoiceEntity(entity, sn, historyMap);
                return entity;
            }

            // Walks backward from sn and appends each entry's words after the recursive call, so
            // earlier text comes first. An "rpl" entry replaces the range rg, so the walk jumps to
            // rg[0]-1 and skips the replaced entries; other entries step to sn-1. Example: sn 1
            // "hello", sn 2 "wor", sn 3 rpl rg [2,2] "world": from 3 it jumps to 1, giving "hello"
            // then "world".
            private void recursiveSplicingVoiceEntity(final ASREntity entity, int sn, Map<Integer, ASREntity> historyMap) {
                if (sn <= 0) {
                    return;
                }
                final ASREntity entity1 = historyMap.get(sn);
                if ("rpl".equals(entity1.getPgs()))
                    recursiveSplicingVoiceEntity(entity, entity1.getRg()[0] - 1, historyMap);
                else
                    recursiveSplicingVoiceEntity(entity, entity1.getSn() - 1, historyMap);
                entity.getWs().addAll(entity1.getWs());
            }
        });
    }

    @Override
    public void stop() {
        // Input is disabled first; cancel runs only while listening and ends the session without a
        // final result.
        if (externalAudio) {
            ioConverter.setEnablePut(false);
        }
        if (speechRecognizer.isListening()) {
            speechRecognizer.cancel();
        }
    }


    @Override
    protected void sub() {
        if (externalAudio) {
            ioConverter.setEnablePut(false);
        }
        // Unlike cancel in stop, stopListening ends audio input and lets the recognizer return its
        // final result.
        speechRecognizer.stopListening();
    }

    @Override
    public String getName() {
        return IflytekASRID;
    }

    /**
     * Set to true only by setExternalAudio.
     */
    boolean externalAudio = false;
    private IOConverter ioConverter;

    private void setExternalAudio(boolean open) {
        if (open) {
            externalAudio = open;
            // An audio source of -1 makes the recognizer take audio from writeAudio instead of the
            // microphone.
            speechRecognizer.setParameter("audio_source", "-1");
            // Holds 4096 bytes, taken in 1024-byte segments.
            ioConverter = new IOConverter.Builder().setCapacity(1024 * 4).setSegment(1024).build();
            ioConverter.setEnableTake(true);
            // Each taken segment is passed straight to the recognizer.
            ioConverter.beginAutoTake(new IOConverter.AfterTakeListener() {
                @Override
                public void afterTake(byte[] buffer, int offset, int length) throws InterruptedException {
                    speechRecognizer.writeAudio(buffer, offset, length);
                }
            });
        }
    }

    @Override
    protected OutputStream getExternalAudioStream() {
        return outputStream;
    }

    OutputStream outputStream = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            // A single byte is wrapped in a one-byte array.
            write(new byte[]{(byte) b});
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            try {
                // start enables put on the converter, and stop and sub disable it.
                ioConverter.put(b, off, len);
            } catch (InterruptedException e) {
                // An interrupted put is logged and the bytes are dropped; the caller gets no
                // IOException.
                e.printStackTrace();
            }
        }
    };


    public void updateLexicon(final Map<String, List<String>> map, final String receiveId) {
        // Switches the engine to cloud and the encoding to utf-8; these settings stay on the
        // recognizer for later sessions, overriding the encoding set by init.
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("text_encoding", "utf-8");
        reallyUpdateLexicon(0, new ArrayList<Map.Entry<String, List<String>>>(map.entrySet()), new OnActionListener() {
            @Override
            public void onAction(String s, String s1, String s2, Object o) {
                // The event name and payload are forwarded to receiveId, which is then marked
                // complete; this runs once, on success or on the first error.
                ActionManager.getInstance().receive(receiveId, s2, o);
                ActionManager.getInstance().receiveComplete(receiveId);
            }
        });
    }

    private void reallyUpdateLexicon(final int i, final List<Map.Entry<String, List<String>>> list, final OnActionListener listener) {
        // Past the last entry, success is reported with a null payload; an empty map reports
        // success at once.
        if (i > list.size() - 1) {
            listener.onAction(ActionDefine.ABILITY_ASR, getName(), "onUpdateLexicon", null);
            return;
        }
        UserWords userWords = new UserWords();
        // Each upload carries one word group, under the entry's key.
        userWords.putWords(list.get(i).getKey(), new ArrayList<String>(list.get(i).getValue()));
        speechRecognizer.updateLexicon("userword", userWords.toString(), new LexiconListener() {
            @Override
            public void onLexiconUpdated(String s, SpeechError speechError) {
                // The chain stops at the first error, and the remaining groups are not uploaded.
                if (speechError != null) {
                    listener.onAction(ActionDefine.ABILITY_ASR, getName(), ActionDefine.EVENT_ON_ERROR, new Error(speechError.getErrorDescription(), null, Constants.IFLYTEK, String.valueOf(speechError.getErrorCode())));
                } else
                    reallyUpdateLexicon(i + 1, list, listener);
            }
        });
    }


}
