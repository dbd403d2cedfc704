/*
 * Binds the wakeup ability to one OnWakeUpListener: wake reports are passed on as a String, error
 * reports are converted to ErrorInfo, and start and stop send the matching wakeup events with no
 * payload.
 */
package com.dravavio.qiwusession;

import com.dravavio.action.OnActionListener;

class WakeupActionMapping extends BaseActionMapping {

    public WakeupActionMapping(final OnWakeUpListener onWakeUpListener) {
        super(EngineActionConstants.ABILITY_WAKEUP);
        // Events other than wake and error are ignored, and a null listener makes every report a
        // no-op.
        registerReportListener(new OnActionListener() {
            @Override
            public void onAction(String sourceAbility, String action, String event, Object value) {
                if (EngineActionConstants.EVENT_WAKEUP_ON_WAKE.equals(event)) {
                    if (onWakeUpListener != null) {
                        // The report value is cast, so a wake event's payload has to be a String.
                        onWakeUpListener.onWakeResult((String) value);
                    }
                } else if (EngineActionConstants.EVENT_ON_ERROR.equals(event)) {
                    if (onWakeUpListener != null) {
                        onWakeUpListener.onWakeError(Utils.convertToErrorInfo(value));
                    }
                }
            }
        });

    }

    public void start() {
        send(EngineActionConstants.EVENT_WAKEUP_START, null);
    }

    public void stop() {
        send(EngineActionConstants.EVENT_WAKEUP_STOP, null);
    }

}
