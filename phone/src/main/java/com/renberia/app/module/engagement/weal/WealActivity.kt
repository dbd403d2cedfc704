/*
 * Shows a welfare screen that combines a sign-in streak, a book-coin balance, a daily task list
 * and a row of treasure boxes, each fed by its own view model. Loads are fired from initData.
 * Results come back through LiveData observers registered in initObserve, and each observer writes
 * straight into the view binding. Clicks either open other activities or call view-model actions
 * such as claiming a reward, playing a rewarded ad or unlocking boxes. Those actions then
 * re-request the task list, balance or box progress, so the screen refreshes through the same
 * observers. The index of the selected box is shared state used by the click handlers, the box
 * observer and changeBox.
 */
package com.renberia.app.module.engagement.weal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.account.DailyBenefit
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.account.Task
import com.renberia.app.databinding.ActivityWealBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.PlayerManger
import com.renberia.app.manager.ad.viewmodel.AdRewardViewModel
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.card.CardAcquisitionActivity
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.engagement.signIn.SignInViewModel
import com.renberia.app.module.engagement.weal.adapter.DailyBenefitAdapter
import com.renberia.app.module.engagement.weal.box.BoxRulePopWindow
import com.renberia.app.module.engagement.weal.box.TreasureBoxAdapter
import com.renberia.app.module.engagement.weal.box.TreasureBoxBean
import com.renberia.app.module.engagement.weal.box.TreasureBoxRewardDialog
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.user.bind.BindPhoneActivity
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateData.DataStatus

class WealActivity : KotlinBaseActivity<ActivityWealBinding>() {

    val TAG = "WealActivity"

