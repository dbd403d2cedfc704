/*
 * Binds each TreasureBoxBean into an item_weal_box row. The count badge and the hint icon come
 * from the number of boxData records, the quality label is shown as text, and the box image is
 * picked by matching that label. Row taps go to a listener that callers attach through the setter;
 * if none is set, a tap does nothing.
 */
package com.renberia.app.module.engagement.weal.box

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener

class TreasureBoxAdapter : CommonAdapter<TreasureBoxBean>() {

    private var onItemClickListener: OnItemClickListener<TreasureBoxBean>? = null

    override fun getItemView(viewType: Int): Any {
        return R.layout.item_weal_box
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, box: TreasureBoxBean?, position: Int) {
        if (holder == null || box == null) return

        // 只根据 boxData 的数量判断
        val boxDataCount = box.boxData.let { it?.size } ?: 0
        holder.getView(R.id.ivBoxHint).visibility = if (boxDataCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.getTextView(R.id.tvBoxNumber).text = "X${boxDataCount}"
        holder.getView<TextView>(R.id.tvBoxQuality).text = box.boxQuality

        // Only these five exact labels load an image; any other quality string loads nothing into
        // ivBoxIcon.
        when (box.boxQuality) {
            "普通宝箱" -> {
                Glide.with(context).load(R.mipmap.img_putongbaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
            }

            "精致宝箱" -> {
                Glide.with(context).load(R.mipmap.img_jingzhibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
            }

            "珍贵宝箱" -> {
                Glide.with(context).load(R.mipmap.img_zhenguibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
            }

            "华丽宝箱" -> {
                Glide.with(context).load(R.mipmap.img_hualibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
            }

            "至尊宝箱" -> {
                Glide.with(context).load(R.mipmap.img_zhizunbaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
            }
        }

        // The listener is read when the click happens, so a listener set after binding still
        // receives taps.
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.onItemClick(view, box, position)
        }
    }

    /**
     * Returns the listener currently held, or null if none has been set.
     */
    fun getOnItemClickListener(): OnItemClickListener<TreasureBoxBean>? {
        return onItemClickListener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<TreasureBoxBean>?) {
        this.onItemClickListener = listener
    }
}
