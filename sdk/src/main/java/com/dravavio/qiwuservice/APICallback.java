package com.dravavio.qiwuservice;

/**
 * Answer of one backend request: exactly one of the two is called, on the main thread.
 */
public interface APICallback<T> {
    void onSuccess(T data);

    void onError(ErrorInfo errorInfo);
}
