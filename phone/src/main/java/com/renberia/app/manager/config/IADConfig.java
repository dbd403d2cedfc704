/*
 * Package-private pair of ad getters, implemented in AppConfigManager with loaded or default
 * values.
 */
package com.renberia.app.manager.config;

/**
 * 描述: 广告配置
 */
interface IADConfig {
    long getShowSplashBackgroundTime();

    boolean isOpenStandbyAD();
}
