/*
 * Runs a single, process-wide onboarding guide: it decides whether a user enters the guide, moves
 * through numbered steps, and fetches the guide config and word list from the NewGuideAPI service.
 * The current step lives in memory in currentGuideStep and is mirrored to SPUtils under the
 * "guide_step" key, so it survives restarts. Callers first call openNewGuide, then move along by
 * passing nextStep() into saveStep(). Network, audio, highlight-overlay and dialog results reach
 * the UI through a fresh StateLiveData returned by each call. The cached config, word list,
 * overlay controller and flags are shared by all callers of the one instance.
 */
package com.renberia.app.manager.newguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.bumptech.glide.Glide
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.dravavio.qiwusession.OnQueueTTSPlayListener
import com.dravavio.qiwusession.QiWuVoice
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.api.NewGuideAPI
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.bean.NewGuideWordBean
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.guide.NewGuideChooseActivity
import com.renberia.app.module.guide.NewGuideComicStripActivity
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements INewGuideManager. Callers should use getInstance() so that every screen shares the
 * same step and caches.
 */
class NewGuideManager : INewGuideManager {
    companion object {
        private const val TAG = "NewGuideBusiness"
        /**
         * 新手引导步骤 - 闲置状态
         */
        const val GUIDE_STEP_IDLE = 0;
        /**
         * 新手引导步骤 - 选择
         */
        const val GUIDE_STEP_CHOSE = 1;
        /**
         * 新手引导步骤 - 漫画页
         */
        const val GUIDE_STEP_COMIC_STRIP = 2;
        /**
         * 新手引导步骤 - 第一次教学
         */
        const val GUIDE_STEP_TEACHING_CHAT_ONE = 3;
        /**
         * 新手引导步骤 - 第二次教学
         */
        const val GUIDE_STEP_TEACHING_CHAT_TWO = 4;
        /**
         * 新手引导步骤 - 第三次教学
         */
        const val GUIDE_STEP_TEACHING_CHAT_THREE = 5;

        /**
         * 新手引导步骤 - 完成，完成新手引导
         */
        const val GUIDE_STEP_COMPLETE = 200;

        /**
         * Created eagerly when the companion is initialised, so the init block reads the saved
         * step once per process.
         */
        private val instance = NewGuideManager()
        /**
         * SPUtils key for the persisted step. clear, openNewGuide and saveStep write it, and init
         * reads it.
         */
        private const val GUIDE_STEP = "guide_step"

        fun getInstance(): NewGuideManager {
            return instance
        }
    }

    /**
     * Recomputed on every openNewGuide call from the user info passed in.
     */
    var isNewUser = false
    var currentGuideStep = GUIDE_STEP_IDLE
    /**
     * Blocks a second overlay in showGuideView. It is reset only by dismissGuideView and by
     * openNewGuide for a new user.
     */
    var isShowGuideView = false
    /**
     * Handle from the most recent NewbieGuide show. dismissGuideView needs it to remove the
     * overlay.
     */
    var controller: Controller? = null

    /**
     * Filled by questNewGuideConfig. Until then the comic-strip switch reads as false and
     * showRetainDialog shows no dialog.
     */
    var newGuideConfigBean: NewGuideConfigBean? = null
    var newGuideWords: List<NewGuideWordBean>? = null

    init {
        // With nothing saved, the step starts at GUIDE_STEP_IDLE (0).
        currentGuideStep = SPUtils.getInstance().getInt(GUIDE_STEP, GUIDE_STEP_IDLE)
        LogUtils.i(TAG, "初始化 currentGuideStep:${currentGuideStep}")
    }

