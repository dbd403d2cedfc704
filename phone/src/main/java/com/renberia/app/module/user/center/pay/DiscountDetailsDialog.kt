/*
 * A bottom popup that lists discount coupons, lets the user pick at most one, and shows the
 * original price and the price after the discount. The caller sets price and setData, and a
 * confirm listener receives the chosen coupons. The constructor registers the view with XPopup,
 * and initPopupContent inflates the layout. onCreate then builds the adapter, fills in the prices
 * and list, and wires the clicks. The adapter keeps selection and rule-expansion state in maps
 * keyed by position. The dialog reads the selection map to recompute the final price and to build
 * the confirmed list.
 */
package com.renberia.app.module.user.center.pay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.R
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.databinding.DialogDiscountDetailsBinding
import com.renberia.app.utils.TimeFormatUtil

/**
 * @desc 支付与折扣弹窗
 */
class DiscountDetailsDialog(context: Context) : BottomPopupView(context),
    BaseHelp {

    val TAG: String = "PaymentAndDiscountDialog"

    lateinit var viewBinding: DialogDiscountDetailsBinding

    lateinit var couponAdapter: CouponAdapter

    /**
     * Receives the coupons whose position is marked true, or an empty list when none is selected.
     */
    var onDialogConfirmListener: OnDialogConfirmListener<List<UserVirtualCertConn>>? = null

    /**
     * Read once by initData, so it must be set before the popup is created.
     */
    var price: Float = 0f  // 原价

    /**
     * Held here until the adapter exists; initData or setData pushes it into the adapter.
     */
    private var data: MutableList<UserVirtualCertConn>? = null

    var discountPrice: Float = 0f // 折扣价

    init {
        XPopup.Builder(context).enableDrag(false).isThreeDrag(false)
            .hasShadowBg(true)
            .asCustom(this)
    }

    override fun initPopupContent() {
        viewBinding = DialogDiscountDetailsBinding.inflate(LayoutInflater.from(context))
        bottomPopupContainer.addView(viewBinding.root)
        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        // Order matters: initView creates couponAdapter, which initData and initEvent both
        // dereference.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        couponAdapter = CouponAdapter()
        viewBinding.tvDiscountDetails.layoutManager = LinearLayoutManager(context)
        viewBinding.tvDiscountDetails.adapter = couponAdapter
    }

    private fun initData() {
        viewBinding.tvTotalPrice.text = "￥${price}"
        // Example: price 100 and discountPrice 0 show "￥100.0", because the Float is formatted by
        // the string template.
        viewBinding.tvFinalPrice.text = "￥${price - discountPrice}"

        data?.let {
            couponAdapter.setItemList(it)
        }
    }

    private fun initEvent() {
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }

        couponAdapter.onItemClickListener = object : OnItemClickListener<UserVirtualCertConn> {
            override fun onItemClick(view: View, t: UserVirtualCertConn, position: Int) {
                try {
                    val selectDiscountMap = couponAdapter.selectDiscountMap
                    val itemList = couponAdapter.itemList
                    // Recomputed from scratch on every click: reset, then sum the amounts of the
                    // positions marked true. Example: price 100, position 2 selected with amount
                    // 20, shows 80.
                    discountPrice = 0f
                    selectDiscountMap.forEach {
                        if (it.value == true) {
                            // Map keys are adapter positions, used directly as list indexes. Any
                            // exception is printed and the previous final price stays shown.
                            val certConn = itemList[it.key]
                            discountPrice += certConn.amount
                        }
                    }
                    viewBinding.tvFinalPrice.text = formatNumber(price - discountPrice)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        viewBinding.btnConfirmPay.setOnClickListener {
            try {
                val selectDiscountMap = couponAdapter.selectDiscountMap
                val itemList = couponAdapter.itemList
                val selectData = mutableListOf<UserVirtualCertConn>()
                selectDiscountMap.forEach {
                    if (it.value == true) {
                        selectData.add(itemList[it.key])
                    }
                }
                onDialogConfirmListener?.onConfirm(selectData)
                // Runs only after the listener returns. If anything above throws, the dialog stays
                // open.
                dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun setData(data: MutableList<UserVirtualCertConn>) {
        this.data = data
        // The adapter only exists after onCreate; otherwise initData applies the stored data
        if (this::couponAdapter.isInitialized) {
            // Replacing the list does not clear the adapter's position-keyed maps, so earlier
            // selections carry over to the same positions.
            couponAdapter.setItemList(data)
        }
    }

    class CouponAdapter : CommonAdapter<UserVirtualCertConn>() {

        var onItemClickListener: OnItemClickListener<UserVirtualCertConn>? = null
        /**
         * Keyed by position, not by coupon; an absent key means collapsed.
         */
        val showRuleMap = HashMap<Int, Boolean>() // 显示规则详情Map
        /**
         * Keyed by position; an absent key means not selected. At most one value is true after any
         * click.
         */
        val selectDiscountMap = HashMap<Int, Boolean>() // 选择折扣Map

        override fun getItemView(viewType: Int): Any = R.layout.item_discount_coupon

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            coupon: UserVirtualCertConn?,
            position: Int
        ) {
            // Rows with no holder or coupon are left unbound.
            if (holder == null || coupon == null) return
            val tvCouponAmount = holder.getView<TextView>(R.id.tvCouponAmount)
            tvCouponAmount.text = "${coupon.amount}"

            val tvCouponName = holder.getView<TextView>(R.id.tvCouponName)
            tvCouponName.text = coupon.name

            val tvCouponExpireTime = holder.getView<TextView>(R.id.tvCouponExpireTime)
            // The validity range runs from the coupon's createTime to its expireTime, both
            // formatted as yyyy.MM.dd.
            val begin = TimeFormatUtil.getFormattedTime(coupon.createTime, "yyyy.MM.dd")
            val end = TimeFormatUtil.getFormattedTime(coupon.expireTime, "yyyy.MM.dd")
            tvCouponExpireTime.text = "有效期:${begin}-${end}"

            val ivRuleIcon = holder.getView<ImageView>(R.id.ivRuleIcon) // 规则图标
            ivRuleIcon.setImageResource(
                if (showRuleMap[position] == true)
                    R.mipmap.btn_arrows_up
                else R.mipmap.btn_arrows_down
            )
            val tvUseRuleDetail = holder.getView<TextView>(R.id.tvUseRuleDetail) // 使用规则详情

            val isSelect = selectDiscountMap[position] ?: false
            val ivSelectPay = holder.getView<ImageView>(R.id.ivSelectPay) // 选择图标
            ivSelectPay.setImageResource(
                if (isSelect) R.mipmap.img_guanli_xuanzhong else R.mipmap.img_guanli_weixuan
            )

            // 点击展开使用规则详情
            val llUserRule = holder.getView<View>(R.id.llUserRule)
            llUserRule.setOnClickListener {
                // Toggles this row's expanded state and updates only this row's detail text and
                // arrow.
                val old = showRuleMap[position] ?: false
                showRuleMap[position] = !old
                if (showRuleMap[position] == true) {
                    tvUseRuleDetail.visibility = View.VISIBLE
                    ivRuleIcon.setImageResource(R.mipmap.btn_arrows_up)
                } else {
                    tvUseRuleDetail.visibility = View.GONE
                    ivRuleIcon.setImageResource(R.mipmap.btn_arrows_down)
                }
            }

            // 点击选择支付使用-单选
            ivSelectPay.setOnClickListener {
                // Clearing every entry first keeps the selection single: after this click at most the
                // clicked position is true.
                val wasSelected = selectDiscountMap[position] ?: false
                selectDiscountMap.forEach {
                    selectDiscountMap[it.key] = false
                }
                // Example: with position 1 selected, clicking 3 leaves only 3 true. Clicking 1
                // again leaves every entry false, which deselects it.
                selectDiscountMap[position] = !wasSelected
                ivSelectPay.setImageResource(
                    if (selectDiscountMap[position] == true)
                        R.mipmap.img_guanli_xuanzhong else R.mipmap.img_guanli_weixuan
                )
                // Fired after the map is updated so the dialog's recomputation sees the new
                // selection.
                onItemClickListener?.onItemClick(ivSelectPay, coupon, position)
                // Rebinds every row so the previously selected row's icon switches back to
                // unselected.
                notifyDataSetChanged()
            }

        }
    }

}
