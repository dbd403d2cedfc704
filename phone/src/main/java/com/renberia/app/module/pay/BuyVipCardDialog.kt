/*
 * Shows a non-cancelable dialog with the VIP card options built from SkillPayData in a horizontal
 * list. init sets the layout, style, size and the adapter's items. onCreate wires the
 * RecyclerView, because the list is looked up by id name lazily, on first use. Callers read the
 * chosen card's name and price from the adapter's current selection.
 */
package com.renberia.app.module.pay

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravavio.commondialog.dialog.NormalDialog
import com.blankj.utilcode.util.ScreenUtils
import com.renberia.app.R
import com.renberia.app.module.user.center.UserVipCenterUI

/** 购买VIP会员卡 对话框*/
class BuyVipCardDialog(context: Context, skillPayData: SkillPayData) :
    NormalDialog(context) {
    private val mRecyclerView by lazy { findViewById<RecyclerView>("rvVip") }
    private val vipCardAdapter = UserVipCenterUI.VipCardAdapter()

    init {
        setCustomView(R.layout.dialog_buy_vip_card)
        setStyle(R.style.TranslucentDialog)
        // This is 80% of the app screen width. For example, 1080 px gives 864.
        setWidth((ScreenUtils.getAppScreenWidth() * 0.8F).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        // Items go into the adapter before the RecyclerView exists. They appear once onCreate
        // attaches the adapter.
        vipCardAdapter.setItemList(UserVipCenterUI.getDataList(skillPayData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to the lazy mRecyclerView, so the name lookup runs only once
        // the dialog is being created.
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = vipCardAdapter
    }

    /**
     * This reflects whatever card the adapter currently marks as selected.
     */
    fun getCurrentSelectCardName(): String {
        return vipCardAdapter.currentSelectCardName
    }

    fun getCurrentSelectPrice(): String {
        return vipCardAdapter.currentSelectPrice
    }

    /**
     * The view is resolved by resource name through getIdentifier, and an unknown name yields id
     * 0. The cast to T is unchecked, so a wrong type fails only where the result is used as a
     * concrete view.
     */
    fun <T : View> findViewById(name: String): T {
        return getView((context.resources.getIdentifier(name, "id", context.packageName))) as T
    }
}
