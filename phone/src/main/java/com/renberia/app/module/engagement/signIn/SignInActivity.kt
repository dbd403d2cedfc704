/*
 * Shows the daily sign-in screen. It loads records through SignInViewModel and renders the same
 * response into two four-column grids, one for normal and one for VIP rewards. Three LiveData
 * streams, for loading, signing in today and making up a day, all feed showSignIn. showSignIn
 * stores the latest response in signInData, which the button and row handlers read. A successful
 * reward claim shows a dialog and reloads the records. A failed load replaces the content with the
 * error view only when nothing has been shown yet.
 */
package com.renberia.app.module.engagement.signIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.engagement.SignInRewardBean
import com.renberia.app.databinding.ActivitySigninBinding
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.OneSlotRewardDTO
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInUserType
import com.renberia.lib.bean.engagement.SlotType
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateLiveData
import java.util.concurrent.TimeUnit

/**
 * 每日签到: the days of the activity with their normal and VIP rewards. The button signs in today,
 * or, once today is signed, makes up (补签) the latest missed day before the signed ones; a signed day's reward is claimed
 * from its row, and a claimed row offers more by a reward ad.
 */
class SignInActivity : KotlinBaseActivity<ActivitySigninBinding>() {

    private lateinit var viewModel: SignInViewModel
    private val normalAdapter = SignInAdapter()
    private val vipAdapter = SignInAdapter()
    /**
     * Null until the first successful response. Button taps are ignored while it is null, and it
     * decides whether an error hides the content.
     */
    private var signInData: SignInQueryFrontendResponseDTO? = null

