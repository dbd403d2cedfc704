package com.renberia.lib;

/**
 * Result of a one-off operation such as a share.
 */
public interface ICallBack {
    void onSucceed(String msg);

    void onFailed(int code, String msg);
}
