/*
 * Package-private contract for reading the loading progress bar's style and position.
 */
package com.renberia.app.manager.config;

interface ILoadingProgressConfig {

    /**
     * 进度条样式
     *
     * @return
     */
    String getProgressBackground();

    /**
     * 进度条出现位置
     *
     * @return
     */
    float getProgressLocation();
}
