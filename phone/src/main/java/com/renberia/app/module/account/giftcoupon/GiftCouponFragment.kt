/*
 * Lists the user's gift coupons and switches between a list, an empty view and an error view. Each
 * onResume asks AccountViewModel for the certs, and the observer on certsLiveData picks which of
 * the three views to show, then fills CouponAdapter. The adapter binds each coupon and keeps
 * per-position expand state for its rule text in showRuleMap. It picks a coloured or grey style
 * from the coupon's state. Tapping the error view retries the load, and tapping the button on an
 * unused coupon opens UserVipCenterActivity.
 */
package com.renberia.app.module.account.giftcoupon

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.databinding.FragmentGiftCouponBinding
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.user.center.UserVipCenterActivity
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.lib.livedata.StateData

class GiftCouponFragment : KotlinBaseFragment<FragmentGiftCouponBinding>() {
    override fun getRootViewBind(): FragmentGiftCouponBinding {
        return FragmentGiftCouponBinding.inflate(LayoutInflater.from(context))
    }

    private lateinit var viewModel: AccountViewModel
    val TAG = "GiftCouponFragment"
    override fun initView() {
        // Scoped to this fragment, so the view model and its certsLiveData last as long as the
        // fragment does.
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // With pull-to-refresh and load-more off, the list only reloads in onResume or from an
        // error-view tap.
        viewBinding?.refreshLoadView?.setRefreshEnabled(false)
        viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)

