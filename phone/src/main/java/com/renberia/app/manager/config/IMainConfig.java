/*
 * Package-private contract for main screen switches (history, click effect) and the splash ad load
 * timeout.
 */
package com.renberia.app.manager.config;

interface IMainConfig {

    /**
     * 是否显示最近爱看
     *
     * @return
     */
    boolean isShowMainHistory();

    /**
     * 是否显示点击效果
     *
     * @return
     */
    boolean isShowClickEffect();

    /**
     * 启动页开屏广告超时时间
     *
     * @return
     */
    long getLoadSplashAdTimeout();
}
