/*
 * Routes ad calls to one of four channel-specific AbsADBehavior objects, which are looked up by a
 * channel key. changeAD must run first. It destroys the previous behavior, picks the new one from
 * the map filled in init, and runs that behavior's init once per channel for the lifetime of this
 * manager. The load, bind and destroy methods then forward to the selected behavior and do nothing
 * while none is selected. Info-stream requests must also pass an appId match.
 */
package com.dravavio.adcontroller

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup

import com.dravavio.adcontroller.behavior.CsjADGroMoreBehavior
import com.dravavio.adcontroller.behavior.KSADBehavior
import com.dravavio.adcontroller.behavior.TTADBehavior
import com.dravavio.adcontroller.behavior.UnionADBehavior
import com.blankj.utilcode.util.LogUtils
import com.renberia.lib.Global
import com.renberia.lib.bean.ADRequestBean
import com.renberia.lib.bean.ADResultBean
import com.renberia.lib.module.ad.IADManager

class ADManager :IADManager{
    val TAG = "ADManager"
    /**
     * The keys are fixed at construction, so changeAD with any other key finds no behavior.
     */
    val adBehaviorMap = HashMap<String,AbsADBehavior>()
    /**
     * Records the channels whose init has already run, so switching back to one of them does not
     * initialize it again.
     */
    val adInitList = ArrayList<String>()
    var adBehavior: AbsADBehavior? = null
    var currentAdChannel = ""

    init {
        adBehaviorMap["csjplatform"] = TTADBehavior(Global.getContext())
        adBehaviorMap["qqadnet"] = UnionADBehavior(Global.getContext())
        adBehaviorMap["ksplatform"] = KSADBehavior(Global.getContext())
        adBehaviorMap["csjgromore"] = CsjADGroMoreBehavior(Global.getContext())
    }

    override fun changeAD(adChannel: String):Boolean {
        LogUtils.i(TAG,"changeAD adChannel:$adChannel")
        // The outgoing behavior is told to destroy with a null result before it is replaced.
        adBehavior?.onDestroy(null)
        // The channel is recorded even when it is unknown. For example, changeAD("x") sets
        // currentAdChannel to "x", leaves adBehavior null and returns false, so later load calls
        // do nothing.
        currentAdChannel = adChannel
        adBehavior = adBehaviorMap[adChannel]
        if (adBehavior == null) {
            return false
        }
        if (!adInitList.contains(adChannel)) {
            adBehavior?.init(Global.getContext())
            adInitList.add(adChannel)
        }
        return true
    }

    override fun getLocalAppId(adChannel: String):String {
        // A null appId or an unknown channel falls through to the empty-string return.
        adBehaviorMap[adChannel]?.appId?.apply {
            return if (TextUtils.isEmpty(this)) "" else this
        }
        return ""
    }

    override fun loadLaunchAD(viewGroup: ViewGroup, adRequest: ADRequestBean, callback: IADManager.OnADCallback, listener: IADManager.OnLaunchADEventListener) {
        adBehavior?.loadLaunchAD(viewGroup, adRequest, callback, listener)
    }

    override fun loadInsertAD(viewGroup: ViewGroup, adRequest: ADRequestBean, callback: IADManager.OnADCallback, listener: IADManager.OnInsertADEventListener) {
        adBehavior?.loadInsertAD(viewGroup, adRequest, callback, listener)
    }

    override fun loadRewardAD(activity: Activity, adRequest: ADRequestBean, iRewardAdLoadCallback: IADManager.OnADCallback, iRewardAdListener: IADManager.IRewardAdListener) {
        adBehavior?.loadRewardAD(activity, adRequest, iRewardAdLoadCallback, iRewardAdListener)
    }

    override fun requestInfoAD(viewGroup: ViewGroup, adRequest: ADRequestBean, callback: IADManager.OnADCallback, listener: IADManager.OnInfoADEventListener) {
        val adChannelAppId: String? = adBehavior?.appId
        LogUtils.i(TAG,"adChannelAppId:$adChannelAppId adRequest?.appId:${adRequest?.appId}")
        // Forwards only when the request appId is non-null and equal to the selected behavior's
        // appId. With no behavior selected, the local appId is null, so the error callback runs
        // instead.
        if(adRequest?.appId != null && adRequest.appId == adChannelAppId){
            LogUtils.i(TAG,"加载$currentAdChannel 广告")
            adBehavior?.requestInfoAD(viewGroup, adRequest, callback, listener)
        }else{
            callback?.onError("InfoStream ${currentAdChannel} 错误码：50003 错误信息： 广告设置APPID不匹配 本地:${adChannelAppId}",
                "5003")
        }
    }

    override fun bindADObjToView(adResult: ADResultBean?, viewGroup: ViewGroup?) {
        adBehavior?.bindADObjToView(adResult, viewGroup)
    }

    override fun onDestroy(adResult: ADResultBean?) {
        adBehavior?.onDestroy(adResult)
    }
}
