/*
 * Shows the rewards from unlocking a treasure box as a three-column grid in a translucent dialog.
 * Callers pass records through setDataList and then show the dialog. onCreate builds the grid and
 * hands it the stored list once, so records set after creation are not displayed. Each record's
 * rewardTypeId picks the icon, the title and which amount field is shown, and the confirm button
 * only dismisses the dialog.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogTreasureBoxRewardBinding
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord

class TreasureBoxRewardDialog(context: Context) : BaseViewBindDialog<DialogTreasureBoxRewardBinding>(context) {

    /**
     * Assigned in initView during onCreate, so it is only available after the dialog has been
     * created.
     */
    lateinit var treasureBoxRewardAdapter: TreasureBoxRewardAdapter
    var data: ArrayList<UserBoxUnlockRecord>? = null

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogTreasureBoxRewardBinding {
        return DialogTreasureBoxRewardBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * initView and initEvent run after super.onCreate, and each one returns early if viewBinding
     * is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        if (viewBinding == null) return
        treasureBoxRewardAdapter = TreasureBoxRewardAdapter()
        viewBinding!!.rvAwardList.layoutManager = GridLayoutManager(context, 3)
        viewBinding!!.rvAwardList.adapter = treasureBoxRewardAdapter

        // The data is read only here, so setDataList has to be called before the dialog is first
        // created; a null list leaves the grid empty.
        data?.let {
            treasureBoxRewardAdapter.setItemList(it)
        }


    }

    private fun initData() {
    }

    private fun initEvent() {
        if (viewBinding != null) {
            // Tapping confirm only dismisses the dialog.
            viewBinding!!.btnConfirm?.setOnClickListener {
                this.dismiss()
            }
        }
    }

    class TreasureBoxRewardAdapter : CommonAdapter<UserBoxUnlockRecord>() {

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_treasure_box_reward
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, reward: UserBoxUnlockRecord?, position: Int) {
            if (holder == null || reward == null) return

            // Types 1 to 3 show "+" followed by powerValue, bookCurrency or interactionCurrency.
            // Types 4 and 5 show "￥" followed by the coupon or discount amount. For example, type
            // 2 with a bookCurrency of 50 shows "+50". Any other type id sets no view in the row.
            when (reward.rewardTypeId) {

                //奖励类型（1-体力，2-钻石，3-互动币，4-抵扣券，5-折扣券）
                1 -> {
                    (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_yonghu_shuijing)
                    holder.getTextView(R.id.tvRewardTitle).text = "水晶"
                    holder.getTextView(R.id.tvRewardValue).text = "+${reward.powerValue}"
                }

                2 -> {
                    (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_shubi_1)
                    holder.getTextView(R.id.tvRewardTitle).text = "钻石"
                    holder.getTextView(R.id.tvRewardValue).text = "+${reward.bookCurrency}"
                }

                3 -> {
                    (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_hudongbi)
                    holder.getTextView(R.id.tvRewardTitle).text = "互动币"
                    holder.getTextView(R.id.tvRewardValue).text = "+${reward.interactionCurrency}"
                }

                4 -> {
                    (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                    holder.getTextView(R.id.tvRewardTitle).text = "抵扣券"
                    holder.getTextView(R.id.tvRewardValue).text = "￥${reward.userCouponAmount}"
                }

                5 -> {
                    (holder.getView(R.id.tvRewardIcon) as ImageView).setImageResource(R.mipmap.img_xiaofeijilu_reward)
                    holder.getTextView(R.id.tvRewardTitle).text = "折扣券"
                    holder.getTextView(R.id.tvRewardValue).text = "￥${reward.userDiscountAmount}"
                }
            }
        }
    }

    /**
     * Only stores the list; the list reaches the adapter when onCreate runs initView.
     */
    fun setDataList(data: ArrayList<UserBoxUnlockRecord>) {
        this.data = data
    }
}
