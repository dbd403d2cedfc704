/*
 * Callback that receives a downloaded image of type T.
 */
package com.renberia.watch.listener;

/**
 * 下载图片回调
 */

public interface DownloadImageListener<T> {
    void onResult(T resource);
}
