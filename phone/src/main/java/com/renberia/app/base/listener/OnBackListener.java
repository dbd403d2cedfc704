/*
 * Listener for an activity's back event, answering with a boolean result.
 */
package com.renberia.app.base.listener;

/**
 * Activity返回事件监听
 */
public interface OnBackListener {

    boolean onBack();
}