    /**
     * Returns true only when it started a guide screen. A saved step of COMPLETE ends the call
     * with false before any user check.
     */
    override fun openNewGuide(
        activity: Activity,
        userInfo: UserInfo?
    ): Boolean {
        LogUtils.i(TAG, "openNewGuide")
        LogUtils.i(TAG, "userInfo:${userInfo}")
        isNewUser = false
        // A user counts as new when no user info is passed or its sex type is empty. A profile
        // with a sex type skips the guide entirely.
        if (userInfo == null || TextUtils.isEmpty(userInfo.userSexType)) {
            isNewUser = true
        }
        LogUtils.i(TAG, "isNewUser:${isNewUser}")

        if (isCompleteGuide()) {
            LogUtils.i(TAG, "isCompleteGuide")
            return false
        }

        return if (isNewUser) {
            // A new user always restarts at the choose step, even if an earlier step was saved.
            // The step is persisted before the screen opens.
            currentGuideStep = GUIDE_STEP_CHOSE
            SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
            isShowGuideView = false
            LogUtils.i(TAG, "currentGuideStep:${currentGuideStep}")
            when (currentGuideStep) {
                GUIDE_STEP_IDLE, GUIDE_STEP_CHOSE -> {
                    currentGuideStep = GUIDE_STEP_CHOSE
                    // Opens the choose screen, and the caller gets true.
                    activity.startActivity(Intent(activity, NewGuideChooseActivity::class.java))
                    true
                }
                GUIDE_STEP_COMIC_STRIP -> {
                    //漫画页未开启时不跳转
                    var comic_switch =
                        newGuideConfigBean?.comicStripSetting?.comicStripSwitch ?: false
                    if (comic_switch) {
                        activity.startActivity(
                            Intent(
                                activity,
                                NewGuideComicStripActivity::class.java
                            )
                        )
                        true
                    } else {
                        false
                    }
                }
                GUIDE_STEP_TEACHING_CHAT_ONE -> {
                    false
                }
                GUIDE_STEP_TEACHING_CHAT_TWO -> {
                    false
                }
                GUIDE_STEP_TEACHING_CHAT_THREE -> {
                    false
                }
                GUIDE_STEP_COMPLETE -> {
                    false
                }
                else -> {
                    false
                }
            }
        } else {
            // An existing user is marked complete and persisted, so later calls return false right
            // away. The word list is still prefetched on an IO coroutine.
            currentGuideStep = GUIDE_STEP_COMPLETE
            SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
            GlobalScope.launch(Dispatchers.IO) {
                queryNewGuideWord()
            }
            false
        }
    }

    /**
     * Returns a LiveData that gets a value once. If the config is cached, success is posted at
     * once with no request. Otherwise the config is fetched, parsed, the choose-page images are
     * preloaded, and success or error is posted.
     */
    override fun questNewGuideConfig(): StateLiveData<NewGuideConfigBean> {
        LogUtils.i(TAG, "questNewGuideConfig")
        val data = StateLiveData<NewGuideConfigBean>()
        newGuideConfigBean?.let {
            data.postSuccess(it)
            return data
        }

        QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
            .questUserCenterNewGuideConfig(object : APICallback<String> {
                override fun onSuccess(t: String?) {
                    LogUtils.i(TAG, "加载成功 ")
                    // The parsed bean is cached before anything is posted. Later calls and
                    // nextStep's comic-strip check read this cached value.
                    newGuideConfigBean = GsonUtil.fromJson(
                        t,
                        object : TypeToken<NewGuideConfigBean>() {}.type
                    )
                    loadPreChooseImageData().run {}
                    t?.let {
                        data.postSuccess(newGuideConfigBean!!)
                    } ?: data.postError(-21, "数据出错")
                }

                override fun onError(error: ErrorInfo?) {
                    LogUtils.i(TAG, "加载失败:${error}")
                    error?.let {
                        // A service error posts -20 with its info. A null error posts -1.
                        data.postError(-20, it.info)
                    } ?: data.postError(-1, "未知错误")
                }
            })

        return data
    }

    /**
     * 预加载选择页的人物图片
     */
    fun loadPreChooseImageData() {
        if (newGuideConfigBean?.peopleImgItems != null) {
            newGuideConfigBean?.peopleImgItems?.let {
                it.forEach {
                    Glide.with(Global.getContext()).load(it.peoplePicUrl)
                        .preload()
                }
            }
        }

    }

    /**
     * Suspends until it has a word list, then resumes exactly once. A cached non-empty list is
     * returned without a request. Otherwise the result is the parsed list, or null if the body is
     * null, parsing throws or the request fails. An empty cached list triggers a new request.
     */
    suspend fun queryNewGuideWord(): List<NewGuideWordBean>? =
        suspendCancellableCoroutine { continuation ->
            if (newGuideWords != null && newGuideWords!!.isNotEmpty()) {
                //已有数据时直接返回
                continuation.resume(newGuideWords!!)
            } else {
                QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
                    .questNewGuideWord(object : APICallback<String> {
                        override fun onSuccess(t: String?) {
                            if (t != null) {
                                try {
                                    // The cache is set before resuming, so the next call after a
                                    // successful parse skips the network.
                                    newGuideWords = GsonUtil.fromJson(
                                        t,
                                        object : TypeToken<List<NewGuideWordBean>>() {}.type
                                    )
                                    continuation.resume(newGuideWords)
                                } catch (e: Exception) {
                                    continuation.resume(null)
                                }
                            } else {
                                continuation.resume(null)
                            }
                        }

                        override fun onError(error: ErrorInfo?) {
                            continuation.resume(null)
                        }
                    })
            }
        }

