/*
 * Contract for the new-user guide. It decides whether to open the guide, fetches the guide
 * configuration, tracks and saves the current step, shows highlight overlays and a retain dialog,
 * reports user labels, and plays or stops audio. Several of these results come back as
 * StateLiveData for callers to observe.
 */
package com.renberia.app.manager.newguide

import android.app.Activity
import android.view.View
import com.dravavio.qiwuservice.UserInfo
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.lib.livedata.StateLiveData

interface INewGuideManager {
    fun openNewGuide(activity: Activity, userInfo: UserInfo?) : Boolean

    fun isCompleteGuide() : Boolean

    fun clear()

    //获取引导配置
    fun questNewGuideConfig() : StateLiveData<NewGuideConfigBean>

    //下一步
    fun nextStep(): Int

    //保存步骤
    fun saveStep(step: Int)

    fun showRetainDialog(activity : Activity, count : Int): StateLiveData<Boolean>

    /**
     * Takes one HighLightViewOptions per highlighted view, each with its own padding, shape,
     * corner radius and click listener; the result may be null.
     */
    fun showGuideView(
        activity: Activity,
        highOptions: List<HighLightViewOptions>,
        guideOptions: GuideViewOptions,
    ) :  StateLiveData<View>?

    fun reportedUserLabel(params: HashMap<String, String>): StateLiveData<Boolean>

    fun playAudio(url : String): StateLiveData<Boolean>

    fun stopAudio()
}
