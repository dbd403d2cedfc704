/*
 * Runs voice wakeup through WakeupActionMapping and fans each wake result or error out to the
 * registered listeners. start marks the engine as working, sends the start event and connects the
 * mapping's input pipeline, which by default is handed to AudioProvider; stop undoes these in
 * reverse order. startOneShot wraps a caller's listener so that it fires at most once and is
 * silenced by a later stop.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.InputPipeline;
import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音唤醒引擎的操作类，负责开启、停止语音唤醒，并将唤醒结果分发给已注册的监听。
 */
public class WakeupEngine {

    /**
     * Shared by every instance, so one-shot ids from different engines don't collide.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);

    AtomicBoolean isWorking = new AtomicBoolean(false);
    private WakeupActionMapping wakeupActionMapping = new WakeupActionMapping(new OnWakeUpListener() {
        @Override
        public void onWakeResult(String s) {
            // Iterates a copy because one-shot wrappers unregister themselves during dispatch,
            // which would otherwise modify the set being iterated.
            for (OnWakeUpListener onWakeUpListener : new ArrayList<>(onWakeUpListeners)) {
                onWakeUpListener.onWakeResult(s);
            }
        }

        @Override
        public void onWakeError(ErrorInfo errorInfo) {
            // An error ends the session: the engine is marked idle and the pipeline is
            // disconnected before the listeners are told.
            isWorking.set(false);
            setPipelineConnectedState(false);
            for (OnWakeUpListener onWakeUpListener : new ArrayList<>(onWakeUpListeners)) {
                onWakeUpListener.onWakeError(errorInfo);
            }
        }
    });
    /**
     * Ids of pending one-shot requests; clearing it in stop makes still-registered wrappers drop
     * their next event.
     */
    private final List<String> oneShotIds = new ArrayList<>();

    final Set<OnWakeUpListener> onWakeUpListeners = new LinkedHashSet<>();


    WakeupEngine() {
    }

    public void startOneShot(final OnWakeUpListener onWakeUpListener) {
        final String id = String.valueOf(nextID());
        synchronized (oneShotIds) {
            oneShotIds.add(id);
        }
        registerOnWakeupListener(new OnWakeUpListener() {
            @Override
            public void onWakeResult(String s) {
                // Unregisters first, so the wrapper handles one event only, even when its id was
                // already cleared.
                unregisterOnWakeupListener(this);
                if (containWithRemoveId()) {
                    onWakeUpListener.onWakeResult(s);
                }
            }

            @Override
            public void onWakeError(ErrorInfo errorInfo) {
                unregisterOnWakeupListener(this);
                if (containWithRemoveId()) {
                    onWakeUpListener.onWakeError(errorInfo);
                }
            }

            private boolean containWithRemoveId() {
                synchronized (oneShotIds) {
                    // Check and removal run under the same lock, so this returns true once per id,
                    // and false after stop cleared the list.
                    return oneShotIds.contains(id) && oneShotIds.remove(id);
                }
            }
        });
        // Runs even if the engine is already working; the pipeline state check keeps the pipeline
        // from being connected twice.
        start();
    }

    /**
     * 开启语音监听和唤醒
     */
    public void start() {
        isWorking.set(true);

        wakeupActionMapping.start();

        setPipelineConnectedState(true);
    }

    /**
     * 停止语音监听与唤醒，并清除尚未触发的单次唤醒
     */
    public void stop() {

        // Disconnects before stopping the mapping, the reverse of the order in start.
        setPipelineConnectedState(false);
        wakeupActionMapping.stop();
        isWorking.set(false);
        synchronized (oneShotIds) {
            oneShotIds.clear();
        }
    }


    /**
     * 注册语音唤醒监听
     *
     * @param onWakeUpListener 监听语音唤醒
     */
    public void registerOnWakeupListener(OnWakeUpListener onWakeUpListener) {
        onWakeUpListeners.add(onWakeUpListener);
    }

    /**
     * 注销语音唤醒监听
     *
     * @param onWakeUpListener 要注销的语音唤醒监听
     */
    public void unregisterOnWakeupListener(OnWakeUpListener onWakeUpListener) {
        onWakeUpListeners.remove(onWakeUpListener);
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    public boolean enable() {
        return wakeupActionMapping.enable();
    }


    private boolean pipelineConnectedState = false;

    private void setPipelineConnectedState(boolean isConnected) {
        // Callbacks fire only on a real change, so repeated start or stop calls don't connect or
        // disconnect the same pipeline twice.
        if (pipelineConnectedState != isConnected) {
            pipelineConnectedState = isConnected;
            if (pipelineConnectedState) {
                onPipelineConnectListener.onConnected(wakeupActionMapping.getInputPipeline());
            } else {
                onPipelineConnectListener.onDisconnected(wakeupActionMapping.getInputPipeline());
            }
        }

    }

    //TODO 建议把这个变为声明式的API。
    OnPipelineConnectListener<InputPipeline> onPipelineConnectListener = new OnPipelineConnectListener<InputPipeline>() {
        @Override
        public void onConnected(InputPipeline pipeline) {
            AudioProvider.getInstance().connectInputPipeline(pipeline);
        }

        @Override
        public void onDisconnected(InputPipeline pipeline) {
            AudioProvider.getInstance().disconnectInputPipeline(pipeline);
        }
    };

    /**
     * Replaces the default AudioProvider hookup; set it before start, or a pipeline connected by
     * one listener may be disconnected by another.
     */
    public void setOnPipelineConnectListener(OnPipelineConnectListener<InputPipeline> onPipelineConnectListener) {
        this.onPipelineConnectListener = onPipelineConnectListener;
    }

    private static int nextID() {
        return ID.incrementAndGet();
    }

}
