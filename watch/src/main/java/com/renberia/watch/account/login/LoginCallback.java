package com.renberia.watch.account.login;

/**
 * The outcome of one LoginManager step: a success code, or an error code with its text.
 */
public abstract class LoginCallback {

    public abstract void onSuccess(int code);

    public abstract void onError(int errorCode, String errorMsg);
}