        // couponAdapter is lateinit, so it must be assigned here before the observer gets a
        // SUCCESS and calls setItemList, or that access throws.
        couponAdapter = CouponAdapter()
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.adapter = couponAdapter
    }

    override fun initEvent() {
        viewBinding?.errorView?.setOnClickListener {
            // Retry: a new result comes back through the same certsLiveData observer in
            // initObserver.
            viewModel.getUserCerts(null)
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()
        // Only SUCCESS and ERROR are handled, so any other status leaves whichever view is showing
        // unchanged.
        viewModel.certsLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val certs = it.data
                // A null list and an empty list both show the empty view, and the adapter is not
                // cleared, only hidden.
                if (certs.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showContent()
                    couponAdapter.setItemList(certs)
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "error:${it.error}")
                showErrorView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, so coming back from UserVipCenterActivity reloads
        // coupon states.
        viewModel.getUserCerts(null)
    }

    lateinit var couponAdapter: CouponAdapter
    /**
     * Each of the three show methods makes exactly one of recyclerView, emptyView and errorView
     * visible and hides the other two.
     */
    fun showContent() {
        viewBinding?.recyclerView?.visibility = View.VISIBLE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.GONE
    }

    fun showEmptyView() {
        viewBinding?.recyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.VISIBLE
        viewBinding?.errorView?.visibility = View.GONE
    }

    fun showErrorView() {
        viewBinding?.recyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.VISIBLE
    }

    class CouponAdapter : CommonAdapter<UserVirtualCertConn>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_coupon
        }

        /**
         * Keyed by adapter position, not by coupon, and a missing key counts as collapsed. After
         * setItemList, a row's expanded state stays with its index.
         */
        val showRuleMap = hashMapOf<Int, Boolean>()
        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            data: UserVirtualCertConn?,
            position: Int
        ) {
            // A null holder or item skips binding completely, so the row keeps whatever it showed
            // before.
            if (holder == null || data == null) return
            holder.getView<TextView>(R.id.tvCouponAmount).let {
                it.text = data.amount.toString()
            }
            holder.getView<TextView>(R.id.tvCouponName).let {
                it.text = data.name
            }
            holder.getView<TextView>(R.id.tvCouponExpireTime).let {
                val sb = StringBuilder()
                // The label is followed by createTime and expireTime, both formatted as yyyy.MM.dd
                // and joined by "-", in the form start-end.
                sb.append("有效期:")
                sb.append(
                    TimeFormatUtil.getFormattedTime(
                        data.createTime,
                        "yyyy.MM.dd"
                    )
                )
                sb.append("-")
                sb.append(
                    TimeFormatUtil.getFormattedTime(
                        data.expireTime,
                        "yyyy.MM.dd"
                    )
                )
                it.text = sb.toString()
            }

            // UseRule Show/Hide
            val ivRuleIcon = holder.getView<ImageView>(R.id.ivRuleIcon)
            // Icon and detail visibility are set again from showRuleMap on every bind. Without
            // this, a recycled row would keep the expanded state of the row it last showed.
            ivRuleIcon.setImageResource(
                if (showRuleMap[position] == true) R.mipmap.btn_arrows_up else R.mipmap.btn_arrows_down
            )
            val tvUseRuleDetail = holder.getView<TextView>(R.id.tvUseRuleDetail)
            tvUseRuleDetail.text = data.rule
            tvUseRuleDetail.visibility = if (showRuleMap[position] == true) View.VISIBLE else View.GONE
            holder.getView<LinearLayout>(R.id.llUserRule).setOnClickListener {
                // Flips the state: a missing or false entry becomes true, and true becomes false.
                // The views are updated here directly, with no adapter notify.
                showRuleMap[position] = showRuleMap[position] != true
                if (showRuleMap[position] == true) {
                    tvUseRuleDetail.visibility = View.VISIBLE
                    ivRuleIcon.setImageResource(R.mipmap.btn_arrows_up)
                } else {
                    tvUseRuleDetail.visibility = View.GONE
                    ivRuleIcon.setImageResource(R.mipmap.btn_arrows_down)
                }
            }

            // state: 1 unused, 2 used, 3 expired
            when (data.state) {
                // Any state other than 1, 2 or 3 leaves the button text unchanged, so a recycled
                // row shows its previous text.
                1 -> holder.getView<AppCompatButton>(R.id.btnGoUse).text = "去使用"
                2 -> holder.getView<AppCompatButton>(R.id.btnGoUse).text = "已使用"
                3 -> holder.getView<AppCompatButton>(R.id.btnGoUse).text = "已过期"
                else -> {}
            }

            // Only states 2 and 3 are greyed. State 1 and any unknown state get the coloured
            // style.
            if (data.state == 2 || data.state == 3) {
                setGreyIn(holder)
            } else {
                setGreyOut(holder)
            }

            holder.getView<AppCompatButton>(R.id.btnGoUse).setOnClickListener {
                // Only state 1 navigates. Taps on used or expired coupons do nothing, though the
                // listener is still set.
                if (data.state == 1) {
                    context.startActivity(
                        Intent(context, UserVipCenterActivity::class.java)
                    )
                }
            }


        }

        /**
         * setGreyOut and setGreyIn set the same views, so a recycled row switches fully from one
         * style to the other, with nothing left over.
         */
        fun setGreyOut(holder: CommonViewHolder) {
            holder.getView<LinearLayout>(R.id.llCouponRoot)
                .setBackgroundResource(R.drawable.bg_radius_cerise_gradient_d12)
            holder.getTextView(R.id.tvSymbol).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.getTextView(R.id.tvCouponAmount).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.getTextView(R.id.tvCouponName).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.getTextView(R.id.tvCouponExpireTime).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ffddd6
                )
            )
            holder.getView<AppCompatButton>(R.id.btnGoUse)
                .setBackgroundResource(R.drawable.bg_radius_lightbeige_gradient_d20)
            holder.getView<AppCompatButton>(R.id.btnGoUse).setTextColor(
                ContextCompat.getColor(context, R.color.color_fe5935)
            )
            holder.getTextView(R.id.tvUseRule).setTextColor(
                ContextCompat.getColor(context, R.color.color_ffddd6)
            )
            holder.getTextView(R.id.tvUseRuleDetail).setTextColor(
                ContextCompat.getColor(context, R.color.color_ffddd6)
            )
            // full colour
            val matrix2 = ColorMatrix().apply {
                // A saturation of 1 gives an identity matrix. This undoes any greyscale filter
                // setGreyIn left on a recycled icon.
                setSaturation(1f)
            }
            val filter2 = ColorMatrixColorFilter(matrix2)
            // getView is typed nullable here, so a row without ivRuleIcon just skips the filter.
            holder.getView<ImageView?>(R.id.ivRuleIcon)?.colorFilter = filter2
        }

        fun setGreyIn(holder: CommonViewHolder) {
            holder.getView<LinearLayout>(R.id.llCouponRoot)
                .setBackgroundResource(R.drawable.bg_radius_gray_d16)
            holder.getTextView(R.id.tvSymbol).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_a6a6a6
                )
            )
            holder.getTextView(R.id.tvCouponAmount).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_a6a6a6
                )
            )
            holder.getTextView(R.id.tvCouponName).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_a6a6a6
                )
            )
            holder.getTextView(R.id.tvCouponExpireTime).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_a6a6a6
                )
            )
            holder.getView<AppCompatButton>(R.id.btnGoUse)
                .setBackgroundResource(R.drawable.bg_radius_gray_d20)
            holder.getView<AppCompatButton>(R.id.btnGoUse)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.getTextView(R.id.tvUseRule).setTextColor(
                ContextCompat.getColor(context, R.color.color_a6a6a6)
            )
            holder.getTextView(R.id.tvUseRuleDetail).setTextColor(
                ContextCompat.getColor(context, R.color.color_a6a6a6)
            )
            //灰度
            val matrix2 = ColorMatrix().apply {
                // A saturation of 0 makes the arrow icon greyscale, to match the grey text and
                // backgrounds above.
                setSaturation(0f)
            }
            val filter2 = ColorMatrixColorFilter(matrix2)
            holder.getView<ImageView?>(R.id.ivRuleIcon)?.colorFilter = filter2
        }
    }
}
