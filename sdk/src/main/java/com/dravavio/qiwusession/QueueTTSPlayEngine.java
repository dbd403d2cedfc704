/*
 * Plays a list of items in order, each being text to synthesize, an audio URL or a placeholder, on
 * a dedicated worker thread for each start() call. The worker blocks on a CountDownLatch while
 * synthesis and playback run on the main looper through TTSActionMapping and
 * AudioPlayActionMapping, then moves on to the next index. A static map from numeric id to worker
 * thread records the running queues. stop() removes the oldest queue and interrupts it, so its
 * loop ends without the completion callback. next() and switchNextPlayIndex() interrupt it without
 * removing it, so only the current item ends. playIndex and nextPlayIndex let callers read the
 * position and redirect it.
 */
package com.dravavio.qiwusession;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 文本队列合成播放机
 */
public class QueueTTSPlayEngine {
    private static final String TAG = "QueueTTSPlayEngine";
    /**
     * 当前TTS类型【空】
     */
    public static int TTS_TYPE_NONE = -1;
    /**
     * 当前TTS类型【文本】
     * 对应参数资源索引值为 {@link #startByText(List, OnQueueTTSPlayListener)}
     */
    public static int TTS_TYPE_TEXT = 1;
    /**
     * 当前TTS类型【URL】
     * 对应参数资源索引值为 {@link #startByUrl(List, OnQueueTTSPlayListener)}
     */
    public static int TTS_TYPE_URL = 0;
    
    //每个ID对应的线程
    private static final Map<String, Thread> threadMap = new TreeMap<>(new Comparator<String>() {
        // Ids are compared as integers so the lowest, oldest queue comes first; numeric order puts
        // "9" before "10", which string order would reverse.
        @Override
        public int compare(String a, String b) {
            return Integer.valueOf(a).compareTo(Integer.valueOf(b));
        }
    });
    
    /**
     * The counter is static, so ids are unique across all instances.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    /**
     * When true, most public calls log a stack trace of their caller.
     */
    public boolean isDebug;
    //当前的index
    int playIndex;
    TTSActionMapping ttsActionMapping;
    AudioPlayActionMapping audioPlayActionMapping;
    /**
     * Posts to the main looper, so the mapping calls the worker makes run on the main thread while
     * the worker waits on its latch; a worker blocking the main thread this way would never be
     * released.
     */
    private final Handler handler;
    //下一个需要处理的index
    AtomicReference<Integer> nextPlayIndex;
    
    QueueTTSPlayEngine() {
        ttsActionMapping = new TTSActionMapping();
        audioPlayActionMapping = new AudioPlayActionMapping();
        handler = new Handler(Looper.getMainLooper());
        // Starts as null, meaning no jump is pending; a value set by switchNextPlayIndex is
        // consumed once by the worker.
        nextPlayIndex = new AtomicReference<>();
    }
    
    public void setDebug(boolean debug) {
        isDebug = debug;
    }
    
    /**
     * Tags each URL with TTS_TYPE_URL so the worker plays it without synthesis.
     */
    public void startByUrl(List<String> urls, OnQueueTTSPlayListener onQueueTTSPlayListener) {
        final List<Pair<Integer, String>> tempList = new LinkedList<>();
        for (String data : urls) {
            tempList.add(new Pair<Integer, String>(TTS_TYPE_URL, data));
        }
        start(tempList, onQueueTTSPlayListener);
    }
    
    /**
     * Tags each string with TTS_TYPE_TEXT so the worker synthesizes it before playback.
     */
    public void startByText(List<String> texts, OnQueueTTSPlayListener onQueueTTSPlayListener) {
        final List<Pair<Integer, String>> tempList = new LinkedList<>();
        for (String data : texts) {
            tempList.add(new Pair<Integer, String>(TTS_TYPE_TEXT, data));
        }
        start(tempList, onQueueTTSPlayListener);
    }
    
