/*
 * Runs the home screen: a tab strip and pager of story categories, the avatar, the charm and
 * crystal values, and buttons that open search, ranking and profile screens. onSupportCreate gets
 * three view models, initData starts background work and asks MainViewModel for labels, and the
 * label observer builds the tabs through createLabelView at most once per instance, guarded by
 * isCreate. The recommend tab's fragment requests data through onNeedRecommend, which sends a
 * voice-understanding query; results come back in recommendLiveData and are handed to
 * recommendStoryFragment. User-info changes from QiWuService refresh the avatar through a listener
 * that is registered in initEvent and removed in onDestroy.
 */
package com.renberia.app.module.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravavio.chatapi.ChatMessage
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.dravavio.qiwusession.SessionManager
import com.dravavio.storyapi.Label
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.fragmentbean.FragmentBean
import com.dravavio.tool.fragmentbean.FragmentBeans
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.dravavio.tool.utils.BundleUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MapUtils
import com.dravavio.tool.utils.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.dravavio.tool.utils.ScreenUtils
import com.dravavio.world.wrapper.Wrapper3
import com.google.android.material.tabs.TabLayout
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityNewMainBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.ad.AwaitAdvertisingManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.main.recommend.RecommendKotlinStoryFragment
import com.renberia.app.module.story.OnStartStoryListener
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity
import com.renberia.app.module.story.history.NewStoryHistoryActivity
import com.renberia.app.module.story.rank.StoryRankActivity
import com.renberia.app.module.story.storysearch.StorySearchActivity
import com.renberia.app.module.user.center.NewUserCenterActivity
import com.renberia.app.module.vitality.VitalityManager
import com.renberia.app.module.vitality.VitalityViewModel
import com.renberia.app.utils.SPQueryFirstUtil
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateData
import com.umeng.message.PushAgent
import java.util.ArrayList

