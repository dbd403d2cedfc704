/*
 * Runs a voice session as a chain of three stages on the Android main thread: speech recognition,
 * then understanding of the recognized text, then queued playback of the returned dialogues. Each
 * stage checks that it is on the main thread and that its engine is free. It notifies begin to the
 * per-call listener and every registered listener, asks an optional interceptor at the entrance,
 * and starts its engine. Engine callbacks record the exit value in a per-run map keyed by STEP and
 * ACCESS, then post to the main handler. There the interceptor is asked again before listeners get
 * the result and the next stage begins. A single instance holds the shared listener set, the NLU
 * extras and the engines.
 */
package com.dravavio.qiwusession;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionManager {

    /**
     * Handed to the recognition engine right before every start, so a map set here applies from
     * the next recognition onward.
     */
    private Map<String, Object> mMap;

    /**
     * Created eagerly at class load; its instance fields fetch the three engines from QiWuVoice at
     * that moment.
     */
    private static SessionManager sessionManager=new SessionManager();
    public static SessionManager getInstance(){return sessionManager;}
    private SessionManager(){}

    public Map<String, Object> getMap() {
        return mMap;
    }

    public void setMap(Map<String, Object> map) {
        this.mMap = map;
    }

    public void beginSessionWithASR() {
        beginSessionWithASR(null);
    }

    /**
     * Reads globalOnInterceptListener at call time, so a later setGlobalOnInterceptListener
     * changes which interceptor following calls use.
     */
    public void beginSessionWithASR(OnSessionListener onSessionListener) {
        beginSessionWithASR(onSessionListener, globalOnInterceptListener);
    }

    /**
     * 开始Session，语音转文字开始先
     *
     * @param onInterceptListener 拦截监听
     */
    public void beginSessionWithASR(final OnSessionListener onSessionListener,
                                    final OnInterceptListener onInterceptListener) {
        // Builds the run map as ASR -> {ENTRANCE -> new Object()}; the EXIT entry under ASR is
        // added only when a final recognition result arrives.
        beginSessionWithASR(putToMap(new LinkedHashMap<STEP, Map<ACCESS, Object>>(),
                new Pair<>(STEP.ASR, putToMap(new LinkedHashMap<ACCESS, Object>(), new Pair<>(ACCESS.ENTRANCE, new Object())))),
                onSessionListener, onInterceptListener);
    }

    /**
     * 开始Session，语音转文字开始先
     *
     * @param onInterceptListener 拦截监听
     */
    public void beginSessionWithASR(final Map<STEP, Map<ACCESS, Object>> map, final OnSessionListener partialOnSessionListener,
                                    final OnInterceptListener onInterceptListener) {
        // All listener and interceptor calls in this chain happen on the main thread:
        // synchronously here, or through the main-looper handler in callbacks. Calling from
        // another thread throws instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("beginSessionWithASR must be MainThread");
        }
        // A start while recognition is running is dropped with only a log line; no listener hears
        // about it, not even onRecognizeBegin.
        if (asrEngine.isWorking()) {
            Log.d(getClass().getName(), "Can't beginASR,it is running");
            return;
        }
        // Begin is announced before the interceptor is asked, so listeners see onRecognizeBegin
        // even for a run that the entrance interceptor then stops.
        if (partialOnSessionListener != null) {
            partialOnSessionListener.onRecognizeBegin(map);
        }
        for (OnSessionListener onSessionListener : onSessionListeners) {
            onSessionListener.onRecognizeBegin(map);
        }
        if (null != onInterceptListener) {
            // The interceptor must return a non-null InterceptReturn, since its fields are read
            // directly. When it intercepts, the order is before-runnable, intercept notifications
            // with ENTRANCE, after-runnable, and the engine is never started.
            InterceptReturn interceptReturn = onInterceptListener.onIntercept(STEP.ASR, ACCESS.ENTRANCE, map);
            if (interceptReturn.isIntercept) {
                if (interceptReturn.nextBeforeRunnable != null) {
                    interceptReturn.nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onRecognizeIntercept(ACCESS.ENTRANCE, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onRecognizeIntercept(ACCESS.ENTRANCE, map);
                }
                if (interceptReturn.nextAfterRunnable != null) {
                    interceptReturn.nextAfterRunnable.run();
                }
                return;
            }
        }
        asrEngine.setMap(this.mMap);
        asrEngine.start(new OnASRListener() {
            @Override
            public void onVolumeChanged(final int i) {
                // Every engine callback is reposted to the main looper, so listeners run on the
                // main thread whatever thread the engine reports from; order between callbacks
                // follows the handler queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onVolumeChanged(i);
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onVolumeChanged(i);
                        }
                    }
                });
            }

            @Override
            public void onSpeechBegin() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onSpeechBegin();
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onSpeechBegin();
                        }
                    }
                });
            }

            @Override
            public void onSpeechEnd() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onSpeechEnd();
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onSpeechEnd();
                        }
                    }
                });
            }

            @Override
            public void onRecognizePartial(final String s) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onRecognizePartial(s);
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onRecognizePartial(s);
                        }
                    }
                });
            }

            // Stores the final text under ASR/EXIT on the callback's own thread before posting, so
            // the interceptor asked with EXIT already finds it in the map.
            @Override
            public void onRecognizeResult(final String s) {
                ((Map)map.get(STEP.ASR)).put(ACCESS.EXIT,s);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onInterceptListener != null) {
                            InterceptReturn interceptReturn = onInterceptListener.onIntercept(STEP.ASR, ACCESS.EXIT, map);
                            if (!interceptReturn.isIntercept) {
                                onResult(s, interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            } else {
                                onIntercept(interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            }
                        } else {
                            onResult(s, null, null);
                        }
                    }
                });
            }

            // Order is before-runnable, result to listeners, start of understanding with the same
            // text and interceptor, then after-runnable. Understanding runs asynchronously, so the
            // after-runnable fires before any understanding result. The NLU stage starts with a
            // fresh map holding only an NLU entry; this ASR map is not carried over.
            private void onResult(final String s, Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onRecognizeResult(map, s);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onRecognizeResult(map, s);
                }
                beginSessionWithNLU(s, partialOnSessionListener, onInterceptListener);
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }

            // An exit intercept ends the chain: listeners get onRecognizeIntercept with EXIT and
            // understanding is never started.
            private void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onRecognizeIntercept(ACCESS.EXIT, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onRecognizeIntercept(ACCESS.EXIT, map);
                }
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }

            // Errors bypass the interceptor and end the chain; listeners get the run map, whose
            // ASR entry still has only ENTRANCE.
            @Override
            public void onRecognizeError(final ErrorInfo errorInfo) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onRecognizeError(map, errorInfo);
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onRecognizeError(map, errorInfo);
                        }
                    }
                });
            }
        });
    }


    public void beginSessionWithNLU(String s) {
        beginSessionWithNLU(s, null);

    }

    /**
     * Uses the global interceptor current at call time.
     */
    public void beginSessionWithNLU(String s, OnSessionListener onSessionListener) {
        beginSessionWithNLU(s, onSessionListener, globalOnInterceptListener);
    }

    /**
     * 开始Session，理解开始先
     *
     * @param onInterceptListener 拦截监听
     */
    public void beginSessionWithNLU(String s, final OnSessionListener onSessionListener,
                                    final OnInterceptListener onInterceptListener) {
        // Builds the run map as NLU -> {ENTRANCE -> s}; the text is read back from this entry when
        // the engine is started.
        beginSessionWithNLU(putToMap(new LinkedHashMap<STEP, Map<ACCESS, Object>>(), new Pair<>(STEP.NLU,
                putToMap(new LinkedHashMap<ACCESS, Object>(), new Pair<>(ACCESS.ENTRANCE, s)))),
                onSessionListener, onInterceptListener);

    }

    /**
     * 开始Session，理解开始先
     *
     * @param onInterceptListener 拦截监听
     */
    public void beginSessionWithNLU(final Map<STEP, Map<ACCESS, Object>> map, final OnSessionListener partialOnSessionListener,
                                    final OnInterceptListener onInterceptListener) {
        // Same main-thread rule as recognition; results from recognition already arrive here on
        // the main thread via the handler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("beginSessionWithNLU must be MainThread");
        }
        // A busy engine drops the request with a log only. One-shot extras stored before this call
        // are not consumed and stay for the next request that does start.
        if (qiWuNLUEngine.isWorking()) {
            Log.d(getClass().getName(), "Can't beginNLU,it is running");
            return;
        }
        if (partialOnSessionListener != null) {
            partialOnSessionListener.onUnderstandBegin(map);
        }
        for (OnSessionListener onSessionListener : onSessionListeners) {
            onSessionListener.onUnderstandBegin(map);
        }
        // An entrance intercept also returns before the one-shot extras are read, so they too
        // carry over to the next started request.
        if (null != onInterceptListener) {
            InterceptReturn interceptReturn = onInterceptListener.onIntercept(STEP.NLU, ACCESS.ENTRANCE, map);
            if (interceptReturn.isIntercept) {
                if (interceptReturn.nextBeforeRunnable != null) {
                    interceptReturn.nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onUnderstandIntercept(ACCESS.ENTRANCE, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onUnderstandIntercept(ACCESS.ENTRANCE, map);
                }
                if (interceptReturn.nextAfterRunnable != null) {
                    interceptReturn.nextAfterRunnable.run();
                }
                return;
            }
        }
        // Request extras are a fresh copy of the persistent ones with one-shot extras laid over
        // them, so one-shot values win on shared keys. Example: persistent {a:1}, one-shot {a:2,
        // b:3} gives {a:2, b:3}, and the one-shot map is emptied.
        final Map<String, Object> tmp = new HashMap<>(nluExtras);
        // 一次性参数只用于本次理解请求，用完即清空
        if (!oneshotNLUExtras.isEmpty()) {
            // The unlocked isEmpty is only a quick skip; the check is repeated under the lock that
            // setOneshotNLUExtras also takes, so entries added concurrently are either merged and
            // cleared together or left for the next request.
            synchronized (oneshotNLUExtras) {
                if (!oneshotNLUExtras.isEmpty()) {
                    tmp.putAll(oneshotNLUExtras);
                    oneshotNLUExtras.clear();
                }
            }
        }
        // The NLU ENTRANCE value is cast to String; a caller-built map without an NLU entry throws
        // NullPointerException, and one with a non-String entrance throws ClassCastException.
        qiWuNLUEngine.start((String) map.get(STEP.NLU).get(ACCESS.ENTRANCE), tmp, new OnNLUListener() {
            // Stores the ChatMessage under NLU/EXIT on the callback thread before posting, so the
            // exit interceptor can inspect it.
            @Override
            public void onUnderstandResult(final ChatMessage chatMessage) {
                ((Map)map.get(STEP.NLU)).put(ACCESS.EXIT,chatMessage);
                post(new Runnable() {
                    @Override
                    public void run() {
                       if (onInterceptListener != null) {
                            InterceptReturn interceptReturn = onInterceptListener.onIntercept(STEP.NLU, ACCESS.EXIT, map);
                            if (!interceptReturn.isIntercept) {
                                onResult(chatMessage, interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            } else {
                                onIntercept(interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            }
                        } else {
                            onResult(chatMessage, null, null);
                        }
                    }
                });
            }

            // An exit intercept ends the chain here; playback is not started.
            private void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onUnderstandIntercept(ACCESS.EXIT, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onUnderstandIntercept(ACCESS.EXIT, map);
                }
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }

            // Order is before-runnable, listeners, queued playback of the message with the same
            // listener and interceptor, then after-runnable. Playback gets its own fresh map with
            // only a TTS_PLAY entry.
            private void onResult(ChatMessage chatMessage, Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onUnderstandResult(map, chatMessage);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onUnderstandResult(map, chatMessage);
                }
                beginQueueTTSPlay(chatMessage, partialOnSessionListener, onInterceptListener);
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }

            // As with recognition, errors skip the interceptor and stop the chain.
            @Override
            public void onUnderstandError(final ErrorInfo errorInfo) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onUnderstandError(map, errorInfo);
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onUnderstandError(map, errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * 开始Session，理解开始先；extras只用于本次理解请求
     */
    public void beginSessionWithNLU(String s, Map<String, ?> extras, OnSessionListener onSessionListener,
                                    OnInterceptListener onInterceptListener) {
        // The extras are queued first and taken by the next understanding request that passes the
        // busy check and the entrance interceptor, normally this one.
        setOneshotNLUExtras(extras);
        beginSessionWithNLU(s, onSessionListener, onInterceptListener);
    }

    /**
     * Locks the same map the request path locks, so extras can be added from any thread. Repeated
     * calls before a request accumulate, and later values replace earlier ones on the same key.
     */
    public void setOneshotNLUExtras(Map<String, ?> map) {
        synchronized (oneshotNLUExtras) {
            oneshotNLUExtras.putAll(map);
        }
    }

    /**
     * Persistent extras: copied into every later request and never cleared by this class. Unlike
     * the one-shot map, updates take no lock.
     */
    public void setNLUExtras(Map<String, ?> map) {
        nluExtras.putAll(map);
    }

    public void beginQueueTTSPlay(ChatMessage chatMessage) {
        beginQueueTTSPlay(chatMessage, null);
    }

    public void beginQueueTTSPlay(ChatMessage chatMessage, OnSessionListener onSessionListener) {
        // Unlike the ASR and NLU shorthands, passes null as the interceptor, so the global
        // interceptor is not consulted for playback started this way.
        beginQueueTTSPlay(chatMessage, onSessionListener, null);
    }

    /**
     * 开始Session，队列播放开始先
     *
     * @param onInterceptListener 拦截监听
     */
    public void beginQueueTTSPlay(ChatMessage chatMessage, OnSessionListener onSessionListener,
                                  OnInterceptListener onInterceptListener) {
        // Builds the run map as TTS_PLAY -> {ENTRANCE -> chatMessage}.
        beginQueueTTSPlay(putToMap(new LinkedHashMap<STEP, Map<ACCESS, Object>>(), new Pair<>(STEP.TTS_PLAY,
                putToMap(new LinkedHashMap<ACCESS, Object>(), new Pair<>(ACCESS.ENTRANCE, chatMessage)))),
                onSessionListener, onInterceptListener);
    }

    /**
     * Playback does not refuse a second start: it reports the queue index reached so far as
     * incomplete, stops the running queue, and plays the new one.
     */
    public void beginQueueTTSPlay(final Map<STEP, Map<ACCESS, Object>> map,
                                  final OnSessionListener partialOnSessionListener, final OnInterceptListener onInterceptListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("beginQueueTTSPlay must be MainThread");
        }
        // The preemption happens before begin and before the entrance interceptor, so even an
        // intercepted request stops whatever was playing.
        if (queueTTSPlayEngine.isWorking()) {
            int playIndex = queueTTSPlayEngine.getPlayIndex();
            if (partialOnSessionListener != null) {
                partialOnSessionListener.onQueueDialoguePlayIncomplete(playIndex);
            }
            for (OnSessionListener onSessionListener : onSessionListeners) {
                onSessionListener.onQueueDialoguePlayIncomplete(playIndex);
            }
            queueTTSPlayEngine.stop();
        }
        // The entrance value must be a ChatMessage; its dialogue list is reused for all later
        // callbacks of this run.
        final List<Dialogue> dialogueList = ((ChatMessage) map.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE)).getMessages();
        if (partialOnSessionListener != null) {
            partialOnSessionListener.onQueueDialoguePlayBegin(map, dialogueList);
        }
        for (OnSessionListener onSessionListener : onSessionListeners) {
            onSessionListener.onQueueDialoguePlayBegin(map, dialogueList);
        }
        if (null != onInterceptListener) {
            InterceptReturn interceptReturn = onInterceptListener.onIntercept(STEP.TTS_PLAY, ACCESS.ENTRANCE, map);
            if (interceptReturn.isIntercept) {
                if (interceptReturn.nextBeforeRunnable != null) {
                    interceptReturn.nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onQueueDialoguePlayIntercept(ACCESS.ENTRANCE, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onQueueDialoguePlayIntercept(ACCESS.ENTRANCE, map);
                }
                if (interceptReturn.nextAfterRunnable != null) {
                    interceptReturn.nextAfterRunnable.run();
                }
                return;
            }
        }
        // Each dialogue becomes one (type, content) pair in the same order, so engine indexes
        // match dialogueList positions. Type is NONE for Dialogue.OTHER, otherwise URL when a
        // voice URL is present, else TEXT. Content is the URL when present, else the text,
        // whatever the type. Example: a non-OTHER dialogue with URL "u" gives (URL, "u"); an OTHER
        // one with no URL gives (NONE, its text).
        final List<Pair<Integer, String>> texts = new ArrayList<>();
        for (Dialogue dialogue : dialogueList) {
            texts.add(new Pair<Integer, String>(
                    Dialogue.OTHER.equals(dialogue.getType()) ? QueueTTSPlayEngine.TTS_TYPE_NONE :
                            (TextUtils.isEmpty(dialogue.getTextVoiceUrl()) ? QueueTTSPlayEngine.TTS_TYPE_TEXT
                                    : QueueTTSPlayEngine.TTS_TYPE_URL),
                    (TextUtils.isEmpty(dialogue.getTextVoiceUrl()) ? dialogue.getText() : dialogue.getTextVoiceUrl())));
        }
        queueTTSPlayEngine.start(texts, new OnQueueTTSPlayListener() {
            @Override
            public void onIndexTTSPlayBegin(final int index, int i, String s) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (partialOnSessionListener != null) {
                            partialOnSessionListener.onIndexDialoguePlayBegin(map, dialogueList, index);
                        }
                        for (OnSessionListener onSessionListener : onSessionListeners) {
                            onSessionListener.onIndexDialoguePlayBegin(map, dialogueList, index);
                        }
                    }
                });
            }

            // Records true under TTS_PLAY/EXIT before posting; a stopped or preempted queue is
            // reported through onQueueDialoguePlayIncomplete instead, by the next start.
            @Override
            public void onQueueTTSPlayComplete() {
                ((Map)map.get(STEP.TTS_PLAY)).put(ACCESS.EXIT,true);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onInterceptListener != null) {
                            InterceptReturn interceptReturn
                                    = onInterceptListener.onIntercept(STEP.TTS_PLAY, ACCESS.EXIT, map);
                            if (!interceptReturn.isIntercept) {
                                onResult(interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            } else {
                                onIntercept(interceptReturn.nextBeforeRunnable, interceptReturn.nextAfterRunnable);
                            }
                        } else {
                            onResult(null, null);
                        }
                    }
                });
            }

            // Playback is the last stage, so an exit intercept and a normal result differ only in
            // which listener method is called.
            void onIntercept(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onQueueDialoguePlayIntercept(ACCESS.EXIT, map);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onQueueDialoguePlayIntercept(ACCESS.EXIT, map);
                }
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }

            // Completes the run with no further stage; the after-runnable runs right after the
            // listeners.
            void onResult(Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
                if (nextBeforeRunnable != null) {
                    nextBeforeRunnable.run();
                }
                if (partialOnSessionListener != null) {
                    partialOnSessionListener.onQueueDialoguePlayComplete(map, dialogueList);
                }
                for (OnSessionListener onSessionListener : onSessionListeners) {
                    onSessionListener.onQueueDialoguePlayComplete(map, dialogueList);
                }
                if (nextAfterRunnable != null) {
                    nextAfterRunnable.run();
                }
            }
        });
    }

    /**
     * The set keeps registration order and ignores a listener added twice. It is iterated on the
     * main thread during notifications, so changing it from inside a callback loop would throw
     * ConcurrentModificationException.
     */
    public void registerOnSessionListener(OnSessionListener onSessionListener) {
        onSessionListeners.add(onSessionListener);
    }

    public void unregisterOnSessionListener(OnSessionListener onSessionListener) {
        onSessionListeners.remove(onSessionListener);
    }

    /**
     * Picked up by each later shorthand call that does not pass its own interceptor, except the
     * playback shorthands, which pass null.
     */
    public void setGlobalOnInterceptListener(OnInterceptListener onInterceptListener) {
        this.globalOnInterceptListener = onInterceptListener;
    }


    /**
     * Callbacks for all three stages. Per stage the order is Begin, then either Intercept with
     * ENTRANCE or engine events, then Result, Intercept with EXIT, or Error. The map argument is
     * the run map, where entries are added as the stage proceeds.
     */
    public interface OnSessionListener {

        void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> map);

        void onVolumeChanged(int volume);

        void onSpeechBegin();

        void onSpeechEnd();

        void onRecognizePartial(String text);

        void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> map, String text);

        void onRecognizeIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map);

        void onRecognizeError(Map<STEP, Map<ACCESS, Object>> map, ErrorInfo errorInfo);

        void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> map);

        void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> map, ChatMessage chatMessage);

        void onUnderstandIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map);

        void onUnderstandError(Map<STEP, Map<ACCESS, Object>> map, ErrorInfo errorInfo);

        void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList);

        void onQueueDialoguePlayIncomplete(int index);

        void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList);

        void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList, int index);

        void onQueueDialoguePlayIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map);
    }

    /**
     * No-op implementation for listeners that override only the callbacks they need.
     */
    public static class SimpleSessionListener implements OnSessionListener {

        @Override
        public void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> map) {

        }

        @Override
        public void onVolumeChanged(int volume) {

        }

        @Override
        public void onSpeechBegin() {

        }

        @Override
        public void onSpeechEnd() {

        }

        @Override
        public void onRecognizePartial(String text) {

        }

        @Override
        public void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> map, String text) {

        }

        @Override
        public void onRecognizeIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map) {

        }

        @Override
        public void onRecognizeError(Map<STEP, Map<ACCESS, Object>> map, ErrorInfo errorInfo) {

        }

        @Override
        public void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> map) {

        }

        @Override
        public void onUnderstandIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map) {

        }

        @Override
        public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> map, ChatMessage chatMessage) {

        }

        @Override
        public void onUnderstandError(Map<STEP, Map<ACCESS, Object>> map, ErrorInfo errorInfo) {

        }

        @Override
        public void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList) {

        }

        @Override
        public void onQueueDialoguePlayIncomplete(int index) {

        }

        @Override
        public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList) {

        }

        @Override
        public void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> dialogueList, int index) {

        }

        @Override
        public void onQueueDialoguePlayIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map) {

        }
    }

    /**
     * Asked at each stage's entrance, and at its exit for successful results. Errors never reach
     * it.
     */
    public interface OnInterceptListener {
        InterceptReturn onIntercept(STEP step, ACCESS access, Map<STEP, Map<ACCESS, Object>> map);
    }

    /**
     * isIntercept true halts the stage at that point. The before-runnable runs ahead of the
     * listener notifications, and the after-runnable runs after them, and after the next stage has
     * been started for a non-intercepted result.
     */
    public static class InterceptReturn {
        private boolean isIntercept;
        private Runnable nextBeforeRunnable;
        private Runnable nextAfterRunnable;

        /**
         * Carries no runnables; both stay null and are skipped.
         */
        public InterceptReturn(boolean isIntercept) {
            this.isIntercept = isIntercept;
        }

        public InterceptReturn(boolean isIntercept, Runnable nextBeforeRunnable, Runnable nextAfterRunnable) {
            this.isIntercept = isIntercept;
            this.nextBeforeRunnable = nextBeforeRunnable;
            this.nextAfterRunnable = nextAfterRunnable;
        }
    }

    /**
     * Keys of the outer run map; each public entry point fills in only the step it starts with.
     */
    public enum STEP {
        ASR, NLU, TTS_PLAY
    }

    /**
     * Keys of the inner map: ENTRANCE holds the stage input, EXIT the recorded output (text,
     * ChatMessage or true).
     */
    public enum ACCESS {
        ENTRANCE, EXIT
    }

    /**
     * Copies the entries to a list and returns the first in the map's iteration order, which for
     * the LinkedHashMaps built here is insertion order. Returns null for a null or empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
        return list.get(0);
    }

    /**
     * Mutates and returns the given map so calls can nest when building run maps. Null pairs are
     * skipped, and a later pair with the same key overwrites an earlier one.
     */
    private <K, V> Map<K, V> putToMap(Map<K, V> map, Pair<K, V>... pairs) {
        if (pairs == null || pairs.length == 0) {
            return map;
        }
        for (Pair<K, V> pair : pairs) {
            if (pair != null) {
                map.put(pair.first, pair.second);
            }
        }
        return map;
    }

    /**
     * Filled by setOneshotNLUExtras and emptied by the first understanding request that starts;
     * guarded by locking on itself.
     */
    private final Map<String, Object> oneshotNLUExtras = new HashMap<>();
    /**
     * Merged into every understanding request; entries are never removed here.
     */
    private final Map<String, Object> nluExtras = new HashMap<>();

    /**
     * Bound to the main looper; every engine callback reaches listeners through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    OnInterceptListener globalOnInterceptListener;
    /**
     * Engines are fetched once when the singleton is built and reused for every session.
     */
    ASREngine asrEngine = QiWuVoice.getInstance().getASREngine();
    ;
    QiWuNLUEngine qiWuNLUEngine = QiWuVoice.getInstance().getQiWuNLUEngine();
    QueueTTSPlayEngine queueTTSPlayEngine = QiWuVoice.getInstance().getQueueTTSPlayEngine();
    /**
     * Insertion-ordered so registered listeners are notified in the order they were added, always
     * after the per-call listener.
     */
    final Set<OnSessionListener> onSessionListeners = new LinkedHashSet<>();


    /**
     * Queues the work at the end of the main-thread message queue, even when already on the main
     * thread, so it never runs inline.
     */
    private void post(Runnable runnable) {
        handler.post(runnable);
    }

}