    public void start(final List<Pair<Integer, String>> data, final OnQueueTTSPlayListener onQueueTTSPlayListener) {
        if (isDebug) {
            Log.d(TAG, "start:" + Log.getStackTraceString(new Throwable()));
        }
        // Each call gets a fresh id, and its thread stays in threadMap until the queue ends or
        // stop() removes it.
        final String id = String.valueOf(nextID());
        
        // The thread is stored before it is started, so the loop's first containsKey check finds
        // its own id.
        synchronized (threadMap) {
            threadMap.put(id, new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local position of the last item handled; it starts at -1 so that the first
                    // plain step lands on 0.
                    int playIndex = -1;
                    
                    //开始播放队列
                    while (threadMap.containsKey(id)) {
                        // A pending jump wins over the normal step: after a switch to 5, item 5
                        // plays and item 6 follows unless another jump arrives.
                        Integer nextPlayIndex = takeNextPlayIndex();
                        if (null == nextPlayIndex) {
                            QueueTTSPlayEngine.this.playIndex = ++playIndex;
                        } else {
                            QueueTTSPlayEngine.this.playIndex = nextPlayIndex;
                        }
                        
                        // Reaching the end, for example index 3 in a list of three, leaves the
                        // loop as a normal completion.
                        if (QueueTTSPlayEngine.this.playIndex >= data.size()) {
                            break;
                        }
                        
                        // Stored back so the next plain step continues from the item just chosen,
                        // including after a jump.
                        playIndex = QueueTTSPlayEngine.this.playIndex;
                        
                        try {
                            int tempTTSType;
                            String tempTTSData;
                            tempTTSType = data.get(QueueTTSPlayEngine.this.playIndex).first;
                            tempTTSData = data.get(QueueTTSPlayEngine.this.playIndex).second;
                            
                            //通知业务方：自定义处理
                            onQueueTTSPlayListener.onIndexTTSPlayBegin(QueueTTSPlayEngine.this.playIndex, tempTTSType, tempTTSData);
                            
                            // NONE items only raise onIndexTTSPlayBegin and skip playback; URL
                            // items fall through and their string is played directly.
                            if (tempTTSType == TTS_TYPE_NONE) {
                                // NONE不做任何处理，只触发onIndexTTSPlayBegin
                                continue;
                            } else if (tempTTSType == TTS_TYPE_TEXT) {
                                //1、阻塞在TTS合成
                                if (enableTTS()) {
                                    // Blocks this worker until synthesis reports back; on success
                                    // the text is replaced by the synthesized result, which is
                                    // then played as audio data.
                                    Pair<String, ErrorInfo> synthesisResult = inTTS(tempTTSData);
                                    if (null != synthesisResult && null == synthesisResult.second) {
                                        tempTTSData = synthesisResult.first;
                                    } else {
                                        // A synthesis error, a null result after an interrupt, or
                                        // a disabled TTS ability each leave an empty string for
                                        // the playback step.
                                        tempTTSData = "";
                                    }
                                } else {
                                    tempTTSData = "";
                                }
                            }
                            
                            //2、阻塞在音频播放
                            inAudioPlay(tempTTSData);
                        } catch (InterruptedException e) {
                            // Both helpers catch their own interrupts, so the loop simply goes on
                            // and checks threadMap again: if the id is still present, as after
                            // next(), playback continues; if stop() removed it, the loop exits.
                            e.printStackTrace();
                        }
                    }
                    
                    //播放队列完成
                    if (containWithRemoveId()) {
                        // Called only when the id was still present, so a queue that ran to its
                        // end gets the completion callback and one ended by stop() does not.
                        onQueueTTSPlayListener.onQueueTTSPlayComplete();
                    }
                }
                
                // The check and the removal happen under the lock, so completion and stop() cannot
                // both claim the same id.
                private boolean containWithRemoveId() {
                    synchronized (threadMap) {
                        if (threadMap.containsKey(id)) {
                            threadMap.remove(id);
                            return true;
                        }
                        
                        return false;
                    }
                }
            }));
        }
        
        threadMap.get(id).start();
    }
    
    @SuppressWarnings("unchecked")
    private Pair<String, ErrorInfo> inTTS(final String data) throws InterruptedException {
        // A one-slot array lets the main-thread callback hand its result back to the waiting
        // worker.
        final Pair[] result = new Pair[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            
            // Synthesis is started on the main looper, and the worker then waits on the latch
            // until a success or an error counts it down.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ttsActionMapping.start(data, new OnTTSListener() {
                        @Override
                        public void onSynthesisResult(String ttsData) {
                            //成功
                            result[0] = new Pair<>(ttsData, null);
                            countDownLatch.countDown();
                        }
                        
                        @Override
                        public void onSynthesisError(ErrorInfo errorInfo) {
                            //失败
                            result[0] = new Pair<>(null, errorInfo);
                            countDownLatch.countDown();
                        }
                    });
                }
            });
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On an interrupt from next(), switchNextPlayIndex() or stop(), the running synthesis
            // is stopped on the main looper and whatever result has been set so far, possibly
            // null, is returned instead of rethrowing.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ttsActionMapping.stop();
                }
            });
        }
        
        return result[0];
    }
    
    private ErrorInfo inAudioPlay(final String data) throws InterruptedException {
        final ErrorInfo[] result = new ErrorInfo[1];
        try {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Prepares the data and starts playback once it is prepared; only completion
                    // or an error releases the worker.
                    audioPlayActionMapping.prepare(data, new OnPlayListener() {
                        @Override
                        public void onStateChanged(String state) {
                        }
                        
                        @Override
                        public void onPrepared(long duration) {
                            audioPlayActionMapping.start();
                        }
                        
                        @Override
                        public void onBufferingProgress() {
                        }
                        
                        @Override
                        public void onPlayingProgress() {
                        }
                        
                        @Override
                        public void onPlayComplete() {
                            // A null result means the item played to its end; an error is returned
                            // as its ErrorInfo.
                            result[0] = null;
                            countDownLatch.countDown();
                        }
                        
                        @Override
                        public void onPlayError(ErrorInfo errorInfo) {
                            result[0] = errorInfo;
                            countDownLatch.countDown();
                        }
                    });
                }
            });
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On an interrupt the player is stopped on the main looper, and the method returns
            // without waiting for that stop to finish.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioPlayActionMapping.stop();
                }
            });
        }
        return result[0];
    }
    
    public boolean isWorking() {
        // True while any queue id is still registered, counting queues from every instance because
        // threadMap is static.
        return !threadMap.isEmpty();
    }
    
    /**
     * 中断
     */
    public void stop() {
        if (isDebug) {
            Log.d(TAG, "stop:" + Log.getStackTraceString(new Throwable()));
        }
        
        // The unlocked emptiness check is only a shortcut; the decision is made again under the
        // lock.
        if (!threadMap.isEmpty()) {
            synchronized (threadMap) {
                if (!threadMap.isEmpty()) {
                    //线程的stop表示中断
                    Map.Entry<String, Thread> first = getFirstEntry(threadMap);
                    // Removes the oldest queue's id before interrupting it, so its loop ends at
                    // the next check and skips the completion callback.
                    threadMap.remove(first.getKey()).interrupt();
                }
            }
        }
    }
    
    public void next() {
        if (isDebug) {
            Log.d(TAG, "next:" + Log.getStackTraceString(new Throwable()));
        }
        
        synchronized (threadMap) {
            if (!threadMap.isEmpty()) {
                Map.Entry<String, Thread> first = getFirstEntry(threadMap);
                // Interrupts the oldest queue without removing it, which ends only the current
                // item; the loop then moves to the following index.
                threadMap.get(first.getKey()).interrupt();
            }
        }
    }
    
    /**
     * 开始播放当前文本
     */
    public void startCurrentPlay() {
        if (isDebug) {
            Log.d(TAG, "startCurrentPlay:" + Log.getStackTraceString(new Throwable()));
        }
        
        // Calls the audio mapping directly on the calling thread, not through the main-looper
        // handler.
        audioPlayActionMapping.start();
    }
    
    /**
     * 暂停当前播放中的TTS
     */
    public void pauseCurrentPlay() {
        if (isDebug) {
            Log.d(TAG, "pauseCurrentPlay:" + Log.getStackTraceString(new Throwable()));
        }
        
        audioPlayActionMapping.pause();
    }
    
    /**
     * 设置当前播放中的TTS的音量
     *
     * @param volume 0~1之间的音量
     */
    public void setCurrentVolume(float volume) {
        audioPlayActionMapping.setVolume(volume);
    }
    
    private Integer takeNextPlayIndex() {
        // getAndSet(null) reads and clears in one step, so each requested index is used at most
        // once.
        return nextPlayIndex.getAndSet(null);
    }
    
    /**
     * 切换到指定位置继续播放
     *
     * @param index 下一个要播放的位置
     */
    public void switchNextPlayIndex(int index) {
        if (isDebug) {
            Log.d(TAG, "index");
        }
        synchronized (threadMap) {
            if (!threadMap.isEmpty()) {
                // The index is set before the interrupt so the worker sees it when it loops; an
                // index at or beyond the list size ends the queue normally. Nothing happens when
                // no queue is running.
                nextPlayIndex.set(index);
                
                Map.Entry<String, Thread> first = getFirstEntry(threadMap);
                threadMap.get(first.getKey()).interrupt();
            }
        }
    }
    
    /**
     * 获取当前播放的位置
     *
     * @return 播放位置
     */
    public int getPlayIndex() {
        // Returns the index the worker chose last; after a plain finish this is the list size, one
        // past the last item.
        return playIndex;
    }
    
    private boolean enableTTS() {
        return ttsActionMapping.enable();
    }
    
    
    /**
     * Copies the entries and takes the first one, which has the lowest id under the numeric
     * comparator; returns null for a null or empty map.
     */
    private <K, V> Map.Entry<K, V> getFirstEntry(Map<K, V> map) {
        if (null != map && !map.isEmpty()) {
            return new ArrayList<>(map.entrySet()).get(0);
        }
        
        return null;
    }
    
    private static int nextID() {
        return ID.incrementAndGet();
    }
}
