/*
 * Lifecycle contract for a recorder: init, start, stop, release, plus state query and listener
 * hook.
 */
package com.renberia.lib.module.recorder;

public interface IAudioRecord {
    boolean init();

    void start();

    void stop();

    void release();

    boolean isRecording();

    void setOnRecordListener(OnRecordListener listener);
}
