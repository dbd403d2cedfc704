/*
 * Lets the user pick WeChat or Alipay as the payment method, with a title, confirm and cancel
 * buttons, and a price line set through setTvPrice. Tapping a row marks it selected, shows its
 * checkbox, hides the other one, and stores the choice in mPayWay. Callers read the choice with
 * getCurrentSelectItem. Views are found lazily by id name, so they are first touched in onCreate.
 */
package com.renberia.app.module.pay

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.dravavio.commondialog.dialog.base.BaseNormalDialog
import com.dravavio.pay.PayManager
import com.renberia.app.R

/** 购买VIP会员卡 支付方式对话框*/
class PaymentSelectDialog(context: Context) :
    BaseNormalDialog<PaymentSelectDialog>(context), View.OnClickListener {
    private val llWxContent by lazy { findViewById<LinearLayout>("llWxContent") }
    private val llAliContent by lazy { findViewById<LinearLayout>("llAliContent") }
    private val cbSelectWx by lazy { findViewById<CheckBox>("cbSelectWx") }
    private val cbSelectAli by lazy { findViewById<CheckBox>("cbSelectAli") }
    private val tvPrice by lazy { findViewById<TextView>("tvPrice") }
    init {
        setCancelable(false)
        setCustomView(R.layout.dialog_buy_vip_card_select)
        setTitle("请选择支付方式")
        setPositiveText("确认")
        setNegativeText("取消")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        llWxContent.setOnClickListener(this)
        llAliContent.setOnClickListener(this)
        // Both checkboxes are disabled, so they only show state. Taps are handled by the
        // surrounding rows, and visibility decides which check is seen.
        cbSelectWx.isEnabled = false
        cbSelectWx.isChecked = true
        cbSelectAli.isEnabled = false
        cbSelectAli.isChecked = true
        // The WeChat row starts selected to match the WX default of mPayWay.
        llWxContent.setSelected(true)
        cbSelectWx.visibility = View.VISIBLE
    }

    /**
     * The lookup of tvPrice happens on the first call, so this needs the dialog's custom view to
     * exist.
     */
    fun setTvPrice(price: String) {
        tvPrice.text = price
    }
    fun getCurrentSelectItem(): PayManager.PayWay {
        return mPayWay
    }


    /**
     * The cases compare against R.id constants, so the ids found by name in the layout must be
     * these same ids.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llAliContent -> {
                llAliContent.setSelected(true)
                llWxContent.setSelected(false)
                cbSelectAli.visibility = View.VISIBLE
                cbSelectWx.visibility = View.INVISIBLE
                mPayWay = PayManager.PayWay.ALI
            }
            R.id.llWxContent -> {
                llWxContent.setSelected(true)
                llAliContent.setSelected(false)
                cbSelectWx.visibility = View.VISIBLE
                cbSelectAli.visibility = View.INVISIBLE
                mPayWay = PayManager.PayWay.WX
            }
        }
    }

    /**
     * Confirming without tapping either row returns WX.
     */
    private var mPayWay: PayManager.PayWay = PayManager.PayWay.WX
    /**
     * This resolves a view by its id name with an unchecked cast, so a wrong type fails where the
     * result is used.
     */
    private fun <T : View> findViewById(name: String): T {
        return (getView((context.resources.getIdentifier(name, "id", context.packageName)))) as T
    }

    override fun dismiss() {
        super.dismiss()
    }
}
