/*
 * Callback that reports the SDK initialisation result code.
 */
package com.belranex.antsdk;

public interface InitListener {

    /**
     * 初始化回调
     */
    void CallBack(int result);
}
