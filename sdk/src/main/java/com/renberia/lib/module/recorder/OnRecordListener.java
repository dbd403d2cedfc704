/*
 * Listener for recorded PCM chunks and volume level updates.
 */
package com.renberia.lib.module.recorder;

public interface OnRecordListener {
    void onRecording(byte[] bytes, int offset, int length);

    void onVolume(int volume);
}
