/*
 * Session config queries deciding whether recording permission may still be requested or prompted.
 */
package com.renberia.app.manager.config;

public interface ISessionConfig {
    /**
     * 是否还能申请录音权限
     */
    boolean isCanRequestPermission(boolean addCount);

    /**
     * 是否还能提示开启录音权限
     */
    boolean isCanHitPermission();
}
