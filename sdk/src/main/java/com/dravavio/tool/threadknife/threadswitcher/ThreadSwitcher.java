/*
 * Runs Runnables on named threads, each reached through an Android Handler: the key equal to the
 * main thread's name is bound to the main looper, and any other key lazily starts its own
 * HandlerThread. Each key's Handler and Thread pair lives in a map. Switchers built with the same
 * group share one map from a static table, so they share threads; a switcher without a group gets
 * a private map. destroy() blocks later posts from this instance and quits every non-main looper
 * in its map. init() allows posting again.
 */
package com.dravavio.tool.threadknife.threadswitcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 线程切换管理器
 */
public class ThreadSwitcher {

    /**
     * Because this is the main thread's own name, getHandlerPair can match the key and bind it to
     * the main looper instead of starting a HandlerThread.
     */
    public static final String THREAD_MAIN = Looper.getMainLooper().getThread().getName();
    public static final String THREAD_IO = "io";
    public static final String THREAD_WORK = "work";

    /**
     * Static, so thread numbers are counted across all instances rather than per switcher.
     */
    private static int threadInitNumber;

    private String group;
    private boolean enablePost = true;

    /**
     * Keyed by group name; every switcher with an equal group resolves to the same inner map.
     */
    private static final Map<String, Map<String, Pair<Handler, Thread>>> handlerPairGroupMap = new HashMap<>();
    /**
     * Stays null until getHandlerPairMap first resolves it.
     */
    private Map<String, Pair<Handler, Thread>> handlerPairMap;

    /**
     * 不使用分组
     */
    public ThreadSwitcher() {
    }

    /**
     * 使用分组
     */
    public ThreadSwitcher(String group) {
        this.group = group;
    }

    public void init() {
        enablePost = true;
    }

    /**
     * With a group, the shared map is emptied, so other switchers in that group start fresh
     * threads on their next post.
     */
    public void destroy() {
        enablePost = false;
        // 停止子线程
        stopAllThread();
    }

    public void runOnMainThread(Runnable runnable) {
        runOnThread(THREAD_MAIN, runnable);
    }

    public void runOnMainThread(Runnable runnable, int delay) {
        runOnThread(THREAD_MAIN, runnable, delay);
    }

    public void runOnIOThread(Runnable runnable) {
        runOnThread(THREAD_IO, runnable);
    }

    public void runOnIOThread(Runnable runnable, int delay) {
        runOnThread(THREAD_IO, runnable, delay);
    }

    public void runOnWorkThread(Runnable runnable) {
        runOnThread(THREAD_WORK, runnable);
    }

    public void runOnWorkThread(Runnable runnable, int delay) {
        runOnThread(THREAD_WORK, runnable, delay);
    }

    public void runOnThread(String threadKey, Runnable runnable) {
        if (!enablePost) {
            return;
        }
        Pair<Handler, Thread> pair = getHandlerPair(threadKey);
        if (pair != null) {
            Handler handler = pair.first;
            Thread thread = pair.second;
            // On the target thread already, the runnable runs at once, ahead of anything still
            // queued on that Handler.
            if (Thread.currentThread() == thread) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void runOnThread(String threadKey, Runnable runnable, int delay) {
        if (!enablePost) {
            return;
        }
        Pair<Handler, Thread> pair = getHandlerPair(threadKey);
        if (pair != null) {
            Handler handler = pair.first;
            // Always queued, even from the target thread; Handler.postDelayed reads the delay as
            // milliseconds.
            handler.postDelayed(runnable, delay);
        }
    }

    public void stopAllThread() {
        // stopThread removes entries from the map, so iterate over a copy of the keys
        Map<String, Pair<Handler, Thread>> handlerThreadMap = getHandlerPairMap();
        ArrayList<String> keys;
        synchronized (handlerThreadMap) {
            // The keys are copied under the lock because stopThread removes map entries while the
            // loop runs.
            keys = new ArrayList<>(handlerThreadMap.keySet());
        }
        for (String key : keys) {
            stopThread(key);
        }
    }

    public void stopThread(String threadKey) {
        if (containHandlerPair(threadKey)) {
            Pair<Handler, Thread> pair = removeHandlerPair(threadKey);
            if (pair != null) {
                Handler handler = pair.first;
                // A null token clears every pending callback and message on this Handler.
                handler.removeCallbacksAndMessages(null);
                Thread thread = pair.second;
                // The main looper is never quit; only loopers of started HandlerThreads are ended.
                if (thread != Looper.getMainLooper().getThread()) {
                    if (handler.getLooper() != null) {
                        handler.getLooper().quit();
                    }
                }
            }
        }
    }

    private boolean containHandlerPair(String threadKey) {
        Map<String, Pair<Handler, Thread>> handlerThreadMap = getHandlerPairMap();
        synchronized (handlerThreadMap) {
            return handlerThreadMap.containsKey(threadKey);
        }
    }

    synchronized
    private Pair<Handler, Thread> getHandlerPair(String threadKey) {
        Map<String, Pair<Handler, Thread>> handlerThreadMap = getHandlerPairMap();
        synchronized (handlerThreadMap) {
            // The check and the insert share one map lock, so two callers asking for a new key in
            // the same map get a single thread.
            if (handlerThreadMap.containsKey(threadKey)) {
                return handlerThreadMap.get(threadKey);
            } else {
                if (THREAD_MAIN.equals(threadKey)) {
                    Pair<Handler, Thread> pair = new Pair<>(new Handler(Looper.getMainLooper()), Looper.getMainLooper().getThread());
                    handlerThreadMap.put(threadKey, pair);
                    return pair;
                } else {
                    HandlerThread handlerThread = new HandlerThread(getThreadName(threadKey));
                    // The thread must be started first, because HandlerThread.getLooper() waits
                    // for a started thread to prepare its looper.
                    handlerThread.start();
                    // For example, the first thread created for key "io" is named
                    // "ThreadSwitcher-0-io".
                    Pair<Handler, Thread> pair = Pair.create(new Handler(handlerThread.getLooper()), handlerThread);
                    handlerThreadMap.put(threadKey, pair);
                    return pair;
                }
            }
        }
    }

    private Pair<Handler, Thread> removeHandlerPair(String threadKey) {
        Map<String, Pair<Handler, Thread>> handlerThreadMap = getHandlerPairMap();
        synchronized (handlerThreadMap) {
            return handlerThreadMap.remove(threadKey);
        }
    }

    /**
     * 创建或取Map
     */
    synchronized
    private Map<String, Pair<Handler, Thread>> getHandlerPairMap() {
        if (handlerPairMap == null) {
            // The synchronized block is this if's whole body, and the else branch pairs with this
            // if.
            if (group != null)
                synchronized (handlerPairGroupMap) {
                    if (!handlerPairGroupMap.containsKey(group)) {
                        handlerPairGroupMap.put(group, new HashMap<String, Pair<Handler, Thread>>());
                    }
                    handlerPairMap = handlerPairGroupMap.get(group);
                }
            else {
                // A switcher without a group keeps a private map, so its threads are never shared.
                handlerPairMap = new HashMap<>();
            }
        }
        return handlerPairMap;
    }

    private static String getThreadName(String threadKey) {
        StringBuilder builder = new StringBuilder();
        builder.append("ThreadSwitcher-")
                .append(nextThreadNum())
                .append("-")
                .append(threadKey);
        return builder.toString();
    }

    private static synchronized int nextThreadNum() {
        // Post-increment, so the first call returns 0 and each later call returns one more.
        return threadInitNumber++;
    }

}
