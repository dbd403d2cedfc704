/*
 * Shows the player's achievement tasks in a list and lets them claim the reward of a finished
 * task. initView builds one fragment-scoped CrystalViewModel and hands it to the adapter. Loading
 * a page, pull-to-refresh and a tap on the error view all call getAchievementList, and the
 * achievementLiveData observer turns the result into list rows or the error view. A tap on a
 * claimable row calls receiveTaskReward. The receiveLiveData observer then reloads the list and
 * shows the reward. crystalViewModel is lateinit, so initView must run before the other init
 * methods use it.
 */
package com.renberia.app.module.engagement.crystal.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.LayoutListContentBinding
import com.renberia.app.manager.PlayerManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.widget.ProgressBar
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.livedata.StateData.DataStatus

class AchievementFragment : KotlinBaseFragment<LayoutListContentBinding>() {
    lateinit var crystalViewModel: CrystalViewModel
    var achievementAdapter: AchievementAdapter? = null

    var loading: ReceiveAnimationDialog? = null
    override fun getRootViewBind(): LayoutListContentBinding {
        return LayoutListContentBinding.inflate(
            LayoutInflater.from(context)
        )
    }


    override fun initView() {
        // Passing this scopes the view model to the fragment, so the list observer and the
        // adapter's claim taps use the same instance.
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        // The whole achievement list comes back from one getAchievementList call, so only
        // pull-to-refresh is turned on.
        viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
        viewBinding?.storyRecyclerView?.layoutManager = LinearLayoutManager(context)
        achievementAdapter = AchievementAdapter(crystalViewModel)
        viewBinding?.storyRecyclerView?.adapter = achievementAdapter
        loading = context?.let { ReceiveAnimationDialog(it) }
    }

    override fun initData() {
        crystalViewModel.getAchievementList()
    }

