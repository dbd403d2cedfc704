package com.renberia.lib.module.ad

import android.view.ViewGroup

/**
 * 说明:广告管理
 */
interface IADInfoViewModel {

    /**
     * 判断广告是否开始播放
     */
    fun isStartADInfo() : Boolean

    /**
     * 开始广告播放播放
     * @param workName String
     * @param container ViewGroup
     * @param onADLoadListener OnADLoadListener
     * @param onAdInfoStateListener OnAdInfoStateListener
     */
    fun startAdInfo(
        workName: String,
        container: ViewGroup,
        onADLoadListener: OnADLoadListener,
        onAdInfoStateListener: OnAdInfoStateListener
    )

    /**
     * 广告[暂停]播放
     */
    fun pauseAdInfo()

    /**
     * 广告[继续]播放
     */
    fun resumeAdInfo()

    /**
     * 广告[销毁]
     */
    fun destroyAdInf()

    /**
     * UNKNOWN comes first, so its ordinal is 0.
     */
    enum class ADPlayState {
        UNKNOWN,
        PLAY,
        PAUSE,
        STOP
    }


    /**
     * Reports the load outcome with an Int code. Showing and closing are reported separately
     * through OnAdInfoStateListener.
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

    interface OnAdInfoStateListener {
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
