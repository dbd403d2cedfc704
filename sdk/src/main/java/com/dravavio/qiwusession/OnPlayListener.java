/*
 * Playback callbacks: prepared with a duration, state changes as strings, buffering and playing
 * progress, completion, and errors.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnPlayListener {
    void onPrepared(long duration);

    void onStateChanged(String state);

    void onBufferingProgress();

    void onPlayingProgress();

    void onPlayComplete();

    void onPlayError(ErrorInfo errorInfo);
}
