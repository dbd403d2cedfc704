/*
 * Shows a user's card draw records along with a header of user and crystal values. The activity
 * gets two view models in onSupportCreate and builds the list adapter in initView. It requests the
 * records in initData, and the observer in initObserve feeds them to that adapter. The observer
 * also picks one of three screens: the list, an empty view, or an error view. The header is filled
 * from CrystalHelp when user info loads and again on every resume.
 */
package com.renberia.app.module.engagement.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityDrawCardRecordBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.main.BlurTransformation
import com.renberia.lib.bean.engagement.CardRecord
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.livedata.StateData

class DrawCardRecordActivity : KotlinBaseActivity<ActivityDrawCardRecordBinding>() {
    val TAG = "DrawCardRecordActivity"
    override fun getRootViewBind(): ActivityDrawCardRecordBinding {
        return ActivityDrawCardRecordBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Both view models are assigned in onSupportCreate, so initData, initEvent and initObserve
     * would throw if they ran before that assignment.
     */
    lateinit var crystalViewModel: CrystalViewModel
    lateinit var cardViewModel: CardViewModel
    /**
     * Nullable so the observer can use safe calls; if records arrive while this is still null, the
     * list is silently not shown.
     */
    var drawCardRewardRecordAdapter: DrawCardRewardRecordAdapter? = null

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        setStatusBarLightMode(false)
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
        cardViewModel = ViewModelProvider(this)[CardViewModel::class.java]

        viewBinding.userInfo.ivBack.setOnClickListener {
            back()
        }
        // The request is made before observing, which is fine because LiveData hands its latest
        // value to an observer attached later.
        crystalViewModel.getUserInfoCrystal()
        crystalViewModel.userInfoData.observe(this) { userinfo ->
            if (userinfo.status == StateData.DataStatus.SUCCESS) {
                viewBinding.userInfo.apply {
                    CrystalHelp.setCrystalValue(
                        ivUserIcon,
                        tvUserName,
                        tvCharmValue,
                        tvCrystalValue
                    )
                }
            }
        }
    }

    override fun initView() {
        drawCardRewardRecordAdapter = DrawCardRewardRecordAdapter()
        viewBinding.rvCardsRecord.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = drawCardRewardRecordAdapter
        }
    }

    override fun initData() {
        cardViewModel.getUserCardTakeRecords()
    }

    override fun initEvent() {
        // Tapping the error view retries the same request, and the observer in initObserve handles
        // the new result.
        viewBinding.errorView.setOnClickListener {
            cardViewModel.getUserCardTakeRecords()
        }

        // This button only leaves the screen.
        viewBinding.btnTakeCard.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initObserve() {
        cardViewModel.cardTakeRecordsData.observe(context as ComponentActivity) { records ->
            LogUtils.i(TAG, "records.getStatus() :" + records.status)
            if (records.status == StateData.DataStatus.SUCCESS) {
                val response: CardTakeRecordsResponse? = records.data
                val recordList = response?.records
                // A null response, a null list and an empty list all lead to the empty view.
                // Statuses other than SUCCESS and ERROR, such as an in-progress one, change
                // nothing on screen.
                if (!recordList.isNullOrEmpty()) {
                    showContent()
                    // The list is set after showContent, so the rows go into a view that is
                    // already visible.
                    drawCardRewardRecordAdapter?.itemList = recordList
                } else {
                    showEmptyView()
                }
            } else if (records.status == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "获取卡牌记录失败")
                showErrorView()
            }
        }
    }

    /**
     * Refreshing the header on each resume shows values that changed while the user was on another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.userInfo.apply {
            CrystalHelp.setCrystalValue(
                ivUserIcon,
                tvUserName,tvCharmValue,
                tvCrystalValue
            )
        }
    }

    /**
     * Each of the three show methods makes exactly one of list, empty view or error view visible
     * and hides the other two, so the states never overlap.
     */
    fun showContent() {
        viewBinding.rvCardsRecord.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
        Glide.with(context).load(R.mipmap.img_chouka_npc)
            .placeholder(R.mipmap.img_chouka_npc)
            .into(viewBinding.ivAvatar)
    }

    fun showEmptyView() {
        viewBinding.rvCardsRecord.visibility = View.GONE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
        // The empty and error states load the same image as showContent, but blurred.
        Glide.with(context).load(R.mipmap.img_chouka_npc)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(
                        context, 25, 3
                    )
                )
            )
            .into(viewBinding.ivAvatar)
    }


    fun showErrorView() {
        viewBinding.rvCardsRecord.visibility = View.GONE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
        Glide.with(context).load(R.mipmap.img_chouka_npc)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(
                        context, 25, 3
                    )
                )
            )
            .into(viewBinding.ivAvatar)
    }

    /**
     * Binds each CardRecord to one row of item_draw_card_reward_record.
     */
    class DrawCardRewardRecordAdapter : CommonAdapter<CardRecord>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_draw_card_reward_record
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            reward: CardRecord,
            position: Int
        ) {
            // Each view is looked up by id and cast as nullable, so a missing view is skipped
            // instead of crashing.
            val tvDrawCount =
                holder?.getView(R.id.tvDrawCount) as TextView?
            tvDrawCount?.text = "邂逅" + reward.times + "次"
            val tvDrawTime =
                holder?.getView(R.id.tvDrawTime) as TextView?
            tvDrawTime?.text = TimeUtils.millis2String(reward.createTime, "yyyy-MM-dd")
            val tvCrystalCostNumber =
                holder?.getView(R.id.tvCrystalCostNumber) as TextView?
            tvCrystalCostNumber?.text = reward.powerValue.toString()
        }
    }
}
