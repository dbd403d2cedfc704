/*
 * Shows the user's reward tasks as a list and lets each row either open another screen or claim
 * its reward, all through one CrystalViewModel. initView must run first because it creates the
 * lateinit view model that initData, initEvent and initObserver use. initData requests the list
 * and attaches the adapter, and every later reload (pull-to-refresh, error-view tap, onRestart, a
 * successful claim) calls the same getTaskList. The taskInfoLiveData observer then swaps between
 * list and error views and replaces the adapter items. A row's claim button calls
 * receiveTaskReward, and receiveLiveData reports the outcome back to the fragment, which reloads
 * the list and shows the reward dialog.
 */
package com.renberia.app.module.engagement.crystal.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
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
import com.renberia.app.module.engagement.card.CardAcquisitionActivity
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.module.user.login.LoginActivity
import com.renberia.app.widget.ProgressBar
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.livedata.StateData

class CrystalTaskFragment : KotlinBaseFragment<LayoutListContentBinding>() {
    val TAG = "CrystalTaskFragment"

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     * ViewModelProvider(this) scopes it to this fragment, and the same instance is handed to the
     * adapter.
     */
    lateinit var crystalViewModel: CrystalViewModel
    /**
     * Created in initData; the observer calls it with ?., so a list that arrives before creation
     * is not shown.
     */
    var crystalTaskAdapter: CrystalTaskAdapter? = null

    override fun getRootViewBind(): LayoutListContentBinding {
        return LayoutListContentBinding.inflate(LayoutInflater.from(context))
    }


    override fun initView() {
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        // Load-more is switched off because getTaskList always fetches the whole list, which is
        // also why onLoadmore is empty.
        viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
        // The dialog is only built when the fragment is attached to a context; otherwise it stays
        // null.
        loading = context?.let { ReceiveAnimationDialog(it) }
    }

    override fun initData() {
        // The request is sent before the adapter exists; the result only comes back through
        // taskInfoLiveData, so ordering here does not lose data as long as the observer runs
        // later.
        crystalViewModel.getTaskList()
        viewBinding?.emptyView?.setText("你真棒！任务都完成了呢")
        viewBinding?.storyRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter needs the view model so that row buttons can start reward claims themselves.
        crystalTaskAdapter = CrystalTaskAdapter(crystalViewModel)
        viewBinding?.storyRecyclerView?.adapter = crystalTaskAdapter

    }