    override fun getRootViewBind(): ActivitySigninBinding =
        ActivitySigninBinding.inflate(LayoutInflater.from(context))

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SignInViewModel::class.java]
    }

    override fun initView() {
        // Both grids place four days per row.
        viewBinding.lvCheckInRewards.layoutManager = GridLayoutManager(context, 4)
        viewBinding.lvCheckInRewards.adapter = normalAdapter
        viewBinding.rlVIPInRewards.layoutManager = GridLayoutManager(context, 4)
        viewBinding.rlVIPInRewards.adapter = vipAdapter
    }

    override fun initData() {
        viewModel.getSignInRecords()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { back() }
        // Retry from the error view runs the same load as initData.
        viewBinding.errorView.positiveView?.setOnClickListener { viewModel.getSignInRecords() }
        viewBinding.tvBeVIP.setOnClickListener { ActivityUtils.startActivity(UserVipCenterActivity::class.java) }
        viewBinding.btnCheckIn.setOnClickListener {
            // Taps before any data has arrived do nothing.
            val data = signInData ?: return@setOnClickListener
            // The order of checks matches the label chosen in showSignIn: sign in today first,
            // then make up a missed day, otherwise earnMore.
            if (!data.todayHasSigned) {
                viewModel.signInNormal()
            } else if (missedDays(data) > 0) {
                // days since the start are 0..n-1 ascending; the signed ones are the latest
                viewModel.signInPassed(missedDays(data) - 1)
            } else {
                viewModel.earnMore(this)
            }
        }
        normalAdapter.onItemClickListener = object : OnItemClickListener<SignInRewardBean> {
            override fun onItemClick(view: View, t: SignInRewardBean, position: Int) {
                // Both grids share onRewardClick, and the slot type tells it which reward of the
                // day is meant.
                onRewardClick(t, SlotType.NORMAL_SLOT)
            }
        }
        vipAdapter.onItemClickListener = object : OnItemClickListener<SignInRewardBean> {
            override fun onItemClick(view: View, t: SignInRewardBean, position: Int) {
                onRewardClick(t, SlotType.SVIP_SLOT)
            }
        }
    }

    override fun initObserve() {
        observeSignIn(viewModel.signInRecordLiveData)
        observeSignIn(viewModel.signInTodayLiveData)
        observeSignIn(viewModel.signInPassedLiveData)
        viewModel.takeSignInRewardLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val reward = it.data ?: return@observe
                    // Crystal and VIP duration are narrowed to Int for the dialog.
                    ClaimedAwardSucceedDialog(context, reward.crystal.toInt(), reward.vipDuration.toInt(), 0).apply {
                        setOnClickListener { dismiss() }
                    }.show()
                    // Reloading makes the claimed row come back with claim state 2.
                    viewModel.getSignInRecords()
                }
                StateData.DataStatus.ERROR -> ToastUtil.show(it.error ?: "领取失败")
                else -> {}
            }
        }
    }

    private fun observeSignIn(liveData: StateLiveData<SignInQueryFrontendResponseDTO>) {
        liveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> it.data?.let { data -> showSignIn(data) }
                StateData.DataStatus.ERROR -> {
                    // An error after content has been shown keeps that content and only shows a
                    // toast.
                    if (signInData == null) {
                        viewBinding.slContent.visibility = View.GONE
                        viewBinding.errorView.visibility = View.VISIBLE
                    }
                    ToastUtil.show(it.error ?: "签到失败")
                }
                else -> {}
            }
        }
    }

    private fun onRewardClick(item: SignInRewardBean, slotType: SlotType) {
        // A claimed row becomes an ad offer; this check runs before the VIP check.
        if (item.claimState == 2) {
            viewModel.earnMore(this)
            return
        }
        // A user who is not SVIP tapping a VIP row is sent to the VIP center instead of claiming.
        if (slotType == SlotType.SVIP_SLOT && signInData?.userType != SignInUserType.SVIP) {
            ActivityUtils.startActivity(UserVipCenterActivity::class.java)
            return
        }
        // The day index is sent as a string, and the slot as its enum name.
        viewModel.takeSignInReward(item.indexDay.toString(), slotType.name)
    }

    private fun showSignIn(data: SignInQueryFrontendResponseDTO) {
        signInData = data
        viewBinding.errorView.visibility = View.GONE
        viewBinding.slContent.visibility = View.VISIBLE
        viewBinding.tvGreeting.text = data.title
        viewBinding.tvCheckInDays.text = "已累计签到${data.accumulatedCount}天"
        viewBinding.tvCheckInInfo.text = "已连续签到${data.continuedCount}天"
        viewBinding.tvActivityRulesContent.text = data.activityInfo
        viewBinding.tvActivitySurplusDays.text = data.activityEndHintInfo
        // The shade over the VIP rewards is hidden only for SVIP users.
        viewBinding.vipShade.visibility = if (data.userType == SignInUserType.SVIP) View.GONE else View.VISIBLE
        viewBinding.btnCheckIn.text = when {
            !data.todayHasSigned -> "签到"
            missedDays(data) > 0 -> "补签"
            else -> "赚更多"
        }
        normalAdapter.setItemList(rewardRows(data, SlotType.NORMAL_SLOT))
        vipAdapter.setItemList(rewardRows(data, SlotType.SVIP_SLOT))
    }

    /**
     * One row per day of the activity: 0 not signed yet, 1 signed with its reward to claim, 2 claimed.
     * VIP rows can be claimed by VIP users only.
     */
    private fun rewardRows(data: SignInQueryFrontendResponseDTO, slotType: SlotType): List<SignInRewardBean> {
        // A missing candidate list gives an empty grid.
        return data.indexedRewardCandidates.orEmpty().map { candidate ->
            val slots = candidate.allSlotReward
            val reward: OneSlotRewardDTO? = if (slotType == SlotType.SVIP_SLOT) slots?.svipSlotReward else slots?.normalSlotReward
            // A day counts as signed when some record's indexedCount equals the candidate's count.
            val record = data.records.orEmpty().firstOrNull { it.indexedCount == candidate.count }
            // For a record whose takenRewardSlotTypes holds only NORMAL_SLOT, the normal row is 2.
            // The VIP row is 1 for an SVIP user and 0 for anyone else.
            val claimState = when {
                record == null -> 0
                record.takenRewardSlotTypes.orEmpty().contains(slotType) -> 2
                slotType == SlotType.SVIP_SLOT && data.userType != SignInUserType.SVIP -> 0
                else -> 1
            }
            // Reward amounts missing from the response fall back to 0.
            SignInRewardBean(claimState, reward?.vipDuration ?: 0, reward?.exp ?: 0, reward?.crystal ?: 0,
                candidate.count.toLong(), candidate.count, false)
        }
    }

    /**
     * Days of the activity so far (from its start time) that have no sign-in.
     */
    private fun missedDays(data: SignInQueryFrontendResponseDTO): Int {
        // Without a start time, no day counts as missed, so the button never offers a make-up
        // sign-in.
        if (data.startTime <= 0) return 0
        // Counts whole 24-hour spans from the start time, not calendar days, with today as day 1.
        // If the start was 2.5 days ago, toDays gives 2 and days is 3; with 2 sign-ins, 1 day is
        // missed and the button calls signInPassed(0).
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - data.startTime).toInt() + 1
        // The result can be negative when accumulatedCount exceeds the elapsed days; callers treat
        // anything not above zero as no missed day.
        return days - data.accumulatedCount
    }
}
