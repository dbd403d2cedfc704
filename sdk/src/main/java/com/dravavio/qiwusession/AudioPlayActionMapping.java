/*
 * Wraps the playback ability: prepare sends the source together with a listener that turns
 * reported events into OnPlayListener calls. The other controls are one-way sends carrying at most
 * one value.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

class AudioPlayActionMapping extends BaseActionMapping {

  public AudioPlayActionMapping() {
    super(EngineActionConstants.ABILITY_AUDIO_PLAY);
  }

  public void prepare(String source, final OnPlayListener onPlayListener) {
    // The listener is optional; when it is null every event is ignored, and unknown event names
    // are dropped either way.
    send(EngineActionConstants.EVENT_AUDIO_PLAY_PREPARE, source, new OnActionListener() {
      @Override
      public void onAction(String ability, String provider, String event, Object data) {
        if (EngineActionConstants.EVENT_AUDIO_PLAY_ON_PREPARED.equals(event)) {
          if (onPlayListener != null) {
            // The prepared payload must be a Long and the state payload a String, otherwise
            // ClassCastException is thrown inside the callback.
            onPlayListener.onPrepared((long) data);
          }
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_ON_STATE_CHANGED.equals(event)) {
          if (onPlayListener != null) {
            onPlayListener.onStateChanged((String) data);
          }
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS.equals(event)) {
          if (onPlayListener != null) {
            // Progress events forward no payload; the listener only learns that progress happened.
            onPlayListener.onBufferingProgress();
          }
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS.equals(event)) {
          if (onPlayListener != null) {
            onPlayListener.onPlayingProgress();
          }
        } else if (EngineActionConstants.EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE.equals(event)) {
          if (onPlayListener != null) {
            onPlayListener.onPlayComplete();
          }
        } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
          if (onPlayListener != null) {
            onPlayListener.onPlayError(Utils.convertToErrorInfo(data));
          }
        }
      }
    });
  }

  public void start() {
    send(EngineActionConstants.EVENT_AUDIO_PLAY_START, null);
  }

  public void pause() {
    send(EngineActionConstants.EVENT_AUDIO_PLAY_PAUSE, null);
  }

  public void stop() {
    send(EngineActionConstants.EVENT_AUDIO_PLAY_STOP, null);
  }

  public void seekTo(long positionMs) {
    // Position and volume are boxed into Long and Float payloads with no range check here.
    send(EngineActionConstants.EVENT_AUDIO_PLAY_SEEK_TO, positionMs);
  }

  public void setVolume(float volume) {
    send(EngineActionConstants.EVENT_AUDIO_PLAY_SET_VOLUME, volume);
  }

}
