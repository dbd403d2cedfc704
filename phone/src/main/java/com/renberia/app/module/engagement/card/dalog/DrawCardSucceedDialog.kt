/*
 * A dialog that shows the result of a single card draw: star level, name, a "new" label, rarity
 * badge, picture, description and the cost of drawing again. The caller must call setData before
 * the dialog is first shown, because initData reads card and cardPageInfoResponse only once, in
 * onCreate. Later changes do not redraw the views. Confirm only dismisses the dialog. The draw
 * button calls onDrawCaClickListener and leaves the dialog open.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogDrawCardSucceedBinding
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardPageInfoResponse

class DrawCardSucceedDialog(context: Context) : BaseViewBindDialog<DialogDrawCardSucceedBinding>(context) {
    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    val TAG = "DrawCardSucceedDialog"
    var card:Card? = null
    var cardPageInfoResponse:CardPageInfoResponse? = null
    /**
     * If this is unset, tapping the draw button does nothing.
     */
    var onDrawCaClickListener:OnDrawCardClickListener? = null
    override fun getRootViewBind(): DialogDrawCardSucceedBinding {
        return DialogDrawCardSucceedBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        initEvent()
    }

    private fun initView() {

    }

    private fun initData() {
        // If the response or its singleTakeDetail is null, the chained toString on null puts the
        // text "null" here.
        viewBinding?.tvCostsDrawSingle?.text = cardPageInfoResponse?.singleTakeDetail?.powerValue.toString()
        card?.run {
            // The nested checks light the stars cumulatively: level 3 lights stars one to three.
            // Star one is always lit, and any level other than 1 to 4, such as 0 or 7, lights all
            // five. Stars that are not lit keep their layout image.
            var starLevel = starLevel
            viewBinding?.ivStar1?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
            if (starLevel != 1) {
                viewBinding?.ivStar2?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                if (starLevel != 2) {
                    viewBinding?.ivStar3?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                    if (starLevel != 3) {
                        viewBinding?.ivStar4?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                        if (starLevel != 4) {
                            viewBinding?.ivStar5?.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                        }
                    }
                }
            }

            // Inside run this is the same card, reached through the dialog so that the dialog's
            // card is meant explicitly.
            viewBinding?.tvCardName?.text = this@DrawCardSucceedDialog.card?.name

            if (this@DrawCardSucceedDialog.card?.newRecord == true) {
                viewBinding?.ivCardLabel?.visibility = View.VISIBLE
            } else {
                viewBinding?.ivCardLabel?.visibility = View.GONE
            }

            // A simpleName outside these four values leaves the rarity image as the layout sets
            // it.
            when (simpleName) {
                "SSR" -> {
                    viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
                }
                "SR" -> {
                    viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                }
                "R" -> {
                    viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                }
                "N" -> {
                    viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                }
            }

            viewBinding?.ivCardBackground?.run {
                LogUtils.i(TAG, "url${this@DrawCardSucceedDialog.card?.picUrl}")
                // Glide loads the picture with the dialog's context. A null picUrl is passed
                // straight to Glide.
                Glide.with(this@DrawCardSucceedDialog.context)
                    .load(this@DrawCardSucceedDialog.card?.picUrl)
                    .into(this)
            }
            viewBinding?.tvCardDescription?.text = this@DrawCardSucceedDialog.card?.profile
        }
    }

    private fun initEvent() {
        viewBinding?.btConfirm?.setOnClickListener {
            dismiss()
        }
        viewBinding?.btDrawSingle?.setOnClickListener {
            onDrawCaClickListener?.onDrawCard()
        }
    }

    interface OnDrawCardClickListener {
        fun onDrawCard()
    }

    /**
     * Must be called before show, for the reason given above.
     */
    fun setData(card: Card, cardPageInfoResponse: CardPageInfoResponse?) {
        this.card = card
        this.cardPageInfoResponse = cardPageInfoResponse
    }
}
