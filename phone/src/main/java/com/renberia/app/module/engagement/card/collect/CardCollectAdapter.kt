/*
 * Binds each Card to a collection grid item: its name, its count prefixed with "x", a label shown
 * only for newRecord cards, a rarity icon and up to five stars. The picture is loaded with Glide,
 * using picUrl when quantity is above zero and disabledPicUrl otherwise. A tap passes the card and
 * its bound position to the listener given to setOnCardClickListener.
 */
package com.renberia.app.module.engagement.card.collect

import android.view.View
import com.bumptech.glide.Glide
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.databinding.ItemCardCollectBinding
import com.renberia.lib.bean.card.Card

/**
 * 收集卡牌列表: name, owned count, rarity, stars up to starLevel; a card not owned shows its
 * disabled picture. A tap reports the card to the listener.
 */
class CardCollectAdapter : CommonAdapter<Card>(R.layout.item_card_collect) {

    private var onCardClickListener: OnCardClickListener? = null

    fun setOnCardClickListener(listener: OnCardClickListener) {
        onCardClickListener = listener
    }

    override fun onItemViewConvert(holder: CommonViewHolder, card: Card, position: Int) {
        val binding = ItemCardCollectBinding.bind(holder.itemView)
        binding.tvCardName.text = card.name
        binding.tvCardCount.text = "x${card.quantity}"
        binding.ivCardLabel.visibility = if (card.newRecord) View.VISIBLE else View.GONE
        // Any other simpleName leaves the rarity image view as it was.
        when (card.simpleName) {
            "SSR" -> binding.ivCardRarity.setImageResource(R.mipmap.img_yiren_ssr)
            "SR" -> binding.ivCardRarity.setImageResource(R.mipmap.img_yiren_sr)
            "R" -> binding.ivCardRarity.setImageResource(R.mipmap.img_yiren_r)
            "N" -> binding.ivCardRarity.setImageResource(R.mipmap.img_yiren_n)
        }
        // The five star views always get the same image and are shown by index. A starLevel of 3
        // shows the first three and hides the last two, and any value above 5 shows all five.
        listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)
            .forEachIndexed { index, star ->
                star.setImageResource(R.mipmap.img_yirenxiangqing_xingxing_1)
                star.visibility = if (index < card.starLevel) View.VISIBLE else View.GONE
            }
        Glide.with(holder.itemView)
            .load(if (card.quantity > 0) card.picUrl else card.disabledPicUrl)
            .into(binding.ivCardBackground)
        // The position is captured when the item is bound, not read when it is tapped.
        holder.itemView.setOnClickListener { onCardClickListener?.onCard(card, position) }
    }

    interface OnCardClickListener {
        fun onCard(card: Card?, position: Int)
    }
}
