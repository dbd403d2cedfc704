package com.renberia.lib.module.ad

import android.view.ViewGroup

/**
 * 说明:开屏广告管理
 */
interface IADSplashManager {

    /**
     * 开始开屏广告播放
     * @param container ViewGroup Activity/Fragment
     * @param onADLoadListener OnADLoadListener
     * @param onAdSplashStateListener OnAdSplashStateListener
     */
    fun startSplash(
        container: ViewGroup,
        onADLoadListener: OnADLoadListener,
        onAdSplashStateListener: OnAdSplashStateListener,
    )

    /**
     * Has the same methods as IADInfoViewModel.OnADLoadListener but is a separate type. One class
     * must implement both interfaces to serve both.
     */
    interface OnADLoadListener {
        /**
         * 加载成功
         */
        fun onLoadSucceed()

        /**
         * 加载失败
         */
        fun onLoadFail(code: Int, msg: String)
    }

    /**
     * 开屏广告播放状态监听
     */
    interface OnAdSplashStateListener {
        /**
         * 广告开始播放
         */
        fun onAdShow()

        /**
         * 广告播放结束
         */
        fun onAdClose()
    }
}
