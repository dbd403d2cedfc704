/*
 * Sends start and stop to the recording ability; errors the ability reports at any time go to the
 * listener given at construction.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

class AudioRecordActionMapping extends BaseActionMapping {

  public AudioRecordActionMapping(final OnCommonErrorListener onCommonErrorListener) {
    super(EngineActionConstants.ABILITY_AUDIO_RECORD);
    // Registered once per instance, not per request.
    registerReportListener(new OnActionListener() {
      @Override
      public void onAction(String ability, String provider, String event, Object data) {
        if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
          onCommonErrorListener.onError(Utils.convertToErrorInfo(data));
        }
      }
    });
  }

  public void start() {
    send(EngineActionConstants.PROTOCOL_EVENT_START, null);
  }

  public void stop() {
    send(EngineActionConstants.PROTOCOL_EVENT_STOP, null);
  }
}