class NewMainActivity : KotlinBaseActivity<ActivityNewMainBinding>(),
    OnStartStoryListener, RecommendKotlinStoryFragment.OnNeedRecommendListener,
    HomeChatFragment.OnInStoryListener, HomeChatFragment.OnRecommendStoryListener,
    HomeChatFragment.OnStartRankListener, HomeChatFragment.OnStartFavouriteListener,
    HomeChatFragment.OnStartHistoryListener {

    val homeChatFragment: HomeChatFragment by lazy {
        HomeChatFragment()
    }

    /**
     * Assigned in initView; getItem(0), onRestart and the recommend observer all read it, so they
     * must not run before initView.
     */
    lateinit var recommendStoryFragment: RecommendKotlinStoryFragment

    val TAG: String = "NewMainActivity"

    /**
     * Set to true by the first successful createLabelView and never reset here. After that, later
     * label results are ignored and label errors no longer replace the pager with the error state.
     */
    var isCreate = false
    /**
     * Category key stored as t1 of the first, fixed recommend tab.
     */
    var LABEL_RECOMMEND: String = "RecommendLabel"

    /**
     * 第一个为作品类别，第二个为tab展示文本，第三个为对应fragment
     */
    private val tabFragmentBeans: ArrayList<Wrapper3<String, String, FragmentBean<*>>> = ArrayList()

    /**
     * Start time taken in onSupportCreate; every timing log in this class subtracts it, so each
     * reports time since create, not time for its own step.
     */
    var currentTimeMillis: Long = 0

    private val onUserInfoChangedListener: QiWuService.OnUserInfoChangedListener =
        QiWuService.OnUserInfoChangedListener {
            // View.post runs refreshUserInfo on the UI thread's queue, whatever thread the service
            // calls back on.
            rootView.post { refreshUserInfo() }
        }

    override fun getRootViewBind(): ActivityNewMainBinding {
        return ActivityNewMainBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Empty and without a super call, so the saved bundle's view and fragment state is not
     * restored; tabs and pages are rebuilt from label data instead.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * No super call, so no view hierarchy or fragment state is written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }


    lateinit var mainViewModel: MainViewModel

    lateinit var vitalityViewModel: VitalityViewModel

    lateinit var crystalViewModel: CrystalViewModel

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        // Taken before super so the logged duration includes the base class's create work.
        currentTimeMillis = System.currentTimeMillis()
        super.onSupportCreate(savedInstanceState)
        LogUtils.i(TAG, "onSupportCreate")
        // ViewModelProvider(this) scopes all three view models to this activity, so they outlive
        // configuration changes.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        vitalityViewModel = ViewModelProvider(this).get(VitalityViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        LogUtils.i(
            TAG,
            "主页初始化时长:" + (System.currentTimeMillis() - currentTimeMillis)
        )
    }


    override fun initView() {
        LogUtils.i(TAG, "initView")
        setStatusBarLightMode(false)
        // Created once here and returned directly as pager page 0 rather than looked up by tag.
        recommendStoryFragment = RecommendKotlinStoryFragment()
    }

    override fun initData() {
        val backgroundHandler = Global.getBackgroundHandler()
        // Gift check, config reload, ad init and the open-app report run on the background
        // handler, off the main thread.
        backgroundHandler.post {
            //只有新手引导完成之后才显示新手礼包
            if (NewGuideManager.getInstance().isCompleteGuide()){
                VitalityManager.getInstance().showNewGift(this)
            }
            val configManager = AppConfigManager.getInstance()
            configManager.reloadConfig()

            AwaitAdvertisingManager.instance.init()

            // Both callbacks are empty, so the open-app report's outcome, success or error, is
            // ignored.
            QiWuService.getInstance()
                .getRequestAPI(EngagementApi::class.java).updateOpenApp(object :
                APICallback<Void> {
                override fun onError(error: ErrorInfo) {
                }

                override fun onSuccess(aVoid: Void?) {
                }
            })
        }
        PushAgent.getInstance(this).onAppStart()
        val sessionManager = SessionManager.getInstance()
        // Attaches new_session=true and the app version name as extras through
        // setOneshotNLUExtras.
        sessionManager.setOneshotNLUExtras(
            MapUtils.newHashMap(
                Pair("new_session", "true"),
                Pair("version", AppUtils.getAppVersionName())
            )
        )
        //业务上报
        UpdateManager.updateAction("page_view", "page_name", "主页");


        //拉取能量站配置信息
        if (AppConfigManager.getInstance().isOpenVitality && NewGuideManager.getInstance().isCompleteGuide()) {
            // Vitality price and tasks load only when the feature is on and the new-user guide is
            // complete; onRestart repeats the same check.
            vitalityViewModel.loadVitalityPrice()
            vitalityViewModel.loadVitalityTaskList()
        }


        // Result arrives in labelLiveData, handled in initObserve.
        mainViewModel.queryLabel()

    }

    override fun initEvent() {
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener)
        viewBinding.ivLeaderboard.setOnClickListener {
            startActivity(Intent(this,CharmRankingActivity::class.java))
        }
        viewBinding.avatarView.setOnClickListener {
            UpdateManager.updateActionAndQiWu(
                "view_profile_page",
                "",
                ""
            )
            ActivityUtils.startActivity(NewUserCenterActivity::class.java)
            // Only when queryIsFirst returns false for this key is the key stored as true and the
            // event reported.
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_User_Center")) {
                SPUtils.getInstance()
                    .put("Initial_Enter_User_Center", true)
                UpdateManager.updateAction("Initial_Enter_User_Center")
            }
        }
        viewBinding.searchButtonch.setOnClickListener {
            ActivityUtils.startActivity(StorySearchActivity::class.java)
            //留存打点
            UpdateManager.updateAction("Main_Click_Search");
        }
        // Tapping the error view retries the label query; the observer builds tabs only if none
        // exist yet.
        viewBinding.errorView.setOnClickListener {
            //点击刷新重新加载主页面的标签
            mainViewModel.queryLabel();
        }
    }

    override fun initObserve() {
        crystalViewModel.userInfoData.observe(this, Observer {
            // Only SUCCESS refreshes the value views; loading and error keep whatever onResume
            // last drew.
            if (it.status==StateData.DataStatus.SUCCESS){
                CrystalHelp.setCrystalValue(null,null,viewBinding.tvCharmValue,viewBinding.tvCrystalValue)
            }

        })
        //监听标签数据的变化
        mainViewModel.labelLiveData.observe(this,Observer{

            LogUtils.i(TAG, "标签数据 " + (System.currentTimeMillis() - currentTimeMillis));
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    // Content is shown before the tabs are built; a null label list switches back
                    // to the error state.
                    viewBinding.stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                    //获取标签数据
                    @Suppress("UNCHECKED_CAST")
                    val labels = it.data as List<Label>?
                    if (labels != null) {
                        createLabelView(labels)
                    } else {
                        viewBinding.stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                    }
                }
                StateData.DataStatus.LOADING -> {

                }
                StateData.DataStatus.ERROR -> {
                    // Once tabs exist, a failed reload is only logged, so the working pager stays
                    // visible.
                    if(!isCreate) {
                        viewBinding.stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                    }
                    LogUtils.i(TAG, "加载数据失败：" + it.error);
                }
                else -> {}
            }

        })

        mainViewModel.recommendLiveData.observe(this,Observer{


            LogUtils.i(TAG, "loadRecommendData：" + it?.status);
            // A null state has no status and falls to the empty else branch.
            when(it?.status){
                StateData.DataStatus.SUCCESS -> {
                    System.currentTimeMillis()
                     // The list, which may be null, goes straight to the fragment; both timing
                     // logs measure from activity create.
                     recommendStoryFragment.onReceiveRecommend(it?.data as MutableList<out StoryListItem>?)
                     LogUtils.i(TAG, "推荐列表渲染时长：" + (System.currentTimeMillis() - currentTimeMillis))
                     LogUtils.i(TAG, "整体加载完成：" + (System.currentTimeMillis() - currentTimeMillis))
                }
                StateData.DataStatus.LOADING ->{

                }
                StateData.DataStatus.ERROR ->{
                    LogUtils.i(TAG, "加载数据失败：" + it.error);
                }
                else -> {}
            }


        })

    }

    override fun onResume() {
        super.onResume()

        //如果打开了触摸反馈，显示触摸反馈
        if (AppConfigManager.getInstance().isShowClickEffect) {
            viewBinding.RippleView.visibility = View.VISIBLE
        }


        CrystalHelp.setCrystalValue(null,null,viewBinding.tvCharmValue,viewBinding.tvCrystalValue)
        crystalViewModel.getUserInfoCrystal()



    }

    override fun onRestart() {
        super.onRestart()
        //拉取能量站配置信息
        if (AppConfigManager.getInstance().isOpenVitality && NewGuideManager.getInstance().isCompleteGuide()) {
            vitalityViewModel.loadVitalityPrice()
            vitalityViewModel.loadVitalityTaskList()
        }

        // Forwards the restart to the recommend fragment after the vitality reload.
        recommendStoryFragment.onRestart()
    }

    override fun onNeedRecommend() {
        // Called by the recommend fragment when it needs data.
        loadRecommendData()
    }

    override fun onRecommendStory(ids: List<String>) {
        LogUtils.i(TAG,"onRecommendStory:$ids")
    }

    override fun onStartStory(storyName: String) {

        // With no top activity the start is dropped silently. Otherwise the top activity launches
        // ChatActivity with request code 1, so the result goes to that activity, which may not be
        // this one.
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity==null){
            return
        }
        ActivityUtils.startActivityForResult(
            BundleUtil.newBuilder().putString("StoryName", storyName).build()
            , ActivityUtils.getTopActivity(), ChatActivity::class.java, 1
        )
    }

    override fun onInStory(workName: String, chatMessage: ChatMessage) {
        // Passing the ChatMessage as a serializable extra lets ChatActivity resume from that
        // message instead of starting fresh.
        ActivityUtils.startActivity(
            BundleUtil.newBuilder()
                .putString("StoryName", workName)
                .putSerializable("ChatMessage", chatMessage)
                .build(),
            ChatActivity::class.java
        )
    }

    override fun onStartRank() {
        ActivityUtils.startActivity(StoryRankActivity::class.java)
    }


    override fun onStartFavourite() {
        ActivityUtils.startActivity(NewStoryFavouriteActivity::class.java)
    }

    override fun onStartHistory() {
        ActivityUtils.startActivity(NewStoryHistoryActivity::class.java)
    }


    private fun loadRecommendData() {
        // Sends the fixed query text through the OnReceiveNLUListener from getChildBehavior; only
        // failures come back through the listener built below.
        getChildBehavior(OnReceiveNLUListener::class.java).onReceiveNLU(
            "推荐作品",
            loadRecommendDataListener()
        )
    }

    /**
     * 首页语音助手理解“推荐作品”的回调：理解出错时推荐列表进入错误状态
     */
    private fun loadRecommendDataListener(): SessionManager.OnSessionListener {
        return object : SessionManager.SimpleSessionListener() {
            override fun onUnderstandError(map: Map<SessionManager.STEP, Map<SessionManager.ACCESS, Any>>?, errorInfo: ErrorInfo?) {
                // Posts error code -1 with the info text, possibly null, so the recommend
                // observer's ERROR branch logs it.
                mainViewModel.recommendLiveData.postError(-1, errorInfo?.info)
            }
        }
    }

    /**
     * 记住选中的作品类别，开启栏目记忆时下次进入主页选中它
     */
    private fun createLabelViewPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Saved under main_page_select on every page change; createLabelView reads it back
                // when list memory is on.
                SPUtils.getInstance().put("main_page_select", position)
            }
        }
    }

    //region 标签
    private fun createLabelView(labels: List<Label?>) {
        // Builds the tab list: index 0 is recommend, then one tab per string in every Label whose
        // typename is the category type, in order. Each tag follows FragmentPagerAdapter's
        // "android:switcher:<pagerId>:<position>" form, so findOrNewFragment can reuse an already
        // attached fragment.
        LogUtils.i(TAG,"createLabelView")
        // A second successful label result returns here, so tabs and adapters are never
        // duplicated.
        if (isCreate) {
            return
        }
        isCreate=true
        tabFragmentBeans.add(
            Wrapper3(
                LABEL_RECOMMEND, "推荐", FragmentBean<Fragment>(
                    "android:switcher:" + viewBinding.viewPager.id + ":0",
                    RecommendKotlinStoryFragment::class.java.name, null
                )
            )
        )
        // ++i is a pre-increment, so the first category gets tag index 1 and matches its pager
        // position. For example, labels A and B get tags ending ":1" and ":2" at positions 1 and
        // 2.
        var i = 0
        for (label in labels) {
            if (label != null && "类型" == label.typename) {
                for (s in label.labels) {
                    tabFragmentBeans.add(
                        Wrapper3(
                            s, s, FragmentBean<Fragment>(
                                "android:switcher:" + viewBinding.viewPager.id + ":" + ++i,
                                StoryListFragment::class.java.name, BundleUtil.newBuilder()
                                    .putStringArray("Labels", arrayOf(s)).build()
                            )
                        )
                    )
                }
            }
        }
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // never destroys a list.
        viewBinding.viewPager.offscreenPageLimit = tabFragmentBeans.size
        val mFragmentManager = childFragmentManager
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, the legacy mode in which every page is
        // resumed and visibility is signaled through setUserVisibleHint.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(mFragmentManager, 0) {
            override fun getCount(): Int {
                return tabFragmentBeans.size
            }

            override fun getItem(position: Int): Fragment {
                LogUtils.i(TAG,"getItem:$position")
                if (position==0){
                    return recommendStoryFragment
                }
                // t3 is the FragmentBean whose tag and class name decide the lookup or creation;
                // arguments carry the single label string.
                return FragmentBeans.findOrNewFragment(childFragmentManager, tabFragmentBeans[position].t3)
            }
        }

        viewBinding.viewPager
            .addOnPageChangeListener(createLabelViewPageChangeListener())
        // Listeners are cleared before setupWithViewPager, which then adds its own pager-sync
        // listener; the styling listener below is added after it.
        viewBinding.tabLayout
            .clearOnTabSelectedListeners();
        viewBinding.tabLayout
            .setupWithViewPager(viewBinding.viewPager);
        viewBinding.tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setTabSelected(tab.customView);
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabUnselected(tab.customView);
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    setTabSelected(tab.customView);
                }
            });
        // Tabs come from the adapter, so tab i matches tabFragmentBeans[i]. Each tab gets the
        // item_tab view with translated t2 text and starts at the unselected size.
        val tabCount: Int = viewBinding.tabLayout.getTabCount();
        for (i in 0 until tabCount) {
            val tabAt=viewBinding.tabLayout.getTabAt(i);
            tabAt?.setCustomView(R.layout.item_tab);
            // The cast throws if the tab or its tvWorkType view is missing.
            val view: TextView = tabAt?.customView?.findViewById<View>(R.id.tvWorkType) as TextView;
            DictionaryManager.getInstance().translate(tabFragmentBeans[i].t2, view);
            setTabUnselected(tabAt!!.getCustomView());
        }
        // With memory on, the last saved position is selected, defaulting to 0; otherwise the
        // recommend tab is selected.
        if(NewAppConfigManger.getInstance().isOpenWorksListMemory()==true){
        // 获取主页面选中的作品
        val main_page_select =
            SPUtils.getInstance().getInt("main_page_select", 0);
       viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(main_page_select));}
        else{
            viewBinding.tabLayout
                .selectTab(viewBinding.tabLayout.getTabAt(0));
        }
    }

    /**
     * The dimension is converted from px to dp and passed to setTextSize, which reads it as sp.
     * Reselecting reapplies the size and reports the tab text again.
     */
    fun setTabSelected(tabView: View?) {
        val view: TextView? = tabView?.findViewById<TextView>(R.id.tvWorkType)
        view?.setTextSize(ScreenUtils.px2dp(Global.getDimension(R.dimen.sp_24)).toFloat())
        UpdateManager.updateActionAndQiWu(
            "switch_works_categories_page",
            "select",
            view?.text.toString()
        )
    }

    fun setTabUnselected(tabView: View?) {
        val view: TextView? = tabView?.findViewById<TextView>(R.id.tvWorkType)
        // Same conversion as setTabSelected, with the smaller sp_16 size.
        view?.setTextSize(ScreenUtils.px2dp(Global.getDimension(R.dimen.sp_16)).toFloat())
    }

    //endregion

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Removed before super, mirroring the registration in initEvent, so the service stops
        // calling into a destroyed activity.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener)
        super.onDestroy()

    }

    private fun refreshUserInfo() {
        val qiWuService: QiWuService = QiWuService.getInstance()
        val user: UserInfo? = qiWuService.getUserInfo()
        // Falls back to the default avatar when there is no user or no photo name.
        if (user != null
            && user.getPhotoName() !=null) {
            ImageLoader.loadImage(context,user.getPhotoName(), R.mipmap.img_shouye_touxiang, viewBinding.avatarView)
        } else {
            viewBinding.avatarView.setImageResource(R.mipmap.img_shouye_touxiang)
        }
    }
}
