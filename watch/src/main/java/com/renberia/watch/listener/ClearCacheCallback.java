/*
 * Callback for cache clearing that reports one of three states.
 */
package com.renberia.watch.listener;

/**
 * 清除缓存回调
 */

public interface ClearCacheCallback {

    enum State {
        CLEARING,//正在清理
        FINISH,  //清理完成
        FAILURE     //清理失败
    }

    void onCallback(State state);
}