    /**
     * Index into treasureBoxAdapter.itemList of the box shown in the detail area; it is kept
     * across box reloads, so a refresh redraws the same slot rather than resetting to the first
     * box.
     */
    private var currentBoxPosition: Int = 0
    /**
     * The two adapters are lateinit and created by initWealBox and initWealDaily, so those must
     * run before initBoxListener, initDailyBenefitListener or any observer touches them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var dailyBenefitAdapter: DailyBenefitAdapter
    lateinit var treasureBoxAdapter: TreasureBoxAdapter
    lateinit var viewModel: WealViewModel
    lateinit var sinViewModel: SignInViewModel
    lateinit var crystalViewModel: CrystalViewModel
    lateinit var userWorkProcessBoxViewModel: TreasureBoxViewModel
    lateinit var adRewardViewModel: AdRewardViewModel

    override fun getRootViewBind(): ActivityWealBinding {
        return ActivityWealBinding.inflate(LayoutInflater.from(context))
    }


    /**
     * All view models are obtained from ViewModelProvider(this), so they are scoped to this
     * activity and survive configuration changes; the status bar starts in non-light mode because
     * the title bar is transparent until the user scrolls.
     */
    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        setStatusBarLightMode(false)
        viewModel = ViewModelProvider(this)[WealViewModel::class.java]
        sinViewModel = ViewModelProvider(this)[SignInViewModel::class.java]
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
        userWorkProcessBoxViewModel = ViewModelProvider(this)[TreasureBoxViewModel::class.java]
        adRewardViewModel = ViewModelProvider(this)[AdRewardViewModel::class.java]
    }

    /**
     * Creates both lists before anything else and sets the semi-bold face on the two streak digit
     * views and the balance view.
     */
    override fun initView() {
        initWealBox()
        initWealDaily()
        FontsHelp.setSemiBoldTypeface(viewBinding.tvDaysCount)
        FontsHelp.setSemiBoldTypeface(viewBinding.tvDaysCount2)
        FontsHelp.setSemiBoldTypeface(viewBinding.tvBookCoinBalance)
    }

    /**
     * Fires the four initial requests; nothing here waits for another, so results can arrive in
     * any order and each one updates only its own part of the screen.
     */
    override fun initData() {
        sinViewModel.getSignInRecords()
        userWorkProcessBoxViewModel.getUserWorkProcessBox()
        viewModel.getWelfareTaskList()
        crystalViewModel.getUserInfoCrystal()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { back() }
        initScrollListener()
        initDailyBenefitListener()
        initBoxListener()
        viewBinding.btnGoToSignIn.setOnClickListener {
            startActivity(Intent(context, SignInActivity::class.java))
        }
        viewBinding.ivBoxHelp.setOnClickListener {
            // The rule list comes from the last box response cached in the view model; before that
            // response arrives it is null and tapping the help icon does nothing.
            val rule = userWorkProcessBoxViewModel.userWorkProcessBoxResponse?.rule
            rule?.apply {
                LogUtils.i(TAG, "显示规则")
                val boxRulePopWindow = BoxRulePopWindow(context)
                boxRulePopWindow.setListData(this@apply)
                // The popup is anchored under the tapped help icon (it).
                boxRulePopWindow.showAsDropDown(it)
            }
        }
    }

    override fun initObserve() {
        initBoxObserver()
        crystalViewModel.userInfoData.observe(this) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    (it.data as? UserInfoResponse)?.apply {
                        // toInt truncates any fractional part of the balance before display, e.g.
                        // 12.9 shows as 12.
                        viewBinding.tvBookCoinBalance.text = this.bookCurrency.toInt().toString()
                    }
                }

                else -> {}
            }
        }
        // 激励视频
        adRewardViewModel.reportRewardData.observe(this) { res ->
            if (res.status == DataStatus.SUCCESS) {
                //刷新任务列表
                viewModel.getWelfareTaskList()
                crystalViewModel.getUserInfoCrystal()
                (res.data as? RewardResponse)?.apply {
                    val sb = StringBuilder()
                    sb.append("恭喜获得 ")
                    if (bookCurrency > 0) {
                        sb.append("${bookCurrency}钻石 ")
                    }
                    if (crystal > 0) {
                        sb.append("${crystal}水晶 ")
                    }
                    if (vip > 0) {
                        sb.append("${vip}天VIP ")
                    }
                    sb.append(".")
                    ToastUtil.show(sb.toString())
                }
            } else if (res.status == DataStatus.ERROR) {
                ToastUtils.show(res.error)
            }

        }

        // 奖励领取
        crystalViewModel.receiveLiveData.observe(this) {
            LogUtils.i(
                TAG,
                "receiveLiveData.getStatus() ：" + it.status
            )
            // Both error branches show the same failure toast, so errorCode currently does not
            // change what the user sees.
            when (it.status) {
                DataStatus.ERROR -> {
                    val message = it.error
                    val code = it.errorCode
                    if (code == 200) {
                        ToastUtils.show("领取失败")
                    } else {
                        ToastUtils.show("领取失败")
                    }
                }

                DataStatus.SUCCESS -> {
                    (it.data as? RewardInfo)?.apply {
                        viewModel.getWelfareTaskList()
                        crystalViewModel.getUserInfoCrystal()
                        PlayerManger.getInstance().play(this.audioUrl)
                        ToastUtils.show("领取成功")
                        return@observe
                    }
                    ToastUtils.show("领取失败")
                }

                else -> {}
            }
        }
        viewModel.welfareTaskListData.observe(this) {
            when (it.status) {
                DataStatus.ERROR -> {

                }

                DataStatus.SUCCESS -> {
                    (it.data as? List<DailyBenefit>)?.apply {
                        dailyBenefitAdapter.setItemList(this)
                        return@observe
                    }
                }

                else -> {}
            }
        }
        viewModel.readTimeLiveData.observe(this) {
            when (it.status) {
                DataStatus.ERROR -> {

                }

                DataStatus.SUCCESS -> {
                    (it.data as? String)?.apply {
                        viewBinding.tvReadingDuration.text = this
                        return@observe
                    }
                }

                else -> {}
            }
        }
        sinViewModel.signInRecordLiveData.observe(this) {
            when (it.status) {
                DataStatus.ERROR -> {
                }

                // A null response or a null todayHasSigned is treated as not signed; only an
                // explicit true shows the already-signed label.
                DataStatus.SUCCESS -> {
                    val data: SignInQueryFrontendResponseDTO? =
                        it.data as? SignInQueryFrontendResponseDTO
                    val isSigned = data?.todayHasSigned
                    if (null == isSigned || !isSigned) {
                        viewBinding.btnGoToSignIn.text = "去签到"
                    } else if (isSigned) {
                        viewBinding.btnGoToSignIn.text = "今天已签到"
                    }
                    val count = data?.accumulatedCount
                    // The streak is split into its last two decimal digits across two views, e.g.
                    // 27 shows 2 and 7, and 135 shows 3 and 5 because the hundreds are dropped.
                    count?.let {
                        val bit = count % 10
                        val ten = count / 10 % 10
                        viewBinding.tvDaysCount.text = ten.toString()
                        viewBinding.tvDaysCount2.text = bit.toString()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returning to this screen, for example back from the sign-in page, refreshes only the sign-in
     * state and balance; the task list and boxes are not reloaded here.
     */
    override fun onRestart() {
        super.onRestart()
        sinViewModel.getSignInRecords()
        crystalViewModel.getUserInfoCrystal()
    }

    private fun initBoxObserver() {
        // On a non-empty list the adapter is replaced and the detail area is redrawn for
        // currentBoxPosition; an empty list leaves both the row and the detail area unchanged.
        userWorkProcessBoxViewModel.userWorkProcessBoxData.observe(this) {
            when (it.status) {
                DataStatus.ERROR -> {

                }

                DataStatus.SUCCESS -> {
                    (it.data as? List<TreasureBoxBean>)?.apply {
                        if (this.isNotEmpty()) {
                            treasureBoxAdapter.setItemList(this)
                            //刷新当前盒子
                            changeBox(this[currentBoxPosition])
                        }
                    }
                }

                else -> {

                }
            }
        }
        // A successful unlock re-requests box progress, so counts refresh through the observer
        // above, and shows the returned records in a reward dialog; the list is cast to ArrayList
        // of UserBoxUnlockRecord without checking its elements.
        userWorkProcessBoxViewModel.unlockBoxData.observe(this) {
            when (it.status) {
                DataStatus.ERROR -> {

                }

                DataStatus.SUCCESS -> {
                    (it.data as? List<*>)?.apply {
                        // 重新请求宝箱进度
                        userWorkProcessBoxViewModel.getUserWorkProcessBox()
                        LogUtils.i(TAG, "获取宝箱奖励成功:" + this)
                        val rewardDialog =
                            TreasureBoxRewardDialog(context as Activity)
                        rewardDialog.setDataList(this@apply as ArrayList<UserBoxUnlockRecord>)
                        rewardDialog.show()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * The title bar switches to a white background, a visible title, a dark back icon and a light
     * status bar once scrolled past 36dp, and back to transparent below 24dp. The 12dp gap between
     * the two thresholds stops it flickering near one value, and the visibility checks keep each
     * switch from repeating on every scroll event.
     */
    private fun initScrollListener() {
        viewBinding.scroll.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val changingDistance = resources.getDimension(R.dimen.dp_36)
                val fadeDistance = resources.getDimension(R.dimen.dp_24)
                val s = scrollY.toFloat()
                if (s > changingDistance && viewBinding.tvShareTile.visibility != View.VISIBLE) {
                    viewBinding.flTitleContainer.setBackgroundResource(R.color.white)
                    viewBinding.tvShareTile.visibility = View.VISIBLE
                    viewBinding.ivBack.setImageResource(R.mipmap.icon_back)
                    setStatusBarLightMode(true)
                }
                if (s < fadeDistance && viewBinding.tvShareTile.visibility != View.GONE) {
                    setStatusBarLightMode(false)
                    viewBinding.flTitleContainer.setBackgroundResource(R.color.transparent)
                    viewBinding.tvShareTile.visibility = View.GONE
                    viewBinding.ivBack.setImageResource(R.mipmap.icon_back_while)
                }
            }
        })
    }

    /**
     * Tapping a box in the row, or either arrow, moves currentBoxPosition and redraws the detail
     * area through changeBox.
     */
    private fun initBoxListener() {
        treasureBoxAdapter.apply {
            setOnItemClickListener(object :
                OnItemClickListener<TreasureBoxBean> {
                override fun onItemClick(view: View, t: TreasureBoxBean, position: Int) {
                    currentBoxPosition = position
                    changeBox(t)
                }

            })
        }
        // Moving left from index 0 undoes the decrement, shows a first-box toast and hides the
        // left arrow; any other move re-shows the right arrow in case it was hidden at the far
        // end.
        viewBinding.ivBoxLeftArrows.setOnClickListener {
            currentBoxPosition--
            if (currentBoxPosition < 0) {
                currentBoxPosition++
                ToastUtils.show("已是第一个宝箱")
                viewBinding.ivBoxLeftArrows.visibility = View.GONE
                return@setOnClickListener
            } else {
                viewBinding.ivBoxRightArrows.visibility = View.VISIBLE
            }
            // If the adapter holds fewer items than the new index, the lookup throws; the
            // exception is caught and printed, and the detail area stays as it was.
            try {
                val item = treasureBoxAdapter.itemList[currentBoxPosition] as TreasureBoxBean
                changeBox(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The right arrow stops at index 4, so it can reach at most five boxes no matter how many
        // the adapter holds; passing it undoes the increment, shows a last-box toast and hides the
        // right arrow.
        viewBinding.ivBoxRightArrows.setOnClickListener {
            currentBoxPosition++
            if (currentBoxPosition > 4) {
                currentBoxPosition--
                ToastUtils.show("已是最后一个宝箱")
                viewBinding.ivBoxRightArrows.visibility = View.GONE
                return@setOnClickListener
            } else {
                viewBinding.ivBoxLeftArrows.visibility = View.VISIBLE
            }
            try {
                val item = treasureBoxAdapter.itemList[currentBoxPosition] as TreasureBoxBean
                changeBox(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Sends every record id of the selected box in one request as a comma-joined string, e.g.
        // ids 11, 12 and 13 become "11,12,13"; a box with no records sends nothing.
        viewBinding.btnOpenTreasureBox.setOnClickListener {
            try {
                val treasureBoxBean =
                    treasureBoxAdapter.itemList[currentBoxPosition] as TreasureBoxBean
                val boxData = treasureBoxBean.boxData
                val size = boxData?.size ?: 0
                if (size > 0) {
                    val builder = StringBuilder()
                    boxData!!.forEachIndexed { index, userBoxProcessRecord ->
                        builder.append(userBoxProcessRecord.id)
                        if (index < size - 1) {
                            builder.append(",")
                        }
                    }
                    val boxId = builder.toString()
                    userWorkProcessBoxViewModel.unlockBoxes(boxId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Routes each task tap by its jump code; codes 1 to 4 open the chat, VIP centre, phone binding
     * and card pages, code 5 plays a rewarded ad, and any other value does nothing.
     */
    private fun initDailyBenefitListener() {
        dailyBenefitAdapter.onDailyBenefitClickListener = object :
            DailyBenefitAdapter.OnDailyBenefitClickListener {
            override fun onItemClick(tasks: Task) {
                when (tasks.jump) {
                    1 -> {
                        startActivity(
                            Intent(
                                context,
                                ChatActivity::class.java
                            )
                        )
                    }

                    2 -> {//成为vip
                        startActivity(
                            Intent(
                                context,
                                UserVipCenterActivity::class.java
                            )
                        )
                    }

                    3 -> {//绑定手机号
                        startActivity(
                            Intent(
                                context,
                                BindPhoneActivity::class.java
                            )
                        )
                    }

                    4 -> {
                        startActivity(
                            Intent(
                                context,
                                CardAcquisitionActivity::class.java
                            )
                        )
                    }

                    5 -> {//广告
                        // The ad result comes back through reportRewardData, whose observer
                        // refreshes tasks and balance and shows the reward toast.
                        adRewardViewModel.playAdRewardWeal(tasks, context as Activity)
                    }
                }
            }

            // A reading-time reward claim resolves through receiveLiveData, which refreshes the
            // list and shows a toast.
            override fun onClaimReadTimeAward(taskId: String) {
                crystalViewModel.receiveTaskReward(taskId)
            }

            // A repeat claim goes through the rewarded-ad path with the full task, not through
            // receiveTaskReward.
            override fun againClaimReadTimeAward(videTask: Task) {
                adRewardViewModel.playAdRewardWeal(videTask, context as Activity)
            }

        }
    }

    private fun initWealBox() {
        treasureBoxAdapter = TreasureBoxAdapter()
        viewBinding.rvWealBox.apply {
            // The box row scrolls horizontally, while the task list below uses the default
            // vertical layout.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = treasureBoxAdapter
        }
    }

    private fun initWealDaily() {
        dailyBenefitAdapter = DailyBenefitAdapter()
        viewBinding.rcDailyList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dailyBenefitAdapter
        }
    }

    /**
     * Redraws the detail area for one box: the reward rule of its level, its quality label, how
     * many boxes it holds, the open button and the cover image.
     */
    private fun changeBox(treasureBoxBean: TreasureBoxBean) {
        val boxLevels = userWorkProcessBoxViewModel.userWorkProcessBoxResponse?.boxLevels
        boxLevels?.run {
            // The probability text is updated only when a level matches; with several matches the
            // last one wins, and with none the previous box's text stays on screen.
            this.forEach {
                if (it.boxLevelId == treasureBoxBean.boxLevelId) {
                    viewBinding.tvProbability.text = it.boxRewardRule
                }
            }
        }
        viewBinding.tvBoxInfo.text = treasureBoxBean.boxQuality
        val boxData = treasureBoxBean.boxData
        val size = boxData?.size ?: 0
        // The count comes from boxData, with null counted as 0; e.g. 3 records show "X3" and the
        // button text "打开3个宝箱" on the stronger gradient, while 0 shows the no-box text on the
        // lighter gradient.
        viewBinding.tvBoxNumber.text = "X${size}"
        if (size > 0) {
            viewBinding.btnOpenTreasureBox.text = "打开${size}个宝箱"
            viewBinding.btnOpenTreasureBox.setBackgroundResource(R.drawable.bg_radius_orange_gradient_d29)
        } else {
            viewBinding.btnOpenTreasureBox.text = "暂无宝箱"
            viewBinding.btnOpenTreasureBox.setBackgroundResource(R.drawable.bg_radius_light_orange_gradient_d29)
        }
        // The cover image is picked by exact match on the quality string; a quality not listed
        // here leaves the previous cover in place.
        when (treasureBoxBean.boxQuality) {
            "华丽宝箱" -> {
                Glide.with(context).load(R.mipmap.img_hualibaoxiang)
                    .into(viewBinding.ivBoxCover)
            }

            "普通宝箱" -> {
                Glide.with(context).load(R.mipmap.img_putongbaoxiang)
                    .into(viewBinding.ivBoxCover)
            }

            "珍贵宝箱" -> {
                Glide.with(context).load(R.mipmap.img_zhenguibaoxiang)
                    .into(viewBinding.ivBoxCover)
            }

            "精致宝箱" -> {
                Glide.with(context).load(R.mipmap.img_jingzhibaoxiang)
                    .into(viewBinding.ivBoxCover)
            }

            "至尊宝箱" -> {
                Glide.with(context).load(R.mipmap.img_zhizunbaoxiang)
                    .into(viewBinding.ivBoxCover)
            }
        }
    }
}
