/*
 * Callback asking a page to close, given two package names and result extras.
 */
package com.renberia.app.base;

import android.os.Bundle;

/**
 * 描述：结束页面监听接口
 *
 */
public interface OnFinishListener {

    void onFinish(String requestPkg, String resultPkg, Bundle resultExtras);
}