    /**
     * 获取当前步骤
     */
    fun currentStep(): Int {
        return currentGuideStep
    }

    /**
     * 根据当前的步骤，获取下一个步骤
     */
    override fun nextStep(): Int {
        var next_step = when (currentGuideStep) {
            GUIDE_STEP_IDLE -> {
                GUIDE_STEP_CHOSE
            }
            GUIDE_STEP_CHOSE -> {
                //判断 漫画页是否开启
                var comic_switch =
                    newGuideConfigBean?.comicStripSetting?.comicStripSwitch ?: false
                if (comic_switch) {
                    GUIDE_STEP_COMIC_STRIP
                } else {
                    GUIDE_STEP_TEACHING_CHAT_ONE
                }
            }
            GUIDE_STEP_COMIC_STRIP -> {
                GUIDE_STEP_TEACHING_CHAT_ONE
            }
            GUIDE_STEP_TEACHING_CHAT_ONE -> {
                GUIDE_STEP_TEACHING_CHAT_TWO
            }
            GUIDE_STEP_TEACHING_CHAT_TWO -> {
                GUIDE_STEP_TEACHING_CHAT_THREE
            }
            GUIDE_STEP_TEACHING_CHAT_THREE -> {
                //完成引导
                GUIDE_STEP_COMPLETE
            }
            //完成
            GUIDE_STEP_COMPLETE -> {
                // COMPLETE maps to itself, so repeated calls stay at 200.
                GUIDE_STEP_COMPLETE
            }
            else -> GUIDE_STEP_IDLE
        }
        LogUtils.i(TAG, "next_step${next_step}")
        return next_step
    }

    /**
     * 保存当前步骤到本地
     */
    override fun saveStep(step: Int) {
        this.currentGuideStep = step
        SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
        LogUtils.i(TAG, "saveStep:${currentGuideStep}")
    }

    /**
     * 是否完成新手引导
     */
    override fun isCompleteGuide(): Boolean {
        return currentGuideStep == GUIDE_STEP_COMPLETE
    }

    /**
     * Uploads the given label map. On success it posts true, prefetches the word list if the guide
     * is still in progress, and asks the service to re-query user info, whose result is only
     * logged. On failure it posts -20 with the error info, or -1 when there is no error.
     */
    override fun reportedUserLabel(params: HashMap<String, String>): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        QiWuService.getInstance().getRequestAPI(NewGuideAPI::class.java)
            .reportedUserLabel(params, object : APICallback<String> {
                override fun onSuccess(t: String?) {
                    LogUtils.i(TAG, "用户数据上报成功:${t}")
                    data.postSuccess(true)

                    if (!isCompleteGuide()) {
                        //完成了新手引导不再进行资源加载了
                        GlobalScope.launch(Dispatchers.IO) {
                            queryNewGuideWord()
                        }
                    }

                    QiWuService.getInstance().queryUserInfo(object : APICallback<UserInfo> {
                        override fun onSuccess(t: UserInfo?) {
                            LogUtils.i(TAG, "UserInfo:${t}")
                        }

                        override fun onError(error: ErrorInfo) {
                        }
                    })

                }

                override fun onError(error: ErrorInfo?) {
                    LogUtils.i(TAG, "用户数据上报失败")
                    error?.let {
                        data.postError(-20, it.info)
                    } ?: data.postError(-1, "未知错误")
                }
            })


