/*
 * Builds a fixed-size popup with two sort orders and marks the current one. When the user picks an
 * order, it moves the mark, reports the choice through onSortClickListener as 0 or 1, and then
 * closes.
 */
package com.renberia.app.module.engagement.card.collect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.databinding.PopupCardSortBinding

class SortPopupWindow(sort:Int,context:Context):PopupWindow() {
    val TAG="SortPopupWindow"
    /**
     * This listener is optional. If it is unset, a click still moves the mark and dismisses the
     * popup, but no one is told about the choice.
     */
    var onSortClickListener:OnSortClickListener?=null

    init {
        val popupCardSortBinding = PopupCardSortBinding.inflate(LayoutInflater.from(context))
        contentView = popupCardSortBinding.root
        width = context.resources.getDimension(R.dimen.dp_154).toInt()
        height = context.resources.getDimension(R.dimen.dp_103).toInt()
        // Marks the starting order passed to the constructor: 0 means level, and any other value
        // means time.
        sort(sort,popupCardSortBinding)


        popupCardSortBinding.llSortLeve.setOnClickListener {
            LogUtils.i(TAG,"llSortLeve")
            sort(0,popupCardSortBinding)
            if(onSortClickListener!=null)onSortClickListener!!.onSort(0)
            dismiss()
        }

        popupCardSortBinding.llSortTime.setOnClickListener {
            LogUtils.i(TAG,"llSortTime")
            sort(1,popupCardSortBinding)
            if(onSortClickListener!=null)onSortClickListener!!.onSort(1)
            dismiss()
        }

    }


    /**
     * Shows exactly one of the two check images, so only one order is ever marked.
     */
    private fun sort(sort: Int,popupCardSortBinding: PopupCardSortBinding) {
        LogUtils.i(TAG,"sort:"+sort)
        if(sort==0) {
            popupCardSortBinding.ivSortLeve.visibility=View.VISIBLE
            popupCardSortBinding.ivSortTime.visibility=View.GONE
        } else {
            popupCardSortBinding.ivSortTime.visibility=View.VISIBLE
            popupCardSortBinding.ivSortLeve.visibility=View.GONE
        }
    }

    interface OnSortClickListener {
        fun onSort(sort:Int)
    }
}
