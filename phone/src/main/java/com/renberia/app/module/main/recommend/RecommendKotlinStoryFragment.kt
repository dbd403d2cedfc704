/*
 * Shows the recommendation feed as a grid with pull-to-refresh, appended pages, a remembered
 * scroll position, a history slot, vitality and task badges and a step-by-step new-user guide
 * drawn over chosen grid items. initView must run before initData and initObserver, because it
 * assigns the lateinit mRecommendViewModel that both of them use. It also creates the adapter that
 * initEvent hooks into. Results from RecommendViewModel, VitalityViewModel and CrystalViewModel
 * arrive as StateData through LiveData observers, which write into the adapter's itemList and
 * refresh single rows. Row positions such as index_banner, index_button, index_newguide_start and
 * index_newguide_end come from RecommendViewModel. The item-layout callback from initEvent,
 * onRestart and setNewGuideView share those positions to decide which rows get highlighted.
 */
package com.renberia.app.module.main.recommend

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavio.storyapi.StoryList
import com.dravavio.storyapi.StoryListItem
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.dravavio.widget.universeview.UniverseView
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.BannerBean
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.bean.NewGuideWordBean
import com.renberia.app.databinding.LayoutStoryListBinding
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.HighLightViewOptions
import com.renberia.app.manager.newguide.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.guide.GuideAnimal
import com.renberia.app.module.main.MainViewModel
import com.renberia.app.module.main.OnReceiveRecommendListener
import com.renberia.app.module.story.OnStartStoryListener
import com.renberia.app.module.story.StoryUtils
import com.renberia.app.module.vitality.VitalityViewModel
import com.renberia.app.module.vitality.dialog.EmptyDialog
import com.renberia.app.utils.ScreenUtil
import com.renberia.app.utils.ViewUtils
import com.renberia.lib.Global
import com.renberia.lib.bean.engagement.TaskReceiveCount
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateData.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecommendKotlinStoryFragment : KotlinBaseFragment<LayoutStoryListBinding>(), OnReceiveRecommendListener {

    lateinit var mRecommendViewModel: RecommendViewModel
    var mMainViewModel: MainViewModel? = null

    var mStoryAdapter: RecommendStoryAdapter? = null
    val TAG = "RecommendKotlinStoryFragment"
    /**
     * Read only by initView, so a showNetError call made before the view is built makes the error
     * page show at startup.
     */
    private var state = 1//0 加载失败 1 加载成功
    var storyListFragment: StoryListFragment? = null

    var banner: BannerBean? = null

    var crystalViewModel: CrystalViewModel? = null

    private var historyItem: StoryListItem? = null
    /**
     * Set once the first guide step has actually been shown; onRestart uses it to decide whether
     * to redraw the guide or tear it down.
     */
    var isStartNewGuide: Boolean = false
    /**
     * Overlay shown while the guide is incomplete, so the feed stays hidden until the guide's
     * first step is ready or loading fails.
     */
    var emptyDialog: EmptyDialog? = null

    /**
     * Animation for the current guide step; setNewGuideView replaces it on each call and onRestart
     * stops it when no guide should be visible.
     */
    public var guideAnimal: GuideAnimal? = null


    val recommendData = ArrayList<StoryListItem>()

    override fun getRootViewBind(): LayoutStoryListBinding {
        return LayoutStoryListBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        LogUtils.i(TAG,"onSupportCreate")
        // The column count comes from StoryUtils, and getSpanSize below returns 1 or 2 spans per
        // row type within that count.
        val layout = GridLayoutManager(context, StoryUtils.getColumnSize())
        // All three ViewModels are scoped to this fragment, so they live and die with it rather
        // than with the activity.
        mMainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        mRecommendViewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        viewBinding?.storyRecyclerView?.layoutManager = layout
        layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    //按条目类型返回所占列数
                    when (mStoryAdapter?.itemList?.get(position)?.type) {
                        // Types 0 and 5 take one span; types 1–4 and 6–9 take two. An unknown
                        // type, an empty adapter, or a lookup that throws (such as a position past
                        // the list end) falls through to one span.
                        0 -> return 1
                        1 -> return 2
                        2 -> return 2
                        3 -> return 2
                        4 -> return 2
                        5 -> return 1
                        6 -> return 2
                        7 -> return 2
                        8 -> return 2
                        9 -> return 2
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 1
            }
        }


        if (mStoryAdapter == null) {
            mStoryAdapter = RecommendStoryAdapter()
            viewBinding?.storyRecyclerView?.adapter = mStoryAdapter
        }

        viewBinding?.refreshLoadView?.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                // The refresh indicator is closed at once, so loading feedback comes from
                // recommendLiveData and the state layout rather than the pull gesture.
                viewBinding?.refreshLoadView?.completeRefresh()
                LogUtils.i(TAG, "加载推荐数据")
                mRecommendViewModel.loadNewRecommendData()
            }

            // Load-more is switched off just below, so this runs only if something enables it
            // again; its indicator is closed in the allStoryMoreLiveData observer.
            override fun onLoadmore() {
                LogUtils.i(TAG, "加载更多")
                mRecommendViewModel.loadAllStoryMoreData()
            }
        })


        viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
        // The error page is found by its tag string; if no view has that tag, the retry button is
        // never wired.
        val universeView: UniverseView? = viewBinding?.stateLayout?.findViewWithTag(ResourceUtils.getString(R.string.state_tag_error))
        universeView?.positiveView?.setOnClickListener {
            // Retry hides the error view right away and reloads; the outcome then reaches the
            // recommendLiveData observer, which shows either content or the error state again.
            universeView.visibility = View.GONE
            mRecommendViewModel.loadNewRecommendData()
        }

        if (state == 1) {
            viewBinding?.stateLayout?.showView(ResourceUtils.getString(R.string.state_tag_content))
        } else {
            viewBinding?.stateLayout?.showView(ResourceUtils.getString(R.string.state_tag_error))
        }
    }

    override fun initData() {
        // Starts the two requests whose results the observers in initObserver consume; the task
        // count feeds the red-dot badge.
        mRecommendViewModel.loadNewRecommendData()
        //获取任务状态
        crystalViewModel?.getTaskReceiveCount()
    }

    override fun initEvent() {
        // Uses the adapter made in initView; if it is still null the safe call sets no listener,
        // and the guide never starts from item layout.
        mStoryAdapter?.onItemGlobalLayoutListener = object : RecommendStoryAdapter.OnItemGlobalLayoutListener {
            override fun onItemGlobal(view: View, adapterPosition: Int) {
                if (!NewGuideManager.getInstance().isCompleteGuide()) {
                    // When the row just before the guide's first row is laid out, scrolling by its
                    // top moves it to the top edge so the guide rows come into view and get laid
                    // out too.
                    if (adapterPosition == mRecommendViewModel.index_newguide_start - 1) {
                        viewBinding?.storyRecyclerView?.smoothScrollBy(0, view.top)
                    } else if (adapterPosition == mRecommendViewModel.index_newguide_start) {
                        //新手引导第一步
                        val newGuideConfigBean: NewGuideConfigBean? = NewGuideManager.getInstance().newGuideConfigBean
                        // The audio plays only when the config, its firstWorkSetting and a
                        // non-empty highlightAudioUrl are all present.
                        if (newGuideConfigBean != null && newGuideConfigBean.firstWorkSetting != null && newGuideConfigBean.firstWorkSetting?.highlightAudioUrl != null && !TextUtils.isEmpty(newGuideConfigBean.firstWorkSetting?.highlightAudioUrl)) {
                            newGuideConfigBean.firstWorkSetting?.highlightAudioUrl?.let { NewGuideManager.getInstance().playAudio(it) }
                        }
                        UpdateManager.updateActionAndQiWu("view_guide_story_page", "page_name", "进入新手引导作品")
                        // The 200 ms delay gives the row time to settle before the overlay is
                        // removed and the first guide step is measured against it.
                        viewBinding?.storyRecyclerView?.postDelayed({
                            try {
                                emptyDialog?.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            LogUtils.i(TAG, "childCount:" + viewBinding!!.storyRecyclerView.childCount + "position:" + adapterPosition)
                            isStartNewGuide = true
                            setNewGuideView(0)
                        }, 200)
                    }
                }
            }
        }
    }

    private fun addRecyclerScrollListener() {
        viewBinding?.storyRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position and offset are written on an IO coroutine so that the
                    // SharedPreferences writes stay off the main thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {

                            val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                            val firstVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                            LogUtils.i(TAG, "firstVisiblePosition:$firstVisibleItemPosition")
                            val recyclerViewChild: View? = ViewUtils.getRecyclerViewChild(recyclerView, firstVisibleItemPosition)
                            val top = recyclerViewChild?.top
                            val instance = SPUtils.getInstance()
                            instance!!.put("recommend_firstVisiblePosition", firstVisibleItemPosition)
                            if (top != null) {
                                instance!!.put("recommend_top", top)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    override fun initObserver() {
        super.initObserver()

        if (AppConfigManager.getInstance().isOpenVitality) {
            // Both vitality observers are registered only if the guide was already complete when
            // this ran. Each update also re-checks completion and redraws only row 0.
            if (NewGuideManager.getInstance().isCompleteGuide()) {
                VitalityViewModel.vitalityPriceLiveData.observe(this) {
                    //更新元气商城价格
                    if (it.status == DataStatus.SUCCESS && NewGuideManager.getInstance().isCompleteGuide()) {
                        mStoryAdapter?.setVitalityPrice((it.data as Number).toInt())
                        mStoryAdapter?.notifyItemChanged(0)
                    }
                }
                VitalityViewModel.vitalityTaskListLiveData.observe(this) {
                    //更新元气任务状态
                    if (it.status == DataStatus.SUCCESS && NewGuideManager.getInstance().isCompleteGuide()) {
                        mStoryAdapter?.setVitalityTaskList(it.data as List<Nothing>?);
                        mStoryAdapter?.notifyItemChanged(0)
                    }
                }
            }
        }

        if (!NewGuideManager.getInstance().isCompleteGuide()) {
            // The overlay needs a context; if the fragment is detached, emptyDialog stays null and
            // nothing is shown.
            emptyDialog = context?.let { EmptyDialog(it) }
            emptyDialog?.show()
        }

        mRecommendViewModel.recommendLiveData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                // When the guide has a start row (index_newguide_start above 0), the overlay is
                // left up here and is dismissed later by the delayed step in initEvent.
                if (emptyDialog != null && emptyDialog!!.isShowing && mRecommendViewModel.index_newguide_start <= 0) {
                    emptyDialog?.dismiss()
                }
                val recommendDateBeans: MutableList<RecommendDateBean>? = it.data as MutableList<RecommendDateBean>?
                mStoryAdapter?.itemList = recommendDateBeans!!
                viewBinding?.stateLayout?.showView(ResourceUtils.getString(R.string.state_tag_content))
                // Restoring is posted so it runs after the new list has been laid out.
                viewBinding?.storyRecyclerView?.post(Runnable {

                    val instance = SPUtils.getInstance()
                    val recyclerFirstVisibleItem = instance.getInt("recommend_firstVisiblePosition")
                    val recyclerTop = instance.getInt("recommend_top")
                    LogUtils.i(TAG, "recommend_firstVisiblePosition：" + recyclerFirstVisibleItem + " ")
                    if (NewAppConfigManger.getInstance().isOpenWorksListMemory() == true) {
                        val recyclerView: RecyclerView? = viewBinding?.storyRecyclerView
                        if (recyclerFirstVisibleItem > 0 && recyclerView != null) {
                            // After scrollToPosition brings the saved row into view from above,
                            // its bottom sits at the list's bottom edge. The second post waits for
                            // that layout before measuring the row.
                            recyclerView.layoutManager?.scrollToPosition(recyclerFirstVisibleItem)
                            recyclerView.post(Runnable {
                                val view: View? = ViewUtils.getRecyclerViewChild(viewBinding?.storyRecyclerView, recyclerFirstVisibleItem)
                                if (view != null) {
                                    // Moves the row from the bottom edge to its saved top. For
                                    // example, a list height of 1800, a saved top of 600 and a row
                                    // height of 400 give 1800 − 600 − 400 = 800 px of scroll,
                                    // which puts the row's top at 600.
                                    val scrollY = recyclerView.measuredHeight - recyclerTop - view.measuredHeight
                                    LogUtils.i(TAG, "scrollY:$scrollY")
                                    recyclerView.scrollBy(0, scrollY)
                                }
                            })
                        }
                    }
                    addRecyclerScrollListener()
                })
            } else if (it.status == DataStatus.ERROR) {
                emptyDialog?.dismiss()
                viewBinding?.stateLayout?.showView(ResourceUtils.getString(R.string.state_tag_error))
            }
        }

        mRecommendViewModel.historyLiveData.observe(this) {
            val storyList: StoryList? = it.data as StoryList?
            if (it.status == DataStatus.SUCCESS) {

                // The history row is replaced only if index_banner lies inside the current list
                // and the history has at least one work; only the first work is used.
                if (mStoryAdapter?.itemList != null && mRecommendViewModel.index_banner < mStoryAdapter?.itemList?.size!! && storyList != null && !storyList.works.isEmpty()) {

                    val recommendDateBean: RecommendDateBean? = mStoryAdapter?.itemList?.get(mRecommendViewModel.index_banner)
                    recommendDateBean?.storyListItem = storyList.works[0]
                    mStoryAdapter?.notifyItemChanged(mRecommendViewModel.index_banner)
                }
            }
        }
        mRecommendViewModel.allStoryMoreLiveData.observe(this) {
            viewBinding?.refreshLoadView?.completeLoadmore()
            if (it.status == DataStatus.SUCCESS) {
                if (it.data != null) {

                    // The old size is read before addDataList so the diff can compare the list
                    // lengths before and after the append.
                    val oldSize = mStoryAdapter?.itemList?.size
                    val recommendDateBeans: List<RecommendDateBean>? = it.data as List<RecommendDateBean>?
                    mStoryAdapter?.addDataList(recommendDateBeans)
                    // Because every pair counts as the same item with the same content, the diff
                    // reports only the change in size, which it dispatches as insertions at the
                    // end.
                    val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return oldSize ?: 0
                        }

                        override fun getNewListSize(): Int {
                            return mStoryAdapter?.itemList?.size ?: 0
                        }

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            return true
                        }

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            return true
                        }

                    })
                    mStoryAdapter?.let { diffResult.dispatchUpdatesTo(it) }
                }
            }
        }
        //元气任务红点的监听
        crystalViewModel?.redLiveData?.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                val taskReceiveCount: TaskReceiveCount? = it.data as TaskReceiveCount?
                if (taskReceiveCount != null) {
                    // The dot shows if either the task count or the achievement count is above
                    // zero, and it is cleared when both are zero or less.
                    if (taskReceiveCount.task > 0 || taskReceiveCount.achieve > 0) {
                        mStoryAdapter?.setRedShow(true)
                    } else {
                        mStoryAdapter?.setRedShow(false)
                    }


                    LogUtils.i(TAG, "改变首页红点状态")


                    // Only the button row at index_button is redrawn to show the new badge state.
                    mStoryAdapter?.notifyItemChanged(mRecommendViewModel.index_button)
                }
            } else if (it.status == DataStatus.ERROR) {
                val errorCode = it.errorCode
                val error = it.error
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // History and vitality are reloaded on every resume, but only once the guide is done, so
        // they do not disturb the guide rows.
        if (AppConfigManager.getInstance().isShowMainHistory && NewGuideManager.getInstance().isCompleteGuide()) {
            mRecommendViewModel.loadHistory()
        }
        if (AppConfigManager.getInstance().isOpenVitality && NewGuideManager.getInstance().isCompleteGuide()) {
            // Relies on initView having assigned mMainViewModel; the `!!` throws if onResume runs
            // before that.
            mMainViewModel!!.loadVitality()
        }
    }

    /**
     * Not a lifecycle override. It runs only when some other code calls it, and it brings the
     * guide overlay back in line with the guide's progress.
     */
    fun onRestart() {
        LogUtils.i(TAG, "onRestart")
        if (NewGuideManager.getInstance().isCompleteGuide() || !isStartNewGuide) {
            //非新手 或者 未进入新手
            NewGuideManager.getInstance().dismissGuideView()

            guideAnimal?.stopAnimator()
        } else {
            //已经进入新手
            NewGuideManager.getInstance().dismissGuideView()

            setNewGuideView(0)
        }
        //刷新元气任务状态
        crystalViewModel?.getTaskReceiveCount()
    }

    override fun onPause() {
        super.onPause()
    }

    fun showNetError() {
        // Also affects later initView calls, which read state to pick the error page over the
        // content page.
        state = 0
        viewBinding?.stateLayout?.showView(ResourceUtils.getString(R.string.state_tag_error))
    }

    override fun onReceiveRecommend(leftData: MutableList<out StoryListItem>?) {}

    private fun setNewGuideView(delayTime: Long) {
        // Returns without drawing anything if there are no guide words, the list is empty, or the
        // fragment has no context.
        if (NewGuideManager.getInstance().newGuideWords == null) {
            return
        }
        val guideWords: List<NewGuideWordBean> = NewGuideManager.getInstance().newGuideWords!!
        if (guideWords.isEmpty()) {
            return
        }

        if (context == null) {
            return
        }
        val res = resources
        val screenWidth = ScreenUtil.getScreenWidth(context) / 2f
        // The guide's current step picks both the row to highlight and the layout and position of
        // the tip bubble.
        val index = NewGuideManager.getInstance().currentStep()
        var newGuideIndex = mRecommendViewModel.index_newguide_start
        val highLightViewOptions = GuideViewOptions(R.layout.view_guide_rv1)

        if (guideAnimal != null) {
            guideAnimal!!.stopAnimator()
        }
        guideAnimal = GuideAnimal(index)

        // Step 3 highlights row index_newguide_start, step 4 the next row and step 5 the row after
        // that. Any other step keeps the defaults and highlights index_newguide_start. For
        // example, with a start row of 4, step 5 targets row 6.
        when (index) {
            3 -> {

                //第一次
                LogUtils.i(TAG, "第一次引导")

                UpdateManager.updateActionAndQiWu("view_guide_free_story", "page_name", "第一轮赠送")
                highLightViewOptions.setGravity(Gravity.BOTTOM)
                // Puts the bubble under the row, shifted right to just short of mid-screen (half
                // the screen width minus dp_10).
                highLightViewOptions.setLeftMargin((screenWidth - Global.getDimension(R.dimen.dp_10)).toInt())
            }
            4 -> {
                LogUtils.i(TAG, "第二次引导")
                UpdateManager.updateActionAndQiWu("view_guide_free_story", "page_name", "第二轮赠送")
                newGuideIndex = newGuideIndex + 1
                highLightViewOptions.setGravity(Gravity.BOTTOM)
                highLightViewOptions.setLeftMargin(-Global.getDimension(R.dimen.dp_44).toInt())
                highLightViewOptions.setLayoutRes(R.layout.view_guide_rv2)
            }
            5 -> {
                UpdateManager.updateActionAndQiWu("view_guide_free_story", "page_name", "第三轮赠送")
                highLightViewOptions.setGravity(Gravity.TOP)
                try {
                    val newGuideWordBean = NewGuideManager.getInstance().newGuideWords!![0]
                    val labelList = newGuideWordBean.labelList
                    // More than three labels on the first guide word shift the bubble left instead
                    // of right. A missing label list throws, is caught, and leaves the left margin
                    // unset.
                    if (labelList!!.size > 3) {
                        highLightViewOptions.setLeftMargin((-Global.getDimension(R.dimen.dp_44)).toInt())
                    } else {
                        highLightViewOptions.setLeftMargin(Global.getDimension(R.dimen.dp_44).toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                highLightViewOptions.setTopMargin((-Global.getDimension(R.dimen.dp_44)).toInt())
                highLightViewOptions.setLayoutRes(R.layout.view_guide_rv3)
                highLightViewOptions.setPadding(Global.getDimension(R.dimen.dp_5).toInt())
                LogUtils.i(TAG, "第三次引导")
                newGuideIndex = newGuideIndex + 2
            }
        }
        LogUtils.i(TAG, "viewBinding!!.storyRecyclerView.childCount:" + viewBinding!!.storyRecyclerView.childCount + "index:" + newGuideIndex)


        // If no child view comes back for that position, for example because the row is not on
        // screen, the guide is not shown for this call.
        val guideView: View? = ViewUtils.getRecyclerViewChild(viewBinding?.storyRecyclerView, newGuideIndex)

        val activity = activity
        if (guideView != null && activity != null) {
            val optionsList: MutableList<HighLightViewOptions> = ArrayList<HighLightViewOptions>()
            val finalNewGuideIndex = newGuideIndex
            val highLightViewOptions1 = HighLightViewOptions(guideView)
            // Tapping the highlighted row opens that row's work through openItemWork.
            highLightViewOptions1.onClickListener = View.OnClickListener { openItemWork(finalNewGuideIndex) }
            optionsList.add(highLightViewOptions1)
            try {
                LogUtils.i(TAG, "index + 1：" + (newGuideIndex + 1) + "  index_newguide_end:" + mRecommendViewModel.index_newguide_end)
                // On step 5 the following row is highlighted as well, as long as it does not go
                // past index_newguide_end. Both rows then get dp_5 padding and each opens its own
                // work when tapped.
                if (index == 5 && newGuideIndex + 1 <= mRecommendViewModel.index_newguide_end) {
                    val additionalView: View? = ViewUtils.getRecyclerViewChild(viewBinding?.storyRecyclerView, newGuideIndex + 1)
                    if (additionalView != null) {
                        val additionalHighLightViewOPtions = HighLightViewOptions(additionalView)
                        val finalNewGuideIndex = newGuideIndex
                        additionalHighLightViewOPtions.onClickListener = View.OnClickListener {
                            openItemWork(finalNewGuideIndex + 1)
                        }
                        highLightViewOptions1.padding = res.getDimension(R.dimen.dp_5).toInt()
                        additionalHighLightViewOPtions.padding = res.getDimension(R.dimen.dp_5).toInt()
                        optionsList.add(additionalHighLightViewOPtions)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // The returned LiveData delivers the inflated guide view, and the step's animation is
            // started on its ivGuideLogo image.
            NewGuideManager.getInstance().showGuideView(activity, optionsList, highLightViewOptions).observe(this) { data ->
                if (guideAnimal != null) {
                    guideAnimal!!.startGuideAnimal((data.data as View?)?.findViewById<ImageView>(R.id.ivGuideLogo))
                }
            }
        }

        viewBinding?.storyRecyclerView?.postDelayed({
        }, delayTime)
    }

    private fun setAdapterData(list: MutableList<out StoryListItem?>) {
        viewBinding?.storyRecyclerView?.post(Runnable {
            val recommendDateBeans: MutableList<RecommendDateBean> = ArrayList<RecommendDateBean>()
        })
    }

    private fun openItemWork(position: Int) {
        try {
            // Any failure is caught and printed, so a bad guide tap does nothing. This covers a
            // position outside itemList, a null adapter, or a parent behaviour that is not an
            // OnStartStoryListener.
            val recommendBean = mStoryAdapter!!.itemList[position]
            (getParentBehavior(OnStartStoryListener::class.java) as OnStartStoryListener).onStartStory(recommendBean.storyListItem?.workName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnNeedRecommendListener {
        fun onNeedRecommend()
    }
}
