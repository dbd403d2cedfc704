/*
 * Shows a ranking screen with two boards, charm and experience, each with a weekly and an all-time
 * list, loaded page by page from CharmViewModel. getType combines a board and a period into one
 * request code (charm week 4, charm total 3, experience week 2, experience total 1). That code
 * keys both the requests and the rankData cache. Tapping a tab goes through changeRankType and
 * changeRankTime, which either show a cached list or ask the view model for the first page. The
 * two LiveData observers then fill the adapter, set aside results whose code no longer matches the
 * selection, and append load-more pages.
 */
package com.renberia.app.module.engagement.charm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityCharmRankingBinding
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.Rank
import com.renberia.lib.livedata.StateData

/**
 * 排行榜
 */
class CharmRankingActivity : KotlinBaseActivity<ActivityCharmRankingBinding>() {
    val TAG: String = "CharmRankingActivity"

    var RANK_TYPE_CHARM = 0
    var RANK_TYPE_EXP = 1

    val RANK_TIME_WEEK = 0
    val RANK_TIME_TOAL = 1

    lateinit var charmViewModel: CharmViewModel
    /**
     * Starts at -1, which matches neither board, so the first changeRankType(0) call gets past its
     * equality check and sets up the tabs and the list.
     */
    var rankType: Int = -1
    var rankTime: Int = 0
    //存储魅力和经验下选中的周榜或总榜
    var rankRecord = hashMapOf<Int, Int>()

    lateinit var dataLoadingUI: DataLoadingUI

    /**
     * Holds loaded rows by getType code so that returning to a tab shows its rows without a new
     * request. Only non-empty first pages are stored, and each load-more page is appended to the
     * entry for the code it was requested with.
     */
    var rankData = hashMapOf<Int, List<Rank>>()

