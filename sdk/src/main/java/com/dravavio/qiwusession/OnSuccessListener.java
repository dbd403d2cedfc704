/*
 * Reports an operation's outcome: onSuccess with no data, or onError with an ErrorInfo.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnSuccessListener {
    void onSuccess();

    void onError(ErrorInfo errorInfo);
}
