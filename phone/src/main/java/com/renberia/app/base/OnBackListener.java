/*
 * Callback through which a page performs its back navigation.
 */
package com.renberia.app.base;

/**
 * 描述：返回监听接口
 *
 */
public interface OnBackListener {

    void onBack();
}
