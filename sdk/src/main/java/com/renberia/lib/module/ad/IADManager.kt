package com.renberia.lib.module.ad

import android.app.Activity
import android.view.ViewGroup
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean

/**
 * 说明:广告管理类
 */
interface IADManager {

    /**
     * 改变当前广告商
     * 1、腾讯、字节、百度
     * 2、SDK初始化
     */
    fun changeAD(adChannel: String): Boolean

    /**
     * 广告商的原始ID
     */
    fun getLocalAppId(adChannel: String): String

    /*********************************************************************************************
     ********************* 激励视频广告相关
     ********************************************************************************************/
    interface IRewardAdListener {
        /**
         * 视频播放达到激励条件
         */
        fun onRewardVerify(obj: Any?)

        /**
         * 视频播放完成
         */
        fun onVideoComplete()

        /**
         * 激励视频开始播放时的回调
         */
        fun onRewardedAdShow()

        /**
         * 点击跳过视频
         */
        fun onSkippedVideo()

        /**
         * 激励视频被点击时的回调
         */
        fun onRewardClick()

        /**
         * 激励视频被关闭时的回调
         */
        fun onRewardedAdClosed()

        /**
         * 广告曝光失败
         * @param errorInfo String
         * @param code String
         */
        fun onAdShowFail(errorInfo: String?, code: String?)
    }

    /**
     * 激励视频广告
     * @param activity Activity 父类(腾讯必须要求Activity非Application的Context)
     * @param adRequest ADRequestBean
     * @param iRewardAdLoadCallback OnADCallback
     * @param iRewardAdListener IRewardAdListener
     */
    fun loadRewardAD(
        activity: Activity,
        adRequest: ADRequestBean,
        iRewardAdLoadCallback: OnADCallback,
        iRewardAdListener: IRewardAdListener
    )


    /**
     * Shared by the rewarded, info, launch and insert loads. onSuccess may get a null result, and
     * onError may get null text or code, so implementations must handle both. Codes here are
     * Strings, unlike the Int codes of OnADLoadListener.
     */
    interface OnADCallback {
        /**
         * 成功返回的广告对象
         * @param adResult ADResultBean
         */
        fun onSuccess(adResult: ADResultBean?)

        /**
         * 失败
         * @param errorInfo String
         * @param code String
         */
        fun onError(errorInfo: String?, code: String?)
    }

    /**
     * 广告请求
     * @param viewGroup ViewGroup
     * @param adRequest ADRequestBean
     * @param callback OnADCallback
     * @param listener OnInfoADEventListener
     */
    fun requestInfoAD(
        viewGroup: ViewGroup,
        adRequest: ADRequestBean,
        callback: OnADCallback,
        listener: OnInfoADEventListener
    )

    /*********************************************************************************************
     ********************* 部分广告【插屏】广告
     ********************************************************************************************/
    interface OnInfoADEventListener {

        /**
         * 广告曝光成功
         */
        fun onAdShow()

        /**
         * 广告曝光失败
         * @param errorInfo String
         * @param code String
         */
        fun onAdShowFail(errorInfo: String?, code: String?)

        /**
         * 广告点击
         */
        fun onAdClick()

        /**
         * 广告关闭
         */
        fun onAdClose()

    }

    /**
     * Attaches an ad from OnADCallback.onSuccess to the given container. Both may be null, as
     * onSuccess's result may; the ad behaviours read them without a null check.
     */
    fun bindADObjToView(adResult: ADResultBean?, viewGroup: ViewGroup?)


    /**
     * Releases the ad held by the given result. It takes the result, not a view, so each loaded ad
     * is released on its own.
     */
    fun onDestroy(adResult: ADResultBean?)

    /*********************************************************************************************
     ********************* 【开屏】广告Banner 使用
     ********************************************************************************************/
    /**
     * 广告请求加载
     * @param viewGroup ViewGroup
     * @param adRequest ADRequestBean
     * @param callback OnADCallback
     */
    fun loadLaunchAD(
        viewGroup: ViewGroup,
        adRequest: ADRequestBean,
        callback: OnADCallback,
        listener: OnLaunchADEventListener
    )

    /**
     * 开屏广告请求状态监听
     */
    interface OnLaunchADEventListener {
        /**
         * 广告被成功展示
         */
        fun onAdShow()

        /**
         * 广告倒计时结束，请关闭页面
         */
        fun onAdDismiss()

        /**
         * 广告展示失败
         */
        fun onAdShowFail(errorInfo: String?, code: String?)

        /**
         * 广告被点击
         */
        fun onAdClicked()


        /**
         * 广告被跳过
         */
        fun onAdSkip()

    }

    /*********************************************************************************************
     ********************* 【插屏】广告
     ********************************************************************************************/
    /**
     * 广告请求加载
     */
    fun loadInsertAD(
        viewGroup: ViewGroup,
        adRequest: ADRequestBean,
        callback: OnADCallback,
        listener: OnInsertADEventListener
    )

    /**
     * 插屏广告请求状态监听
     */
    interface OnInsertADEventListener {


        //-------------------------广告展现成功 SDK 内的逻辑-------------------------
        /**
         * 广告被成功展示
         */
        fun onAdShow()

        /**
         * 广告展示失败
         */
        fun onAdShowFail(errorInfo: String?, code: String?)

        /**
         * 广告被关闭，无论是否是自动关闭还是用户主动点击关闭了广告
         * 如果广告另有弹窗下载或跳转等，则会在弹窗后触发此回调
         */
        fun onAdClose()

        //-------------------------广告展现成功后 SDK 外的逻辑-------------------------

        /**
         * 广告被点击
         */
        fun onAdClicked()

        /**
         * 广告倒计时结束，请关闭页面
         */
        fun onAdDismiss()




    }

}
