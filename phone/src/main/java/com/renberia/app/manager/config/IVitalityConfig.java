/*
 * Config switches reporting whether vitality values and flower giving are enabled.
 */
package com.renberia.app.manager.config;

public interface IVitalityConfig {
    /**
     * 是否开启活力值
     */
    boolean isOpenVitality();

    /**
     * 是否开启送花
     */
    boolean isOpenFlower();
}