    override fun initEvent() {
        viewBinding?.apply {
            refreshLoadView.setOnRefreshLoadListener(object :
                RefreshLoadViewBehavior.OnRefreshLoadListener {
                override fun onRefresh() {
                    crystalViewModel.getAchievementList()
                }

                override fun onLoadmore() {

                }
            })
            errorView.setOnClickListener {
                crystalViewModel.getAchievementList()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Using the fragment as lifecycle owner means results only reach the views while the
        // fragment is started.
        crystalViewModel.achievementLiveData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                val tastInfoList = it.data
                // The refresh spinner is stopped on both success and error, so a failed reload
                // does not leave it spinning.
                viewBinding?.refreshLoadView?.completeRefresh()
                if (tastInfoList != null) {
                    showContent()
                    achievementAdapter?.setItemList(tastInfoList)
                } else {
                    showContent()
                }
            } else if (it.status == DataStatus.ERROR) {
                it.error
                it.errorCode
                viewBinding?.refreshLoadView?.completeRefresh()
                showErrorView()
            }
        }
        crystalViewModel.receiveLiveData.observe(this) {
            if (it.status == DataStatus.LOADING) {

            } else if (it.status == DataStatus.SUCCESS) {
                val rewardInfo: RewardInfo? = it.data
                if (rewardInfo != null) {
                    // The list is fetched again after a claim so that the claimed row comes back
                    // with its new status. The context cast means this fragment must be hosted by
                    // CrystalTaskActivity, or the cast throws.
                    crystalViewModel.getAchievementList()
                    (context as CrystalTaskActivity).onRefreshRed()
                    PlayerManger.getInstance().play(rewardInfo.audioUrl)
                    ClaimedAwardSucceedDialog( context as CrystalTaskActivity,
                        rewardInfo.crystal,rewardInfo.vip, rewardInfo.exp).apply {
                        setOnClickListener { dismiss() }
                        show()
                    }
                } else {
                    // A success result with no RewardInfo is treated the same as an error and only
                    // shows a toast.
                    ToastUtils.show("领取失败")
                }
            } else if (it.status == DataStatus.ERROR) {
                it.error
                it.errorCode
                ToastUtils.show("领取失败")
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Reloads the list on request. It is not a fragment lifecycle callback, so the list is only
     * refreshed when a caller invokes it.
     */
    fun onRestart() {
        crystalViewModel.getAchievementList()
    }

    fun showContent() {
        viewBinding?.storyRecyclerView?.setVisibility(View.VISIBLE)
        viewBinding?.emptyView?.setVisibility(View.GONE)
        viewBinding?.errorView?.setVisibility(View.GONE)
    }

    fun showEmptyView() {
        viewBinding?.storyRecyclerView?.setVisibility(View.GONE)
        viewBinding?.emptyView?.setVisibility(View.VISIBLE)
        viewBinding?.errorView?.setVisibility(View.GONE)
        // The empty view's button opens NewMainActivity.
        viewBinding?.emptyView?.setButtonListener { ActivityUtils.startActivity(NewMainActivity::class.java) }
    }

    fun showErrorView() {
        viewBinding?.storyRecyclerView?.setVisibility(View.GONE)
        viewBinding?.emptyView?.setVisibility(View.GONE)
        viewBinding?.errorView?.setVisibility(View.VISIBLE)
    }


    fun setOnClickListener(onClickListener: View.OnClickListener) {
    }

    /**
     * The adapter holds the view model so a row tap can start a claim. The claim result comes back
     * through receiveLiveData in the fragment, not through the adapter.
     */
    class AchievementAdapter constructor(val crystalViewModel: CrystalViewModel) :
        CommonAdapter<TaskInfo>() {

        override fun getItemView(itemType: Int): Any {
            return R.layout.item_crystal_achievement
        }

        /**
         * Rows are recycled, so every visibility and text set here is written in both branches.
         * Otherwise a row could keep an icon from a task it showed earlier.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, t: TaskInfo?, position: Int) {
            if (holder == null || t == null) {
                return
            }
            val pbTaskProgress = holder.getView<ProgressBar>(R.id.pbTaskProgress)
            holder.getTextView(R.id.tvAchievementTitle).text = t.name
            holder.getTextView(R.id.tvAchievementContent).text = t.requirement
            // Progress is turned to double before dividing, so the percentage is not cut to zero
            // by integer division. For example, progress 3 with target 4 gives 0.75 × 100 = 75.
            pbTaskProgress.setProgress((t.progress.toDouble() / t.target * 100).toInt())
            val ivCrystalIcon = holder.getImageView(R.id.ivCrystalIcon)
            val tvCrystalValue = holder.getTextView(R.id.tvCrystalValue)
            // A reward chip is shown only for a positive amount. A crystal value of 5 shows "+5",
            // and 0 hides both the icon and the text.
            if (t.crystal > 0) {
                ivCrystalIcon.visibility = View.VISIBLE
                tvCrystalValue.visibility = View.VISIBLE
                tvCrystalValue.text = "+" + t.crystal
            } else {
                ivCrystalIcon.visibility = View.GONE
                tvCrystalValue.visibility = View.GONE
            }
            val ivExperienceIcon = holder.getImageView(R.id.ivExperienceIcon)
            val tvExperienceValue = holder.getTextView(R.id.tvExperienceValue)
            if (t.exp > 0) {
                ivExperienceIcon.visibility = View.VISIBLE
                tvExperienceValue.visibility = View.VISIBLE
                tvExperienceValue.text = "+" + t.exp
            } else {
                ivExperienceIcon.visibility = View.GONE
                tvExperienceValue.visibility = View.GONE
            }
            val ivVipDaysIcon = holder.getImageView(R.id.ivVipDaysIcon)
            val tvVipDaysValue = holder.getTextView(R.id.tvVipDaysValue)
            if (t.vip > 0) {
                ivVipDaysIcon.visibility = View.VISIBLE
                tvVipDaysValue.visibility = View.VISIBLE
                tvVipDaysValue.text = "+" + t.vip
            } else {
                ivVipDaysIcon.visibility = View.GONE
                tvVipDaysValue.visibility = View.GONE
            }
            val ivTaskStatus = holder.getImageView(R.id.ivTaskStatus)
            val itemView = holder.itemView
            // 1: reward can be claimed, 2: completed
            when (t.status) {
                // Status 0 hides the status button and uses the same background as status 2.
                0 -> {
                    ivTaskStatus.visibility = View.GONE
                    itemView.setBackgroundResource(R.mipmap.img_chengjiu_renwu_bg2)
                }
                1 -> {
                    pbTaskProgress.setCompletedDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.img_renwu_chengjiu_jindu
                        )
                    )
                    ivTaskStatus.visibility = View.VISIBLE
                    ivTaskStatus.setImageResource(R.mipmap.btn_renwu_lingqu)
                    itemView.setBackgroundResource(R.mipmap.img_renwu_bg)
                }
                2 -> {
                    // A completed task always shows a full bar, whatever the progress/target ratio
                    // set above.
                    pbTaskProgress.setProgress(100)
                    pbTaskProgress.setCompletedDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.img_renwu_chengjiu_jindu_2
                        )
                    )
                    ivTaskStatus.visibility = View.VISIBLE
                    ivTaskStatus.setImageResource(R.mipmap.btn_renwu_yidacheng)
                    itemView.setBackgroundResource(R.mipmap.img_chengjiu_renwu_bg2)
                }
            }
            // The listener is set again on every bind and replaces the old one. It reads the
            // status of the TaskInfo bound to this row, so taps on rows in any status other than 1
            // do nothing.
            holder.getView<View>(R.id.ivTaskStatus).setOnClickListener {
                if (t.status == 1) {
                    crystalViewModel.receiveTaskReward(t.taskId.toString())
                    // Logs the claim tap as an analytics action after the claim request is
                    // started.
                    UpdateManager.updateAction("click_task_centered_page","select","领取")
                }
            }
        }

    }
}
