/*
 * Shows the result of a ten-card draw in a dialog: one featured card (an SSR if the draw has one,
 * otherwise an SR) in a large slot, and every drawn card in a horizontal list. The caller passes
 * the cards and page info through setData before showing the dialog, because onCreate reads them
 * only once. onCreate then builds the list, fills the views and wires the clicks, in that order.
 * Tapping any card opens a CardDetailDialog. The confirm button dismisses the dialog, and the
 * draw-ten button only forwards to onDrawTenTimesCardClickListener.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogTenTimesDrawCardBinding
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.utils.BaseTools
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardPageInfoResponse

class TenTimesDrawCardDialog(context: Context) : BaseViewBindDialog<DialogTenTimesDrawCardBinding>(context) {
    private val TAG = "TenTimesDrawCardDialog"

    //奖励卡牌
    lateinit var drawCardRewardAdapter: DrawCardRewardAdapter

    /**
     * Set only by setData; while null, initData leaves both the featured slot and the list
     * unfilled.
     */
    private var cards: List<Card>? = null
    /**
     * Only tenTakeDetail.powerValue is read, to fill the cost label of the draw-ten button.
     */
    var cardPageInfoResponse: CardPageInfoResponse? = null

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogTenTimesDrawCardBinding {
        return DialogTenTimesDrawCardBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate")
        // The order matters: initData calls setItemList on the adapter that initView creates, so
        // swapping them would touch the lateinit field before it is assigned.
        initView()
        initData()
        initEvent()


    }


    private fun initView() {
        drawCardRewardAdapter = DrawCardRewardAdapter()
        viewBinding?.rvCards?.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        viewBinding?.rvCards?.adapter = drawCardRewardAdapter
    }

    private fun initData() {
        LogUtils.i(TAG, "initData:$cards")

        viewBinding?.tvCostsDrawTen?.text = cardPageInfoResponse?.tenTakeDetail?.powerValue.toString()

        cards?.let { cards ->
            if (cards.isNotEmpty()) {
                //找出SSR卡显示，没有则取SR卡
                var singleCard = CardDrawManager.getInstance().getCardRarity(cards, "SSR")
                if (singleCard.isEmpty()) {
                    singleCard = CardDrawManager.getInstance().getCardRarity(cards, "SR")
                }
                if (singleCard.isNotEmpty()) {
                    val card = singleCard[0]
                    // The listener captures this card, so a tap opens the details of the featured
                    // card.
                    viewBinding?.flCardImage?.setOnClickListener { showCardDetail(card) }
                    viewBinding?.tvCardName?.text = card.name
                    if (card.newRecord) {
                        viewBinding?.ivCardLabel?.visibility = View.VISIBLE
                    } else {
                        viewBinding?.ivCardLabel?.visibility = View.GONE
                    }
                    // The rarity icon follows simpleName; any value other than these four leaves
                    // the icon unchanged.
                    when (card.simpleName) {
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
                    viewBinding?.ivCardImage?.let { mImageView ->
                        LogUtils.i(TAG, "url" + card.picUrl)
                        Glide.with(context)
                                .load(card.picUrl)
                                .into(mImageView)//显示图片
                    }
                }
                LogUtils.i(TAG, "drawCardRewardAdapter:$cards")
                // The list gets every drawn card, including the one already featured above.
                drawCardRewardAdapter.setItemList(cards)
            }
        }
    }

    private fun initEvent() {
        // getDimension gives the dimension in pixels, and toInt drops the fraction. Each arrow tap
        // scrolls the list by that distance, to the left for a negative x and to the right for a
        // positive one.
        val size = context.resources.getDimension(R.dimen.dp_250)
        viewBinding?.btConfirm?.setOnClickListener {
            dismiss()
        }
        viewBinding?.flSwipeLeft?.setOnClickListener {
            viewBinding?.rvCards?.smoothScrollBy(-size.toInt(), 0)
        }
        viewBinding?.flSwipeRight?.setOnClickListener {
            viewBinding?.rvCards?.smoothScrollBy(size.toInt(), 0)
        }

        // The dialog stays open after this tap, and nothing happens while no listener is set.
        viewBinding?.btDrawTen?.setOnClickListener {
            onDrawTenTimesCardClickListener?.onDrawTenTimesCard()
        }
    }

    /**
     * Must run before show(), since onCreate reads these fields only once.
     */
    fun setData(cards: List<Card>, cardPageInfoResponse: CardPageInfoResponse?) {
        this.cards = cards
        this.cardPageInfoResponse = cardPageInfoResponse
    }

    //显示卡牌详情
    fun showCardDetail(card: Card?) {
        // Returns early when BaseTools.isFastDoubleClick(500, "") reports true, so a rapid repeat
        // tap does not stack a second detail dialog.
        if (BaseTools.isFastDoubleClick(500, "")) {
            return
        }
        card?.let {
            val cardDetailDialog = CardDetailDialog(context)
            cardDetailDialog.setData(card)
            cardDetailDialog.show()
        }
    }

    var onDrawTenTimesCardClickListener: OnDrawTenTimesCardClickListener? = null

    interface OnDrawTenTimesCardClickListener{
        fun onDrawTenTimesCard()
    }


    /**
     * This is a nested class, not an inner one, so it cannot call the dialog's showCardDetail and
     * keeps its own copy.
     */
    class DrawCardRewardAdapter : CommonAdapter<Card>() {
        val TAG = "DrawCardRewardAdapter"
        /**
         * Returns a layout resource id, typed as Any for CommonAdapter.
         */
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_card
        }

        /**
         * Binds each row the same way as the featured card. For a null card the name is blank, the
         * new label is hidden and the rarity icon is not set.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, card: Card?, position: Int) {
            holder?.getView<TextView>(R.id.tvCardName)?.let {
                it.text = card?.name
            }
            holder?.getView<ImageView>(R.id.ivCardLabel)?.let { mImageView ->
                if (card?.newRecord == true) {
                    mImageView.visibility = View.VISIBLE
                } else {
                    mImageView.visibility = View.GONE
                }
            }
            holder?.getView<ImageView>(R.id.ivCardRarity)?.let {
                when (card?.simpleName) {
                    "SSR" -> {
                        it.setImageResource(R.mipmap.img_yiren_ssr)
                    }

                    "SR" -> {
                        it.setImageResource(R.mipmap.img_yiren_sr)
                    }

                    "R" -> {
                        it.setImageResource(R.mipmap.img_yiren_r)
                    }

                    "N" -> {
                        it.setImageResource(R.mipmap.img_yiren_n)
                    }
                }
            }

            holder?.getView<ImageView>(R.id.ivCardImage)?.let { mImageView ->
                LogUtils.i(TAG, "url" + card?.picUrl)
                Glide.with(context)
                        .load(card?.picUrl)
                        .into(mImageView)//显示图片
            }

            // Any tap on the row opens that card's details through the adapter's own
            // showCardDetail.
            holder?.itemView?.setOnClickListener {
                showCardDetail(card)
            }

        }

        //显示卡牌详情
        fun showCardDetail (card : Card?) {
            if (BaseTools.isFastDoubleClick(500, "")) {
                return
            }
            card?.let {
                val cardDetailDialog = CardDetailDialog(context)
                cardDetailDialog.setData(card)
                cardDetailDialog.show()
            }
        }
    }
}