    override fun initEvent() {
        viewBinding?.refreshLoadView?.setOnRefreshLoadListener(object :
            RefreshLoadViewBehavior.OnRefreshLoadListener {
            // Pull-to-refresh reloads the whole list; the spinner is stopped in the observer, on
            // success with data or on error.
            override fun onRefresh() {
                crystalViewModel.getTaskList()
            }

            override fun onLoadmore() {
            }
        })
        // Tapping the error view retries the same request.
        viewBinding?.errorView?.setOnClickListener {
            crystalViewModel.getTaskList()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // observe(this) ties delivery to the fragment lifecycle, so updates arrive only while it
        // is at least started.
        crystalViewModel.taskInfoLiveData.observe(this) {
            when {
                // On success with a list, the refresh spinner stops, the list view is shown and
                // the adapter items are replaced. Success with null data still shows the list but
                // keeps the old items.
                it.status === StateData.DataStatus.SUCCESS -> {
                    val taskInfoList: List<TaskInfo>? = it.data
                    if (taskInfoList != null) {
                        viewBinding?.refreshLoadView?.completeRefresh()
                        showContent()
                        crystalTaskAdapter?.setItemList(taskInfoList)
                    } else {
                        showContent()
                    }
                }
                // Any failure stops the spinner and shows the error view, whose tap handler
                // retries.
                it.status === StateData.DataStatus.ERROR -> {
                    val message: String? = it.error
                    val code = it.errorCode
                    viewBinding?.refreshLoadView?.completeRefresh()
                    showErrorView()
                }
            }
        }
        // Receives the result of a claim started from a row's status button.
        crystalViewModel.receiveLiveData.observe(this) {
            LogUtils.i(TAG, "receiveLiveData.getStatus() ：${it.status}")
            when {
                // No progress UI is shown while a claim is pending.
                it.status === StateData.DataStatus.LOADING -> {

                }
                it.status === StateData.DataStatus.SUCCESS -> {
                    val rewardInfo: RewardInfo? = it.data
                    if (rewardInfo != null) {
                        // Reloading makes the claimed row show its new status. The next steps cast
                        // context to CrystalTaskActivity, so this fragment must be hosted by that
                        // activity or a ClassCastException is thrown.
                        crystalViewModel.getTaskList()

                        (context as CrystalTaskActivity).onRefreshRed()

                        PlayerManger.getInstance().play(rewardInfo.audioUrl)

                        // The dialog shows the crystal, VIP and experience amounts from the
                        // reward, and its button only closes it.
                        val dialog = ClaimedAwardSucceedDialog(
                            context as CrystalTaskActivity,
                            rewardInfo.crystal,
                            rewardInfo.vip,
                            rewardInfo.exp
                        )
                        dialog.setOnClickListener { dialog.dismiss() }
                        dialog.show()
                    } else {
                        // Success without reward data gets the same failure toast as an error.
                        ToastUtils.show("领取失败")
                    }
                }
                it.status === StateData.DataStatus.ERROR -> {
                    val message: String? = it.error
                    val code = it.errorCode
                    ToastUtils.show("领取失败")
                }
            }
        }


    }


    /**
     * A nested (not inner) class, so it reaches the view model only through the constructor
     * argument.
     */
    class CrystalTaskAdapter(val crystalViewModel: CrystalViewModel) :
        CommonAdapter<TaskInfo>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_crystal_task
        }

