package com.renberia.watch.base;

import android.content.Context;

import com.renberia.watch.listener.VoiceDiscernListener;

/**
 * One speech engine of the older screens: wake-word detection and recognition, reporting to a
 * VoiceDiscernListener. VoiceDiscernManager switches between the engines through this type.
 */
public abstract class BaseVoiceDiscern {

    public abstract void initWakeUp(Context context, VoiceDiscernListener listener);

    public abstract void initASR(Context context, VoiceDiscernListener listener);

    /** Listens for the wake word. */
    public abstract void wakeup();

    /** Stops listening for the wake word; isStart tells that recognition is about to start. */
    public abstract void dormant(boolean isStart);

    /** Leaves wake-word mode for good. */
    public abstract void WakeUpQuit();

    /** Starts recognising, stopping at the end of speech. */
    public abstract void start();

    /** Starts recognising; with isAutoStop false it runs until stop. */
    public abstract void start(boolean isAutoStop);

    public abstract boolean isRecording();

    /** Stops and recognises what was said. */
    public abstract void stop();

    /** Stops and drops what was said. */
    public abstract void cancel();

    public abstract void destroy();
}