    /**
     * Rows are styled by position: index 0 gets a larger bottom margin and its own background. The
     * ivCharmIcon image follows the rankType selected at bind time, not the list the row came
     * from.
     */
    private val charmAdapter = object : CommonAdapter<Rank>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_charm_ranking
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, item: Rank?, position: Int) {
            if (holder == null) {
                return
            }
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (position == 0) {
                layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_12).toInt()
                holder.getView(R.id.itemCharm)
                    .setBackgroundResource(R.mipmap.img_paihang_yonghu_bg_1)
            } else {
                layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_1).toInt()
                holder.getView(R.id.itemCharm)
                    .setBackgroundResource(R.mipmap.img_paihang_yonghu_bg_2)
            }
            if (rankType == RANK_TYPE_CHARM) {
                holder.getImageView(R.id.ivCharmIcon).setImageResource(R.mipmap.img_paihang_meili_3)
            } else {
                holder.getImageView(R.id.ivCharmIcon)
                    .setImageResource(R.mipmap.img_paihang_jingyan_3)
            }
            var imageView: ImageView = holder.getImageView(R.id.ivAvatar)
            ImageLoader.loadImage(
                context,
                item?.icon,
                R.mipmap.img_shouye_touxiang,
                imageView,
            )
            // The margin set above only takes effect once the changed layout params are written
            // back to the item view.
            holder.itemView.layoutParams = layoutParams

            // If item is null, Kotlin's toString on a null value puts the text "null" into each of
            // these fields.
            holder.getTextView(R.id.tvRanking).text = item?.rank.toString()
            holder.getTextView(R.id.tvName).text = item?.nickName.toString()
            holder.getTextView(R.id.tvCharmValue).text = item?.score.toString()
        }
    }


    override fun getRootViewBind(): ActivityCharmRankingBinding =
        ActivityCharmRankingBinding.inflate(LayoutInflater.from(context))


    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        charmViewModel = ViewModelProvider(this).get(CharmViewModel::class.java)


        // dataLoadingUI wraps viewBinding.list and switches it between the content, empty and
        // error states used by the observers.
        dataLoadingUI = DataLoadingUI(viewBinding.list)

        setStatusBarLightMode(false)

        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        UpdateManager.updateActionAndQiWu("view_ranking_list_page", "", "")

    }

    override fun initView() {
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more can request further
        // pages.
        viewBinding.refreshLoadView.setRefreshEnabled(false)
        viewBinding.refreshLoadView.setEnableLoadMore(true)
        // charmViewModel must already be set here. With rankType at -1 and an empty cache, this
        // call ends in loadListData, which requests the charm first page through the view model.
        changeRankType(0)
        viewBinding.list.recyclerView.layoutManager =
            LinearLayoutManager(context)
        viewBinding.list.recyclerView
            .adapter = charmAdapter
    }

    override fun initData() {
        // Requests the first page for whatever board and period are currently selected.
        loadListData(rankType, rankTime)
    }

    override fun initEvent() {
        viewBinding.charmRankImage.setOnClickListener {
            changeRankType(RANK_TYPE_CHARM)
        }
        viewBinding.charmRankText.setOnClickListener {
            changeRankType(RANK_TYPE_CHARM)
        }
        viewBinding.expRankImage.setOnClickListener {
            changeRankType(RANK_TYPE_EXP)
        }
        viewBinding.expRankText.setOnClickListener {
            changeRankType(RANK_TYPE_EXP)
        }
        viewBinding.weekRankButton.setOnClickListener {
            changeRankTime(RANK_TIME_WEEK)
        }
        viewBinding.totalRankButton.setOnClickListener {
            changeRankTime(RANK_TIME_TOAL)
        }
        // Retrying from the error view requests the first page for the current selection again.
        dataLoadingUI.setErrorListener {
            loadListData(rankType, rankTime)
        }
        viewBinding.refreshLoadView.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {

            }

            override fun onLoadmore() {
                // Uses the same mapping as getType; for example, the experience board with the
                // all-time period gives 1.
                var type: Int = if (rankType == RANK_TYPE_CHARM) {
                    if (rankTime == RANK_TIME_WEEK) {
                        4
                    } else {
                        3
                    }
                } else {
                    if (rankTime == RANK_TIME_WEEK) {
                        2
                    } else {
                        1
                    }
                }
                LogUtils.i(TAG, "type" + type)
                // The reply arrives in rankingLiveDataMoreData, tagged with this code, and is
                // handled in initObserve.
                charmViewModel.getRankPageMore(type)

            }
        })
    }

    override fun initObserve() {
        super.initObserve()
        charmViewModel.rankingLiveData
            .observe(this, Observer {
                // The data is a pair of request code and rows. The code decides whether the rows
                // still belong on screen.
                if (it?.status == StateData.DataStatus.SUCCESS) {
                    // A list requested for another board or period than the one now selected is
                    // not shown.
                    if (it.data?.first != getType(rankType, rankTime)) {
                        return@Observer
                    }
                    var data = it.data?.second
                    // An empty or missing list shows the empty view and is not cached, so coming
                    // back to this tab requests it again.
                    if (data == null || data.isEmpty()) {
                        dataLoadingUI.showEmptyView()
                        return@Observer
                    }
                    dataLoadingUI.showContent()
                    charmAdapter.setItemList(data)
                    val type: Int = getType(rankType, rankTime)
                    // The list was requested for the selected rankType and rankTime, so it is
                    // cached under them.
                    rankData.put(type, data)
                } else if (it?.status == StateData.DataStatus.ERROR) {
                    // The error view stays until its listener, set in initEvent, retries the
                    // request.
                    dataLoadingUI.showErrorView()
                    it.error
                    it.errorCode
                }
            })
        charmViewModel.rankingLiveDataMoreData
            .observe(this, Observer {
                // 加载成功，但可能没有为你加载新数据
                if(it.status == StateData.DataStatus.SUCCESS){
                    var data = it.data?.second
                    // The load-more indicator is stopped on every success, including when the page
                    // is filed away for another tab.
                    viewBinding.refreshLoadView.completeLoadmore()
                    val requestType: Int = it.data!!.first
                    // A page for a board or period left while it loaded goes to that one's cached
                    // list, not to the list now shown.
                    if (requestType != getType(rankType, rankTime)) {
                        // Adds the page to whatever that code already holds, or to an empty list
                        // when nothing is cached yet.
                        rankData.put(requestType, rankData.get(requestType).orEmpty() + data.orEmpty())
                        return@Observer
                    }

                    // A non-empty page is appended and the adapter's full list becomes the cache
                    // entry. An empty page means there are no more rows, so only a toast is shown.
                    if(data?.count()!! > 0) {
                        charmAdapter.addDataList(data)
                        charmAdapter.notifyDataSetChanged()

                        // 更新缓存数据
                        val type: Int = getType(rankType, rankTime)
                        rankData.put(type, charmAdapter.itemList)
                    }
                    else {
                        ToastUtil.show("已加载全部数据")
                    }
                }
                else if(it.status == StateData.DataStatus.ERROR){
                    viewBinding.refreshLoadView.completeLoadmore()
                    ToastUtil.show("数据加载失败")
                }
            })

    }

    /**
     * changeRankType 改变排行榜类型 （魅力 或者 经验）
     *
     * @param：type 类型
     */
    private fun changeRankType(type: Int) {
        // Tapping the board that is already selected does nothing, so its list is not reloaded.
        if (rankType ==  type) {
            return
        }
        /**
         * 先处理标题的事件
         *
         */
        rankType = type
        if (rankType == RANK_TYPE_CHARM) {
            viewBinding.charmRankText.isSelected = true
            viewBinding.expRankText.isSelected = false
            viewBinding.charmRankImage.setImageResource(
                R.mipmap.img_paihang_meili_1
            )
            viewBinding.expRankImage.setImageResource(R.mipmap.img_paihang_jingyan_2)
        } else {
            viewBinding.charmRankText.isSelected = false
            viewBinding.expRankText.isSelected = true
            viewBinding.charmRankImage.setImageResource(R.mipmap.img_paihang_meili_2)
            viewBinding.expRankImage.setImageResource(
                R.mipmap.img_paihang_jingyan_1
            )
        }
        /**
         * 再处理周榜和总榜按钮的选中状态
         *
         */
        if (rankRecord.get(rankType) ?: RANK_TIME_WEEK == RANK_TIME_WEEK) {
            viewBinding.weekRankButton.isSelected = true
            viewBinding.totalRankButton.isSelected = false
        } else {
            viewBinding.weekRankButton.isSelected = false
            viewBinding.totalRankButton.isSelected = true
        }
        // Restores the period last chosen on this board. With none recorded, the current rankTime
        // is kept. For example, if the charm board is on all-time and the user switches to
        // experience for the first time, it stays all-time. changeRankTime then replaces the week
        // selection set just above.
        changeRankTime(rankRecord.get(rankType) ?: rankTime)
    }


    /**
     * changeRankTime 改变排行榜时间 （周或者全部）
     *
     * @param：time 时间
     */
    private fun changeRankTime(time: Int) {
        // Also called directly by the period buttons. Writing rankRecord here lets changeRankType
        // restore this period the next time this board is chosen.
        rankTime = time
        if (rankTime == RANK_TIME_WEEK) {
            viewBinding.weekRankButton.isSelected = true
            viewBinding.totalRankButton.isSelected = false
        } else {
            viewBinding.weekRankButton.isSelected = false
            viewBinding.totalRankButton.isSelected = true
        }
        rankRecord.set(rankType, rankTime)
        val type: Int = getType(rankType, rankTime)
        var data: List<Rank>? = rankData.get(type)
        // On a cache miss or an empty entry, the first page is requested and the adapter keeps its
        // previous rows until the observer replaces them.
        if (data == null || data.isEmpty()) {
            loadListData(rankType, rankTime)
            return
        }
        dataLoadingUI.showContent()
        charmAdapter.setItemList(data)
    }

    /**
     * Takes board and period as arguments instead of reading the fields, so the error retry and
     * initData pass the current selection explicitly.
     */
    private fun loadListData(rankType: Int, time: Int) {

        val type: Int = getType(rankType, time)
        LogUtils.i(TAG, "type" + type)
        charmViewModel.getRankPage(type)

    }


    /**
     * getType 获取排行版类型
     *
     * @param rankType 排行版分类 经验或者 魅力
     * @param rankTime 排行版时间 周或者全部
     * @return Int
     */
    private fun getType(rankType: Int, rankTime: Int): Int {
        // Any rankType other than RANK_TYPE_CHARM falls into the experience codes, and any
        // rankTime other than RANK_TIME_WEEK into the total codes. So a rankType of -1 maps to 2
        // or 1.
        var type: Int = if (rankType == RANK_TYPE_CHARM) {
            if (rankTime == RANK_TIME_WEEK) {
                4
            } else {
                3
            }
        } else {
            if (rankTime == RANK_TIME_WEEK) {
                2
            } else {
                1
            }
        }
        return type
    }
}
