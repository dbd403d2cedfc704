/*
 * Binds each sign-in reward day into a list row whose look depends on claimState. State 0 shows
 * the day with transparent icons and no claim action, 1 shows an active claim button, and 2 marks
 * the day as claimed. Claim clicks in states 1 and 2 go to onItemClickListener with the bean and
 * its position, so the owner decides what claiming does. Rows are reused, so each branch sets
 * visibility, colors, icons and the click handler afresh.
 */
package com.renberia.app.module.engagement.signIn

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.engagement.SignInRewardBean

class SignInAdapter : CommonAdapter<SignInRewardBean>() {
    val TAG = "SignInAdapter"

    override fun getItemView(viewType: Int): Any {
        return R.layout.item_signin
    }

    /**
     * Set by the owner; while it is null, claim clicks do nothing because of the safe call.
     */
    var onItemClickListener: OnItemClickListener<SignInRewardBean>? = null

    @SuppressLint("SetTextI18n")
    override fun onItemViewConvert(holder: CommonViewHolder?, t: SignInRewardBean?, position: Int) {

        holder?.apply {
            t?.apply {
                val tvDays = getTextView(R.id.tvDays)
                val tvClaim = getTextView(R.id.tvClaim)
                val tvTitle = getTextView(R.id.tvTitle)
                val ivSingInStateIcon = getImageView(R.id.ivSingInStateIcon)

                // indexDay fills a fixed day-label template; for example indexDay 3 renders 第3天.
                tvDays.text = "第${indexDay}天"

                // A positive vipDuration makes this a VIP day: vipDuration 1 shows the fixed VIP
                // title, while vipDuration 0 with crystal 50 shows +50.
                val isVip = vipDuration > 0
                tvTitle.text = if (isVip) "VIP日卡" else "+$crystal"
                // Set on every bind so that a row reused from any earlier binding starts with the
                // title shown.
                tvTitle.visibility = View.VISIBLE
                // Values other than 0, 1 and 2 match no branch, so the row keeps whatever a
                // previous binding left.
                when (claimState) {
                    // State 0 shows only the day label, with no claim button and the transparent
                    // icon variant.
                    0 -> {
                        getView(R.id.ivClaimState).visibility = View.GONE
                        tvDays.visibility = View.VISIBLE
                        tvClaim.visibility = View.GONE

                        if (isVip) {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu_transparency)
                        } else {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing_transparency)
                        }

                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_weak))
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.color_FFFBF2
                            )
                        )


                        // An empty handler replaces any listener left by a recycled state 1 or 2
                        // row, so this row's hidden claim view cannot forward clicks.
                        tvClaim.setOnClickListener { }
                    }
                    // State 1 shows the claim button with its highlight color and background, and
                    // the full-color icon marks the reward as available.
                    1 -> {
                        getView(R.id.ivClaimState).visibility = View.GONE
                        tvDays.visibility = View.VISIBLE
                        tvClaim.visibility = View.VISIBLE

                        tvClaim.text = "领取"
                        tvClaim.isClickable = true
                        tvClaim.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.color_EDA665
                            )
                        )

                        tvClaim.setBackgroundResource(R.drawable.bg_radius_yellow_fff7d9_d11)

                        if (isVip) {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu)
                        } else {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing)
                        }

                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_weak))
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.color_FFE8BA
                            )
                        )


                        // Captures this row's bean and position at bind time; the listener
                        // receives the clicked view, the bean and the position.
                        tvClaim.setOnClickListener {
                            onItemClickListener?.onItemClick(it, t, position)
                        }

                    }
                    // State 2 replaces the day label with the ivClaimState marker.
                    2 -> {
                        getView(R.id.ivClaimState).visibility = View.VISIBLE
                        tvDays.visibility = View.GONE
                        tvClaim.visibility = View.VISIBLE

                        isFistClaim = false

                        if (isFistClaim) {
                            tvClaim.text = "赚更多"
                            tvClaim.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.color_EDA665
                                )
                            )
                        } else {
                            tvClaim.text = "已领取"
                            tvClaim.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.color_B4B4B4
                                )
                            )
                        }

                        tvClaim.isClickable = false

                        tvClaim.setBackgroundResource(R.drawable.bg_radius_yellow_ffe8ba_d11)

                        if (isFistClaim) {
                            ivSingInStateIcon.setImageResource(R.mipmap.icon_video)
                            tvTitle.visibility = View.INVISIBLE
                        } else if (isVip) {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_vip_yonghu_transparency)
                        } else {
                            ivSingInStateIcon.setImageResource(R.mipmap.img_yonghu_shuijing_transparency)
                        }

                        // The title color and row background differ from states 0 and 1, so
                        // claimed days stand apart.
                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FFD789))
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                context, R.color.color_FEF4DF
                            )
                        )


                        // Uses the same callback as state 1, so the owner must check claimState
                        // itself if claimed rows should not act.
                        tvClaim.setOnClickListener {
                            onItemClickListener?.onItemClick(it, t, position)
                        }
                    }
                }
            }
        }
    }
}
