/*
 * Shows one Card in a dialog: the star row, name, new-record label, rarity badge, background
 * picture and profile text. setData supplies the card, and onCreate fills the views from it once
 * before wiring dismissal. The card therefore has to be set before the dialog is first shown. If
 * the card is null, the views stay as the layout inflated them.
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
import com.renberia.app.databinding.DialogCardDetailBinding
import com.renberia.lib.bean.card.Card

class CardDetailDialog(context: Context):BaseViewBindDialog<DialogCardDetailBinding>(context) {
    val TAG = "CardDetailDialog"
    var card: Card?=null

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogCardDetailBinding {
        return DialogCardDetailBinding.inflate(LayoutInflater.from(context))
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
        if (card != null) {
            // Example: level 3 lights stars 1 to 3. Any value outside 1 to 4, such as 0 or 7,
            // passes every check and lights all five.
            val starLevel = card!!.starLevel
            // Light one star, then keep lighting until the card's level is reached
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
            viewBinding?.tvCardName?.text = card!!.name
            val ivCardLabel = viewBinding?.ivCardLabel
            if (card!!.newRecord) {
                ivCardLabel?.visibility = View.VISIBLE

            } else {
                ivCardLabel?.visibility = View.GONE
            }
            // A simpleName other than these four leaves the badge image from the layout.
            when (card!!.simpleName) {
                "SSR" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
                "SR" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "R" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "N" -> viewBinding?.ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
            }
            viewBinding?.ivCardBackground?.let {
                LogUtils.i(TAG,"url"+card!!.picUrl)
                // Glide loads picUrl in the background and puts the image into the background view
                // when it arrives.
                Glide.with(context).load(card!!.picUrl).into(it)
            }
            viewBinding?.tvCardDescription?.text=card!!.profile
        }
    }

    private fun initEvent() {
        // A tap anywhere on the root view closes the dialog.
        rootView.setOnClickListener { dismiss() }
    }

    /**
     * Only stores the card. It does not refresh views that have already been filled.
     */
    fun setData(card: Card) {
        this.card=card
    }


}
