package com.renberia.app.manager

import android.content.Context
import com.dravavio.database_dravavio.Util.DataBeseManager
import com.dravavio.qiwuservice.QiWuService
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.push.YMPushManager
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.utils.Utils
import com.renberia.lib.Global
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import com.umeng.commonsdk.UMConfigure

class ThirdModuleManger {

    val TAG = "ThirdModuleManger"

    companion object {
        val instance: ThirdModuleManger = ThirdModuleManger()
    }

    var isInit = false//防止重复初始化

    fun init(context: Context) {
        // Repeat calls skip all setup. They only refresh VIP status, and only when a user is
        // logged in.
        if (isInit) {
            if (QiWuService.getInstance().getCurrentUserId()!=null){
                UserInfoManager.getInstance().refreshVIP()
            }
            return
        }
        // This is set before the setup runs, so an exception part-way through is never retried on
        // a later call.
        isInit = true

        UMConfigure.init(Global.getContext(),
                Utils.getMetaDataInApp(Global.getContext(), "UMENG_APPKEY"),
                "vivophone", UMConfigure.DEVICE_TYPE_PHONE, null)
        YMPushManager.getInstance().init(Global.getContext())
        YMPushManager.getInstance().setPushFactory(Global.getContext())
        // Opened before the configs load: the ad strategy that the ad config sets up reads the ad
        // records at once.
        DataBeseManager.init(Global.getContext(), "QIWU_AD_DataBase_V2")
        //配置相关
        AppConfigManager.getInstance().init()
        NewAppConfigManger.getInstance().init()

        LogUtils.i(TAG, "ThirdModuleManger--init1")
        // This work runs later on the background handler. When init returns, online time and ASR
        // may not be ready yet.
        Global.getBackgroundHandler().post {
            LogUtils.i(TAG, "ThirdModuleManger--init2")
            //初始化之后判断是否要继续新手引导
            if (NewGuideManager.getInstance().currentGuideStep == NewGuideManager.GUIDE_STEP_TEACHING_CHAT_ONE
                    || NewGuideManager.getInstance().currentGuideStep == NewGuideManager.GUIDE_STEP_TEACHING_CHAT_TWO || NewGuideManager.getInstance().currentGuideStep == NewGuideManager.GUIDE_STEP_TEACHING_CHAT_THREE) {
                // A teaching step left over from an earlier run is replaced by the completed guide.
                NewGuideManager.getInstance().saveStep(NewGuideManager.GUIDE_STEP_COMPLETE)
            }

            OnlineTimeManager.getInstance().init()//设置在线时间

            if (QiWuService.getInstance().getCurrentUserId() != null)
                UserInfoManager.getInstance().refreshVIP()

            //如果有录音权限就初始化
            if (PermissionBusiness.hasRecordPermission()) QiWuAsrManager.getInstance().init(ASRConfigBean())
        }
    }
}
