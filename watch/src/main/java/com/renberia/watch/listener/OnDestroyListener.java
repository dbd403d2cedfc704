/*
 * Callback invoked when an activity is destroyed.
 */
package com.renberia.watch.listener;

/**
 * activity 销毁监听器
 */

public interface OnDestroyListener {
    void onDestroy();
}