        override fun onItemViewConvert(
            commonViewHolder: CommonViewHolder?,
            taskInfo: TaskInfo?,
            i: Int
        ) {
            // A null holder or item leaves the row unbound.
            if (commonViewHolder == null || taskInfo == null) {
                return
            }
            commonViewHolder.getTextView(R.id.tvTaskTitle).text = taskInfo.name
            commonViewHolder.getTextView(R.id.tvTaskContent).text = taskInfo.requirement

            val sb = StringBuilder()
            if (taskInfo.exp > 0) {
                sb.append("魅力" + taskInfo.exp + " ")
            }
            if (taskInfo.crystal > 0) {
                sb.append("水晶+" + taskInfo.crystal + " ")
            }
            if (taskInfo.vip > 0) {
                sb.append("奖励+" + taskInfo.crystal)
            }


            // The count badge is hidden on every bind because recycled rows keep their old
            // visibility; only status 1 with more than one reward turns it back on.
            val tvCount = commonViewHolder.getView(R.id.tvClaimCount) as TextView
            tvCount.visibility = View.GONE

            val ivCrystal = commonViewHolder.getImageView(R.id.ivCrystalIcon)
            val tvCrystal = commonViewHolder.getTextView(R.id.tvCrystalValue)
            // Each reward type gets an icon and a "+N" label only when its amount is positive. For
            // example crystal 5, exp 0, vip 2 shows "+5" and "+2" and hides the experience pair.
            if (taskInfo.crystal > 0) {
                ivCrystal.visibility = View.VISIBLE
                tvCrystal.visibility = View.VISIBLE
                tvCrystal.text = ("+" + taskInfo.crystal)
            } else {
                ivCrystal.visibility = View.GONE
                tvCrystal.visibility = View.GONE
            }
            val ivExperience = commonViewHolder.getImageView(R.id.ivExperienceIcon)
            val tvExperience = commonViewHolder.getTextView(R.id.tvExperienceValue)
            if (taskInfo.exp > 0) {
                ivExperience.visibility = View.VISIBLE
                tvExperience.visibility = View.VISIBLE
                tvExperience.text = ("+" + taskInfo.exp)
            } else {
                ivExperience.visibility = View.GONE
                tvExperience.visibility = View.GONE
            }
            val ivVipDays = commonViewHolder.getImageView(R.id.ivVipDaysIcon)
            val tvVipDays = commonViewHolder.getTextView(R.id.tvVipDaysValue)
            if (taskInfo.vip > 0) {
                ivVipDays.visibility = View.VISIBLE
                tvVipDays.visibility = View.VISIBLE
                tvVipDays.text = ("+" + taskInfo.vip)
            } else {
                ivVipDays.visibility = View.GONE
                tvVipDays.visibility = View.GONE
            }


            (commonViewHolder.getView(R.id.pbTaskProgress) as ProgressBar).setProgress(
                (taskInfo.progress.toFloat() / taskInfo.target.toFloat() * 100).toInt()
            )

            // The status button is made visible first so a row recycled from a hidden one is
            // reset; status 0 with jump 0 hides it because it has no destination. Each status 0, 1
            // or 2 gets its own button image.
            val ivTaskStatus = commonViewHolder.getImageView(R.id.ivTaskStatus)
            ivTaskStatus.visibility = View.VISIBLE
            when (taskInfo.status) {
                0 -> {
                    if (taskInfo.jump == 0) {
                        ivTaskStatus.visibility = View.GONE
                    }
                    ivTaskStatus.setImageResource(R.mipmap.btn_renwu_qianwang)
                }
                1 -> {
                    // rewardTimes 3 shows the badge text "x3"; a single reward shows no badge.
                    if (taskInfo.rewardTimes > 1) {
                        tvCount.visibility = View.VISIBLE
                        tvCount.text = ("x" + taskInfo.rewardTimes)
                    }
                    ivTaskStatus.setImageResource(R.mipmap.btn_renwu_lingqu)
                }
                2 -> ivTaskStatus.setImageResource(R.mipmap.btn_renwu_yidacheng)
            }

            // A new listener is set on every bind, replacing the one from the item this view
            // showed before, and it captures this row's taskInfo. Status 0 logs an action and
            // opens a screen chosen by jump 1 to 4; any other jump value only logs. Status 1
            // starts a claim whose result arrives in receiveLiveData. Status 2 does nothing.
            commonViewHolder.getView(R.id.ivTaskStatus).setOnClickListener {
                if (taskInfo.status == 0) {
                    UpdateManager.updateAction(
                        "click_task_centered_page",
                        "select",
                        "前往"
                    )

                    when (taskInfo.jump) {
                        1 -> {
                            ActivityUtils.startActivity(NewMainActivity::class.java)
                        }
                        2 -> {
                            ActivityUtils.startActivity(UserVipCenterActivity::class.java)
                        }
                        3 -> {
                            ActivityUtils.startActivity(LoginActivity::class.java)
                        }
                        4 -> {
                            ActivityUtils.startActivity(CardAcquisitionActivity::class.java)
                        }
                    }
                } else if (taskInfo.status == 1) {
                    // The numeric task id is sent as a string.
                    crystalViewModel.receiveTaskReward(taskInfo.taskId.toString())
                    UpdateManager.updateAction(
                        "click_task_centered_page",
                        "select",
                        "领取"
                    )
                }
            }
        }


    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {

    }

    /**
     * Reloads the list with the same request as pull-to-refresh.
     */
    fun onRestart() {
        crystalViewModel.getTaskList()
    }


    /**
     * The list, empty and error views are shown one at a time; each of these three methods sets
     * all three.
     */
    fun showContent() {
        viewBinding?.storyRecyclerView?.visibility = View.VISIBLE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.GONE
    }

    /**
     * The empty view's button opens NewMainActivity; its message is set in initData.
     */
    fun showEmptyView() {
        viewBinding?.storyRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.VISIBLE
        viewBinding?.errorView?.visibility = View.GONE
        viewBinding?.emptyView?.setButtonListener {
            ActivityUtils.startActivity(NewMainActivity::class.java)
        }
    }

    fun showErrorView() {
        viewBinding?.storyRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.VISIBLE
    }

    /**
     * Built in initView, and null when no context was available then.
     */
    var loading: ReceiveAnimationDialog? = null

}
