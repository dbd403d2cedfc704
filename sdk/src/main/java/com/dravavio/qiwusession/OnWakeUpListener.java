/*
 * Receives a wake-up detection result string, or an ErrorInfo on failure.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnWakeUpListener {
    void onWakeResult(String result);

    void onWakeError(ErrorInfo errorInfo);
}
