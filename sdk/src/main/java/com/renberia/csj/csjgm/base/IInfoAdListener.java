/*
 * Callbacks that a displayed feed ad sends back to the code that showed it.
 */
package com.renberia.csj.csjgm.base;

/**
 * 信息流广告展示事件；onCancel 为用户不喜欢/关闭
 */
public interface IInfoAdListener {
    void onAdShow();

    void onAdClick();

    void onCancel();
}