        return data
    }

    /**
     * Plays one URL through the queued TTS engine. The LiveData gets true only when the queue
     * finishes; the begin callbacks do nothing.
     */
    override fun playAudio(url: String): StateLiveData<Boolean> {
        LogUtils.i(TAG, "playAudio:${url}")
        val data = StateLiveData<Boolean>()
        val urlList = ArrayList<String>()
        urlList.add(url)

        QiWuVoice.getInstance().getQueueTTSPlayEngine()
            .startByUrl(urlList, object : OnQueueTTSPlayListener {
                override fun onIndexTTSPlayBegin(index: Int, type: Int, url: String?) {
                }

                override fun onQueueTTSPlayComplete() {
                    data.postSuccess(true)
                }

            })
        return data
    }

    /**
     * Calls stop only while the engine reports that it is working.
     */
    override fun stopAudio() {
        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking) {
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop()
        }
    }

    /**
     * Adds one NewbieGuide page. Each highlight is a rounded rectangle with a dp_8 corner radius,
     * its own padding, and the same relative guide layout. Once the guide layout is inflated, its
     * view is posted so the caller can bind it. If an overlay is already showing, the LiveData
     * returned never gets a value.
     */
    override fun showGuideView(
        activity: Activity,
        highLightViewOptions: List<HighLightViewOptions>,
        guideViewOptions: GuideViewOptions
    ): StateLiveData<View> {
        LogUtils.i(TAG, "showGuideView")
        val data = StateLiveData<View>()
        if (isShowGuideView) {
            return data
        }

        isShowGuideView = true
        val context: Context = activity
        val mResources = context.resources
        val guide = RelativeGuide(
            guideViewOptions.layoutRes,
            guideViewOptions.gravity,
            guideViewOptions.padding
        )
        guide.topMargin = guideViewOptions.topMargin
        guide.leftMargin = guideViewOptions.leftMargin
        guide.bottomMargin = guideViewOptions.bottomMargin
        guide.rightMargin = guideViewOptions.rightMargin

        // The caller receives the inflated layout through this listener. This is the only value
        // the returned LiveData ever gets.
        guide.setLayoutInflaterListener { view, _ ->
            data.postSuccess(view)
        }

        // The page cannot be cancelled by a tap outside. It can only be closed through
        // dismissGuideView or the highlight click handlers.
        val page = GuidePage.newInstance().setEverywhereCancelable(false)
        highLightViewOptions.forEach {
            val options = HighlightOptions.Builder()
                .setOnClickListener { view ->
                    it.onClickListener?.onClick(view)
                }
                .setRelativeGuide(guide)
                .build()
            page.addHighLightWithOptions(
                it.highLightView, HighLight.Shape.ROUND_RECTANGLE,
                mResources.getDimension(com.renberia.app.R.dimen.dp_8).toInt(), it.padding, options
            )
        }

        // alwaysShow(true) makes the overlay appear on every call, whatever the fixed label. The
        // controller is kept so it can be removed later.
        controller = NewbieGuide.with(activity)
            .setLabel("grid_view_guide")
            .alwaysShow(true)
            .addGuidePage(page)
            .show()


        return data
    }

    /**
     * Clears the flag and releases the controller, so the next showGuideView call can show a new
     * overlay.
     */
    fun dismissGuideView() {
        isShowGuideView = false
        controller?.remove()
        controller = null
    }

    /**
     * 展示挽留弹窗
     * count：当前展示的次数
     */
    override fun showRetainDialog(activity: Activity, count: Int): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        if (newGuideConfigBean == null || newGuideConfigBean?.retainSetting == null) {
            data.postSuccess(true)
            return data
        }

        var message = ""
        var btn_positive = ""
        var btn_negative = ""
        val retainSetting = newGuideConfigBean!!.retainSetting!!
        when (count) {
            0 -> {
                UpdateManager.updateActionAndQiWu(
                    "view_quit_guide_story_page",
                    "page_name",
                    "第一次挽留"
                )
                message = "${retainSetting.firstRetainMsg}"
                btn_positive = retainSetting.firstRetainBtn1.toString()
            }
            1 -> {
                UpdateManager.updateActionAndQiWu(
                    "view_quit_guide_story_page",
                    "page_name",
                    "第二次挽留"
                )
                message = "${retainSetting.secondRetainMsg}"
                btn_positive = retainSetting.secondRetainBtn1.toString()
                btn_negative = retainSetting.secondRetainBtn2.toString()
            }
            else -> {
                data.postSuccess(true)
                return data
            }
        }

        var newGuideRetainDialog = NewGuideRetainDialog(activity)
            .setContent(message)

        // Empty button texts are skipped, so the dialog keeps its own label for that button. With
        // count 0 the negative text is never set.
        if (!TextUtils.isEmpty(btn_negative)) {
            newGuideRetainDialog.setNegativeText(btn_negative)
        }
        if (!TextUtils.isEmpty(btn_positive)) {
            newGuideRetainDialog.setPositiveText(btn_positive)
        }

        newGuideRetainDialog.setNegativeListener(object : BaseDialog.OnDialogClickListener<BaseDialog<*>>() {
            override fun onClick(dialog: BaseDialog<*>?) {
                newGuideRetainDialog.dismiss()
                data.postSuccess(true)
            }
        })

        newGuideRetainDialog.setPositiveListener(object : BaseDialog.OnDialogClickListener<BaseDialog<*>>() {
            override fun onClick(dialog: BaseDialog<*>?) {
                newGuideRetainDialog.dismiss()
            }
        })

        newGuideRetainDialog.show()

        return data
    }

    /**
     * Resets only the step, to IDLE, in memory and storage. Cached config, words, flags and the
     * controller are left as they are.
     */
    override fun clear() {
        currentGuideStep = GUIDE_STEP_IDLE
        SPUtils.getInstance().put(GUIDE_STEP, currentGuideStep)
    }


}
