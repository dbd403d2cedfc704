package com.dravavio.world.util;

/**
 * 
 * SuccessCallback is an abstract class allowing you to know
 * whether the operation was successful or an error occurred.
 * 
 */

public abstract class SuccessCallback<T> {
    /**
     * Receives the failure message and its stack trace as plain strings.
     */
    public abstract void onError(String errorMessage, String stackTrace);
    public abstract void onSuccess(T result);
}
