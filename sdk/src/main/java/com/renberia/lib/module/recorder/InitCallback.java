/*
 * Callback reporting initialization success, or failure with a message.
 */
package com.renberia.lib.module.recorder;

public interface InitCallback {
    void onSuccess();

    void onError(String msg);
}
