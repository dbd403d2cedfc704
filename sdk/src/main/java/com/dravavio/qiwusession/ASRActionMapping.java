/*
 * Wraps the ASR ability: start sends the configured map as its payload and turns each reported
 * event name into a call on an OnASRListener. sub and stop are one-way sends. The lexicon update
 * reports success or failure back.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

import java.util.List;
import java.util.Map;

class ASRActionMapping extends BaseActionMapping {
  public ASRActionMapping() {
    super(EngineActionConstants.ABILITY_ASR);
  }

  public void start(final OnASRListener onASRListener) {
    // The payload is whatever map was last given to setMap, which may be null. Events delivered to
    // this listener are matched by name, and unknown names are dropped.
    send(EngineActionConstants.EVENT_ASR_START, getMap(), new OnActionListener() {
      @Override
      public void onAction(String ability, String provider, String event, Object data) {
        if (EngineActionConstants.EVENT_ASR_ON_SPEECH_BEGIN.equals(event)) {
          if (onASRListener != null) {
            onASRListener.onSpeechBegin();
          }
        } else if (EngineActionConstants.EVENT_ASR_ON_SPEECH_END.equals(event)) {
          if (onASRListener != null) {
            onASRListener.onSpeechEnd();
          }
        } else if (EngineActionConstants.EVENT_ASR_ON_VOLUME.equals(event)) {
          if (onASRListener != null) {
            // The volume payload must be an Integer and the text payloads Strings; any other type
            // throws ClassCastException inside the callback.
            onASRListener.onVolumeChanged((int) data);
          }
        } else if (EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_PARTIAL.equals(event)) {
          if (onASRListener != null) {
            onASRListener.onRecognizePartial((String) data);
          }
        } else if (EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_RESULT.equals(event)) {
          if (onASRListener != null) {
            onASRListener.onRecognizeResult((String) data);
          }
        } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
          if (onASRListener != null) {
            // Errors arrive as an untyped payload that Utils.convertToErrorInfo turns into
            // ErrorInfo before it is handed on.
            onASRListener.onRecognizeError(Utils.convertToErrorInfo(data));
          }
        }
      }
    });
  }

  public void sub() {
    send(EngineActionConstants.EVENT_ASR_SUB, null);
  }

  public void stop() {
    send(EngineActionConstants.EVENT_ASR_STOP, null);
  }

  public void updateLexicon(Map<String, List<String>> lexicon, final OnSuccessListener onSuccessListener) {
    // Unlike start, this listener is called without a null check, so callers must pass one; only
    // success and error events are acted on.
    send(EngineActionConstants.EVENT_ASR_UPDATE_LEXICON, lexicon, new OnActionListener() {
      @Override
      public void onAction(String ability, String provider, String event, Object data) {
        if (EngineActionConstants.EVENT_ON_SUCCESS.equals(event)) {
          onSuccessListener.onSuccess();
        } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
          onSuccessListener.onError(Utils.convertToErrorInfo(data));
        }
      }
    });
  }
}
