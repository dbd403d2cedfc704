/*
 * Single callback that receives an error described by an ErrorInfo.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnCommonErrorListener {
    void onError(ErrorInfo errorInfo);
}
